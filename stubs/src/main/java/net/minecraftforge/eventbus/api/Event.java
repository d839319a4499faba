// Stand-in of Forge 45 (eventbus): the base of every event; any event may be cancelled here.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        this.canceled = cancel;
    }
}

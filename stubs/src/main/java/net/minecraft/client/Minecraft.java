// Stand-in of Minecraft 1.19.4: the client. Making it opens the window and loads the mods; joinWorld makes a
// client player and level beside a server player, joined by a Connection (the integrated server).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_;
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Font f_91062_ = new Font();
    public final Gui f_91065_;
    public final KeyboardHandler f_91068_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final Window window;
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    private Minecraft() {
        instance = this;
        this.window = new Window();
        this.f_91066_ = new Options();
        this.f_91065_ = new ForgeGui(this);
        this.f_91068_ = new KeyboardHandler(this);
        ModLoader.load(f_91066_);
    }

    public static synchronized Minecraft m_91087_() {
        if (instance == null) new Minecraft();
        return instance;
    }

    /** Host side: a new client level and player joined to a new server player in the given level. */
    public ServerPlayer joinWorld(ServerLevel level) {
        if (f_91080_ != null) m_91152_(null);
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer(f_91073_);
        ServerPlayer player = new ServerPlayer(level);
        new Connection(f_91074_, player);
        f_91073_.m_7967_(f_91074_);
        level.m_7967_(player);
        return player;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public Window m_91268_() {
        return window;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** The partial tick: frames here fall on whole ticks. */
    public float m_91296_() {
        return 0.0F;
    }

    /** Ticks since the last frame: one frame a tick here. */
    public float m_91297_() {
        return 1.0F;
    }
}

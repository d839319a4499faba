// Stand-in of Minecraft 1.19.4: the text formats the mod uses; toString gives the section-sign code.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN('2'),
    GREEN('a'),
    BOLD('l'),
    ITALIC('o');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}

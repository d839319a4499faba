// Stand-in of Minecraft 1.19.4: literal or translated text with formats and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String contents;
    private final boolean translatable;
    private final List<ChatFormatting> style = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Formats are only listed; the game merges them into a Style.
        style.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(translatable ? Language.m_128107_().m_6834_(contents) : contents);
        for (Component sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }

    @Override
    public String toString() {
        // Plain text; the game gives a debug form like literal{abc}.
        return getString();
    }
}

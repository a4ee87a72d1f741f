// Stand-in for Minecraft: a message's colour, boldness, click and hover events.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Unlike Minecraft's Style, it lacks italic, underline, font and insertion.
 */
public record Style(ChatFormatting color, boolean bold, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style f_131099_ = new Style(null, false, null, null);

    public Style m_131142_(ClickEvent clickEvent) {
        return new Style(color, bold, clickEvent, hoverEvent);
    }

    public Style m_131144_(HoverEvent hoverEvent) {
        return new Style(color, bold, clickEvent, hoverEvent);
    }

    public Style applyFormat(ChatFormatting format) {
        return format == ChatFormatting.BOLD ? new Style(color, true, clickEvent, hoverEvent)
                : new Style(format, bold, clickEvent, hoverEvent);
    }
}

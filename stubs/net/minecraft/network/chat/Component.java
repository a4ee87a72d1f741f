// Stand-in for Minecraft: a chat message.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** The plain text, with the siblings' text. */
    String getString();

    Style getStyle();
}

// Stand-in for Minecraft: chat colours and bold.
package net.minecraft;

public enum ChatFormatting {
    GOLD, YELLOW, RED, GRAY, GREEN, BOLD
}

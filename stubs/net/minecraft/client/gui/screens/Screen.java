// Stand-in for Minecraft 1.21.1's Screen.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    /** The keyboard: whether a Shift key is held. */
    public static boolean shiftDown;

    public static boolean hasShiftDown() { return shiftDown; }
}

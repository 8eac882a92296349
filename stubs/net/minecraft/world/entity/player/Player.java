// Stand-in for Minecraft 1.21.1's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** The last message shown to the player, for a caller to read. */
    public Component lastMessage;

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public void displayClientMessage(Component message, boolean actionBar) { lastMessage = message; }
}

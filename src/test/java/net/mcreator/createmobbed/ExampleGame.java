package net.mcreator.createmobbed;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.createmobbed.init.CreateMobbedModItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.fml.javafmlmod.FMLModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Plays the game's part: loads the mod, gives a player a mob shard in the
 * off-hand, and has the player kill the mobs named in the arguments.
 */
public final class ExampleGame {
    /**
     * Set by the first load(); every later call returns this same container.
     */
    private static FMLModContainer mod;

    private ExampleGame() {}

    /** Loads the mod once per JVM (the buses and registries are global). */
    static synchronized FMLModContainer load() {
        // synchronized, so tests running in parallel cannot build two containers.
        if (mod == null) mod = new FMLModContainer(CreateMobbedMod.class);
        return mod;
    }

    /** A player in a new server level holding {@code offhand} in the off-hand. */
    static Player player(ItemStack offhand) {
        // Each call makes a new server and level, so players share a world only when a caller
        // reuses player.level().
        Player player = new Player(new ServerLevel(new MinecraftServer()));
        player.setItemInHand(InteractionHand.OFF_HAND, offhand);
        return player;
    }

    /** Posts the death of {@code victim} at the hands of {@code killer}, as the game does. */
    static void kill(LivingEntity victim, Entity killer) {
        // The killer becomes the damage source's entity, which getEntity() hands to the death
        // listeners.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(victim, new DamageSource(killer)));
    }

    /** Posts the death of a new mob of {@code type} killed by {@code killer}. */
    static void kill(EntityType<?> type, Player killer) {
        // A type whose entity is not a LivingEntity fails here with ClassCastException.
        kill((LivingEntity) type.create(killer.level()), killer);
    }

    /** The tooltip lines that the game's tooltip event gathers for {@code stack}. */
    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Listeners add lines to this list; an item no listener handles gives an empty list.
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines.stream().map(Component::getString).toList();
    }

    public static void main(String[] args) {
        load();
        ItemStack shard = new ItemStack(CreateMobbedModItems.MOB_SHARD.get());
        Player player = player(shard);
        for (String id : args) {
            // An id that names no entity type stops the whole run, with the id in the message.
            EntityType<?> type = EntityType.byString(id).orElseThrow(() -> new IllegalArgumentException("Unknown mob: " + id));
            // Cleared before each kill, so only a message from this kill is printed.
            player.lastMessage = null;
            kill(type, player);
            // A shard with no custom data prints as an empty tag instead of failing.
            System.out.println("Killed " + id + ": shard " + shard.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag());
            if (player.lastMessage != null) System.out.println("  Action bar: " + player.lastMessage.getString());
            // Strips each § and the character after it, e.g. §7 or §e.
            tooltip(shard).forEach(line -> System.out.println("  " + line.replaceAll("§.", "")));
            System.out.println("  Glows: " + shard.hasFoil());
        }
    }
}

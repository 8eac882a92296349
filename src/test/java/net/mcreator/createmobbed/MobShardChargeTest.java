/*
 * Checks how kills charge a mob shard by posting death events through ExampleGame and reading
 * filled_mob, charge and max_charge from the shard's custom data. The first counted kill binds an
 * empty shard to that mob's id, and after that only kills of the same mob add charge, up to
 * max_charge. max_charge comes from the config default, from a data pack entry for the mob, or is
 * 1 for the creative shard. Kills of a boss or a player, kills by a non-player and a shard held in
 * the main hand leave the shard with no custom data, and a data pack can refuse a mob with an
 * action-bar message.
 */
package net.mcreator.createmobbed;

import static net.mcreator.createmobbed.ExampleGame.kill;
import static net.mcreator.createmobbed.ExampleGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.mcreator.createmobbed.init.CreateMobbedModItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Kills with a mob shard in the off-hand bind and charge it. */
class MobShardChargeTest {
    @BeforeAll
    static void load() {
        // Safe to repeat across test classes: ExampleGame.load builds the mod container only on
        // its first call in the JVM.
        ExampleGame.load();
    }

    /**
     * Throws NullPointerException while the shard has no custom data, so use it only after a kill
     * has bound the shard; the tests that expect nothing read get() directly and assert null.
     */
    static CompoundTag data(ItemStack stack) {
        return stack.get(DataComponents.CUSTOM_DATA).copyTag();
    }

    @Test
    void killsBindTheEmptyShardThenChargeItForTheSameMob() {
        ItemStack shard = new ItemStack(CreateMobbedModItems.MOB_SHARD.get());
        Player player = player(shard);
        kill(EntityType.ZOMBIE, player);
        assertEquals("minecraft:zombie", data(shard).getString("filled_mob"));
        // One kill gives charge 1, and max_charge 100 matches the config's default base amount.
        assertEquals(1.0, data(shard).getDouble("charge"));
        assertEquals(100.0, data(shard).getDouble("max_charge"));
        kill(EntityType.ZOMBIE, player);
        kill(EntityType.ZOMBIE, player);
        // The pig kill adds nothing to a zombie-bound shard, so three zombie kills out of four
        // leave charge at 3 and the bound mob unchanged.
        kill(EntityType.PIG, player);
        assertEquals("minecraft:zombie", data(shard).getString("filled_mob"));
        assertEquals(3.0, data(shard).getDouble("charge"));
    }

    @Test
    void creativeShardIsFullAfterOneKill() {
        ItemStack shard = new ItemStack(CreateMobbedModItems.CREATIVE_MOB_SHARD.get());
        Player player = player(shard);
        // The second kill adds nothing: the creative shard's max is 1, so the first kill fills it
        // and the charge stays at 1.
        kill(EntityType.ZOMBIE, player);
        kill(EntityType.ZOMBIE, player);
        assertEquals(1.0, data(shard).getDouble("charge"));
        assertEquals(1.0, data(shard).getDouble("max_charge"));
    }

    @Test
    void bossesPlayersMobKillersAndTheMainHandAreIgnored() {
        ItemStack shard = new ItemStack(CreateMobbedModItems.MOB_SHARD.get());
        Player player = player(shard);
        // A boss victim, a Player victim and a pig as killer (the LivingEntity, Entity overload of
        // kill) must each leave the shard without any custom data.
        kill(EntityType.ENDER_DRAGON, player);
        kill(new Player(player.level()), player);
        kill((LivingEntity) EntityType.ZOMBIE.create(player.level()), EntityType.PIG.create(player.level()));
        assertNull(shard.get(DataComponents.CUSTOM_DATA));

        ItemStack mainHandShard = new ItemStack(CreateMobbedModItems.MOB_SHARD.get());
        // The off-hand is left empty and the shard goes to the main hand, so this kill must not
        // bind or charge it.
        Player mainHandPlayer = player(ItemStack.EMPTY);
        mainHandPlayer.setItemInHand(InteractionHand.MAIN_HAND, mainHandShard);
        kill(EntityType.ZOMBIE, mainHandPlayer);
        assertNull(mainHandShard.get(DataComponents.CUSTOM_DATA));
    }

    @Test
    void dataPackSetsMaxChargeOrMakesAMobNotCapturable() {
        ItemStack shard = new ItemStack(CreateMobbedModItems.MOB_SHARD.get());
        Player player = player(shard);
        // Four skeleton kills stop at 3 because max_charge is 3 for skeletons, taken from a data
        // pack entry rather than the config's 100.
        for (int i = 0; i < 4; i++) kill(EntityType.SKELETON, player);
        assertEquals(3.0, data(shard).getDouble("charge"));
        assertEquals(3.0, data(shard).getDouble("max_charge"));

        ItemStack villagerShard = new ItemStack(CreateMobbedModItems.MOB_SHARD.get());
        Player villagerKiller = player(villagerShard);
        // A villager kill binds nothing and instead sets the player's last message to "Mob is Not
        // Capturable".
        kill(EntityType.VILLAGER, villagerKiller);
        assertNull(villagerShard.get(DataComponents.CUSTOM_DATA));
        assertEquals("Mob is Not Capturable", villagerKiller.lastMessage.getString());
        // Counts this process's open file descriptors through /proc/self/fd, which exists only on
        // Linux, before and after 50 more refused villager kills; a rise of 50 or more means each
        // data pack lookup left a stream open.
        int openFiles = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) kill(EntityType.VILLAGER, villagerKiller);
        assertTrue(new File("/proc/self/fd").list().length < openFiles + 50, "data pack files are left open");
    }
}

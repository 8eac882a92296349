/*
 * Checks the tooltip lines that ExampleGame gathers through ItemTooltipEvent and the glow of a
 * full shard. Screen.shiftDown is static stub state that switches the tooltip between its short
 * and Shift forms. The lines carry § colour codes: a [percent] or [charge/max] block, then a
 * ten-segment bar whose lit part is white (§f) and whose rest is grey (§7).
 */
package net.mcreator.createmobbed;

import static net.mcreator.createmobbed.ExampleGame.kill;
import static net.mcreator.createmobbed.ExampleGame.player;
import static net.mcreator.createmobbed.ExampleGame.tooltip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.createmobbed.init.CreateMobbedModItems;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The shard's tooltip, and the glow of a full shard. */
class MobShardTooltipTest {
    @BeforeAll
    static void load() {
        ExampleGame.load();
    }

    @AfterEach
    void releaseShift() {
        // shiftDown is static and outlives the test that set it, so it is cleared after each test.
        Screen.shiftDown = false;
    }

    static ItemStack zombieShard() {
        ItemStack shard = new ItemStack(CreateMobbedModItems.MOB_SHARD.get());
        kill(EntityType.ZOMBIE, player(shard));
        return shard;
    }

    @Test
    void tooltipShowsMobPercentAndBar() {
        // Without Shift: the mob name, 1% with one of the ten segments lit, and the hint showing
        // Shift in grey.
        assertEquals(List.of("Zombie", "§7[§e1%§7]   §f|§7|||||||||", "§8Hold [§7Shift§8] for Summary"), tooltip(zombieShard()));
    }

    @Test
    void shiftShowsChargeAndSummary() {
        Screen.shiftDown = true;
        // With Shift: 1/100 replaces the percent, Shift turns white in the hint, and a summary
        // line on how to charge is added.
        assertEquals(List.of("Zombie", "§7[§e1/100§7]   §f|§7|||||||||", "§8Hold [§fShift§8] for Summary",
                "§3To Charge, §bkill Mobs §3with this item in your §bOff-hand"), tooltip(zombieShard()));
    }

    @Test
    void emptyShardShowsOnlyTheHintAndOtherItemsNothing() {
        // An empty shard shows only the hint, and an item that is not a shard gets no lines at
        // all.
        assertEquals(List.of("§8Hold [§7Shift§8] for Summary"), tooltip(new ItemStack(CreateMobbedModItems.MOB_SHARD.get())));
        assertEquals(List.of(), tooltip(new ItemStack(new Item(new Item.Properties()))));
    }

    @Test
    void onlyAFullShardGlows() {
        ItemStack shard = new ItemStack(CreateMobbedModItems.MOB_SHARD.get());
        assertFalse(shard.hasFoil());
        Player player = player(shard);
        kill(EntityType.SKELETON, player);
        kill(EntityType.SKELETON, player);
        assertFalse(shard.hasFoil());
        // Two of three skeleton kills: 2/3 shows as 66%, so the fraction is cut rather than
        // rounded, while 7 of the 10 segments are lit.
        assertEquals("§7[§e66%§7]   §f|||||||§7|||", tooltip(shard).get(1));
        kill(EntityType.SKELETON, player);
        // The third kill brings charge to max_charge, and only then does the shard glow.
        assertTrue(shard.hasFoil());
    }
}

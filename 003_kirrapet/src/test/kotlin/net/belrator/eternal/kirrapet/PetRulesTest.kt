/*
 * Drives the pet plug-in on the test server set up by PetServerTest. Each test joins players, who
 * are given the cat item in the pet slot unless null is passed, then fires commands, events and
 * clicks, and calls settle so that ticks and async work finish before it asserts. The assertions
 * read the pet from KirraPetAPI, the player's messages or action tips, and the slot item's data.
 * The tests lean on the fixture's templates: cat has a saddle and speed, while broken has neither.
 */
package net.belrator.eternal.kirrapet

import net.belrator.eternal.dragoncore.api.SlotAPI
import net.belrator.eternal.dragoncore.api.event.slot.PlayerSlotClickEvent
import net.belrator.eternal.justmessage.api.MessageAPI
import net.belrator.eternal.justmessage.api.event.input.InputBoxConfirmEvent
import net.belrator.eternal.kirrapet.event.PetRideOffEvent
import net.belrator.eternal.kirrapet.event.PetRideOnEvent
import net.minecraft.server.v1_12_R1.EntityPlayer
import org.bukkit.Material
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerKickEvent
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The rules and error paths the jobs rest on. */
class PetRulesTest : PetServerTest() {

    @Test
    fun `addCurrentExp is for players, and a non-number does nothing`() {
        // Run from the console, the sub-command must refuse because the sender is not a player.
        server.dispatchCommand(server.consoleSender, "kirrapet addCurrentExp 5")
        assertEquals("§c该命令只能由玩家执行.", server.consoleSender.messages.last())
        val player = join("rexp")
        // Op status rules out a permission refusal, so a silent result can only come from the
        // non-numeric argument.
        player.isOp = true
        val before = player.messages.size
        server.dispatchCommand(player, "pet addCurrentExp abc")
        settle()
        // An equal message count means no reply at all, not even an error message.
        assertEquals(before, player.messages.size)
        // The exp stays at the item's starting value of 0.
        assertEquals(0.0, pet(player)!!.atr.exp)
    }

    @Test
    fun `levels stop at the max level and keep the rest of the exp, stages and growth follow the config`() {
        val player = join("rmax")
        pet(player)!!.increaseExp(100000.0)
        settle()
        // 10 levels at 100, 10 at 200, 9 at 400.
        assertEquals(30, pet(player)!!.atr.level)
        // From level 1, the 29 level-ups cost 10×100 + 10×200 + 9×400 = 6600. The remaining 93400
        // stays in exp instead of being cut off at the max level.
        assertEquals(100000.0 - 6600.0, pet(player)!!.atr.exp)
        // Level 15 falls in the second band of 200.
        assertEquals(200, getToNextLevelUsedExp(15))
        // Past the max level of 30, no further level needs exp.
        assertEquals(0, getToNextLevelUsedExp(31))
        assertEquals(0.2, getGrowUpStagedValue("speed", 20), 1e-9)
        assertEquals(0.0, getGrowUpStagedValue("jump-height", 9))
    }

    @Test
    fun `a player has one pet out, and an item that is no pet recalls it`() {
        val player = join("rone")
        // The first entity is kept so the test can check that a second spawn removes it.
        val first = pet(player)!!.kEntity.instance!!
        assertTrue(KirraPetAPI.doSpawnPet(player, item("cat"), false))
        assertTrue(first.isDead)
        // An item whose pet data is an empty map spawns nothing, and it still recalls the pet that
        // was out.
        assertFalse(KirraPetAPI.doSpawnPet(player, item("cat") { putDeep("pet", emptyMap<String, Any>()) }, false))
        assertNull(pet(player))
        // The broken template has no speed attribute, and spawning from it fails.
        assertFalse(KirraPetAPI.doSpawnPet(player, item("broken"), false))
        assertFalse(KirraPetAPI.doSpawnPet(player, ItemStack(Material.STONE), false))
    }

    @Test
    fun `a kick drops the profile and the pet, and a click on another slot does nothing`() {
        // With an empty slot, the join spawns no pet.
        val player = join("rkick", null)
        SlotAPI.setSlotItem(player, SLOT, item("cat"), false)
        call(PlayerSlotClickEvent(player, "other_slot"))
        // The click on the other slot leaves the pet slot unread, so no pet appears.
        settle(3)
        assertNull(pet(player))
        call(PlayerSlotClickEvent(player, SLOT))
        settle(3)
        val entity = pet(player)!!.kEntity.instance!!
        // No settle follows, so the profile and the entity must already be gone when the event
        // returns.
        call(PlayerKickEvent(player, "kick", ""))
        assertNull(Profile.getProfileByUUID(player.uniqueId))
        assertTrue(entity.isDead)
    }

    @Test
    fun `a quit stores the pet with its exp in the slot before the profile is dropped`() {
        val player = join("rquit", null)
        KirraPetAPI.doSpawnPet(player, item("cat"), true)
        pet(player)!!.increaseExp(45.0)
        settle()
        server.quit(player.name)
        // The exp is read back from the slot item's data as a string.
        assertEquals("45.0", slotData(player, "pet.exp"))
    }

    @Test
    fun `ride off fires once when a ride ends, and never for a pet not ridden`() {
        val player = join("roff")
        var offs = 0
        // An empty listener owns the executor, which counts only this player's ride-off events.
        server.pluginManager.registerEvent(PetRideOffEvent::class.java, object : Listener {}, EventPriority.NORMAL, { _, e ->
            if (e is PetRideOffEvent && e.player == player) offs++
        }, null, false)
        // Twenty ticks with the pet never ridden must fire nothing.
        settle(20)
        assertEquals(0, offs)
        click(player, pet(player)!!.kEntity.instance!!)
        // Riding is ended directly on the server player, outside the plug-in.
        EntityPlayer.of(player).stopRiding()
        settle(20)
        assertEquals(1, offs)
    }

    @Test
    fun `a ride needs a saddle, one second between tries, an uncancelled event and one's own pet`() {
        val player = join("rride", item("cat") { putDeep("pet.saddle", false) })
        val entity = pet(player)!!.kEntity.instance!!
        click(player, entity)
        assertEquals("§c你的宠物没有鞍, 无法骑乘.", player.messages.last())

        val stranger = join("rstranger")
        click(stranger, entity)
        assertFalse(pet(player)!!.kEntity.isRiding)

        val other = pet(stranger)!!.kEntity.instance!!
        val cancel = object : Listener {}
        server.pluginManager.registerEvent(PetRideOnEvent.Pre::class.java, cancel, EventPriority.NORMAL, { _, e ->
            if (e is PetRideOnEvent.Pre) e.isCancelled = true
        }, null, false)
        click(stranger, other)
        assertFalse(pet(stranger)!!.kEntity.isRiding)
        org.bukkit.event.HandlerList.unregisterAll(cancel)
        // The cancelled try above still started the one-second wait, so this click is refused.
        click(stranger, other)
        assertEquals("§c操作过于频繁, 请稍后再试.", stranger.messages.last())
        // The wait is on the wall clock, and settle does not advance it.
        Thread.sleep(1000)
        click(stranger, other)
        assertTrue(pet(stranger)!!.kEntity.isRiding)
    }

    @Test
    fun `a rename needs a valid, short enough name on one's own pet`() {
        val player = join("rname")
        // Two cards are put in hand, so the test can see that failed renames use none of them.
        player.inventory.setItemInMainHand(item("rename_card", 2))
        // Clicking a player instead of the owner's pet is refused.
        click(player, join("rnameother"))
        assertEquals("§c只能为自己的宠物改名.", MessageAPI.getActionTips(player).last())

        // The space and the exclamation mark are outside the allowed characters.
        call(InputBoxConfirmEvent("PET_RENAME", player, "旺 财!"))
        assertEquals("§c名字只能包含中文, 字母, 数字, 下划线和横线.", MessageAPI.getActionTips(player).last())
        // A wide character counts 2 against max-length 12.
        call(InputBoxConfirmEvent("PET_RENAME", player, "旺财旺财旺财a"))
        assertEquals("§c名字太长, 最多 12 个字符.", MessageAPI.getActionTips(player).last())
        assertNull(pet(player)!!.atr.customName)
        // Neither rejected name used up a card.
        assertEquals(2, player.inventory.itemInMainHand.amount)
        // Six wide characters come to exactly 12, which is allowed.
        call(InputBoxConfirmEvent("PET_RENAME", player, "旺财旺财旺财"))
        assertEquals("旺财旺财旺财", pet(player)!!.atr.customName)
        assertEquals("§a改名成功.", MessageAPI.getActionTips(player).last())
    }
}

/*
 * Runs each job of the pet plug-in end to end on the shared server from PetServerTest: commands,
 * join and slot events, following, levelling, riding, feeding, renaming, placeholders and the API.
 * The tests expect join(name) to return a player who already has a cat pet, and join(name, null)
 * to return one with no pet. Time moves only through settle, and the checks read world entities,
 * recorded packets, messages, titles and slot item data. Delays such as 15 ticks after a join or 3
 * after a slot event are checked by stopping one tick short, then taking one more.
 */
package net.belrator.eternal.kirrapet

import java.io.File
import net.belrator.eternal.dragoncore.api.SlotAPI
import net.belrator.eternal.dragoncore.api.event.PlayerSlotLoadedEvent
import net.belrator.eternal.dragoncore.api.event.slot.PlayerSlotClickEvent
import net.belrator.eternal.dragoncore.network.PacketSender
import net.belrator.eternal.justmessage.api.MessageAPI
import net.belrator.eternal.justmessage.api.common.InputBox
import net.belrator.eternal.justmessage.api.event.PlayerGetInfoEvent
import net.belrator.eternal.justmessage.api.event.input.InputBoxConfirmEvent
import net.belrator.eternal.kirrapet.event.PetLevelUpEvent
import net.belrator.eternal.kirrapet.event.PetRideOnEvent
import net.belrator.eternal.kirrapet.pet.Loader
import net.belrator.eternal.kirrapet.pet.custom.CustomEntity
import net.belrator.eternal.kirrapet.taboolib.platform.compat.replacePlaceholder
import net.minecraft.server.v1_12_R1.EntityPlayer
import net.minecraft.server.v1_12_R1.EntityTypes
import net.minecraft.server.v1_12_R1.MinecraftKey
import org.bukkit.Material
import org.bukkit.Sound
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftLivingEntity
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.player.PlayerChangedWorldEvent
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** One test per job of the plug-in, each through the plug-in as the server loaded it. */
class PetJobsTest : PetServerTest() {

    /**
     * Looked up on every access and cast to CraftWorld, whose entities and particles the tests
     * read.
     */
    private val world get() = server.getWorld("world") as CraftWorld

    @Test
    fun `K1 enable saves config and lang, registers the entity, loads the templates and the command`() {
        val folder = File(ROOT, "plugins/KirraPet")
        assertTrue(File(folder, "config.yml").isFile)
        assertTrue(File(folder, "lang/zh_CN.yml").isFile)
        // Enabling binds kirrapet:entity to CustomEntity and loads only cat: the broken template
        // has no Speed and is skipped with the console line checked below.
        assertEquals(CustomEntity::class.java, EntityTypes.b.get(MinecraftKey("kirrapet:entity")))
        assertEquals(setOf("cat"), Loader.itemIdToPetMap.keys)
        assertTrue(server.consoleSender.messages.contains("[KirraPet] --- 检测到 broken 节点下并未填充 Speed 信息, 跳过加载."))
        assertNotNull(server.commandMap.getCommand("kirrapet"))
    }

    @Test
    fun `K2 commands help, reload, list and addCurrentExp, also as pet and pets`() {
        val console = server.consoleSender
        server.dispatchCommand(console, "kirrapet")
        // The bare command prints four help lines, checked as the last four console messages.
        assertEquals(listOf("§7KirraPet 命令:", "§7  /kirrapet reload", "§7  /kirrapet list", "§7  /kirrapet addCurrentExp <exp>"), console.messages.takeLast(4))
        // pets and pet run the same command as kirrapet.
        server.dispatchCommand(console, "pets list")
        assertEquals("§c[System] §7目前存在的宠物: [cat]", console.messages.last())
        // A dog template with a name, an entity id and the three attributes is added, and after
        // the check it is deleted and reloaded, so other tests see cat only.
        File(ROOT, "plugins/KirraPet/pet/dog.yml").writeText("dog: { name: { format: a, default-fill: b }, entity-id: m, attribute: { health: 1, speed: 1, jump-height: 1 } }")
        server.dispatchCommand(console, "pet reload")
        assertEquals("§c[System] §7重载成功.", console.messages.last())
        // The reload reply comes at once, but the templates are checked only after 41 ticks.
        settle(41)
        assertEquals(setOf("cat", "dog"), Loader.itemIdToPetMap.keys)
        File(ROOT, "plugins/KirraPet/pet/dog.yml").delete()
        server.dispatchCommand(console, "pet reload")
        settle(41)

        val player = join("k2")
        player.isOp = true
        server.dispatchCommand(player, "kirrapet addCurrentExp 20")
        settle()
        // 20 exp stays below the 100 that level 1 needs (see K6), so all of it shows as current
        // exp.
        assertEquals(20.0, pet(player)!!.atr.exp)
        assertEquals("§c[System] §7完成.", player.messages.last())
    }

    @Test
    fun `K3 join spawns the pet 15 ticks later and sends pet models to the joiner, quit drops it`() {
        val owner = server.join("k3owner$RUN")
        SlotAPI.setSlotItem(owner, SLOT, item("cat"), false)
        assertNotNull(Profile.getProfileByUUID(owner.uniqueId))
        // Fourteen ticks after the join there is still no pet; the next tick spawns it.
        settle(14)
        assertNull(pet(owner))
        settle()
        val uuid = pet(owner)!!.kEntity.instance!!.uniqueId
        // A player who joins later is sent the models of pets already in the world.
        val viewer = join("k3viewer", null)
        assertTrue(sent(viewer, "setEntityModel").contains("$uuid model_cat"))

        // Quitting drops the owner's profile and removes the pet entity from the world.
        server.quit(owner.name)
        assertNull(Profile.getProfileByUUID(owner.uniqueId))
        assertTrue(world.entities.none { it.uniqueId == uuid })
    }

    @Test
    fun `K4 a slot click or the slots loading spawns or recalls the pet 3 ticks later and sends placeholders`() {
        val player = join("k4", null)
        assertEquals("无宠物", PacketSender.getPlaceholders(player)["pet_display_name"])
        SlotAPI.setSlotItem(player, SLOT, item("cat"), false)
        // A slot click spawns on a delay: no pet after 2 ticks, a pet after 3.
        server.pluginManager.callEvent(PlayerSlotClickEvent(player, SLOT))
        settle(2)
        assertNull(pet(player))
        settle()
        assertNotNull(pet(player))
        // The placeholders are read and sent on the main thread, one tick after the spawn.
        settle()
        assertEquals("1", PacketSender.getPlaceholders(player)["pet_level"])

        // Emptying the slot and firing the loaded event recalls the pet on the same 3-tick delay;
        // one tick later the empty map is synced, with --- as the type name.
        SlotAPI.setSlotItem(player, SLOT, ItemStack(Material.AIR), false)
        server.pluginManager.callEvent(PlayerSlotLoadedEvent(player))
        settle(3)
        assertNull(pet(player))
        settle()
        assertEquals(KirraPetAPI.defaultEmptyMap, PacketSender.getSent(player, "sendSyncPlaceholder").last().value)
        assertEquals("---", PacketSender.getPlaceholders(player)["pet_type_name"])
    }

    @Test
    fun `K5 the pet is a named invisible cow at its owner that follows, takes no damage and comes back after a world change`() {
        val player = join("k5")
        val pet = pet(player)!!
        val entity = pet.kEntity.instance as CraftLivingEntity
        assertTrue(entity.handle is CustomEntity)
        // The pet spawns at its owner's x; its name is the type display name followed by the owner
        // in brackets.
        assertEquals(player.location.x, entity.location.x)
        assertEquals("§e小猫 §7(${player.name})", entity.customName)
        assertTrue(entity.handle.isInvisible)
        assertEquals(30.0, entity.health)
        assertTrue(sent(player, "setEntityModel").contains("${entity.uniqueId} model_cat"))
        // The metadata marks the pet, so damage to it is cancelled while damage to the owner goes
        // through.
        assertTrue(entity.hasMetadata(KirraPetAPI.cancelDamageMetadata))
        assertTrue(call(EntityDamageEvent(entity, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 4.0)).isCancelled)
        assertFalse(call(EntityDamageEvent(player, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 4.0)).isCancelled)

        // From 12 blocks away the pet closes to within 8 blocks in 60 ticks; after a 30-block jump
        // it stands at the owner's z one tick later.
        player.teleport(player.location.add(12.0, 0.0, 0.0))
        settle(60)
        assertTrue(entity.location.distance(player.location) < 8)
        player.teleport(player.location.add(0.0, 0.0, 30.0))
        settle()
        assertEquals(player.location.z, entity.location.z)

        // A world change removes the entity at once; 5 ticks later the same kEntity holds a new
        // entity with a new uuid.
        call(PlayerChangedWorldEvent(player, player.world))
        assertFalse(world.entities.contains(entity))
        settle(5)
        val again = pet.kEntity.instance!!
        assertNotEquals(entity.uniqueId, again.uniqueId)
        assertTrue(world.entities.contains(again))
    }

    @Test
    fun `K6 exp rises levels by the stages with the event, the title and the item rewritten, and each minute adds exp`() {
        val player = join("k6")
        player.isOp = true
        val levels = ArrayList<String>()
        // Registered with a lambda executor on an empty Listener; each level-up is recorded as
        // from->to.
        server.pluginManager.registerEvent(PetLevelUpEvent::class.java, object : Listener {}, EventPriority.NORMAL, { _, e ->
            if (e is PetLevelUpEvent) levels += "${e.from}->${e.to}"
        }, null, false)
        // 150 exp at level 1: 100 buys level 2 and 50 remains, so one event, 1->2, is fired.
        server.dispatchCommand(player, "kirrapet addCurrentExp 150")
        settle()
        val pet = pet(player)!!
        assertEquals(2, pet.atr.level)
        assertEquals(50.0, pet.atr.exp)
        assertEquals(listOf("1->2"), levels)
        assertEquals("§6宠物升级|§7当前等级: §e2", player.titles.last())
        assertEquals(Sound.ENTITY_ARROW_HIT_PLAYER, player.sounds.last())
        // The pet item in the slot is rewritten with the new level and exp.
        assertEquals("2", slotData(player, "pet.level"))
        assertEquals("50.0", slotData(player, "pet.exp"))

        // 1200 ticks, one minute, add 1.0 exp: 50.0 becomes 51.0 on the pet and on the item.
        settle(1200)
        assertEquals(51.0, pet.atr.exp)
        assertEquals("51.0", slotData(player, "pet.exp"))
    }

    @Test
    fun `K7 right-clicking one's own saddled pet rides it, and the rider steers and jumps it`() {
        val player = join("k7")
        val pet = pet(player)!!
        val entity = pet.kEntity.instance!!
        val events = ArrayList<String>()
        // The handler records class names; the ride sends both Pre and Post to it, in that order.
        server.pluginManager.registerEvent(PetRideOnEvent.Pre::class.java, object : Listener {}, EventPriority.NORMAL, { _, e ->
            events += e.javaClass.simpleName
        }, null, false)
        click(player, entity)
        assertEquals(listOf("Pre", "Post"), events)
        assertTrue(pet.kEntity.isRiding)
        assertEquals(listOf(player), entity.passengers)

        // With bg at 1 for 20 ticks the pet moves past z 1.5 and carries the rider along to the
        // same z.
        val rider = EntityPlayer.of(player)
        rider.bg = 1.0F
        settle(20)
        assertTrue(entity.location.z > 1.5, "moved to ${entity.location}")
        assertEquals(entity.location.z, player.location.z)
        rider.bg = 0.0F
        // With bd set, the peak over 30 ticks is 65.5 within 0.05, which is 1.5 above the start.
        // That 1.5 is the cat's jump height (see K10), which JumpHelper turns into an upward
        // speed.
        rider.bd = true
        var top = 0.0
        repeat(30) {
            settle()
            top = maxOf(top, entity.location.y)
        }
        assertEquals(65.5, top, 0.05)
    }

    @Test
    fun `K8 feeding one's own pet uses one item and adds its exp, with sound, particles and a world text`() {
        val player = join("k8")
        // Three feed items: one click uses one item and adds the feed's 30 exp to a pet at 0.
        player.inventory.setItemInMainHand(item("feed", 3))
        val pet = pet(player)!!
        assertTrue(click(player, pet.kEntity.instance!!).isCancelled)
        assertEquals(2, player.inventory.itemInMainHand.amount)
        assertEquals(30.0, pet.atr.exp)
        assertEquals(Sound.ENTITY_EXPERIENCE_ORB_PICKUP, player.sounds.last())
        assertEquals("HEART x5", world.particles.last())
        val text = PacketSender.getSent(player, "setPlayerWorldTexture").single()
        // The world text shows the pet's name and +30.0, and it is removed by the same key 40
        // ticks later.
        assertTrue(text.value.toString().contains("[text]&f§a§e小猫 §7(${player.name}) §7经验 §e+30.0"), text.toString())
        settle(40)
        assertEquals(listOf(text.key), PacketSender.getSent(player, "removePlayerWorldTexture").map { it.key })

        // Clicking an entity that is not the player's own pet, here another player, is refused
        // with a tip and uses no item.
        click(player, join("k8other", null))
        assertEquals("§c只能喂养自己的宠物.", MessageAPI.getActionTips(player).last())
        assertEquals(2, player.inventory.itemInMainHand.amount)
    }

    @Test
    fun `K9 a rename card on one's own pet opens the input box, and confirming renames the pet`() {
        val player = join("k9")
        player.inventory.setItemInMainHand(item("rename_card", 2))
        val pet = pet(player)!!
        assertTrue(click(player, pet.kEntity.instance!!).isCancelled)
        val box = InputBox.getOpened(player)
        assertEquals("PET_RENAME", box.key)
        assertEquals("§6宠物改名", box.title)

        // Confirming under the PET_RENAME key renames the entity and the slot item's pet.name, and
        // one of the two cards is gone afterwards.
        call(InputBoxConfirmEvent("PET_RENAME", player, "旺财"))
        assertEquals("§e旺财 §7(${player.name})", pet.kEntity.instance!!.customName)
        assertEquals("旺财", slotData(player, "pet.name"))
        assertEquals(1, player.inventory.itemInMainHand.amount)
        assertEquals("§a改名成功.", MessageAPI.getActionTips(player).last())
    }

    @Test
    fun `K10 placeholders give the pet's values, and the info event gets the pet uuid`() {
        val player = join("k10")
        // Identifiers match without regard to case, and hyphenated keys work. 0.5 and 1.5 are the
        // cat's base speed and jump height.
        val line = "%KirraPet_pet_level% %KirraPet_pet_exp% %kirrapet_PET_SPEED% %KirraPet_pet_jump-height% %KirraPet_pet_is-riding% %KirraPet_pet_display-name%"
        assertEquals("1 0.0 0.5 1.5 false §e小猫 §7(${player.name})", line.replacePlaceholder(player))
        // An unknown key, or a player with no pet, gives "__".
        assertEquals("__", "%KirraPet_pet_unknown%".replacePlaceholder(player))
        val uuid = pet(player)!!.kEntity.instance!!.uniqueId.toString()
        assertEquals(mapOf("target_pet_uuid" to uuid), call(PlayerGetInfoEvent(player)).placeholders)

        val none = join("k10none", null)
        assertEquals("__", "%KirraPet_pet_level%".replacePlaceholder(none))
        // The info event always carries target_pet_uuid, empty when the player has no pet.
        assertEquals(mapOf("target_pet_uuid" to ""), call(PlayerGetInfoEvent(none)).placeholders)
    }

    @Test
    fun `K11 the API spawns, gets and recalls a player's pet and updates the client vars`() {
        val player = join("k11", null)
        // doSpawnPet takes the pet item itself, here a cat whose data sets pet.level to 12.
        assertTrue(KirraPetAPI.doSpawnPet(player, item("cat") { putDeep("pet.level", 12) }, true))
        val pet = KirraPetAPI.getPlayerPet(player)!!
        assertEquals(12, pet.atr.level)
        KirraPetAPI.updateDragonCoreVars(player)
        settle()
        val vars = PacketSender.getPlaceholders(player)
        assertEquals("12", vars["pet_level"])
        // Level 12 needs 200 exp to reach the next level.
        assertEquals("200", vars["pet_upgrade_exp"])
        assertEquals("§e小猫", vars["pet_type_name"])
        // Level 12 has the grow-up stage 10: speed 0.5 + 0.1, jump height 1.5 + 0.5.
        assertEquals("0.6", vars["pet_move_speed"])
        assertEquals("2.0", vars["pet_jump_height"])
        assertEquals(pet.kEntity.instance!!.uniqueId.toString(), vars["pet_uuid"])

        val entity = pet.kEntity.instance!!
        // Despawning returns true once; with no pet left it returns false.
        assertTrue(KirraPetAPI.doDespawnPet(player))
        assertNull(KirraPetAPI.getPlayerPet(player))
        assertFalse(world.entities.contains(entity))
        assertFalse(KirraPetAPI.doDespawnPet(player))
    }
}

package net.belrator.eternal.kirrapet

import ink.ptms.zaphkiel.ZaphkielAPI
import ink.ptms.zaphkiel.api.ItemTag
import java.io.File
import java.util.Random
import net.belrator.eternal.dragoncore.api.SlotAPI
import net.belrator.eternal.dragoncore.network.PacketSender
import org.bukkit.craftbukkit.v1_12_R1.CraftServer
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.event.Event
import org.bukkit.event.player.PlayerInteractEntityEvent
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeAll

/**
 * Starts the stand-in server with the plug-in as built in target/classes, a pet template file and
 * the item definitions, then waits the 40 ticks the templates take to load.
 */
abstract class PetServerTest {

    /** Each test's players leave, so no pet stays out between tests. */
    @AfterEach
    fun quitAll() {
        server.onlinePlayers.forEach { server.quit(it.name) }
        settle()
    }

    companion object {

        val RUN: String = Integer.toString(Random().nextInt(1_000_000), 36)
        val ROOT = File("target/test-server")
        const val SLOT = "pet_egg_slot"

        lateinit var server: CraftServer

        @JvmStatic
        @BeforeAll
        fun startServer() {
            File(ROOT, "plugins/KirraPet").deleteRecursively()
            File(ROOT, "plugins/KirraPet/pet").mkdirs()
            File(ROOT, "plugins/KirraPet/pet/pets.yml").writeText(
                """
                cat:
                  name: { format: "&e%name%", default-fill: 小猫 }
                  entity-id: model_cat
                  attribute: { health: 30, speed: 0.5, jump-height: 1.5 }
                broken:
                  name: { format: "%name%", default-fill: 坏 }
                  entity-id: model_broken
                  attribute: { health: 10, jump-height: 1.0 }
                """.trimIndent()
            )
            File(ROOT, "plugins/Zaphkiel/item").mkdirs()
            File(ROOT, "plugins/Zaphkiel/item/items.yml").writeText(
                """
                cat: { icon: STONE, data: { pet: { level: 1, exp: 0, saddle: true } } }
                broken: { icon: STONE, data: { pet: { level: 1, exp: 0 } } }
                feed: { icon: STONE, data: { prop: { gain: { exp: 30 } } } }
                rename_card: { icon: STONE, data: { prop: { rename-card: true } } }
                """.trimIndent()
            )
            server = CraftServer.start(ROOT, listOf(File("target/classes")))
            settle(41)
        }

        @JvmStatic
        @AfterAll
        fun stopServer() {
            server.onlinePlayers.forEach { server.quit(it.name) }
            server.stop()
        }

        /** Waits for async tasks, runs the ticks, and waits for the tasks those started. */
        fun settle(ticks: Int = 1) {
            server.waitAsync()
            repeat(ticks) {
                server.tick()
                server.waitAsync()
            }
        }

        fun item(id: String, amount: Int = 1, edit: ItemTag.() -> Unit = {}): ItemStack {
            val stream = ZaphkielAPI.getItem(id, null)!!
            stream.zaphkielData.edit()
            return stream.rebuildToItemStack(null).also { it.amount = amount }
        }

        /** Joins a player whose pet slot holds the item; the slot is read 15 ticks after the join. */
        fun join(base: String, petItem: ItemStack? = item("cat")): Player {
            val player = server.join(base + RUN)
            if (petItem != null) SlotAPI.setSlotItem(player, SLOT, petItem, false)
            settle(16)
            return player
        }

        fun <T : Event> call(event: T): T {
            server.pluginManager.callEvent(event)
            settle()
            return event
        }

        fun click(player: Player, entity: Entity): PlayerInteractEntityEvent {
            return call(PlayerInteractEntityEvent(player, entity))
        }

        fun pet(player: Player) = KirraPetAPI.getPlayerPet(player)

        /** What was sent to the client of this kind, each as "key value". */
        fun sent(player: Player, type: String): List<String> {
            return PacketSender.getSent(player, type).map { "${it.key} ${it.value}" }
        }

        fun slotData(player: Player, path: String): String? {
            return ZaphkielAPI.read(SlotAPI.getCacheSlotItem(player, SLOT)).zaphkielData.getDeep(path)?.asString()
        }
    }
}

/*
 * Builds the KirraPet command tree with a generated help menu, a reload that reruns Loader.init, a
 * list of the keys in Loader.itemIdToPetMap, and an addCurrentExp command that adds experience to
 * the player's selected pet. Each subcommand reads shared state from Loader or Profile.
 */
package net.belrator.eternal.kirrapet

import net.belrator.eternal.kirrapet.pet.Loader
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.CommandBody
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.CommandHeader
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.SimpleCommandBody
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.SimpleCommandMain
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.mainCommand
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.subCommand
import net.belrator.eternal.kirrapet.taboolib.expansion.createHelper
import net.belrator.eternal.kirrapet.taboolib.module.chat.colored
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

@CommandHeader(name = "KirraPet", aliases = ["pet", "pets"], permission = "*")
object Commands {

    @CommandBody
    val main = mainCommand {
        createHelper() // 自动生成主命令帮助菜单
    }

    @CommandBody
    val reload = subCommand {
        execute<CommandSender> { sender, _, _ ->
            Loader.init()
            sender.sendMessage(colored("&c[System] &7重载成功."))
        }
    }

    @CommandBody
    val list = subCommand {
        execute<CommandSender> { sender, _, _ ->
            sender.sendMessage(colored("&c[System] &7目前存在的宠物: " + Loader.itemIdToPetMap.keys))
        }
    }

    @CommandBody
    val addCurrentExp = subCommand {
        dynamic("exp") {
            execute<Player> { player, context, _ ->
                val profile = Profile.getProfileByUUID(player.uniqueId) ?: return@execute
                val selectedPet = profile.selectedPet ?: return@execute
                // A non-numeric argument such as "abc" gives null here, so the command ends
                // silently.
                val exp = context.get(1).toDoubleOrNull() ?: return@execute
                selectedPet.increaseExp(exp)
                player.sendMessage(colored("&c[System] &7完成."))
            }
        }
    }
}

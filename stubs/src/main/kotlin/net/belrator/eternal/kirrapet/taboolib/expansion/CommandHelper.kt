// Stand-in for TabooLib's command helper: the main command lists its sub-commands.
package net.belrator.eternal.kirrapet.taboolib.expansion

import net.belrator.eternal.kirrapet.taboolib.common.platform.command.SimpleCommandMain
import net.belrator.eternal.kirrapet.taboolib.module.chat.colored
import org.bukkit.command.CommandSender

fun SimpleCommandMain.createHelper() {
    execute<CommandSender> { sender, context, _ ->
        sender.sendMessage(colored("&7${context.name} 命令:"))
        context.subCommands.forEach { (name, body) ->
            val argument = body.dynamic?.let { " <${it.first}>" } ?: ""
            sender.sendMessage(colored("&7  /${context.label} $name$argument"))
        }
    }
}

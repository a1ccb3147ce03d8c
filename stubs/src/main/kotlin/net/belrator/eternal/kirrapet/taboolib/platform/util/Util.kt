// Stand-in for TabooLib's Bukkit helpers: the lang file, titles and air checks.
package net.belrator.eternal.kirrapet.taboolib.platform.util

import net.belrator.eternal.kirrapet.taboolib.module.chat.colored
import org.bukkit.Material
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/** Keys of the loaded lang file to a text or a list of texts. */
internal val langNodes = HashMap<String, Any?>()

private fun format(text: String, args: Array<out Any>): String {
    var result = text
    args.forEachIndexed { index, arg -> result = result.replace("{$index}", arg.toString()) }
    return colored(result)
}

fun CommandSender.asLangTextList(node: String, vararg args: Any): List<String> {
    return when (val value = langNodes[node]) {
        null -> listOf("\u00a7c{$node}")
        is List<*> -> value.map { format(it.toString(), args) }
        else -> listOf(format(value.toString(), args))
    }
}

fun CommandSender.asLangText(node: String, vararg args: Any): String {
    return asLangTextList(node, *args).joinToString("\n")
}

fun CommandSender.sendLang(node: String, vararg args: Any) {
    asLangTextList(node, *args).forEach { sendMessage(it) }
}

fun Player.title(title: String?, subtitle: String?, fadein: Int, stay: Int, fadeout: Int) {
    sendTitle(title, subtitle, fadein, stay, fadeout)
}

fun ItemStack?.isAir(): Boolean {
    return this == null || type == Material.AIR
}

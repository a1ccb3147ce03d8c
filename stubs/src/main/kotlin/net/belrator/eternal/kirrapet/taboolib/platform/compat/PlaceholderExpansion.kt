// Stand-in for TabooLib's placeholder bridge: expansions the loader registers, reached through %identifier_args%.
package net.belrator.eternal.kirrapet.taboolib.platform.compat

import java.util.concurrent.CopyOnWriteArrayList
import org.bukkit.entity.Player

interface PlaceholderExpansion {

    val identifier: String

    fun onPlaceholderRequest(player: Player?, args: String): String

    companion object {

        internal val registered = CopyOnWriteArrayList<PlaceholderExpansion>()
    }
}

private val placeholder = Regex("%([^%_]+)_([^%]+)%")

/** Replaces each %identifier_args% of a registered expansion; others stay as they are. */
fun String.replacePlaceholder(player: Player?): String {
    return placeholder.replace(this) { match ->
        val expansion = PlaceholderExpansion.registered.firstOrNull { it.identifier.equals(match.groupValues[1], true) }
        expansion?.onPlaceholderRequest(player, match.groupValues[2]) ?: match.value
    }
}

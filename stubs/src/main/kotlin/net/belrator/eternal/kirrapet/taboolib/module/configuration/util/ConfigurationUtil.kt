// Stand-in for TabooLib's coloured configuration getters.
package net.belrator.eternal.kirrapet.taboolib.module.configuration.util

import net.belrator.eternal.kirrapet.taboolib.library.configuration.ConfigurationSection
import net.belrator.eternal.kirrapet.taboolib.module.chat.colored

fun ConfigurationSection.getStringColored(path: String): String? {
    return getString(path)?.let { colored(it) }
}

fun ConfigurationSection.getStringListColored(path: String): List<String> {
    return getStringList(path).map { colored(it) }
}

// Stand-in for TabooLib's listener priorities, mapped by name onto Bukkit's.
package net.belrator.eternal.kirrapet.taboolib.common.platform.event

enum class EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}

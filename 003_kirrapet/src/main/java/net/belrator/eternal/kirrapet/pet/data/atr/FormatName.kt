package net.belrator.eternal.kirrapet.pet.data.atr

import net.belrator.eternal.kirrapet.taboolib.module.chat.colored

/**
 * 宠物默认可配置的宠物命名
 * @param format 宠物命名: 格式
 * @param defaultFill 宠物命名: 默认填充
 */
data class FormatName(
    val format: String,
    val defaultFill: String
) {

    fun getFormatted(playerName: String, customName: String?, withOutSuffix: Boolean = false): String {
        // Null customName falls back to defaultFill, e.g. "&a%name%" with player Steve gives
        // "&aPet &7(Steve)" before coloring.
        val rawname = if (customName == null) format.replace("%name%", defaultFill) else format.replace("%name%", customName)
        // Only the suffixed form is colored
        if (!withOutSuffix) return "$rawname &7($playerName)".colored()
        return rawname
    }

    /**
     * Always colored, unlike getFormatted called with withOutSuffix set.
     */
    val defaultFormat: String
        get() = format.replace("%name%", defaultFill).colored()
}

// Stand-in for TabooLib's chat colours: turns & colour codes into section-sign codes.
package net.belrator.eternal.kirrapet.taboolib.module.chat

private val codes = Regex("&([0-9a-fk-orA-FK-OR])")

fun colored(source: String): String {
    return source.replace(codes, "\u00a7$1")
}

@JvmName("coloredExtension")
fun String.colored(): String {
    return colored(this)
}

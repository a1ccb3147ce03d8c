// Stand-in for TabooLib's Plugin base: the object whose hooks the loader calls on enable and disable.
package net.belrator.eternal.kirrapet.taboolib.common.platform

abstract class Plugin {

    open fun onEnable() {}

    open fun onDisable() {}
}

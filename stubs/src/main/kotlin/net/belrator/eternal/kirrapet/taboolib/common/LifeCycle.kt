// Stand-in for TabooLib's life cycle stages: only the stage the plug-in waits for.
package net.belrator.eternal.kirrapet.taboolib.common

enum class LifeCycle {
    ACTIVE
}

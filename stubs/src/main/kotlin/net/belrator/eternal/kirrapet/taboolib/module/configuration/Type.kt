// Stand-in for TabooLib's configuration file types: YAML only.
package net.belrator.eternal.kirrapet.taboolib.module.configuration

enum class Type {
    YAML
}

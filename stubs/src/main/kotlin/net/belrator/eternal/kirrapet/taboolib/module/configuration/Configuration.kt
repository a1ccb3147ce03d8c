// Stand-in for TabooLib's Configuration: a YAML file read with SnakeYAML.
package net.belrator.eternal.kirrapet.taboolib.module.configuration

import java.io.File
import net.belrator.eternal.kirrapet.taboolib.library.configuration.ConfigurationSection
import org.yaml.snakeyaml.Yaml

class Configuration private constructor(map: MutableMap<String, Any?>) : ConfigurationSection(map) {

    companion object {

        @JvmStatic
        fun loadFromFile(file: File, type: Type = Type.YAML): Configuration {
            // The type is ignored, unlike TabooLib, which parses by it.
            val text = file.readText(Charsets.UTF_8)
            val root = Yaml().load<Any?>(text) as? Map<*, *> ?: emptyMap<String, Any?>()
            return Configuration(wrap(root))
        }
    }
}

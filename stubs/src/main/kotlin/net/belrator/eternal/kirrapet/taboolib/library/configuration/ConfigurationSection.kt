// Stand-in for TabooLib's configuration section: a view of one map of a YAML tree, read by dotted paths.
package net.belrator.eternal.kirrapet.taboolib.library.configuration

open class ConfigurationSection(protected var map: MutableMap<String, Any?>) {

    fun getKeys(deep: Boolean): Set<String> {
        if (!deep) return LinkedHashSet(map.keys)
        val keys = LinkedHashSet<String>()
        map.forEach { (key, value) ->
            keys += key
            if (value is ConfigurationSection) value.getKeys(true).forEach { keys += "$key.$it" }
        }
        return keys
    }

    operator fun get(path: String): Any? {
        val index = path.indexOf('.')
        if (index < 0) return map[path]
        val child = map[path.substring(0, index)] as? ConfigurationSection ?: return null
        return child[path.substring(index + 1)]
    }

    fun getConfigurationSection(path: String): ConfigurationSection? {
        return get(path) as? ConfigurationSection
    }

    fun getString(path: String): String? {
        val value = get(path) ?: return null
        return if (value is ConfigurationSection || value is List<*>) null else value.toString()
    }

    fun getStringList(path: String): List<String> {
        return (get(path) as? List<*>)?.mapNotNull { it?.toString() } ?: emptyList()
    }

    fun getDouble(path: String): Double {
        return (get(path) as? Number)?.toDouble() ?: getString(path)?.toDoubleOrNull() ?: 0.0
    }

    fun getInt(path: String): Int {
        return (get(path) as? Number)?.toInt() ?: getString(path)?.toIntOrNull() ?: 0
    }

    fun getBoolean(path: String): Boolean {
        return get(path) as? Boolean ?: (getString(path) == "true")
    }

    companion object {

        /** Wraps nested maps as sections and turns keys (numbers too) into strings. */
        fun wrap(source: Map<*, *>): MutableMap<String, Any?> {
            val result = LinkedHashMap<String, Any?>()
            source.forEach { (key, value) ->
                result[key.toString()] = if (value is Map<*, *>) ConfigurationSection(wrap(value)) else value
            }
            return result
        }
    }
}

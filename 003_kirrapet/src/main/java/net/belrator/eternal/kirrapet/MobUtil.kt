package net.belrator.eternal.kirrapet

import java.lang.reflect.Field

object MobUtil {

    /**
     * The declared field made accessible, or null when the class has none of that name.
     */
    fun getField(clazz: Class<*>, name: String): Field? {
        return runCatching { clazz.getDeclaredField(name).also { it.isAccessible = true } }.getOrNull()
    }

    /**
     * Reads a field that the class declares, private ones too; null when there is none.
     */
    fun getPrivateField(name: String, clazz: Class<*>, obj: Any): Any? {
        return getField(clazz, name)?.get(obj)
    }
}

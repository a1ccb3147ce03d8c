package net.belrator.eternal.kirrapet

import net.minecraft.server.v1_12_R1.Entity
import net.minecraft.server.v1_12_R1.EntityTypes
import net.minecraft.server.v1_12_R1.MinecraftKey
import net.minecraft.server.v1_12_R1.RegistrySimple

object CustomEntityRegistry {

    fun registerCustomEntity(id: Int, key: String, clazz: Class<out Entity>) {
        EntityTypes.b.a(id, MinecraftKey(key), clazz)
    }

    /**
     * The registry has no removal, so the key is taken out of its backing map.
     */
    fun unregisterCustomEntity(key: String) {
        @Suppress("UNCHECKED_CAST")
        val map = MobUtil.getPrivateField("c", RegistrySimple::class.java, EntityTypes.b) as MutableMap<MinecraftKey, *>
        map.remove(MinecraftKey(key))
    }
}

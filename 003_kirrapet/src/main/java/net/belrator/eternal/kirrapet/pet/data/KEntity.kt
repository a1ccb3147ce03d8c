/*
 * Pairs a nullable living entity with spawned and riding flags, both defaulting to false.
 */
package net.belrator.eternal.kirrapet.pet.data

import org.bukkit.entity.LivingEntity

data class KEntity(
    var instance: LivingEntity?,
    var isSpawned: Boolean = false,
    var isRiding: Boolean = false
)

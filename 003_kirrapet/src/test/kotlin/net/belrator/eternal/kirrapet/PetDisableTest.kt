package net.belrator.eternal.kirrapet

import net.minecraft.server.v1_12_R1.EntityTypes
import net.minecraft.server.v1_12_R1.MinecraftKey
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PetDisableTest : PetServerTest() {

    @Test
    fun `K1 disable removes the pet entities and unregisters the entity`() {
        val player = join("k1off")
        val entity = pet(player)!!.kEntity.instance!!
        server.stop()
        assertTrue(player.world.entities.none { it.uniqueId == entity.uniqueId })
        assertNull(EntityTypes.b.get(MinecraftKey("kirrapet:entity")))
        // The stopped plug-in no longer sees the quit, so its profile is dropped here for the next server.
        Profile.profiles.clear()
    }
}

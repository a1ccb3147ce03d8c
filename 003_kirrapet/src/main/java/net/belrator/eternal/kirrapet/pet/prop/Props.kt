package net.belrator.eternal.kirrapet.pet.prop

import ink.ptms.zaphkiel.ZaphkielAPI
import ink.ptms.zaphkiel.api.ItemStream
import net.belrator.eternal.kirrapet.pet.prop.data.Gain
import net.belrator.eternal.kirrapet.taboolib.platform.util.isAir
import org.bukkit.inventory.ItemStack

/**
 * Props are read from the Zaphkiel data like pet items: prop.gain.exp (feed), prop.rename-card
 * (true on a rename card) and, on the pet item itself, pet.saddle (true when it can be ridden).
 */
private fun ItemStack?.readStream(): ItemStream? {
    if (this.isAir()) return null
    val itemStream = ZaphkielAPI.read(this)
    return if (itemStream.isVanilla) null else itemStream
}

fun ItemStack.getGain(): Gain? {
    val exp = readStream()?.zaphkielData?.getDeep("prop.gain.exp")?.asDouble() ?: return null
    return Gain(exp)
}

fun ItemStack.isRenameCard(): Boolean {
    return readStream()?.zaphkielData?.getDeep("prop.rename-card")?.asString() == "true"
}

fun ItemStack?.hasSaddle(): Boolean {
    return readStream()?.zaphkielData?.getDeep("pet.saddle")?.asString() == "true"
}

package net.belrator.eternal.kirrapet.pet.prop.data

/**
 * 喂养物品的收益
 * @param exp 增加的宠物经验
 */
data class Gain(
    val exp: Double
)

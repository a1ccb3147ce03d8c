package net.belrator.eternal.kirrapet.pet.data.atr

/**
 * Pet 属性
 * @param health 宠物血量
 * @param speed 宠物速度
 * @param jumpHeight 宠物跳跃高度
 * @param exp 宠物经验 默认为 0.0
 * @param level 宠物等级 默认为 1
 */
data class ATR(
    val health: Double,
    var speed: Double,
    var jumpHeight: Double,
    var customName: String? = null,
    var exp: Double = 0.0,
    var level: Int = 1
)

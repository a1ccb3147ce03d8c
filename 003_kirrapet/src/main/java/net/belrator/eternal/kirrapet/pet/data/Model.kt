/*
 * Holds an immutable model name together with its size as a double.
 */
package net.belrator.eternal.kirrapet.pet.data

data class Model(
    val modelName: String,
    val modelSize: Double
)

// Stand-in for TabooLib's @Config: the loader saves the file from the jar and injects it loaded.
package net.belrator.eternal.kirrapet.taboolib.module.configuration

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Config(val value: String = "config.yml")

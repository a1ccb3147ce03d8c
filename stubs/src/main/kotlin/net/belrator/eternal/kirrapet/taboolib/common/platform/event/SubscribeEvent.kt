// Stand-in for TabooLib's @SubscribeEvent: the loader registers the function as a Bukkit listener.
package net.belrator.eternal.kirrapet.taboolib.common.platform.event

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SubscribeEvent(val priority: EventPriority = EventPriority.NORMAL, val ignoreCancelled: Boolean = false)

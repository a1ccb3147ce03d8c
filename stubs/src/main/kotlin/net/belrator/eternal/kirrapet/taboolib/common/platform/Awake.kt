// Stand-in for TabooLib's @Awake: the loader runs the function at the given stage.
package net.belrator.eternal.kirrapet.taboolib.common.platform

import net.belrator.eternal.kirrapet.taboolib.common.LifeCycle

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Awake(val value: LifeCycle)

// Stand-in for TabooLib's Bukkit entry class: finds the plug-in's classes and wires their annotations on enable.
package net.belrator.eternal.kirrapet.taboolib.platform

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.jar.JarFile
import net.belrator.eternal.kirrapet.taboolib.common.LifeCycle
import net.belrator.eternal.kirrapet.taboolib.common.platform.Awake
import net.belrator.eternal.kirrapet.taboolib.common.platform.Plugin
import net.belrator.eternal.kirrapet.taboolib.common.platform.Schedule
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.CommandBody
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.CommandContext
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.CommandHeader
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.SimpleCommandBody
import net.belrator.eternal.kirrapet.taboolib.common.platform.command.SimpleCommandMain
import net.belrator.eternal.kirrapet.taboolib.common.platform.event.SubscribeEvent
import net.belrator.eternal.kirrapet.taboolib.common.platform.function.submit
import net.belrator.eternal.kirrapet.taboolib.module.configuration.Config
import net.belrator.eternal.kirrapet.taboolib.module.configuration.Configuration
import net.belrator.eternal.kirrapet.taboolib.platform.compat.PlaceholderExpansion
import net.belrator.eternal.kirrapet.taboolib.platform.util.langNodes
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.craftbukkit.v1_12_R1.CraftServer
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

class BukkitPlugin : JavaPlugin() {

    private var classes: List<Class<*>> = emptyList()
    private var pluginObject: Plugin? = null
    private val expansions = ArrayList<PlaceholderExpansion>()

    init {
        instance = this
    }

    override fun onEnable() {
        val entries = listEntries(file)
        classes = entries.filter { it.endsWith(".class") }.mapNotNull {
            runCatching { Class.forName(it.removeSuffix(".class").replace('/', '.'), false, classLoader) }.getOrNull()
        }
        loadLang(entries.filter { it.startsWith("lang/") && it.endsWith(".yml") })
        classes.forEach { injectConfig(it) }
        // Only this object's onEnable and onDisable are called, while TabooLib also calls the
        // Plugin's load and active hooks.
        pluginObject = classes.firstOrNull { Plugin::class.java.isAssignableFrom(it) }?.let { instanceOf(it) as? Plugin }
        pluginObject?.onEnable()
        val awakes = ArrayList<Pair<Any, Method>>()
        classes.forEach { clazz ->
            val instance = instanceOf(clazz) ?: return@forEach
            clazz.declaredMethods.forEach { method ->
                method.getAnnotation(SubscribeEvent::class.java)?.let { registerListener(instance, method, it) }
                method.getAnnotation(Schedule::class.java)?.let { schedule ->
                    submit(async = schedule.async, delay = schedule.delay, period = schedule.period) { invoke(instance, method) }
                }
                // Only ACTIVE Awake methods are collected, and they run at the end of onEnable,
                // unlike TabooLib, which runs each life cycle and runs ACTIVE only after the
                // server has finished starting.
                method.getAnnotation(Awake::class.java)?.takeIf { it.value == LifeCycle.ACTIVE }?.let { awakes += instance to method }
            }
            clazz.getAnnotation(CommandHeader::class.java)?.let { registerCommand(clazz, it) }
            if (instance is PlaceholderExpansion) {
                expansions += instance
                PlaceholderExpansion.registered += instance
            }
        }
        awakes.forEach { (instance, method) -> invoke(instance, method) }
    }

    override fun onDisable() {
        pluginObject?.onDisable()
        PlaceholderExpansion.registered.removeAll(expansions.toSet())
        expansions.clear()
    }

    private fun listEntries(source: File): List<String> {
        if (source.isDirectory) {
            return source.walkTopDown().filter { it.isFile }.map { it.relativeTo(source).invariantSeparatorsPath }.toList()
        }
        return JarFile(source).use { jar -> jar.entries().toList().filter { !it.isDirectory }.map { it.name } }
    }

    private fun loadLang(names: List<String>) {
        langNodes.clear()
        names.forEach { saveResource(it, false) }
        // Only lang/zh_CN.yml is read, so every sender gets the same texts, unlike TabooLib, which
        // picks the lang file by the player's locale.
        val file = File(dataFolder, "lang/zh_CN.yml")
        if (!file.exists()) return
        val lang = Configuration.loadFromFile(file)
        lang.getKeys(false).forEach { langNodes[it] = lang[it] }
    }

    private fun injectConfig(clazz: Class<*>) {
        clazz.declaredFields.forEach { field ->
            val config = field.getAnnotation(Config::class.java) ?: return@forEach
            if (!File(dataFolder, config.value).exists()) saveResource(config.value, false)
            field.isAccessible = true
            val target = if (Modifier.isStatic(field.modifiers)) null else instanceOf(clazz)
            field.set(target, Configuration.loadFromFile(File(dataFolder, config.value)))
        }
    }

    /** The object instance of a Kotlin object, or of a companion object; null for other classes. */
    private fun instanceOf(clazz: Class<*>): Any? {
        runCatching {
            val field = clazz.getDeclaredField("INSTANCE")
            if (Modifier.isStatic(field.modifiers)) return field.get(null)
        }
        // Lambda classes copied from inline functions may not name their outer class consistently.
        val outer = runCatching { clazz.declaringClass }.getOrNull() ?: return null
        val field = outer.declaredFields.firstOrNull { Modifier.isStatic(it.modifiers) && it.type == clazz } ?: return null
        field.isAccessible = true
        return field.get(null)
    }

    private fun invoke(instance: Any, method: Method, vararg args: Any) {
        try {
            method.isAccessible = true
            method.invoke(instance, *args)
        } catch (e: InvocationTargetException) {
            logger.severe("${method.declaringClass.name}.${method.name}: ${e.targetException}")
            e.targetException.printStackTrace()
        }
    }

    private fun registerListener(instance: Any, method: Method, subscribe: SubscribeEvent) {
        val type = method.parameterTypes.singleOrNull() ?: return
        if (!Event::class.java.isAssignableFrom(type)) return
        @Suppress("UNCHECKED_CAST")
        Bukkit.getPluginManager().registerEvent(type as Class<out Event>, object : Listener {}, EventPriority.valueOf(subscribe.priority.name), { _, event ->
            if (!type.isInstance(event)) return@registerEvent
            if (subscribe.ignoreCancelled && event is Cancellable && event.isCancelled) return@registerEvent
            invoke(instance, method, event)
        }, this, subscribe.ignoreCancelled)
    }

    private fun registerCommand(clazz: Class<*>, header: CommandHeader) {
        val instance = instanceOf(clazz) ?: return
        var main: SimpleCommandMain? = null
        val subs = LinkedHashMap<String, SimpleCommandBody>()
        clazz.declaredFields.filter { it.isAnnotationPresent(CommandBody::class.java) }.forEach { field ->
            field.isAccessible = true
            when (val body = field.get(if (Modifier.isStatic(field.modifiers)) null else instance)) {
                is SimpleCommandMain -> main = body
                is SimpleCommandBody -> subs[field.name] = body
            }
        }
        val command = object : Command(header.name.lowercase()) {
            override fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean {
                if (header.permission.isNotEmpty() && !sender.hasPermission(header.permission)) {
                    sender.sendMessage("\u00a7c你没有权限执行该命令.")
                    return true
                }
                val context = CommandContext(sender, header.name, label, args, subs)
                val sub = args.firstOrNull()?.let { name -> subs.entries.firstOrNull { it.key.equals(name, true) }?.value }
                if (sub != null && sub.run(sender, context, 1)) return true
                main?.run(sender, context, 0)
                return true
            }
        }
        // The cast below to the v1_12_R1 CraftServer ties command registration to that one server
        // version, unlike TabooLib, which reaches the command map on any version.
        command.setAliases(header.aliases.toList())
        (Bukkit.getServer() as CraftServer).commandMap.register(name, command)
    }

    companion object {

        private lateinit var instance: BukkitPlugin

        @JvmStatic
        fun getInstance(): BukkitPlugin {
            return instance
        }
    }
}

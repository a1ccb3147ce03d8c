// Stand-in for TabooLib's command DSL: a main command, sub-commands, dynamic arguments and typed executors.
package net.belrator.eternal.kirrapet.taboolib.common.platform.command

import org.bukkit.command.CommandSender

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CommandHeader(val name: String, val aliases: Array<String> = [], val permission: String = "")

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class CommandBody

/** What an executor gets: the sender, the label, and the arguments after the label. */
class CommandContext<T>(val sender: T, val name: String, val label: String, val args: Array<String>, val subCommands: Map<String, SimpleCommandBody>) {

    fun get(index: Int): String {
        return args[index]
    }
}

open class SimpleCommandBody {

    @PublishedApi
    internal var senderType: Class<*>? = null

    @PublishedApi
    internal var executor: ((CommandSender, CommandContext<*>, String) -> Unit)? = null

    var dynamic: Pair<String, SimpleCommandBody>? = null
        private set

    inline fun <reified T : CommandSender> execute(noinline function: (sender: T, context: CommandContext<T>, argument: String) -> Unit) {
        senderType = T::class.java
        @Suppress("UNCHECKED_CAST")
        executor = { sender, context, argument -> function(sender as T, context as CommandContext<T>, argument) }
    }

    /**
     * The dynamic argument here takes only a label and a body and has no way to give tab
     * suggestions, unlike TabooLib's dynamic, which can supply suggestions.
     */
    fun dynamic(comment: String, body: SimpleCommandBody.() -> Unit) {
        dynamic = comment to SimpleCommandBody().apply(body)
    }

    /** Runs this body, or its dynamic argument when one is given; false when nothing could run. */
    fun run(sender: CommandSender, context: CommandContext<CommandSender>, depth: Int): Boolean {
        val dynamic = dynamic
        if (dynamic != null && context.args.size > depth) {
            return dynamic.second.run(sender, context, depth + 1)
        }
        val executor = executor ?: return false
        if (!senderType!!.isInstance(sender)) {
            sender.sendMessage("\u00a7c该命令只能由玩家执行.")
            return true
        }
        executor(sender, context, context.args.getOrElse(depth - 1) { "" })
        return true
    }
}

class SimpleCommandMain : SimpleCommandBody()

fun mainCommand(body: SimpleCommandMain.() -> Unit): SimpleCommandMain {
    return SimpleCommandMain().apply(body)
}

fun subCommand(body: SimpleCommandBody.() -> Unit): SimpleCommandBody {
    return SimpleCommandBody().apply(body)
}

// Stand-in for Fabric Loader. Knot, the system class loader, defines class path folders' classes with their mixins
// applied by the real Mixin library; start() runs the main entrypoints.
package net.fabricmc.loader

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.*
import org.spongepowered.asm.mixin.MixinEnvironment.Phase
import org.spongepowered.asm.mixin.transformer.*
import org.spongepowered.asm.service.*

class Knot(parent: ClassLoader) : ClassLoader(parent) {
    override fun loadClass(name: String, resolve: Boolean): Class<*> = synchronized(getClassLoadingLock(name)) {
        val url = parent.getResource(name.replace('.', '/') + ".class")
        if (url?.protocol != "file" || name.startsWith("net.fabricmc.loader.")) return super.loadClass(name, resolve)
        findLoadedClass(name) ?: transformer.transformClassBytes(name, name, url.readBytes()).let { defineClass(name, it, 0, it.size) }
    }

    companion object {
        private val mods by lazy { getSystemResources("fabric.mod.json").toList().map { JsonParser().parse(it.readText()) as JsonObject } }

        private val transformer by lazy {
            MixinBootstrap.init()
            mods.forEach { mod -> mod["mixins"].asJsonArray.forEach { Mixins.addConfiguration(it.asString) } }
            val gotoPhase = MixinEnvironment::class.java.getDeclaredMethod("gotoPhase", Phase::class.java).apply { isAccessible = true }
            gotoPhase(null, Phase.INIT)
            gotoPhase(null, Phase.DEFAULT)
            MixinService.transformer
        }

        /**
         * Each main entry must be an object whose value names a class with a static INSTANCE
         * field; Fabric Loader also takes plain strings and language adapters and makes ordinary
         * classes with their no-argument constructor.
         */
        fun start() = mods.forEach { mod ->
            mod["entrypoints"].asJsonObject["main"].asJsonArray.forEach {
                val type = Class.forName(it.asJsonObject["value"].asString, true, getSystemClassLoader())
                type.getMethod("onInitialize").invoke(type.getField("INSTANCE").get(null))
            }
        }
    }
}

// Mixin's service (-Dmixin.service).
class MixinService : MixinServiceAbstract(), IClassBytecodeProvider {
    override fun getName() = "Knot"
    override fun isValid() = true
    override fun getClassProvider() = null
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = listOf<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = ClassLoader.getSystemResourceAsStream(name)
    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) =
        ClassNode().also { ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(it, 0) }

    override fun offer(internal: IMixinInternal) {
        super.offer(internal)
        if (internal is IMixinTransformerFactory) transformer = internal.createTransformer()
    }

    companion object {
        lateinit var transformer: IMixinTransformer
    }
}

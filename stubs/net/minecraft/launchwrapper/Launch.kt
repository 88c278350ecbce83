// Stand-in for LaunchWrapper: the blackboard Mixin keeps global properties on.
package net.minecraft.launchwrapper

class LaunchClassLoader

object Launch {
    @JvmField val blackboard: MutableMap<String, Any> = HashMap()
    @JvmField val classLoader = LaunchClassLoader()
}

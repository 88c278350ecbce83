// Stand-in for Minecraft's server: it holds the loot tables.
package net.minecraft.server

import net.minecraft.class_60

class MinecraftServer {
    private val lootManager = class_60()
    fun method_3857() = lootManager
}

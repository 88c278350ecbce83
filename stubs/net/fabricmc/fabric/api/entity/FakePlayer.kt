// Stand-in for Fabric API's FakePlayer, a player nobody controls.
package net.fabricmc.fabric.api.entity

import net.minecraft.*

class FakePlayer(world: class_3218) : class_1657(world) {
    companion object {
        /**
         * A new player each call; Fabric caches one per world.
         */
        @JvmStatic fun get(world: class_3218) = FakePlayer(world)
    }
}

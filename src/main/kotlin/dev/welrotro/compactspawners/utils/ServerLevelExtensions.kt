/*
 * Spawns a single orb with the whole amount at the block centre, only if positive.
 */
package dev.welrotro.compactspawners.utils

import net.minecraft.*

fun class_3218.dropExperience(pos: class_2338, amount: Int) {
    if (amount > 0) method_8649(class_1303(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, amount))
}

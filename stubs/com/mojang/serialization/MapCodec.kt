// Stand-in for DataFixerUpper: the type that signatures name.
package com.mojang.serialization

abstract class MapCodec<A>

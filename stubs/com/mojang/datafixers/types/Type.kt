// Stand-in for DataFixerUpper: the type that signatures name.
package com.mojang.datafixers.types

abstract class Type<A>

// Stand-in for Minecraft 1.20.4, with the .java files beside it: what the mod uses, by intermediary name. Plain:
// a level holds block entities and entities, all at the origin; zombies are the only mobs.
package net.minecraft

import com.mojang.datafixers.types.Type
import com.mojang.serialization.MapCodec
import net.minecraft.server.MinecraftServer
import java.util.Optional
import java.util.OptionalInt
import java.util.function.Consumer

data class class_2338(private val x: Int, private val y: Int, private val z: Int) {
    fun method_10263() = x
    fun method_10264() = y
    fun method_10260() = z
}

class class_243
data class class_2960(private val namespace: String, private val path: String)
object class_7923 { @JvmField val field_41181 = HashMap<class_2960, class_2591<*>>().let { class_2378 { it } } }
fun interface class_5819 { fun method_43048(bound: Int): Int }
interface class_2520 { companion object { const val field_33260: Byte = 10 } }
class class_2499 : ArrayList<class_2520>(), class_2520

class class_2487 : HashMap<String, Any>(), class_2520 {
    fun method_10562(key: String) = get(key) as? class_2487 ?: class_2487()
    fun method_10558(key: String) = get(key) as? String ?: ""
    fun method_10550(key: String) = get(key) as? Int ?: 0
    fun method_10554(key: String, type: Int) = get(key) as? class_2499 ?: class_2499()
    fun method_10582(key: String, value: String) { put(key, value) }
    fun method_10569(key: String, value: Int) { put(key, value) }
    fun method_10566(key: String, value: class_2520) = put(key, value) as? class_2520
    fun method_10543(other: class_2487) = apply { putAll(other) }
}

interface class_1935
class class_1792(val id: String) : class_1935

object class_1802 {
    @JvmField val field_8849 = class_1792("minecraft:spawner")
    @JvmField val field_8511 = class_1792("minecraft:rotten_flesh")
}

class class_1799 @JvmOverloads constructor(item: class_1935?, private var count: Int = 1) : class_2520 { // tags keep stacks
    private val item = item as class_1792?
    private var nbt: class_2487? = null
    fun method_7960() = item == null || count <= 0
    fun method_7947() = if (method_7960()) 0 else count
    fun method_31574(item: class_1792) = this.item === item
    fun method_7985() = nbt != null
    fun method_7969() = nbt
    fun method_7948() = nbt ?: class_2487().also { nbt = it }
    /**
     * The copy shares this stack's tag object, whereas Minecraft's copy gets its own copy of the
     * tag.
     */
    fun method_46651(count: Int) = if (item == null) this else class_1799(item, count).also { it.nbt = nbt }
    fun method_7972() = method_46651(count)
    override fun toString() = "$count ${item?.id}"
    companion object {
        @JvmField val field_8037 = class_1799(null, 0)
        fun method_31577(stack: class_1799, other: class_1799) = stack.item === other.item && stack.nbt == other.nbt
    }
}

object class_1890 {
    /**
     * Only an entry equal to exactly the silk_touch id counts, so an lvl key makes it fail;
     * Minecraft reads the entry's lvl and needs it above 0.
     */
    @JvmStatic fun method_49189(stack: class_1799) =
        stack.method_7969()?.method_10554("Enchantments", class_2520.field_33260.toInt())?.contains(class_2487().apply { put("id", "minecraft:silk_touch") }) == true
}

interface class_1263

class class_1277(size: Int) : class_1263 {
    private val stacks = MutableList(size) { class_1799.field_8037 }
    fun method_5439() = stacks.size
    fun method_5438(slot: Int) = stacks[slot]
    fun method_7660() = class_2499().apply { stacks.forEach { add(it.method_7972()) } }
    fun method_7659(list: class_2499) = list.forEachIndexed { slot, stack -> stacks[slot] = stack as class_1799 }

    /**
     * Empty and matching slots are filled in one pass, in slot order, up to 64 each; Minecraft
     * first tops up matching stacks, then uses an empty slot, capped by the item's own maximum.
     */
    fun method_5491(stack: class_1799): class_1799 {
        var rest = stack.method_7947()
        for ((slot, held) in stacks.withIndex()) if (held.method_7960() || class_1799.method_31577(held, stack)) {
            val moved = minOf(rest, 64 - held.method_7947())
            stacks[slot] = stack.method_46651(held.method_7947() + moved)
            rest -= moved
        }
        return stack.method_46651(rest)
    }
}

class class_1299<T : class_1297>(val id: String) {
    fun method_5883(world: class_1937) = class_1308(this, world) as T
    companion object {
        @JvmField val field_6051 = class_1299<class_1308>("zombie")
        @JvmStatic fun method_17684(nbt: class_2487) = Optional.ofNullable<class_1299<*>>(field_6051.takeIf { nbt.method_10558("id") == "minecraft:zombie" })
    }
}

open class class_1297(private val world: class_1937) {
    fun method_37908() = world
    fun method_19538() = class_243()
    fun method_48923() = class_8109()
}

open class class_1308(private val type: class_1299<*>, world: class_1937) : class_1297(world) {
    fun method_5989() = class_2960("minecraft", "entities/" + type.id)
    fun method_51851() = 0L
    fun method_6110() = 5 // a hostile mob's experience
}

open class class_1657(world: class_1937) : class_1297(world) {
    private var held = class_1799.field_8037 // one hand
    @JvmField var field_7512: class_1703? = null
    @JvmField var field_7495 = 0
    fun method_5998(hand: class_1268) = held
    fun method_6047() = held
    fun method_6122(hand: class_1268, stack: class_1799) { held = stack }
    fun method_7255(experience: Int) { field_7495 += experience }
    fun method_17355(factory: class_3908): OptionalInt {
        field_7512 = factory.createMenu(1, class_1661(), this)
        return OptionalInt.of(1)
    }
}

class class_1542(world: class_1937, x: Double, y: Double, z: Double, private val stack: class_1799) : class_1297(world) { fun method_6983() = stack }
class class_1303(world: class_1937, x: Double, y: Double, z: Double, private val amount: Int) : class_1297(world) { fun method_5919() = amount }
class class_8109 { fun method_48802(attacker: class_1657) = class_1282() }
class class_1282
enum class class_1268 { field_5808 }
enum class class_1269 { field_5812, field_5814, field_5811 }

class class_1952(private val entity: class_2487 = class_2487()) {
    fun comp_64() = entity
    fun method_38093() = entity
}

abstract class class_1917 {
    private var field_9154 = 20
    private var field_9155: class_1952? = null
    abstract fun method_8273(world: class_1937, pos: class_2338, status: Int)
    /**
     * Both ticks do nothing here; Minecraft's server tick counts down the delay and spawns mobs
     * when a player is near, and its client tick spins the display and shows particles.
     */
    fun method_31588(world: class_3218, pos: class_2338) {} // spawns mobs
    fun method_31589(world: class_1937, pos: class_2338) {}
    private fun method_46404(world: class_1937, random: class_5819, pos: class_2338) = field_9155 ?: class_1952().also { field_9155 = it }

    private fun method_8282(world: class_1937, pos: class_2338) {
        field_9154 = 200 + world.field_9229.method_43048(600)
        method_8273(world, pos, 1)
    }

    /**
     * Only Delay and the entity tag are read, and a missing SpawnData still sets an empty entry;
     * Minecraft reads more and keeps the entry when SpawnData is absent.
     */
    fun method_8280(world: class_1937?, pos: class_2338, nbt: class_2487) {
        field_9154 = nbt.method_10550("Delay")
        field_9155 = class_1952(nbt.method_10562("SpawnData").method_10562("entity"))
    }

    fun method_8272(nbt: class_2487) = nbt.apply {
        put("Delay", field_9154)
        field_9155?.let { put("SpawnData", class_2487().apply { put("entity", it.comp_64()) }) }
    }
}

open class class_1937(@JvmField val field_9236: Boolean) {
    @JvmField val field_9229 = class_5819(java.util.Random()::nextInt)
    val entities = ArrayList<class_1297>()
    private val blockEntities = HashMap<class_2338, class_2586>()
    fun method_8409() = field_9229
    fun method_8321(pos: class_2338) = blockEntities[pos]
    open fun method_8503(): MinecraftServer? = null
    fun method_8649(entity: class_1297) = entities.add(entity)
    fun method_8427(pos: class_2338, block: class_2248, type: Int, data: Int) {}
    fun method_8396(player: class_1657?, pos: class_2338, sound: class_3414, category: class_3419, volume: Float, pitch: Float) {}
    fun method_18458(x: Double, y: Double, z: Double, range: Double) = entities.any { it is class_1657 } && x * x + y * y + z * z < range * range

    /**
     * Every state gets a fresh block entity here; Minecraft's setBlockState takes update flags,
     * can return false and makes block entities only for blocks that have them.
     */
    fun method_8501(pos: class_2338, state: class_2680): Boolean {
        blockEntities[pos] = (state.method_26204() as class_2237).method_10123(pos, state)!!.also { it.method_31662(this) }
        return true
    }
}

class class_3218(private val server: MinecraftServer) : class_1937(false) { override fun method_8503() = server }
class class_2680(private val block: class_2248) { fun method_26204() = block }

abstract class class_4970(settings: class_2251) {
    class class_2251
    abstract fun method_53969(): MapCodec<out class_2248>?
    open fun method_9565(state: class_2680, world: class_3218, pos: class_2338, tool: class_1799, dropExperience: Boolean) {}
    open fun method_9534(state: class_2680, world: class_1937, pos: class_2338, player: class_1657, hand: class_1268, hit: class_3965?) = class_1269.field_5811
    open fun method_9606(state: class_2680, world: class_1937, pos: class_2338, player: class_1657) {}
    open fun method_45382(features: class_7699) = true
}

abstract class class_2248(settings: class_2251) : class_4970(settings) {
    private val defaultState = class_2680(this)
    fun method_9564() = defaultState
    fun method_9518() = class_5250()
    /**
     * Only returns the state; Minecraft's onBreak also spawns break particles and emits a game
     * event.
     */
    open fun method_9576(world: class_1937, pos: class_2338, state: class_2680, player: class_1657) = state
    open fun getAppearance(state: class_2680, view: class_1920, pos: class_2338, side: class_2350, sourceState: class_2680?, sourcePos: class_2338?) = state
    protected fun method_9583(world: class_3218, pos: class_2338, size: Int) { world.method_8649(class_1303(world, 0.0, 0.0, 0.0, size)) }
    companion object {
        @JvmStatic fun method_9577(world: class_1937, pos: class_2338, stack: class_1799) {
            if (!stack.method_7960()) world.method_8649(class_1542(world, 0.0, 0.0, 0.0, stack))
        }
    }
}

abstract class class_2237(settings: class_2251) : class_2248(settings) {
    open fun method_10123(pos: class_2338, state: class_2680): class_2586? = null
    open fun <T : class_2586> method_31645(world: class_1937, state: class_2680, type: class_2591<T>): class_5558<T>? = null
    open fun <T : class_2586> method_32896(world: class_3218, blockEntity: T): class_5714? = null
    companion object {
        @JvmStatic fun <E : class_2586, A : class_2586> method_31618(given: class_2591<A>, expected: class_2591<E>, ticker: class_5558<in E>) =
            if (given === expected) ticker as class_5558<A> else null
    }
}

/**
 * Unlike the game's spawner block, which creates its spawner block entity and a ticker, this one
 * overrides neither.
 */
class class_2496(settings: class_2251) : class_2237(settings) {
    override fun method_53969() = field_46455
    companion object { @JvmField val field_46455: MapCodec<class_2496>? = null }
}

object class_2246 { @JvmField val field_10260: class_2248 = class_2496(class_4970.class_2251()) }

open class class_2586(type: class_2591<*>, @JvmField protected val field_11867: class_2338, state: class_2680) {
    @JvmField protected var field_11863: class_1937? = null
    fun method_31662(world: class_1937) { field_11863 = world }
    open fun method_11014(nbt: class_2487) {}
    protected open fun method_11007(nbt: class_2487) {}
    fun method_38244() = class_2487().also { method_11007(it) }
    fun method_5431() {}
}

class class_2591<T : class_2586>(factory: class_5559<T>?, blocks: Set<class_2248>, type: Type<*>?) {
    fun interface class_5559<T : class_2586> { fun create(pos: class_2338, state: class_2680): T }
}

fun interface class_5558<T : class_2586> { fun tick(world: class_1937, pos: class_2338, state: class_2680, blockEntity: T) }

interface class_3908 {
    fun method_5476(): class_2561
    fun createMenu(syncId: Int, playerInventory: class_1661, player: class_1657): class_1703
}

interface class_1703
class class_1661
interface class_2561
class class_5250 : class_2561
class class_169<T>
class class_176
object class_173 { @JvmField val field_1173 = class_176() }

object class_181 {
    @JvmField val field_1226 = class_169<class_1297>()
    @JvmField val field_24424 = class_169<class_243>()
    @JvmField val field_1231 = class_169<class_1282>()
    @JvmField val field_1233 = class_169<class_1297>()
    @JvmField val field_1230 = class_169<class_1297>()
    @JvmField val field_1227 = class_169<class_1657>()
}

class class_8567 {
    class class_8568(world: class_3218) {
        fun <T> method_51874(parameter: class_169<T>, value: T) = this
        fun <T> method_51877(parameter: class_169<T>, value: T?) = this
        fun method_51871(luck: Float) = this
        fun method_51875(type: class_176) = class_8567()
    }
}

class class_52(private vararg val items: class_1799) {
    /**
     * Gives a copy of each fixed stack, ignoring parameters and seed; Minecraft rolls the table's
     * pools with a random from the seed.
     */
    fun method_51880(parameters: class_8567, seed: Long, consumer: Consumer<class_1799>) = items.forEach { consumer.accept(it.method_7972()) }
}

class class_60 {
    val tables = HashMap<class_2960, class_52>()
    fun getLootTable(id: class_2960) = tables[id] ?: class_52()
}

class class_3414
object class_3417 { @JvmField val field_15016 = class_3414() }
enum class class_3419 { field_15245 }
class class_3965
class class_1838(private val field_17543: class_3965)
interface class_1920
enum class class_2350
interface class_5714
class class_7699

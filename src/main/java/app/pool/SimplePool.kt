package app.pool

/**
 * A fixed-capacity stack of reusable instances. release pushes into slot size and acquire pops the
 * most recently released instance. Slots 0 until size are filled, and each slot is nulled when
 * popped.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) {
    @JvmField
    val pool: Array<Any?>
    @JvmField
    var size: Int = 0

    init {
        // A pool of size 0 or less throws IllegalArgumentException here.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.pool = arrayOfNulls<Any>(maxPoolSize)
    }

    open fun acquire(): T? {
        return if (this.size > 0) {
            val size = this.size - 1
            this.size = size
            val instance = this.pool[size]
            this.pool[size] = null
            instance as T
        } else {
            null
        }
    }

    open fun release(instance: T): Boolean {
        // This identity scan costs O(size) per release and throws on a double release rather than
        // storing the same instance twice.
        for (i in 0 until this.size) {
            if (this.pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        // When the pool is full, the instance is not stored and false is returned.
        return if (this.size < this.pool.size) {
            this.pool[this.size] = instance
            this.size++
            true
        } else {
            false
        }
    }
}

package initflow

import com.brivirel.android.config.ConfigHolder

/**
 * One way of starting the platform SDK modules from the parsed platforms config.
 */
abstract class InitFlow(val id: Int = 0) {

    abstract fun initialize(configHolder: ConfigHolder)

    fun start(configHolder: ConfigHolder?) = initialize(requireNotNull(configHolder))

    override fun toString(): String = javaClass.simpleName
}

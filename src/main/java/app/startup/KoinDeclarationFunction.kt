package app.startup

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Module declarations chosen by kind. Kind 1 declares the Android context: [target] (the
 * Application) as a single bound to both Application and Context, as koin-android's
 * androidContext() does.
 */
class KoinDeclarationFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        when (kind) {
            1 -> {
                val app = target as Application
                module.single<Application> { app } bind Context::class
            }
            else -> throw IllegalArgumentException("Unknown declaration kind $kind")
        }
    }
}

package app.widget

import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module holder for the home-screen widgets; the tree declares no widget bindings. */
object WidgetModule {
    @JvmField
    val module: Module = module { }
}

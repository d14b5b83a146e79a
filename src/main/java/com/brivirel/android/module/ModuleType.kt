package com.brivirel.android.module

import logging.AppLogger

/**
 * The platform SDK modules as their initializers name them in log lines.
 */
enum class ModuleType {
    Analytics,
    Am4,
    Auth,
    BigFoot,
    Consent,
    Houston,
    TransactionManager,
    ;

    /**
     * Logs that the platforms config has no section for this module, so it was not initialized.
     */
    fun logModuleConfigAbsent() {
        AppLogger.warn("$name module config is absent in platforms config, module is not initialized")
    }
}

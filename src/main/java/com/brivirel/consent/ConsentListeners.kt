package com.brivirel.consent

/**
 * The consent module's config as ConsentModuleInitializer builds it (declared nowhere; written from
 * that caller): the consent service's uid and locale.
 */
internal class ConsentConfigBuilder(block: ConsentConfigBuilder.() -> Unit) {
    var uid: String? = null
        private set

    var locale: String? = null
        private set

    init {
        block()
    }

    fun uid(uid: String?) {
        this.uid = uid
    }

    fun locale(locale: String?) {
        this.locale = locale
    }
}

/**
 * The consent module's holder (declared nowhere; written from ConsentModuleInitializer, its one
 * compiled caller): keeps the config the module starts with.
 */
internal object ConsentListeners {
    @Volatile
    var consentConfig: ConsentConfigBuilder? = null
        private set

    fun initialize(config: ConsentConfigBuilder) {
        consentConfig = config
    }
}

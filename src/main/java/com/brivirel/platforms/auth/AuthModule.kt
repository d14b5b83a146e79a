/*
 * Configures the auth SDK during module start-up: it checks that the auth config has an API key
 * and server URL, builds an AuthSdkConfig from them, and stores it in AuthSdk only if no config is
 * set yet.
 */
package com.brivirel.platforms.auth

import android.app.Application

import androidx.annotation.Keep

import authcore.AuthLogger
import authcore.AuthSdk
import authcore.AuthSdkConfig

import com.brivirel.android.config.AuthConfig
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer

import com.brivirel.android.module.ModuleType as PlatformModule

/**
 * Initializes auth module
 */
@Keep
internal class AuthModule : ModuleInitializer {

    /**
     * Throws IllegalArgumentException if either field is null, so the non-null assertions that
     * follow cannot fail.
     */
    private fun AuthConfig.processRequiredFields() {
        if (apiKey == null ||
            serverUrl == null
        ) throw IllegalArgumentException("Auth sdk should be initialized with not null apiKey and serverUrl")
    }

    override fun initModule(app: Application, config: Config) {
        val authConfig = config.authConfig
        if (authConfig != null) {
            authConfig.processRequiredFields()
            val sdkConfig = AuthSdkConfig(authConfig.apiKey!!, authConfig.serverUrl!!)
            // Only the first initialization is applied
            AuthSdk.config?.let {
                AuthLogger.log("Auth sdk already initialized")
            } ?: run {
                AuthSdk.config = sdkConfig
            }
        } else {
            // A missing auth section is only logged; it is not an error.
            PlatformModule.Auth.logModuleConfigAbsent()
        }
    }
}

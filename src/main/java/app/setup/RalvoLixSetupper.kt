package app.setup

import app.crypto2.Result.Failure
import app.crypto2.Result.Success
import app.crypto2.getOrNull
import app.crypto2.mapError
import app.crypto2.onFailure
import app.crypto2.onSuccess
import app.crypto2.runSuspendCatching
import app.userinfo.UserInfoProvider
import auth.AuthInfoProvider
import configuration.ConfigurationRule
import configuration.ConfigurationState
import configuration.ReminderEvent
import configuration.toConfigurationRules
import errors.toReminderEvent
import metadata.Param
import metadata.paramsOf
import ralvolix2.NetworkRequestHandler
import ralvolix2.RalvoLixSettingsStore
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

/**
 * Resolves the configuration from the cache, the network or fixed defaults, and reports every
 * failure through the caller's onError.
 */
internal class RalvoLixSetupper(
    private val settingsStore: UserInfoProvider,
    private val authProvider: AuthInfoProvider,
    private val remoteSettingsSource: NetworkRequestHandler,
    private val settingsCache: RalvoLixSettingsStore,
    /**
     * Called when settings can't be fetched and there is no cache: `true` means events are sent
     * with no rules, `false` means a single disabling rule is used.
     */
    private val shouldSendEventsWhenSetupResponseNotPresent: suspend () -> Boolean,
    private val maxCacheAge: Duration,
) {

    /**
     * Retry schedule used by configurationFlow: wait 5 s, then multiply the wait by
     * backoffMultiplier before each later wait, capped at maxBackoffMillis. That gives 5 s, 20 s,
     * 80 s, 320 s, and so on, up to 24 h.
     */
    internal val initialBackoffMillis = 5.seconds.inWholeMilliseconds
    internal val maxBackoffMillis = 24.hours.inWholeMilliseconds
    internal val backoffMultiplier = 4

    /**
     * A single resolution attempt result: either a failed resolution (`null`) or a resolution that
     * produced a configuration, plus whether that configuration [isFallback] is a fallback used
     * because the settings could not be downloaded (retry in the background) or not.
     */
    internal class SetupResult(
        val configuration: ConfigurationState.Configuration,
        val isFallback: Boolean,
    )

    /**
     * A single resolution attempt:
     *
     *  - Returns `null` if the user id can't be retrieved, conceptually failing the setup attempt for now.
     *  - Returns a [SetupResult] with `isFallback = false` if the configuration was served from the
     *    non-expired cache or from freshly downloaded settings.
     *  - Returns a [SetupResult] with `isFallback = true` if the download failed and the configuration
     *    fell back to the expired cache or to the default rules.
     */
    internal suspend fun resolveSettings(
        onError: (ReminderEvent) -> Unit,
    ): SetupResult? {
        // 1. Retrieve the user id
        val userId = when (val result = settingsStore.currentUserId()) {
            is Success -> result.value
            is Failure -> {
                // Without a user id no configuration can be built. Returning null lets the caller
                // emit Unavailable and retry.
                onError(result.error)
                return null
            }
        }

        // 2. Check if the settings are expired
        val timeSinceUpdateInMilliseconds = settingsCache.timeSinceUpdate()
        /**
         * A null age means the cache has never been written, so a refresh is required. An age
         * equal to maxCacheAge still counts as fresh.
         */
        val shouldForceRefresh = timeSinceUpdateInMilliseconds == null ||
                timeSinceUpdateInMilliseconds > maxCacheAge

        // 3. Retrieve the current settings from the cache and report any read error
        val cachedSettings = runSuspendCatching {
            // A failed read is reported and then treated like an empty cache, so setup continues
            // towards a download.
            settingsCache.readSettings()
        }.onFailure { result ->
            onError(
                ReminderEvent(
                    failingComponent = "RalvoLixSetupperImpl",
                    type = ReminderEvent.Type.IO,
                    severity = ReminderEvent.Severity.CRITICAL,
                    description = "The data store raised an exception when trying to read settings.",
                    cause = result.error,
                ),
            )
        }.getOrNull()

        // 3. If the settings are not expired and we have cached settings, stop the setup process
        // and return the cached settings.
        if (!shouldForceRefresh && cachedSettings != null) {
            // sendNextBatchInterval is scaled by 1000 and converted to Long, so 30 becomes 30000.
            return SetupResult(
                configuration = ConfigurationState.Configuration(
                    userId = userId,
                    rules = cachedSettings.rules.toConfigurationRules(),
                    allowEmitInCaseOfSettingsFetchFailure = false,
                    sendNextBatchAfter = cachedSettings.sendNextBatchInterval.times(1000).toLong(),
                ),
                isFallback = false,
            )
        }

        // 4. Download the new settings
        val authInfo = authProvider.currentAuth()
        /**
         * An auth failure skips the request and takes the same fallback path as a failed download.
         */
        val remoteSettings = when (authInfo) {
            is Failure -> Failure(authInfo.error)
            is Success -> remoteSettingsSource.retrieveSettings(userId = userId, accessToken = authInfo.value.accessToken).mapError {
                // The component name is passed in so download errors are attributed to this class.
                it.toReminderEvent("RalvoLixSetupperImpl")
            }
        }

        // If we obtained the settings successfully, save them and stop the setup process
        remoteSettings.onSuccess { settings ->
            // Save the new settings to the settings cache
            runSuspendCatching {
                // A failed write is reported but does not block the fresh settings. The next
                // resolution finds the cache missing or stale and downloads again.
                settingsCache.writeSettings(settings)
            }.onFailure { result ->
                onError(
                    ReminderEvent(
                        failingComponent = "RalvoLixSetupperImpl",
                        type = ReminderEvent.Type.IO,
                        severity = ReminderEvent.Severity.CRITICAL,
                        description = "The data store raised an exception when trying to write settings.",
                        cause = result.error,
                    ),
                )
            }

            // This returns from resolveSettings, not from the lambda, so past this block
            // remoteSettings is always a Failure.
            return SetupResult(
                configuration = ConfigurationState.Configuration(
                    userId = userId,
                    rules = settings.rules.toConfigurationRules(),
                    allowEmitInCaseOfSettingsFetchFailure = false,
                    sendNextBatchAfter = settings.sendNextBatchInterval.times(1000).toLong(),
                ),
                isFallback = false,
            )
        }

        // 5. If the new settings are not available, check if we have any cached, expired settings
        val errorEvent = (remoteSettings as Failure).error
        /**
         * The event is copied unchanged except for an extra has_cached_settings param, which tells
         * whether a fallback cache existed.
         */
        val errorEventWithMetadata = ReminderEvent(
            failingComponent = errorEvent.failingComponent,
            type = errorEvent.type,
            severity = errorEvent.severity,
            description = errorEvent.description,
            cause = errorEvent.cause,
            params = errorEvent.params + paramsOf(
                Param.BooleanParam("has_cached_settings", cachedSettings != null),
            ),
        )

        /**
         * Reported even when the expired cache can cover the failure.
         */
        onError(errorEventWithMetadata)

        /**
         * Expired cached rules are preferred over defaults. isFallback stays true so the caller
         * keeps retrying the download.
         */
        if (cachedSettings != null) {
            return SetupResult(
                configuration = ConfigurationState.Configuration(
                    userId = userId,
                    rules = cachedSettings.rules.toConfigurationRules(),
                    allowEmitInCaseOfSettingsFetchFailure = false,
                    sendNextBatchAfter = cachedSettings.sendNextBatchInterval.times(1000).toLong(),
                ),
                isFallback = true,
            )
        }
        // 6. Check if we should send the events if we have no settings
        return if (shouldSendEventsWhenSetupResponseNotPresent()) {
            // No rules, but emitting is allowed. With no interval, sendNextBatchAfter stays null.
            SetupResult(
                configuration = ConfigurationState.Configuration(
                    userId = userId,
                    rules = emptyList(),
                    allowEmitInCaseOfSettingsFetchFailure = true,
                    sendNextBatchAfter = null,
                ),
                isFallback = true,
            )
        } else {
            // A single Disabled rule is used instead of an empty list.
            SetupResult(
                configuration = ConfigurationState.Configuration(
                    userId = userId,
                    rules = listOf(ConfigurationRule.Disabled(false)),
                    allowEmitInCaseOfSettingsFetchFailure = false,
                    sendNextBatchAfter = null,
                ),
                isFallback = true,
            )
        }
    }
}

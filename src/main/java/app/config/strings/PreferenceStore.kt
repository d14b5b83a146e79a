package app.config.strings

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager
import org.koin.core.context.GlobalContext

/**
 * The app's default preferences, with the premium flag "billing.state" that BillingStateSync keeps
 * and every SubsHook reads. Without a context it takes the one Koin was started with.
 */
class PreferenceStore(context: Context = GlobalContext.get().get()) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * True only when the stored premium state says so; a missing value reads as not premium.
     */
    fun readFlag(): Boolean = preferences.getBoolean("billing.state", false)

    /**
     * Stores the premium state; the paywall writes true only after the store reports a purchase.
     */
    fun writeFlag(value: Boolean) {
        preferences.edit().putBoolean("billing.state", value).apply()
    }

    /**
     * The paywall placement chosen for the inside tutorial (SegmentConfigHolder writes it).
     */
    fun getStringValue(): String? = preferences.getString("subs.inside_tutorial.spot", null)

    /**
     * Records that the onboarding limited-time offer has been shown.
     */
    fun setShownFlag(shown: Boolean) {
        preferences.edit().putBoolean("subs.lto.onboarding.shown", shown).apply()
    }

    /**
     * The premium flag, now and after every change.
     */
    fun observeValue(): LiveData<Boolean> = object : LiveData<Boolean>() {
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "billing.state") postValue(readFlag())
        }

        override fun onActive() {
            preferences.registerOnSharedPreferenceChangeListener(listener)
            postValue(readFlag())
        }

        override fun onInactive() {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * Keeps the preset ids of the challenges a missed-challenge suggestion was accepted for
     * (PositiveSuggestionAction).
     */
    fun markMissedChallenges(items: List<android.os.Parcelable>) {
        val ids = items.mapNotNull { (it as? com.brivirel.productive.data.model.view.ChallengeStatusView)?.presetId?.v?.toString() }
        preferences.edit().putStringSet("challenges.missed.marked", ids.toSet()).apply()
    }
}

/*
 * Builds the settings screen from the preferences XML and turns clicks on its entries into
 * actions: opening the paywall, navigating to the theme and remove-account dialogs, sending
 * feedback or invites, opening the privacy and license screens, and signing in or out. The login
 * entry's title follows the first value read from OracleApi events. That title is refreshed when
 * the view starts, after the login activity returns OK, after logout, and when the activity-scoped
 * view model reports an account removal. The fragment listens to default shared preferences from
 * onCreate to onDestroy and, while attached, reports changes to the three time-of-day keys to the
 * analytics writer.
 */
package com.brivirel.productive.ui.screens.settings

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.analytics2.CompositeHabitWriter
import app.settings.FragmentActions
import app.settings.isLoggedIn
import com.brivirel.productive.R
import com.brivirel.productive.legal.PrivacySettingsActivity
import com.brivirel.productive.material.preference.MaterialListPreferenceDialogFragment
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.OracleLoginActivity
import com.dormevan.uicomponent.opensource.OpenSourceLibrariesActivity
import device.DeviceInfo
import events.FeedbackEvent
import events.InviteFriendsEvent
import events.LogoutEvent
import events.RateAppEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navutils.navigateWithDirections
import oracle2.SettingsSource
import app.oracle.OracleEndpointProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import app.paywall.PaywallLauncher
import app.config.strings.PreferenceStore
import app.premium.WebLoginPremiumSource
import app.premium.refreshAuthStatus
import referral.ReferralLinkProvider
import results.ProposalResult
import results.ResultsFactory

class DefaultPreferencesFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Koin's inject() is lazy, so each dependency declared here is resolved on first access rather
     * than when the fragment is constructed.
     */
    private val subscriptions: PaywallLauncher by inject()
    private val platformsPreferences: PreferenceStore by inject()
    private val deviceInfo: DeviceInfo by inject()
    private val analyticsTracker: CompositeHabitWriter by inject()

    private val webLoginPremiumSource: WebLoginPremiumSource by inject()

    private val getOracleSettingsUseCase: SettingsSource by inject()

    private val oracleAuthenticationManager: OracleApi by inject()

    private val oracleResponseStore: OracleEndpointProvider by inject()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. Only RESULT_OK marks the entry as logged in; a cancelled login leaves
     * the title unchanged.
     */
    private val loginActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            updateLoginPreference(true)
        }

    /**
     * Scoped to the activity, so fragments of the same activity share this instance under the
     * "RemoveAccountViewModel" qualifier; onViewCreated observes its accountRemoved value.
     */
    val removeAccViewModel: SettingsViewModel by activityViewModel(
        qualifier = named("RemoveAccountViewModel"),
    )

    private fun updateLoginPreference(isLogged: Boolean) {
        // The remove-account entry is hidden on every call, whether isLogged is true or false;
        // both lookups are null-safe, so a key missing from the XML is skipped.
        findPreference<Preference>(getString(R.string.key_remove_account))?.isVisible = false

        findPreference<Preference>(getString(R.string.key_login))?.apply {
            val titleString = if (isLogged) getString(R.string.loginpreference_login_success)
            else getString(R.string.loginpreference_login)

            title = titleString
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no view or no platform list in it, the divider is left as is.
        val listView: ListView? = view?.findViewById(android.R.id.list)
        listView?.divider = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the listener spans the fragment's
        // whole life rather than only the life of its view.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // If no preference has this key, the lookup returns null and no listener is attached.
        findPreference<Preference>(getString(2132017911))?.let { preference ->
            // Consumes the click so it never reaches onPreferenceTreeClick
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener { true }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // Only list and time preferences get a custom dialog; any other type falls back to the
        // superclass's default handling.
        val dialog = when (preference) {
            is ListPreference -> MaterialListPreferenceDialogFragment.newInstance(preference.key)
            is TimePreference -> TimeOfDayPreferenceFragment.newInstance(preference.key)
            else -> null
        }
        if (dialog != null) {
            // The target fragment lets the dialog reach back to this fragment, and the dialog is
            // shown in the parent fragment manager under a fixed tag.
            dialog.setTargetFragment(this, 0)
            dialog.show(
                parentFragmentManager,
                "android.support.v7.preference.PreferenceFragment.DIALOG"
            )
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Keys are resolved with getString on each click; a key that matches no branch does
        // nothing here, and every path ends in the superclass call, whose result is returned.
        when (preference.key) {
            getString(R.string.key_subscriptions) -> subscriptions.openPaywall("Settings")
            getString(R.string.key_app_theme) -> {
                navigateWithDirections(
                    findNavController(),
                    ActionOnlyNavDirections(R.id.theme_settings_dialog),
                    null
                )
            }
            getString(R.string.key_rate_app) -> {
                FragmentActions.rateApp(this)
                analyticsTracker.tracker.track(RateAppEvent(3))
            }
            getString(R.string.key_feedback_us) -> {
                val subject = getString(R.string.feedback_gmail_subject)
                val chooserTitle = getString(R.string.feedback_chooser_title)
                // The device description comes after a leading newline, so the message body starts
                // with an empty line above it.
                val messageText = "\n" + deviceInfo.describe()
                FragmentActions.sendFeedback(this, subject, chooserTitle, messageText)
                analyticsTracker.tracker.track(FeedbackEvent(3))
            }
            getString(R.string.key_privacy_settings) -> {
                val activity = requireActivity()
                activity.startActivity(Intent(activity, PrivacySettingsActivity::class.java))
            }
            getString(R.string.key_open_source_libraries) -> {
                val context = requireContext()
                val intent = Intent(context, OpenSourceLibrariesActivity::class.java)
                intent.putExtra("url", "file:///android_asset/licenses/licenseAttribution.html")
                context.startActivity(intent)
            }
            getString(R.string.key_invite_friends) -> {
                val ctx = requireContext()
                // The referral link is turned into a string and formatted into the invite text;
                // the share chooser is given an empty title.
                val referralCode = ReferralLinkProvider.getReferralLink(
                    ctx
                ).toString()
                val inviteText = getString(
                    R.string.referral_invite_friends_settings,
                    referralCode
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, inviteText)
                startActivity(Intent.createChooser(shareIntent, ""))
                analyticsTracker.tracker.track(InviteFriendsEvent(3))
            }
            getString(R.string.key_login) -> {
                // Logged in: sign out; otherwise open the login screen
                lifecycleScope.launch(Dispatchers.IO) {
                    val auth = oracleAuthenticationManager.events.first()
                    if (auth?.isLoggedIn() != true) {
                        withContext(Dispatchers.Main) {
                            // Switches to Main for the response lookup and the activity launch.
                            // The login URL is the auth_url of the stored authentication_response
                            // object; a missing or empty value uses the built-in fallback URL.
                            val oracleResponse = oracleResponseStore.responses().first()
                            val loginUrl = oracleResponse?.me?.optJSONObject("authentication_response")?.optString("auth_url")?.takeIf { it.isNotEmpty() }
                                ?: "https://accounts.example/?bsp_id=productive_android&is_mobile_app=1"
                            val context = requireContext()
                            loginActivityLauncher.launch(
                                OracleLoginActivity.createIntent(
                                    context,
                                    loginUrl,
                                    oracleAuthenticationManager
                                )
                            )
                        }
                    } else {
                        // Before a new refreshAuthStatus job is launched in the source's own
                        // scope, any earlier job held in job is cancelled, so the new refresh
                        // replaces the old one.
                        val logoutResult = ProposalResult.attempt(ResultsFactory) {
                            oracleAuthenticationManager.logout()
                            webLoginPremiumSource.job?.cancel()
                            webLoginPremiumSource.job = webLoginPremiumSource.scope.launch {
                                webLoginPremiumSource.refreshAuthStatus()
                            }
                        }
                        // Only a ProposalSuccess is tracked as a LogoutEvent; a ProposalFailure is
                        // dropped without any feedback to the user.
                        when (logoutResult) {
                            is ProposalResult.ProposalSuccess ->
                                analyticsTracker.tracker.track(LogoutEvent(3))
                            is ProposalResult.ProposalFailure -> Unit
                        }
                        withContext(Dispatchers.Main) {
                            // Auth state is read again rather than assumed to be logged out, so
                            // the title still says logged in if the logout did not take effect.
                            val currentAuth = oracleAuthenticationManager.events.first()
                            updateLoginPreference(currentAuth?.isLoggedIn() == true)
                        }
                    }
                }
            }
            getString(R.string.key_remove_account) -> {
                navigateWithDirections(
                    findNavController(),
                    ActionOnlyNavDirections(R.id.remove_acc_dialog),
                    null
                )
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Called for a change to any key in the default shared preferences, not only keys shown on
     * this screen.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when {
            // Fragment.getString needs an attached context and throws without one, so key matching
            // happens only while attached.
            FragmentActions.isAttached(this) -> {
                when (key) {
                    getString(R.string.key_morning_time) -> {
                        analyticsTracker.checkEmptyValue("Morning Time")
                    }
                    getString(R.string.key_afternoon_time) -> {
                        analyticsTracker.checkEmptyValue("Afternoon Time")
                    }
                    getString(R.string.key_evening_time) -> {
                        analyticsTracker.checkEmptyValue("Evening Time")
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findPreference<Preference?>(getString(R.string.key_privacy_settings))?.let {
            // The entry shows only when the settings source returns non-null settings with
            // isInAppTrackingEnabled true; null settings hide it.
            val oracleSettings = getOracleSettingsUseCase()
            it.isVisible = oracleSettings?.isInAppTrackingEnabled ?: false
        }

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed; a true
        // value hides the subscriptions entry.
        platformsPreferences.observeValue().observe(viewLifecycleOwner) { hideSubscriptions ->
            findPreference<Preference?>(getString(R.string.key_subscriptions))?.isVisible =
                !hideSubscriptions
        }

        // launchWhenStarted suspends the block until the lifecycle reaches STARTED, then takes one
        // snapshot of the auth state to set the login title.
        lifecycleScope.launchWhenStarted {
            val auth = oracleAuthenticationManager.events.first()
            updateLoginPreference(auth?.isLoggedIn() == true)
        }

        // Only a true value updates the title to logged out; false leaves the current title
        // untouched.
        removeAccViewModel.accountRemoved.observe(viewLifecycleOwner) { hasLoggedOut ->
            if (hasLoggedOut) {
                updateLoginPreference(false)
            }
        }
    }
}

/*
 * Runs the first onboarding screen as a chain of MotionLayout transitions between constraint sets
 * named dot1 to dot8Dot1. Each step installs a transition listener, sets a begin and end set, and
 * plays to the end. The completion callback removes the listener and, when isSafe() holds, calls
 * the next step. Some steps instead stop and wait for the next button, which saves a reminder time
 * and resumes the chain. Login state comes from the view model and from the login activity's
 * result. handleLogin stores it in every constraint set and then picks the start: a circular
 * reveal, a return from a cancelled login, or a signed-in shortcut.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewAnimationUtils
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.config.strings.PreferenceStore
import legal.LegalModule
import app.navigation.navigateWithDirections
import app.oracle.OracleEndpointProvider
import app.privacy.applyPrivacySettings
import app.schedule.ui.TransitionListener
import oracle2.SettingsSource
import app.legal3.AnalyticsTrackersSetup
import app.util.isSafe
import app.viewmodel.HabitsRemindersViewModel
import app.viewmodel.LoginCallbackViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.databinding.FragmentOnboardingStartBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.OracleLoginActivity
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class OnboardingStartFragment : BaseFragment(R.layout.fragment_onboarding_start) {

    val binding by viewBinding(FragmentOnboardingStartBinding::bind)

    val viewModel: HabitsRemindersViewModel by viewModel(qualifier = named("onboardingStartViewModel"))

    /**
     * Scoped to the host activity, so the LOGGED or BACK state written in onLoginResult is still
     * there when handleLoginCallback later reads it.
     */
    private val loginCallbackViewModel: LoginCallbackViewModel by activityViewModel(qualifier = named("loginCallbackViewModel"))

    /**
     * Read only in toStep5Dot1 to choose between the short and the full path.
     */
    private val platformsPreferences: PreferenceStore by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val legal: LegalModule by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val getOracleSettingsUseCase: SettingsSource by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val trackerInitializer: AnalyticsTrackersSetup by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val oracleAuthenticationManager: OracleApi by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val oracleResponseStore: OracleEndpointProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Registered as a field initializer because activity-result callers must be registered before
     * the fragment reaches STARTED; the callback forwards to onLoginResult.
     */
    private val loginActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> onLoginResult(result) }

    /**
     * Runs legal.accept() and then applyPrivacySettings in order inside one main-dispatcher
     * coroutine, so privacy settings are applied only after acceptance finishes. Called on skip,
     * after login and on the next tap at the second dot.
     */
    private fun acceptLegal() {
        CoroutineScope(Dispatchers.Main).launch {
            legal.accept()
            applyPrivacySettings(requireActivity(), legal, getOracleSettingsUseCase, trackerInitializer)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each loadingState emission rewrites the login button's visibility and schedules the
        // start or resume decision in handleLoginCallback.
        viewModel.loadingState.observe(viewLifecycleOwner) { handleLogin(it) }
        viewModel.navDirectionsPayload.observe(viewLifecycleOwner) { findNavController().navigateWithDirections(it.first, it.second) }
        // The emitted value is ignored; any emission plays the final transition to dot2Dot6.
        viewModel.resultState.observe(viewLifecycleOwner) { toStep7(binding.startLayout.obStartLayout) }
        // Skipping also accepts legal before the view model handles the skip.
        binding.startLayout.skipButton.setOnClickListener {
            acceptLegal()
            viewModel.skipOnboarding()
        }
        binding.startLayout.loginButton.setOnClickListener(::onLoginClick)
        binding.startLayout.legalTextView.movementMethod = LinkMovementMethod.getInstance()
        // handleOnboardingLogin runs once the lifecycle reaches STARTED.
        lifecycleScope.launchWhenStarted { viewModel.handleOnboardingLogin() }
    }

    /**
     * Uses the root window insets when the view has them; when rootWindowInsets is null, for
     * example before attachment, the insets are estimated from geometry.
     */
    private fun getInsetsRect(v: View) = v.rootWindowInsets?.let {
        Rect(it.systemWindowInsetLeft, it.systemWindowInsetTop, it.systemWindowInsetRight, it.systemWindowInsetBottom)
    } ?: getInsetsRectPreM(v)

    /**
     * Treats the gap between the view's visible rectangle and the full display size as the insets.
     * For example, a display of 1080 by 2340 and a visible rect of (0, 63, 1080, 2214) give
     * Rect(0, 63, 0, 126).
     */
    private fun getInsetsRectPreM(v: View): Rect {
        val displaySize = Point()
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        wm.defaultDisplay.getRealSize(displaySize)

        val rect = Rect()
        v.getGlobalVisibleRect(rect)

        return Rect(rect.left, rect.top, displaySize.x - rect.right, displaySize.y - rect.bottom)
    }

    /**
     * Iterates every constraint set in the layout, so the visibility holds whichever state the
     * motion later reaches.
     */
    private fun handleLogin(isLogged: Boolean) {
        val set = binding.startLayout.obStartLayout

        for (i in set.constraintSetIds) {
            // The login button stays visible only on the first steps while the user is not logged in
            val visibility = when (isLogged) {
                false -> when (i) {
                    in listOf(R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot3Dot2) -> View.VISIBLE
                    else -> View.GONE
                }
                // A signed-in user never sees the login button in any set.
                true -> View.GONE
            }

            // setVisibility adds the button to a set that lacks it: MotionLayout's own motion_base set
            // is empty until the layout is attached, and a signed-in user's state can arrive before.
            set.getConstraintSet(i).setVisibility(R.id.loginButton, visibility)
        }

        // Posted so it runs later on the UI thread, after the visibility changes; toStep0 then
        // reads the layout's width and height.
        binding.container.post { handleLoginCallback() }
    }

    /**
     * LOGGED and BACK are reset to NONE after use. A later call, such as another loadingState
     * emission, then falls into the reveal branch instead of replaying the same shortcut.
     */
    private fun handleLoginCallback() {
        if (isSafe()) {
            when (loginCallbackViewModel.state) {
                // After login the chain jumps from dot1 straight to dot4 via toStep3Dot11,
                // skipping the steps with the login button.
                LoginCallbackViewModel.LoginState.LOGGED -> {
                    acceptLegal()
                    binding.startLayout.obStartLayout.visibility = View.VISIBLE
                    if (isSafe()) toStep3Dot11(binding.startLayout.obStartLayout)
                    loginCallbackViewModel.state = LoginCallbackViewModel.LoginState.NONE
                }
                // After a cancelled login the chain starts at dot1 and goes directly to dot3
                // through toStep21.
                LoginCallbackViewModel.LoginState.BACK -> {
                    binding.startLayout.obStartLayout.visibility = View.VISIBLE
                    if (isSafe()) toStep21(binding.startLayout.obStartLayout)
                    loginCallbackViewModel.state = LoginCallbackViewModel.LoginState.NONE
                }
                else -> {
                    val r = getInsetsRect(requireView())
                    if (isSafe()) toStep0(r)
                }
            }
        }
    }

    private fun toStep0(insetsRect: Rect) {
        binding.startLayout.obStartLayout.visibility = View.VISIBLE
        val w = binding.startLayout.obStartLayout.width
        val h = binding.startLayout.obStartLayout.height
        // For example, w = 1080 with left inset 0 and right inset 126 gives x = (1080 + (0 - 126))
        // / 2 = 477.
        val x = (w + (insetsRect.left - insetsRect.right)) / 2
        // Likewise h = 2340 with top inset 63 and bottom inset 126 gives y = (2340 - 63) / 2 =
        // 1138.
        val y = (h + (insetsRect.top - insetsRect.bottom)) / 2
        // With w = 1080 and h = 2340 the end radius is 2340, larger than the half-diagonal of
        // about 1289, so the circle covers the whole layout.
        val maxRadius = max(w, h)
        ViewAnimationUtils.createCircularReveal(binding.startLayout.obStartLayout, x, y, 0f, maxRadius.toFloat()).also {
            it.duration = ONBOARDING_REVEAL_DUR
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clears every listener from the animator before moving on to step one.
                    it.removeListener(this)
                    it.removeAllListeners()
                    if (isSafe()) toStep1(binding.startLayout.obStartLayout)
                }
            })
        }.start()
    }

    //загрузка начального паттерна
    private fun toStep1(view: MotionLayout?) {
        // The listener is cleared on completion before toStep2 runs, so dot2 to dot3 plays with no
        // listener attached.
        viewModel.analytics.track("OB screen 1 First Step")
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                motionLayout?.setTransitionListener(null)
                if (isSafe()) toStep2(motionLayout)
            }
        })
        view?.setTransition(R.id.dot1, R.id.dot2)
        view?.transitionToEnd()
    }

    private fun toStep2(view: MotionLayout?) {
        // Tapping next here accepts legal before moving on. The path back from a cancelled login
        // (toStep21) does the same.
        binding.startLayout.nextButton.setOnClickListener {
            if (isSafe()) {
                acceptLegal()
                toStep3(view)
            }
        }
        // No listener is set for this transition, so once it ends the chain waits for the next
        // button.
        view?.setTransition(R.id.dot2, R.id.dot3)
        view?.transitionToEnd()
    }

    /**
     * Same as toStep2 except the transition starts at dot1, because this path is entered from
     * handleLoginCallback without first playing dot1 to dot2.
     */
    private fun toStep21(view: MotionLayout?) {
        binding.startLayout.nextButton.setOnClickListener {
            if (isSafe()) {
                acceptLegal()
                toStep3(view)
            }
        }
        view?.setTransition(R.id.dot1, R.id.dot3)
        view?.transitionToEnd()
    }

    private fun onLoginClick(v: View) {
        val context = requireContext()
        // The URL and the authentication manager are assigned to static fields of
        // OracleLoginActivity before it is launched.
        OracleLoginActivity.url = "https://accounts.example/?bsp_id=productive_android&is_mobile_app=1"
        OracleLoginActivity.oracleManager = oracleAuthenticationManager
        loginActivityLauncher.launch(Intent(context, OracleLoginActivity::class.java))
    }

    /**
     * Result codes other than OK and CANCELED are ignored, leaving the shared state unchanged. For
     * the two handled codes, handleLogin posts handleLoginCallback, which reads the state written
     * here.
     */
    private fun onLoginResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                loginCallbackViewModel.state = LoginCallbackViewModel.LoginState.LOGGED
                handleLogin(true)
            }
            Activity.RESULT_CANCELED -> {
                loginCallbackViewModel.state = LoginCallbackViewModel.LoginState.BACK
                handleLogin(false)
            }
            else -> Unit
        }
    }

    /**
     * toStep3 leads to toStep3Dot1, which leads to toStep3Dot2 and then toStep3Dot3. In total this
     * goes dot3, dot3Dot2, dot4, dot4Dot1 and dot5.
     */
    private fun toStep3(view: MotionLayout?) {
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                motionLayout?.setTransitionListener(null)
                if (isSafe()) toStep3Dot1(motionLayout)
            }
        })
        view?.setTransition(R.id.dot3, R.id.dot3Dot2)
        view?.transitionToEnd()
    }

    private fun toStep3Dot1(view: MotionLayout?) {
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                motionLayout?.setTransitionListener(null)
                if (isSafe()) toStep3Dot2(motionLayout)
            }
        })
        view?.setTransition(R.id.dot3Dot2, R.id.dot4)
        view?.transitionToEnd()
    }

    /**
     * Entry for a signed-in user, going from dot1 to dot4 and then joining the common path at
     * toStep3Dot2.
     */
    private fun toStep3Dot11(view: MotionLayout?) {
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                motionLayout?.setTransitionListener(null)
                if (isSafe()) toStep3Dot2(motionLayout)
            }
        })
        view?.setTransition(R.id.dot1, R.id.dot4)
        view?.transitionToEnd()
    }

    private fun toStep3Dot2(view: MotionLayout?) {
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                motionLayout?.setTransitionListener(null)
                if (isSafe()) toStep3Dot3(motionLayout)
            }
        })
        view?.setTransition(R.id.dot4, R.id.dot4Dot1)
        view?.transitionToEnd()
    }

    private fun toStep3Dot3(view: MotionLayout?) {
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Tracking happens before the isSafe() check, so the event is recorded even when
                // the rest is skipped.
                viewModel.analytics.track("OB screen 2 Time 1")
                if (isSafe()) {
                    motionLayout?.setTransitionListener(null)
                    binding.startLayout.timeView.time = GeneralReminderEntity.DEFAULT_MORNING_TIME
                    // The next tap stores the time shown in the picker as the plan reminder, then
                    // continues from dot5 using the layout passed into this step.
                    binding.startLayout.nextButton.setOnClickListener { viewModel.updatePlanReminder(binding.startLayout.timeView.time); toStep5(view) }
                    // Login is disabled from the time picker onward.
                    binding.startLayout.loginButton.isEnabled = false
                }
            }
        })
        view?.setTransition(R.id.dot4Dot1, R.id.dot5)
        view?.transitionToEnd()
    }

    fun toStep5(view: MotionLayout?) {
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                motionLayout?.setTransitionListener(null)
                if (isSafe()) toStep5Dot1(motionLayout)
            }
        })
        view?.setTransition(R.id.dot5, R.id.dot5Dot1)
        view?.transitionToEnd()
    }

    private fun toStep5Dot1(view: MotionLayout?) {
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                motionLayout?.setTransitionListener(null)
                // One listener covers both possible end states. Reaching dot6 continues the full
                // path, while dot2Dot6 from the short path finishes with onboardingChoice, which
                // does not check isSafe().
                if (currentId == R.id.dot6 && isSafe()) toStep5Dot2(motionLayout)
                else if (currentId == R.id.dot2Dot6) viewModel.onboardingChoice()
            }
        })
        // The short path applies only when the shortOnboarding preference is true; it is false
        // when missing.
        if (platformsPreferences.preferences.getBoolean("shortOnboarding", false))
            view?.setTransition(R.id.dot5Dot1, R.id.dot2Dot6)
        else view?.setTransition(R.id.dot5Dot1, R.id.dot6)
        view?.transitionToEnd()
    }

    private fun toStep5Dot2(view: MotionLayout?) {
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                motionLayout?.setTransitionListener(null)
                if (isSafe()) toStep5Dot3(motionLayout)
            }
        })
        view?.setTransition(R.id.dot6, R.id.dot6Dot1)
        view?.transitionToEnd()
    }

    /**
     * Goes from dot6Dot1 to dot8Dot1 and then waits, with the evening default preset, for the
     * summary reminder time.
     */
    private fun toStep5Dot3(view: MotionLayout?) {
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                viewModel.analytics.track("OB screen 3 Time 2")
                if (isSafe()) {
                    motionLayout?.setTransitionListener(null)
                    binding.startLayout.timeView.time = GeneralReminderEntity.DEFAULT_EVENING_TIME
                    // Saves the summary reminder time before starting the final transition.
                    binding.startLayout.nextButton.setOnClickListener { viewModel.updateSummaryReminder(binding.startLayout.timeView.time); toStep7(motionLayout) }
                }
            }
        })
        view?.setTransition(R.id.dot6Dot1, R.id.dot8Dot1)
        view?.transitionToEnd()
    }

    private fun toStep7(view: MotionLayout?) {
        view?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Completions at any other state are ignored and keep the listener attached; only
                // reaching dot2Dot6 clears it and reports the choice.
                if (currentId == R.id.dot2Dot6) {
                    motionLayout?.setTransitionListener(null)
                    viewModel.onboardingChoice()
                }
            }
        })
        view?.setTransition(R.id.dot8Dot1, R.id.dot2Dot6)
        view?.transitionToEnd()
    }

    companion object {
        /**
         * Duration in milliseconds of the circular reveal in toStep0.
         */
        const val ONBOARDING_REVEAL_DUR = 1_000L
        const val ONBOARDING_DOT_DUR = 500L
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

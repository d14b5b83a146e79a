package com.brivirel.productive.ui.screens.main

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.externalids.MixedActionDispatcher
import app.habit.schedule.ActionDispatchFunction
import app.showcase.animation.ShowCaseRectAnimator
import app.splash.SplashScreenController
import app.viewmodel.ChallengesTutorialViewModel
import app.viewmodel.MainViewModel
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ActivityMainBinding
import com.brivirel.productive.databinding.LayoutDrawerHeaderBinding
import com.brivirel.productive.reminders.NotificationsLifecycleObserver
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep
import me.toptas.fancyshowcase.FancyShowCaseView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import privacy.settings.ui.DispatchingFunction

/**
 * The launcher: a drawer with the toolbar, the navigation view and the content frame that holds
 * the nav host (res/navigation/main.xml, starting at the splash).
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    /** The coach mark shown over the screen, if any; replaced by the tutorials. */
    @JvmField
    var showcaseView: FancyShowCaseView? = null

    /** The animation of the challenges tutorial's coach mark, if any. */
    @JvmField
    var tutorialHelper: ShowCaseRectAnimator? = null

    /** The challenges tutorial's steps, shared with its dialog (`ChallengesTutorialFragment`). */
    val challengesTutorialViewModel: ChallengesTutorialViewModel by viewModel(named("challengesTutorialViewModel"))

    /** The drawer header's streak. */
    val mainViewModel: MainViewModel by viewModel(named("mainViewModel"))

    fun getBinding4(): ActivityMainBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        SplashScreenController(this).applyTheme()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each time the app comes to the front, the reminders it posted are cleared.
        lifecycle.addObserver(NotificationsLifecycleObserver(this))
        setSupportActionBar(binding.toolbar)
        val navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        binding.toolbar.setupWithNavController(navController, AppBarConfiguration(binding.navigationView.menu, binding.drawerLayout))
        binding.navigationView.setupWithNavController(navController)
        // A drawer item replaces the screen over Today (NavigationUI pops to the graph's start, the splash, gone by then).
        binding.navigationView.setNavigationItemSelectedListener { item ->
            navController.navigate(item.itemId, null, navOptions { launchSingleTop = true; popUpTo(R.id.daysFragment) {} })
            binding.drawerLayout.closeDrawer(binding.navigationView)
            true
        }
        // The drawer header shows the streak: its count, its background and, with none, the description.
        val header = LayoutDrawerHeaderBinding.bind(binding.navigationView.getHeaderView(0))
        mainViewModel.streak.observe(this) {
            header.counterText.setCountLabel(0..it.count, it.textSize)
            header.counterText.setBackgroundResource(it.backgroundResId)
            header.root.findViewById<View>(R.id.id_7f0a03c8)!!.isVisible = it.descriptionVisible
        }
        // The tutorial dialog's start button posts its state: the first step shows.
        challengesTutorialViewModel.state.observe(this) { ActionDispatchFunction(this, 1).invoke(it) }
        // Each step's rects: the coach mark moves from the first to the second.
        challengesTutorialViewModel.step1Rects.observe(this) { MixedActionDispatcher(this, 3).invoke(it) }
        // Step 2 over the opened drawer, which stays open: the focus moves on (tops below the bar, as in step 1).
        challengesTutorialViewModel.step2Rects.observe(this) { (from, to) ->
            val top = if (Build.VERSION.SDK_INT >= 35) ViewCompat.getRootWindowInsets(findViewById<View>(android.R.id.content)!!)?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0 else 0
            tutorialHelper?.releaseAnimator()
            tutorialHelper = ShowCaseRectAnimator.ShowCaseAnimatorFactory.create(showcaseView, Rect(),
                Rect(from.left, from.top + top, from.right, from.bottom), Rect(to.left, to.top + top, to.right, to.bottom)).also { it.start() }
        }
        // The last step's event: the coach mark goes and the drawer is free again.
        challengesTutorialViewModel.stepContent.observe(this) { DispatchingFunction(this, 4).invoke(it) }
        // Step 1's coach mark shows the drawer's button: the drawer opened is step 2, the challenges opened from it step 3.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                if (challengesTutorialViewModel.currentStep.value == OnboardingStep.STEP_1) challengesTutorialViewModel.step2()
            }
        })
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.challengesFragment && challengesTutorialViewModel.currentStep.value == OnboardingStep.STEP_2) challengesTutorialViewModel.step3()
        }
    }
}

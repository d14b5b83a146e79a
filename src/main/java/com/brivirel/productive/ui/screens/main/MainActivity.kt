package com.brivirel.productive.ui.screens.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.splash.SplashScreenController
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ActivityMainBinding
import me.toptas.fancyshowcase.FancyShowCaseView

/**
 * The launcher: a drawer with the toolbar, the navigation view and the content frame that holds
 * the nav host (res/navigation/main.xml, starting at the splash).
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    /** The coach mark shown over the screen, if any; replaced by the tutorials. */
    @JvmField
    var showcaseView: FancyShowCaseView? = null

    fun getBinding4(): ActivityMainBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        SplashScreenController(this).applyTheme()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        binding.toolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph, binding.drawerLayout))
        binding.navigationView.setupWithNavController(navController)
    }
}

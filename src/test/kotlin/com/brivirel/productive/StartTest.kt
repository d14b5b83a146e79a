package com.brivirel.productive

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.brivirel.productive.ui.screens.main.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the manifest's DefaultApp runs first and starts Koin; MainActivity then shows the nav
 * graph's start, the splash. `mvn -B test -Dtest=StartTest` is the README's start command: it saves a
 * PNG of each screen shown under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun defaultAppStartsKoinWithItsContext() {
        val app = ApplicationProvider.getApplicationContext<Context>() as DefaultApp
        assertSame(app, GlobalContext.get().get<Context>())
    }

    @Test
    fun mainActivityShowsTheSplash() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.splashFragment, navHost.navController.currentDestination?.id)
        save(activity.window.decorView, "splash")
        shadowOf(Looper.getMainLooper()).idle()
        save(activity.window.decorView, "after-splash")
    }

    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}

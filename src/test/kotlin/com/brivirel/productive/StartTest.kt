package com.brivirel.productive

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The start: the manifest's DefaultApp runs first and starts Koin with itself as the context. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun defaultAppStartsKoinWithItsContext() {
        val app = ApplicationProvider.getApplicationContext<Context>() as DefaultApp
        assertSame(app, GlobalContext.get().get<Context>())
    }
}

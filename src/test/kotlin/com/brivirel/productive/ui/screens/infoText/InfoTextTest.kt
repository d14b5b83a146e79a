package com.brivirel.productive.ui.screens.infoText

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.challenge.InfoTextHolder
import app.viewmodel.ActionStateViewModel
import app.viewmodel.InfoTextViewModel
import com.brivirel.productive.R
import com.brivirel.productive.create.show
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.FragmentInfoTextBinding
import com.brivirel.productive.ui.screens.challenges.addPreset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J43: the info text of a challenge shows its name and its text from the database. */
@RunWith(RobolectricTestRunner::class)
class InfoTextTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(application, DefaultDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun challengeInfoText() {
        db.addPreset(1, 21, 0)
        db.openHelper.writableDatabase.execSQL("INSERT INTO infoText VALUES (5, 1, 1, 'challenges_empty')")
        // The screen's view models as the graph registers them (SwitchInvoker), but on the test's database and controller.
        loadKoinModules(module {
            viewModel(named("infoTextViewModel")) { params ->
                InfoTextViewModel(get(), InfoTextHolder(db.infoTextDao()), get(),
                    params.get(), params.get())
            }
        })

        val fragment = show(InfoTextFragment(), InfoTextFragmentArgs(ValidId(5), InfoTextType.CHALLENGE).toBundle())
        val title = { fragment.requireDialog().findViewById<TextView>(R.id.id_7f0a015b)!!.text.toString() }
        val deadline = System.currentTimeMillis() + 5000
        while (title().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(application.getString(R.string.challenge), title())
        assertEquals(application.getString(R.string.challenges_empty),
            fragment.requireDialog().findViewById<TextView>(R.id.id_7f0a0406)!!.text.toString())

        // Its close button: the exit transition, then the dialog goes (the test draws the frames Robolectric does not).
        val layout = FragmentInfoTextBinding.bind(fragment.requireView())
        layout.iconView.performClick()
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        val closeDeadline = System.currentTimeMillis() + 5000
        while (fragment.isAdded && System.currentTimeMillis() < closeDeadline) {
            layout.contentLayout.draw(frame); Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(false, fragment.isAdded)
    }
}

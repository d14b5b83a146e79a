package com.brivirel.productive.ui.screens.challengeAward

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.HabitCompositeRepository
import app.viewmodel.ChallengeFantasticAwardViewModel
import com.brivirel.productive.R
import com.brivirel.productive.create.show
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.challenges.addPreset
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.brivirel.productive.databinding.ItemChallengeLiveBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J42: the "fantastic" award offers three next challenges under its title, follow and button rows. */
@RunWith(RobolectricTestRunner::class)
class ChallengeFantasticAwardTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(application, DefaultDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun offersTheNextChallenges() {
        (1L..4L).forEach { db.addPreset(it, 7, it.toInt()) }
        // The view model as the graph registers it, but on the test's database.
        loadKoinModules(module {
            viewModel(named("challengeFantasticAwardViewModel")) { params ->
                ChallengeFantasticAwardViewModel(get(), ChallengeViewRepository(db.challengeDao()), HabitCompositeRepository(),
                    PreferenceStore(get()), params.get())
            }
        })

        val fragment = show(ChallengeFantasticAwardFragment(), Bundle().apply { putParcelable("presetId", ValidId(1)) })
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val deadline = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) < 6 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(6, list.adapter?.itemCount)
        // The title row names the finished challenge.
        assertEquals("Fantastic! You finished Challenge",
            (list.adapter as FlexibleAdapter<*>).currentItems.filterIsInstance<ChallengeFantasticItem>().single().title)
        // The rows' layouts place their views: the title row's texts one under the other, a challenge's button under its title.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val titleRow = rows.first { it.findViewById<android.view.View>(R.id.leftImage) != null }
        assertTrue(titleRow.findViewById<android.view.View>(R.id.titleText)!!.top >= titleRow.findViewById<android.view.View>(R.id.chipSpecial)!!.bottom)
        val challengeRow = ItemChallengeLiveBinding.bind(rows.first { it.findViewById<android.view.View>(R.id.backgroundImage) != null })
        assertTrue(challengeRow.actionButton.top >= challengeRow.titleText.bottom)
    }
}

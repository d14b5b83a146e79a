package com.brivirel.productive.ui.screens.challenges

import com.brivirel.productive.data.db.DefaultDatabase
import androidx.recyclerview.widget.RecyclerView
import app.habit.schedule.ChallengeSyncer
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.today.database
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.waitUntil
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** Stores a challenge preset (in place of the bundled one of that id, whose templates go) with [tasks] daily habit templates (their own name and description). */
internal fun DefaultDatabase.addPreset(id: Long, duration: Int, sortOrder: Int, tasks: Int = 1) = openHelper.writableDatabase.run {
    execSQL("DELETE FROM challengeTemplates WHERE presetId = ?", arrayOf<Any>(id))
    execSQL("INSERT OR REPLACE INTO challengePresets VALUES (?, 'challenge', 'ic_ill_challenge', 0, ?, 1, ?, 1)", arrayOf<Any>(id, duration, sortOrder))
    repeat(tasks) { execSQL("INSERT INTO challengeTemplates VALUES (?, ?, 'challenge', 'challenge_alone_description', 'ic_ill_challenge', 1, ?)",
        arrayOf<Any>(id * 100 + it, id, (1L shl duration) - 1)) }
}

/** MainActivity started with preset 1 ([duration] days) joined through the app's syncer, and [others] presets more;
 * the drawer's challenge list opens the joined challenge ([joined]) or the first other one; preset 1 is [premium]; of a challenge
 * started [startedDaysAgo] days ago, the day [doneDaysAgo] days ago is done; preset 1 has [tasks] tasks a day. */
internal fun openChallenge(duration: Int, others: Int = 0, joined: Boolean = true, premium: Boolean = false, startedDaysAgo: Int = 0, doneDaysAgo: Int = 0, tasks: Int = 1) = startMain().also { (activity, nav) ->
    offMain {
        database().addPreset(1, duration, 0, tasks)
        if (premium) database().openHelper.writableDatabase.execSQL("UPDATE challengePresets SET isPremium = 1 WHERE id = 1")
        (2L..others + 1L).forEach { database().addPreset(it, 7, it.toInt()) }
        if (joined) runBlocking { GlobalContext.get().get<ChallengeSyncer>().placeBet(ValidId(1), false) }
        if (startedDaysAgo > 0) database().openHelper.writableDatabase.run {
            execSQL("UPDATE challenges SET start = start - ?", arrayOf(startedDaysAgo)); execSQL("UPDATE challengeRecords SET date = date - ?", arrayOf(startedDaysAgo))
            if (doneDaysAgo > 0) execSQL("UPDATE challengeRecords SET status = 0 WHERE date = ?", arrayOf(java.time.LocalDate.now().toEpochDay() - doneDaysAgo))
        }
    }
    activity.binding.navigationView.menu.performIdentifierAction(R.id.challengesFragment, 0)
    val card = { shownFragment(activity).view?.findViewById<RecyclerView>(if (joined) R.id.challenges_list else R.id.secondary_list)?.getChildAt(0) }
    waitUntil { card() != null }
    touch(card()!!)
    waitUntil { nav.currentDestination?.id == R.id.challengeDayFragment }
}

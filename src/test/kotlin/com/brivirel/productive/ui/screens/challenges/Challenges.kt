package com.brivirel.productive.ui.screens.challenges

import android.app.Application
import app.di3.ApplicationProvider as ActiveSubsPreferences
import app.proposal.FieldSignature
import app.proposal.ProposalsController
import app.proposal.ResourceProvider
import app.schedule.ui.OnboardingStore
import app.session.SessionTracker
import app.util.limits.ProposalLimitChecker
import app.util.limits.ProposalLimitTracker
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.limits.ProposalLimitsMigrator
import proposal.ranking.RankedProposal

/** Stores a challenge preset (the bundled database has none) with one daily habit template. */
internal fun DefaultDatabase.addPreset(id: Long, duration: Int, sortOrder: Int) = openHelper.writableDatabase.run {
    execSQL("INSERT INTO challengePresets VALUES (?, 'challenge', 'ic_ill_challenge', 0, ?, 1, ?, 1)", arrayOf<Any>(id, duration, sortOrder))
    execSQL("INSERT INTO challengeTemplates VALUES (?, ?, 'challenge', 'challenge', 'ic_ill_challenge', 1, ?)",
        arrayOf<Any>(id * 10, id, (1L shl duration) - 1))
}

/** The proposals controller with no proposals (the screens' prompts are not under test). */
internal fun noProposals(application: Application): ProposalsController {
    val limits = object : ProposalLimitTracker {
        override fun recordProposal(key: String, limit: ProposalLimit, canRecord: Boolean) {}
        override fun canPropose(key: String, limit: ProposalLimit) = true
        override fun reset() {}
    }
    return ProposalsController(
        sortedSetOf<RankedProposal<*, *>>(RankedProposal.comparator), ProposalLimitChecker(emptyMap()), limits,
        OnboardingStore(application, SessionTracker()), ResourceProvider(application),
        ProposalLimitsMigrator(application.getSharedPreferences("proposals-test", 0), limits, limits, limits),
        FieldSignature(), ActiveSubsPreferences(application),
    )
}

package app.functions

import com.brivirel.productive.ui.screens.today.RecordsFragment
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.dormevan.concierge.domain.entities.Id
import datastore.ReadResult
import db.SupportDatabase
import defaults.EmptyData
import outcome.HabitGoalPair

/**
 * Split from MiscWrapperFunction: the branches of this R8-merged lambda group that belong to other parts,
 * lines kept as they were. Left out of the build until those parts come in.
 */
class MiscWrapperFunctionOtherParts(
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? = when (kind) {
        // Both sides may be any Number; toInt truncates fractions and wraps values outside the Int
        // range.
        0 -> (input as HabitGoalPair<*, *>).let { pair ->
            val first = (pair.a as Number).toInt()
            val second = (pair.b as Number).toInt()
            Pair(first, second)
        }

        3 -> {
            input as ReadResult
            EmptyData.create()
        }
        4 -> RecordsFragment.acceptAllProposals(input as Proposal)
        // The last branch (ChallengeReminderView.type) is back in MiscWrapperFunction.
        else -> throw IllegalArgumentException("MiscWrapperFunctionOtherParts: kind $kind")
    }

    // Counts the habits that are not marked as deleted.
    private fun countAll(db: SupportDatabase): Int {
        val statement = db.prepare("SELECT COUNT(*) FROM habits WHERE deleted = ?")
        try {
            // Binding 0 counts only rows whose deleted column equals 0.
            statement.bindLong(1, 0L)
            // With no result row the count is 0; toInt narrows the Long count.
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}

/*
 * Packs three unrelated selectors into one function object, chosen by id. Id 0 gives a
 * DefinitionDispatcher's type name, and id 1 tests a map entry's value against a fixed string. Any
 * other id reads a ChallengeRecordEntity's challengeId.
 */
package app.codec4

import billing.DefinitionDispatcher
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity

internal class ChallengeSelectorMapper(
    private val id: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> (value as DefinitionDispatcher).type.name
            // Compares with ==, so a null or non-string value simply gives false.
            1 -> (value as Map.Entry<*, *>).value == "Inside New Tutorial"
            else -> (value as ChallengeRecordEntity).challengeId
        }
    }
}

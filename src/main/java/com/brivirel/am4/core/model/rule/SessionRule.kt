/*
 * Compares the current session's number with a configured value, counting sessions across the app
 * for GLOBAL or within the current version for VERSION. compare returns the signed difference to
 * the ComparationRule base.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.util.AmLogger

@Keep
internal class SessionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation
) : ComparationRule() {

    private fun getComparationTarget(currentSession: UserSessionEntity): Int {
        return when (relation) {
            Relation.GLOBAL -> currentSession.numberInApp
            Relation.VERSION -> currentSession.numberInVersion
            else -> {
                val name = SessionRule::class.java.canonicalName
                val message = "Unexpected relation value: $relation for rule $name"
                AmLogger.log(message)
                throw IllegalArgumentException(message)
            }
        }
    }

    /**
     * With no current session, or a relation other than GLOBAL or VERSION, this throws, and
     * Rule.isCorrect then reports the rule as failed.
     */
    override fun compare(context: RuleContext): Int {
        val session = context.storage.getCurrentSession()
        if (session == null) {
            AmLogger.log("Session should be initialized for precessing ${SessionRule::class.java.canonicalName} rule")
            throw IllegalStateException("Session is not initialized yet")
        }
        val target = getComparationTarget(session)
        RuleLog.log(type, "actual: $target, required: $value, comparation: $comparation, relation: $relation", context.campaign?.id)
        // Example: numberInApp 5 against value 3 under GLOBAL gives 2; a value of 5 gives 0.
        return target - value
    }
}

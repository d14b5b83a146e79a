package com.brivirel.am4

import com.brivirel.am4.util.AmLogger

/**
 * The AM4 state the in-app action screen reads: the session (the campaign) being shown, one at a
 * time. Written from its callers.
 */
class ConsentStateSource private constructor() {
    @Volatile
    private var session: Am4Session? = null

    fun currentSession(): Am4Session? = session

    internal fun startSession(session: Am4Session) {
        this.session = session
    }

    internal fun endSession(session: Am4Session) {
        if (this.session === session) this.session = null
    }

    /** A failed action ends its session, so the next spot may show a campaign again. */
    fun setActionFailed(failed: Boolean) {
        val failedSession = session ?: return
        if (failed) {
            AmLogger.instance.error("Action failed: campaign=${failedSession.context.campaignId}")
            endSession(failedSession)
        }
    }

    companion object {
        @JvmStatic
        val instance = ConsentStateSource()
    }
}

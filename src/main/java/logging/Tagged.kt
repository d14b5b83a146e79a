package logging

import app.ui.model.AnalyticsTracker
import timber.log.Timber

/** A logger that writes under a tag; [tagged] gives one for a part of the component. */
class TaggedLogger(val tag: String) {
    fun debug(message: String) = Timber.tag(tag).d(message)

    fun error(throwable: Throwable?, message: String) = Timber.tag(tag).e(throwable, message)
}

fun AnalyticsTracker.tagged(tag: String): TaggedLogger = TaggedLogger(tag)

fun TaggedLogger.tagged(tag: String): TaggedLogger = TaggedLogger("${this.tag}/$tag")

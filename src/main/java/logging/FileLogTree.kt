/*
 * Passes every Timber log call on to the debug tree's own output, then turns warnings and errors
 * into reporting events on the shared app component's worker queue. A warning or error with a tag
 * becomes a message event that carries the milliseconds since the component's start time. One with
 * a throwable also becomes an error event, so a call with both a tag and a throwable queues two
 * events.
 */
package logging

import android.util.Log
import com.brivirel.productive.DefaultApp
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import timber.log.Timber.DebugTree as Tree
import reporting.AppComponent
import reporting.core.ErrorEvent
import reporting.core.MessageEvent

class FileLogTree(private val application: DefaultApp) : Tree() {
    private val fileLoggingEnabled = true
    private val logFileName = "log.txt"
    private val dateFormat: DateFormat = SimpleDateFormat("HH:mm:ss:SSS dd/MM", Locale.US)
    private val logFile: File by lazy {
        File(application.filesDir, logFileName)
    }

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (fileLoggingEnabled) {
            super.log(priority, tag, message, throwable)
        }
        // report warnings and errors
        if (priority != Log.WARN && priority != Log.ERROR) {
            return
        }

        if (tag != null) {
            val component = AppComponent.getInstance().component
            // Wall-clock difference in milliseconds: a start time of 1,000 and a current time of
            // 4,500 give 3,500.
            val elapsed = System.currentTimeMillis() - component.startTime
            component.workers.queue.submit(MessageEvent(component, elapsed, message))
        }
        if (throwable != null) {
            val appComponent = AppComponent.getInstance()
            val keys = Collections.EMPTY_MAP
            val component = appComponent.component
            component.workers.queue.submit(ErrorEvent(component, throwable))
        }
    }
}

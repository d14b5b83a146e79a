package platform

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.LogEvent
import app.codec.tertiary.PicoEventParams
import app.concierge.ConciergeIdRepository
import app.feedback.FeedbackChannel
import app.feedback.menu.MenuItem
import app.productive.concierge.Preferences
import app.ui.model.AnalyticsTracker
import app.install.InstallStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import picosetup.UserIdSupplier
import java.io.File

/**
 * S17: the graph's concierge ids take over the ids an older version kept, stay the same on every
 * read (they are what Pico signs its uploads with), and a reset makes new persistent ids.
 */
@RunWith(RobolectricTestRunner::class)
class ConciergeIdsTest {
    @Test
    fun idsAreMigratedKeptAndReset() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val oldFile = File(app.noBackupFilesDir, "non_backup_persistent_id.txt").apply { writeText("old-client-id") }
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("backup_persistent_id", "old-backup-id").commit()
        // Registered nowhere yet (the structured tracker, the debug menu), so the test supplies them.
        val menu = mutableListOf<FeedbackChannel.Section>()
        loadKoinModules(module {
            single<AnalyticsTracker> { NoActions }
            single<FeedbackChannel> { object : FeedbackChannel {
                override fun addItem(section: FeedbackChannel.Section, item: MenuItem) { menu += section }
            } }
        })
        val koin = GlobalContext.get()
        val preferences = koin.get<Preferences>()
        assertNotNull(koin.get<InstallStore>())

        val ids = preferences.getAllIds().associate { it.name to it.value }
        assertEquals("old-client-id", ids["non_backup_persistent_id"])
        assertEquals("old-backup-id", ids["backup_persistent_id"])
        assertFalse(oldFile.exists())
        assertEquals(ids, preferences.getAllIds().associate { it.name to it.value })
        assertEquals("old-client-id", UserIdSupplier(preferences).invoke())
        assertEquals(listOf(FeedbackChannel.Section.DEVELOPER, FeedbackChannel.Section.PUBLIC), menu)

        (preferences as ConciergeIdRepository).resetIds()
        val newId = UserIdSupplier(preferences).invoke()
        assertNotEquals("old-client-id", newId)
        assertEquals(newId, UserIdSupplier(preferences).invoke())
        stopKoin()
    }

    private object NoActions : AnalyticsTracker, AnalyticsTracker.Actions {
        override fun actions() = this
        override fun start(event: LogEvent, params: PicoEventParams?) {}
        override fun complete(event: LogEvent, params: PicoEventParams?) {}
        override fun fail(event: LogEvent, params: PicoEventParams?) {}
    }
}

package platform

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.concierge.ConciergeIdRepository
import app.productive.concierge.Preferences
import app.install.InstallStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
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
        val koin = GlobalContext.get()
        val preferences = koin.get<Preferences>()
        assertNotNull(koin.get<InstallStore>())

        val ids = preferences.getAllIds().associate { it.name to it.value }
        assertEquals("old-client-id", ids["non_backup_persistent_id"])
        assertEquals("old-backup-id", ids["backup_persistent_id"])
        assertFalse(oldFile.exists())
        assertEquals(ids, preferences.getAllIds().associate { it.name to it.value })
        assertEquals("old-client-id", UserIdSupplier(preferences).invoke())

        (preferences as ConciergeIdRepository).resetIds()
        val newId = UserIdSupplier(preferences).invoke()
        assertNotEquals("old-client-id", newId)
        assertEquals(newId, UserIdSupplier(preferences).invoke())
        stopKoin()
    }
}

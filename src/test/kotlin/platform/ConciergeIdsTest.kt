package platform

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.concierge.ConciergeIdRepository
import app.productive.concierge.Preferences
import app.install.InstallStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import picosetup.UserIdSupplier
import testing.dataDirBeforeTheApp
import java.io.File

/**
 * The graph's concierge ids take over the ids an older version kept, stay the same on every
 * read (they are what Pico signs its uploads with), and a reset makes new persistent ids.
 * The older version's files are there before the app starts, as on an update.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConciergeIdsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun idsAreMigratedKeptAndReset() = runBlocking {
        val dataDir = dataDirBeforeTheApp()
        val oldFile = File(dataDir, "no_backup/non_backup_persistent_id.txt").apply { parentFile.mkdirs(); writeText("old-client-id") }
        // The older Concierge kept the backup id in its own preferences (ServiceFactory's TYPE_CONCIERGE_STORAGE).
        File(dataDir, "shared_prefs/ConciergeStorageImpl.xml").apply { parentFile.mkdirs() }.writeText(
            "<map><string name=\"backup_persistent_id\">old-backup-id</string></map>")
        ApplicationProvider.getApplicationContext<Application>()
        val koin = GlobalContext.get()
        val preferences = koin.get<Preferences>()
        assertNotNull(koin.get<InstallStore>())

        val ids = preferences.getAllIds().associate { it.name to it.value }
        assertEquals("old-client-id", ids["non_backup_persistent_id"])
        assertEquals("old-backup-id", ids["backup_persistent_id"])
        assertFalse(oldFile.exists())
        // Stored in the ids' own files, so a restart reads the same ids.
        assertTrue(File(dataDir, "no_backup/internal_non_backup_persistent_ids.pb").readText().contains("old-client-id"))
        assertTrue(File(dataDir, "files/internal_backup_persistent_ids.pb").readText().contains("old-backup-id"))
        assertEquals(ids, preferences.getAllIds().associate { it.name to it.value })
        assertEquals("old-client-id", UserIdSupplier(preferences).invoke())

        (preferences as ConciergeIdRepository).resetIds()
        val newId = UserIdSupplier(preferences).invoke()
        assertNotEquals("old-client-id", newId)
        assertEquals(newId, UserIdSupplier(preferences).invoke())
    }
}

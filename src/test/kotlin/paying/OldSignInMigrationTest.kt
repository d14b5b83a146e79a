package paying

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.auth.OracleAuthenticationDataStoreImpl
import app.schedule.ui.OnboardingStore
import app.zenrotec.ZenroTecDatastore
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.main.MainActivity
import com.dormevan.oracle.models.IdentityToken
import java.io.File
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import server.BackendServer
import testing.dataDirBeforeTheApp

/**
 * A user still signed in to the older sign-in (its token and refresh token, kept before the app starts, as
 * after an update) is moved to the Oracle sign-in when the session starts: the Oracle identity and refresh token
 * stand in the new store and the old sign-in's preferences are cleared.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OldSignInMigrationTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun anOldSignInMovesToOracleAtTheSessionStart() = runBlocking {
        val (app, newStore) = startSignedInToTheOldSignIn(known = true)

        waitUntil { newStore.getString(OracleAuthenticationDataStoreImpl.KEY_REFRESH_TOKEN, null) != null }
        assertEquals(IdentityToken.Type.Strong, IdentityToken.parse(newStore.getString(OracleAuthenticationDataStoreImpl.KEY_IDENTITY_TOKEN, null)!!).type)
        assertEquals("ann@example.com", server.signedIn)
        waitUntil { !app.getSharedPreferences("auth-prefs", Context.MODE_PRIVATE).contains("token") }
        assertNull(app.getSharedPreferences("auth-prefs", Context.MODE_PRIVATE).getString("token", null))
    }

    /** The server knows no account for the old tokens (401, error code 102): the old sign-in is cleared all the same, and no one is signed in. */
    @Test
    fun anOldSignInTheServerDoesNotKnowIsCleared() = runBlocking {
        val (app, newStore) = startSignedInToTheOldSignIn(known = false)

        waitUntil { !app.getSharedPreferences("auth-prefs", Context.MODE_PRIVATE).contains("token") }
        assertNull(app.getSharedPreferences("auth-prefs", Context.MODE_PRIVATE).getString("token", null))
        assertEquals(null to null, server.signedIn to newStore.getString(OracleAuthenticationDataStoreImpl.KEY_REFRESH_TOKEN, null))
    }

    private suspend fun startSignedInToTheOldSignIn(known: Boolean): Pair<Application, android.content.SharedPreferences> {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val payload = """{"iat":1,"exp":2,"roles":["user"],"username":"ann","api_key":"k","user":{"id":"7","payment":null,"username":"ann"}}"""
        val oldToken = encoder.encodeToString("""{"alg":"none"}""".toByteArray()) + "." + encoder.encodeToString(payload.toByteArray()) + "."
        if (known) server.mosaicUsers[oldToken] = "ann@example.com"
        File(dataDirBeforeTheApp(), "shared_prefs/auth-prefs.xml").apply { parentFile.mkdirs() }.writeText(
            "<map><string name=\"token\">$oldToken</string><string name=\"refreshToken\">old-refresh</string></map>")

        val app = ApplicationProvider.getApplicationContext<Application>()
        val endpoints = ZenroTecDatastore(app)
        endpoints.dataStore.edit { it[endpoints.overrideKey] = server.url }
        // An update: the onboarding was done in the older version, so the start goes to Today.
        GlobalContext.get().get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true) }
        // The graph's Oracle client keeps its tokens in these preferences (TestDefaultApp's plain store).
        val newStore = app.getSharedPreferences(OracleAuthenticationDataStoreImpl.PREFS_NAME, Context.MODE_PRIVATE)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return app to newStore
    }
}

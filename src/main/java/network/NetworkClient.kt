package network

import android.content.Context
import com.squareup.moshi.Moshi

/**
 * A named key-value store of the platform SDK (declared nowhere; InstallManager, PurchaseStore):
 * the values stand in the SharedPreferences file of that name, each under its typed [Key].
 */
class NetworkClient(name: String, context: Context, moshi: Moshi) {

    class Key<T>(val name: String)

    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Null when nothing was stored under [key]. */
    fun getBoolean(key: Key<Boolean>): Boolean? =
        if (preferences.contains(key.name)) preferences.getBoolean(key.name, false) else null

    fun getString(key: Key<String>): String? = preferences.getString(key.name, null)

    fun putString(key: Key<String>, value: String) {
        preferences.edit().putString(key.name, value).apply()
    }
}

package authcore

/*
 * Stands in for the old auth SDK's entry point (its configuration holder and logger), which no
 * registry serves: the platform start's auth module keeps the SDK configuration here, once.
 */
object AuthSdk {
    @Volatile
    var config: AuthSdkConfig? = null
}

class AuthSdkConfig(val apiKey: String, val serverUrl: String)

object AuthLogger {
    fun log(message: String) {
        android.util.Log.d("AuthSdk", message)
    }
}

package networksettings

import okhttp3.logging.HttpLoggingInterceptor
import picosetup.BaseUrlProvider

/** Where uploads go and the interceptor every upload passes (logging, off unless its level is raised). */
class NetworkSettings(val baseUrlProvider: BaseUrlProvider) {
    val interceptor = HttpLoggingInterceptor()
}

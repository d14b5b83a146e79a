package serialization

import com.squareup.moshi.Moshi

/** The one shared Moshi of the platform code (declared nowhere; InstallManager, EitherApiCaller, SupportInitializer). */
object MoshiProvider {
    @JvmField
    val moshi: Moshi = Moshi.Builder().build()
}

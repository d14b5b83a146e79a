package platforms

import app.platform.init.PlatformConfig
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject

/**
 * The platform SDK's process-wide state: the app's platform config, the parsed platforms config,
 * the premium configuration chosen at start, the marks of the module initializations and the
 * attribution events.
 */
object Platforms {
    @JvmStatic
    var config: PlatformConfig? = null

    @JvmStatic
    var configHolder: ConfigHolder? = null

    @JvmStatic
    var premiumConfiguration: PremiumConfiguration? = null

    @JvmStatic
    val distributionType: DistributionType
        get() = config?.distributionType() ?: DistributionType.GOOGLE

    @JvmStatic
    fun distributionType(): DistributionType = distributionType

    @JvmStatic
    fun premiumConfiguration(): PremiumConfiguration? = premiumConfiguration

    /**
     * Every module's beforeInit and afterInit marks, in the order the modules were initialized.
     */
    @JvmField
    val moduleInitMarks: ReplaySubject<Int> = ReplaySubject.create()

    @JvmField
    val attributionSources = AttributionSources()

    class AttributionSources {
        @JvmField
        val attributionSubject: BehaviorSubject<Any> = BehaviorSubject.create()

        @JvmField
        val reattributionSubject: BehaviorSubject<Any> = BehaviorSubject.create()

        val attribution: Observable<Any> get() = attributionSubject.take(1)

        val reattribution: Observable<Any> get() = reattributionSubject
    }
}

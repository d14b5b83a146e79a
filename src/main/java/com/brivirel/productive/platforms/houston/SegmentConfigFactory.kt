/*
 * Ties the config adapter factory base to SegmentConfig by returning that class as configClass.
 */
package com.brivirel.productive.platforms.houston

import com.brivirel.android.houston.ConfigAdapterFactory
import com.brivirel.productive.platforms.houston.model.SegmentConfig

class SegmentConfigFactory : ConfigAdapterFactory<SegmentConfig>() {
    override val configClass: Class<*>
        get() = SegmentConfig::class.java
}

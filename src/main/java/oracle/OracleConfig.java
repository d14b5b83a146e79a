/*
 * Holds the enabled flag and the Json source for the oracle component, and builds a CategoryLogger
 * from the tracker tagged with the two categories below.
 */
package oracle;

import app.ui.model.AnalyticsTracker;

import java.util.List;

import kotlin.collections.ArraysKt;

import kotlinx.serialization.json.Json;

import logging.CategoryLogger;

public final class OracleConfig {
    public final boolean enabled;
    public final Json settingsSource;
    public final CategoryLogger cache;

    public OracleConfig(AnalyticsTracker settings, boolean enabled, Json settingsSource) {
        List categories = ArraysKt.asList(new String[]{"oracle", "service"});
        this.enabled = enabled;
        this.settingsSource = settingsSource;
        this.cache = new CategoryLogger(settings, categories);
    }
}

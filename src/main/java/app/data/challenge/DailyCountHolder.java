/*
 * Holds one PresetDao, named dailyCount, in a final field set at construction.
 */
package app.data.challenge;

import app.data.query.PresetDao;

public final class DailyCountHolder {

    public final PresetDao dailyCount;

    public DailyCountHolder(PresetDao dailyCount) {
        this.dailyCount = dailyCount;
    }
}

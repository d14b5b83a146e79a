/*
 * Converts a trigger's two gesture settings into a Config2 pair, building one GestureConfig from
 * each gesture's count and duration.
 */
package brimedex;

import app.config.ConfigListener;

public final class ConfigMapper {

    public static final ConfigListener.Config2 toPairConfig(BrimeDexSettings.Trigger.Gestures gestures) {
        ConfigListener.GestureConfig config = new ConfigListener.GestureConfig(gestures.firstCount, gestures.firstDuration);
        ConfigListener.GestureConfig second = new ConfigListener.GestureConfig(gestures.secondCount, gestures.secondDuration);

        // The first gesture's config goes first in the pair, the second gesture's second.
        return new ConfigListener.Config2(config, second);
    }
}

/*
 * Gives a display label per DayOfWeek; defaultFormatter is one shared PrivacySettingsState2.
 */
package app.support3;

import org.threeten.bp.DayOfWeek;

public interface DayOfWeekFormatter {

	public CharSequence getLabel(DayOfWeek dayOfWeek);

    PrivacySettingsState2 defaultFormatter = new PrivacySettingsState2();
}

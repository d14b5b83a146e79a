/*
 * Single-method interface that returns a TimeOfDay value.
 */
package app.functions;

import com.brivirel.productive.data.model.TimeOfDay;

public interface TimeOfDayProvider {

    TimeOfDay getTimeOfDay();
}

package app.support3;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface CalendarDayFormatter {

	/**
	 * Returns the text shown for the given day.
	 */
	public CharSequence format2(CalendarDay day);
	
	/**
	 * Utility formatter instance that formats dates as LLLL yyyy.
	 * e.g. October 2012
	 */
	static final MonthTitleFormatter monthFormatter = new MonthTitleFormatter();
	
}

package app.calendar

/**
 * Orders the calendar's day decorators by their day, then by fill (written from its caller:
 * CalendarPeriodCollector keeps the decorators in a TreeSet of this order, one per day and fill).
 */
class StreakDecoratorComparator : Comparator<StreakDecorator> {
    override fun compare(first: StreakDecorator, second: StreakDecorator): Int =
        compareValuesBy(first, second, { it.calendarItem.date }, { it.calendarItem.itemFill })
}

// Stand-in for material-calendarview 2.x (see CalendarDay.kt): shows the week (or month) around
// the current date as day cells in weeks (seven columns from the first day of the week); a tap on a day inside the min/max range selects it and
// tells the date listener, paging to another week or month (a horizontal fling, while paging is enabled, or the top bar's arrows) within the
// min/max range tells the month listener. The top bar (shown unless hidden) holds the arrows around the month's title, after the day cells.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;
    public static final int SELECTION_MODE_RANGE = 3;

    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private State state = new State(new StateBuilder());
    private int selectionMode = SELECTION_MODE_SINGLE;
    private boolean pagingEnabled = true;
    private boolean topbarVisible = true;
    private CalendarDay selectedDate;
    private CalendarDay currentDate = CalendarDay.today();

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        render();
    }

    public int getSelectionMode() { return selectionMode; }
    /**
     * The mode is only stored in this stub: onDateClicked always selects one day, whatever the
     * mode, while the library keeps several dates in the multiple mode, a span of dates in the
     * range mode, and takes no selection in the none mode.
     */
    public void setSelectionMode(int mode) { selectionMode = mode; }
    public boolean isPagingEnabled() { return pagingEnabled; }
    public void setPagingEnabled(boolean enabled) { pagingEnabled = enabled; }
    public boolean getTopbarVisible() { return topbarVisible; }
    public void setTopbarVisible(boolean visible) { topbarVisible = visible; render(); }

    public CalendarDay getSelectedDate() { return selectedDate; }
    public CalendarDay getCurrentDate() { return currentDate; }
    public CalendarDay getMinimumDate() { return state.minimumDate; }
    public CalendarDay getMaximumDate() { return state.maximumDate; }
    public DayOfWeek getFirstDayOfWeek() { return state.firstDayOfWeek; }
    public CalendarMode getCalendarMode() { return state.calendarMode; }

    public void setOnDateChangedListener(OnDateSelectedListener listener) { dateSelectedListener = listener; }
    public void setOnMonthChangedListener(OnMonthChangedListener listener) { monthChangedListener = listener; }

    public void addDecorator(DayViewDecorator decorator) { decorators.add(decorator); render(); }
    public void addDecorators(Collection<? extends DayViewDecorator> list) { decorators.addAll(list); render(); }
    public void removeDecorator(DayViewDecorator decorator) { decorators.remove(decorator); render(); }
    public void removeDecorators() { decorators.clear(); render(); }
    public void invalidateDecorators() { render(); }

    /** Selects day (null clears) without calling the date listener, as the library does. */
    public void setSelectedDate(CalendarDay day) { selectedDate = day; render(); }
    public void setSelectedDate(LocalDate date) { setSelectedDate(date == null ? null : CalendarDay.from(date)); }
    public void clearSelection() { setSelectedDate((CalendarDay) null); }

    public void setCurrentDate(CalendarDay day) { setCurrentDate(day, true); }

    public void setCurrentDate(CalendarDay day, boolean useSmoothScroll) {
        if (day == null) return;
        boolean pageChanged = !pageStart(day.getDate()).equals(pageStart(currentDate.getDate()));
        currentDate = day;
        render();
        if (pageChanged && monthChangedListener != null) monthChangedListener.onMonthChanged(this, day);
    }

    /** A horizontal fling pages: to the next week or month leftwards, to the previous one rightwards. */
    private final GestureDetector swipes = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            if (!pagingEnabled || down == null || Math.abs(velocityX) <= Math.abs(velocityY)) return false;
            page(velocityX < 0 ? 1 : -1);
            return true;
        }
    });

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) { return swipes.onTouchEvent(event); }

    @Override
    public boolean onTouchEvent(MotionEvent event) { return swipes.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN; }

    public void goToPrevious() { page(-1); }
    public void goToNext() { page(1); }

    private void page(long direction) {
        if (!pagingEnabled || !canPage(direction)) return;
        setCurrentDate(CalendarDay.from(pageAfter(direction)));
    }

    private LocalDate pageAfter(long direction) {
        LocalDate date = currentDate.getDate();
        return getCalendarMode() == CalendarMode.WEEKS ? date.plusWeeks(direction) : date.plusMonths(direction);
    }

    /** The pages run from the minimum date's week or month to the maximum date's. */
    private boolean canPage(long direction) {
        LocalDate start = pageStart(pageAfter(direction));
        return (getMinimumDate() == null || !start.isBefore(pageStart(getMinimumDate().getDate())))
                && (getMaximumDate() == null || !start.isAfter(pageStart(getMaximumDate().getDate())));
    }

    public State state() { return state; }

    private LocalDate pageStart(LocalDate date) {
        return getCalendarMode() == CalendarMode.WEEKS
                ? date.with(TemporalAdjusters.previousOrSame(getFirstDayOfWeek()))
                : date.withDayOfMonth(1);
    }

    private boolean inRange(CalendarDay day) {
        CalendarDay min = getMinimumDate();
        CalendarDay max = getMaximumDate();
        return (min == null || !day.isBefore(min)) && (max == null || !day.isAfter(max));
    }

    /** The day cells currently shown, in order. */
    public List<CalendarDay> visibleDays() {
        LocalDate start = pageStart(currentDate.getDate());
        int count = getCalendarMode() == CalendarMode.WEEKS ? 7 : start.lengthOfMonth();
        List<CalendarDay> days = new ArrayList<>();
        for (int i = 0; i < count; i++) days.add(CalendarDay.from(start.plusDays(i)));
        return days;
    }

    /** What a tap on day does: select it and tell the date listener. */
    public void onDateClicked(CalendarDay day) {
        if (!inRange(day)) return;
        selectedDate = day;
        render();
        if (dateSelectedListener != null) dateSelectedListener.onDateSelected(this, day, true);
    }

    private void render() {
        removeAllViews();
        for (CalendarDay day : visibleDays()) {
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) decorator.decorate(facade);
            }
            SpannableString text = new SpannableString(String.valueOf(day.getDay()));
            for (Object span : facade.getSpans()) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView cell = new TextView(getContext());
            cell.setText(text);
            cell.setGravity(Gravity.CENTER);
            cell.setSelected(day.equals(selectedDate));
            cell.setEnabled(inRange(day) && !facade.isDayDisabled());
            cell.setBackground(facade.getSelectionDrawable() != null ? facade.getSelectionDrawable() : facade.getBackgroundDrawable());
            cell.setOnClickListener(v -> onDateClicked(day));
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (!topbarVisible) return;
        addArrow("\u2039", "Previous", -1);
        TextView title = new TextView(getContext());
        title.setText(DateTimeFormatter.ofPattern("LLLL yyyy").format(pageStart(currentDate.getDate())));
        title.setGravity(Gravity.CENTER);
        addView(title);
        addArrow("\u203a", "Next", 1);
    }

    private void addArrow(String arrow, String description, long direction) {
        TextView button = new TextView(getContext());
        button.setText(arrow);
        button.setContentDescription(description);
        button.setGravity(Gravity.CENTER);
        button.setEnabled(canPage(direction));
        button.setOnClickListener(v -> page(direction));
        addView(button);
    }

    /** Where the first shown day stands in its week (0 on the first day of the week). */
    private int firstColumn() {
        return (visibleDays().get(0).getDate().getDayOfWeek().getValue() - getFirstDayOfWeek().getValue() + 7) % 7;
    }

    /** The height of a week's row: its tallest cell. */
    private int rowHeight;

    /** A child's place in seven columns: the [days] day cells a row a week from column [first], below the top bar's row (an arrow, the title, an arrow). */
    private int position(int child, int days, int first) {
        int bar = child - days;
        return bar < 0 ? first + child + (topbarVisible ? 7 : 0) : bar == 2 ? 6 : bar;
    }

    /** The columns a child takes: five for the title (the child after the [days] day cells), one for the rest. */
    private int span(int child, int days) { return child - days == 1 ? 5 : 1; }

    /** The day cells stand in weeks: seven columns, a row a week. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int days = visibleDays().size();
        rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            cell.measure(MeasureSpec.makeMeasureSpec(width / 7 * span(i, days), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, cell.getMeasuredHeight());
        }
        int rows = position(days - 1, days, firstColumn()) / 7 + 1;
        setMeasuredDimension(width, resolveSize(rows * rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cellWidth = (right - left) / 7;
        int days = visibleDays().size();
        int first = firstColumn();
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            int position = position(i, days, first);
            int cellLeft = position % 7 * cellWidth;
            int cellTop = getPaddingTop() + position / 7 * rowHeight;
            cell.layout(cellLeft, cellTop, cellLeft + cellWidth * span(i, days), cellTop + rowHeight);
        }
    }

    public class State {
        final CalendarMode calendarMode;
        final DayOfWeek firstDayOfWeek;
        final CalendarDay minimumDate;
        final CalendarDay maximumDate;

        State(StateBuilder builder) {
            calendarMode = builder.calendarMode;
            firstDayOfWeek = builder.firstDayOfWeek;
            minimumDate = builder.minimumDate;
            maximumDate = builder.maximumDate;
        }

        public StateBuilder edit() { return new StateBuilder(this); }
    }

    public class StateBuilder {
        CalendarMode calendarMode = CalendarMode.MONTHS;
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        CalendarDay minimumDate;
        CalendarDay maximumDate;

        public StateBuilder() {
        }

        StateBuilder(State state) {
            calendarMode = state.calendarMode;
            firstDayOfWeek = state.firstDayOfWeek;
            minimumDate = state.minimumDate;
            maximumDate = state.maximumDate;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) { calendarMode = mode; return this; }
        public StateBuilder setFirstDayOfWeek(DayOfWeek day) { firstDayOfWeek = day; return this; }
        public StateBuilder setMinimumDate(CalendarDay day) { minimumDate = day; return this; }
        public StateBuilder setMaximumDate(CalendarDay day) { maximumDate = day; return this; }

        public void commit() {
            state = new State(this);
            render();
        }
    }
}

/*
 * Builds its header ("<", month title, ">") and a seven-column day grid in code. The whole grid is
 * rebuilt by render() after every change: init, a month move, a scroll, a deactivation or a tap.
 * Day cells are Dates set to midnight, so comparisons against minDate and lookups in the
 * deactivated set rely on those values also being midnights. The picked range lives in rangeStart
 * and rangeEnd, and getSelectedDates expands it into one Date per day.
 */
package com.melviza.ttf.CustomControl.DatePicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A month grid for picking a range of days: the first tap picks a start, the second the end
 * (either order); a third tap starts a new range. "<" and ">" move between the months from the
 * minimum date up to, not including, the maximum.
 */
public class CalendarPickerView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#FFD200");

    private final TextView monthTitle;
    private final GridLayout days;
    private final Calendar shownMonth = Calendar.getInstance();
    /**
     * Holds the millisecond times of midnights, so a lookup matches only a Date that startOfDay
     * has normalised.
     */
    private final Set<Long> deactivated = new HashSet<>();
    private Date minDate = new Date(0);
    private Date maxDate = new Date(Long.MAX_VALUE);
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy");
    private Date rangeStart;
    private Date rangeEnd;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> moveMonth(-1));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextColor(Color.BLACK);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(previous);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
    }

    public FluentInitializer init(Date minDate, Date maxDate, SimpleDateFormat monthFormat) {
        this.minDate = startOfDay(minDate);
        // Kept as given, not moved to midnight. With a maxDate of 15:00 on the 20th, the 20th's
        // midnight lies before it and that day stays pickable. A maxDate at midnight on the 20th
        // makes the 19th the last pickable day.
        this.maxDate = maxDate;
        this.monthFormat = monthFormat;
        rangeStart = null;
        rangeEnd = null;
        // Opens on the month that contains minDate.
        shownMonth.setTime(this.minDate);
        render();
        // The returned initializer only offers inMode, which changes nothing.
        return new FluentInitializer();
    }

    public void scrollToDate(Date date) {
        shownMonth.setTime(date);
        render();
    }

    /** Days that cannot be picked. */
    public void deactivateDates(ArrayList<Date> dates) {
        // Each date is cut to midnight before storing so render's exact-time lookup finds it.
        // Dates add up across calls and are never removed.
        for (Date date : dates) deactivated.add(startOfDay(date).getTime());
        render();
    }

    /** Every day from the start of the picked range to its end, in order. */
    public List<Date> getSelectedDates() {
        List<Date> selected = new ArrayList<>();
        // With nothing picked the list is empty. With a start but no end, the list holds just that
        // one day.
        if (rangeStart == null) return selected;
        Calendar day = Calendar.getInstance();
        day.setTime(rangeStart);
        Date last = rangeEnd == null ? rangeStart : rangeEnd;
        // All values are midnights, so a range from the 3rd to the 5th yields three Dates: the
        // 3rd, 4th and 5th. The loop ends once the day passes last.
        while (!day.getTime().after(last)) {
            selected.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return selected;
    }

    private void moveMonth(int months) {
        shownMonth.add(Calendar.MONTH, months);
        render();
    }

    private void onDayTapped(Date day) {
        // A tap starts a new range when nothing is picked or a range is already complete.
        // Otherwise it closes the open range, swapping the ends if it is earlier. For example,
        // tapping the 10th and then the 4th gives a range from the 4th to the 10th. Tapping the
        // same day twice gives a one-day range.
        if (rangeStart == null || rangeEnd != null) {
            rangeStart = day;
            rangeEnd = null;
        } else if (day.before(rangeStart)) {
            rangeEnd = rangeStart;
            rangeStart = day;
        } else {
            rangeEnd = day;
        }
        render();
    }

    private boolean isSelected(Date day) {
        if (rangeStart == null) return false;
        Date last = rangeEnd == null ? rangeStart : rangeEnd;
        // Inclusive at both ends. With only a start, just that day counts as selected.
        return !day.before(rangeStart) && !day.after(last);
    }

    private void render() {
        monthTitle.setText(monthFormat.format(shownMonth.getTime()));
        days.removeAllViews();
        // Works on a copy, so stepping through the days leaves shownMonth unchanged.
        Calendar day = (Calendar) shownMonth.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Normalised to midnight so every cell's Date matches the stored deactivated times and the
        // normalised minDate exactly.
        day.setTime(startOfDay(day.getTime()));
        // Counts the blank cells before the 1st. In a Sunday-first locale (first day 1) with the
        // 1st on a Wednesday (4), this gives (4-1+7)%7 = 3 blanks. In a Monday-first locale (2)
        // with the 1st on a Sunday (1), the added 7 keeps the result non-negative: (1-2+7)%7 = 6.
        for (int blank = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7; blank > 0; blank--) {
            days.addView(new TextView(getContext()));
        }
        int month = day.get(Calendar.MONTH);
        // Ends when adding a day rolls over into the next month.
        while (day.get(Calendar.MONTH) == month) {
            final Date date = day.getTime();
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            cell.setGravity(Gravity.CENTER);
            cell.setMinWidth(96);
            cell.setPadding(8, 16, 8, 16);
            cell.setTextColor(Color.BLACK);
            // A day is active if it is on or after minDate, strictly before maxDate, and not
            // deactivated.
            boolean active = !date.before(minDate) && date.before(maxDate) && !deactivated.contains(date.getTime());
            cell.setEnabled(active);
            if (!active) cell.setTextColor(Color.LTGRAY);
            if (isSelected(date)) cell.setBackgroundColor(COLOR_SELECTED);
            // Inactive cells get no listener, so they cannot start or close a range.
            if (active) cell.setOnClickListener(v -> onDayTapped(date));
            days.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Uses the default time zone's midnight, the same zone as render's day arithmetic.
     */
    private static Date startOfDay(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    public enum SelectionMode {
        RANGE
    }

    public class FluentInitializer {
        /** Only range picking is offered. */
        public FluentInitializer inMode(SelectionMode mode) {
            return this;
        }
    }
}

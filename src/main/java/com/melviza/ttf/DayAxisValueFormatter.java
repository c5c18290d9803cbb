/*
 * Turns a chart x value, read as a whole-day count from the start of 2016, into an axis label.
 * getFormattedValue gets the year from fixed day cut-offs, the month by adding up month lengths,
 * and the day by subtracting the lengths of all earlier months. The chart's visible x range then
 * picks a month-and-year label or a day-with-suffix label.
 */
package com.melviza.ttf;

import android.util.Log;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.melviza.ttf.Models.UsereviewResponseModel;

public class DayAxisValueFormatter extends ValueFormatter
{

    private final BarLineChartBase<?> chart;
    UsereviewResponseModel reviewModel;
    public DayAxisValueFormatter(BarLineChartBase<?> chart)
    {
        this.chart = chart;

    }

    private final String[] mMonths = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    public void DayAxisValueUpdate(UsereviewResponseModel reviewModel)
    {
        this.reviewModel = reviewModel;
    }

    @Override
    public String getFormattedValue(float value)
    {

        int days = (int) value;

        int year = determineYear(days);

        int month = determineMonth(days);
        String monthName = mMonths[month % mMonths.length];
        String yearName = String.valueOf(year);

        // A visible span over 180 days shows month and year only, such as Feb 2016 for value 40.
        if (chart.getVisibleXRange() > 30 * 6)
        {

            return monthName + " " + yearName;
        }
        else
        {

            // The month becomes a count from January 2016. For value 40 that is 1, the day is 40
            // minus 31, and the label is 9th Feb.
            int dayOfMonth = determineDayOfMonth(days, month + 12 * (year - 2016));

            String appendix = "th";

            // Only 1, 21 and 31 take st, 2 and 22 take nd, and 3 and 23 take rd; every other day,
            // 11 to 13 included, keeps th.
            switch (dayOfMonth) {
                case 1:
                    appendix = "st";
                    break;
                case 21:
                    appendix = "st";
                    break;
                case 31:
                    appendix = "st";
                    break;
                case 2:
                    appendix = "nd";
                    break;
                case 22:
                    appendix = "nd";
                    break;
                case 3:
                    appendix = "rd";
                    break;
                case 23:
                    appendix = "rd";
                    break;
            }

            // Day 0, as for value 0, gives an empty label.
            String ReturnDateFormat = dayOfMonth == 0 ? "" : 	dayOfMonth + appendix + " " + monthName;

            Log.e("TAGGG", "okhttp Call PrintLn > " + ReturnDateFormat);
            return ReturnDateFormat;
        }
    }

    /**
     * February follows Julian leap years before 1582, with years below 1 shifted by one, and
     * Gregorian rules after it, while 1582 itself gets 28 days; the 0-based months 3, 5, 8 and 10
     * have 30 days.
     */
    private int getDaysForMonth(int month, int year)
    {

        // month is 0-based

        if (month == 1)
        {
            boolean is29Feb = false;

            if (year < 1582)
                is29Feb = (year < 1 ? year + 1 : year) % 4 == 0;
            else if (year > 1582)
                is29Feb = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);

            return is29Feb ? 29 : 28;
        }

        if (month == 3 || month == 5 || month == 8 || month == 10)
            return 30;
        else
            return 31;
    }

    /**
     * Adds month lengths from January, wrapping after December, until the total reaches the day
     * count, and returns the last month added. Value 31 stops after January and gives 0, value 32
     * adds February and gives 1, and 0 or below never loops and gives 0.
     */
    private int determineMonth(int dayOfYear)
    {

        int month = -1;
        int days = 0;

        while (days < dayOfYear)
        {
            month = month + 1;

            if (month >= 12)
                month = 0;

            int year = determineYear(days);
            days += getDaysForMonth(month, year);
        }

        return Math.max(month, 0);
    }

    /**
     * Month is an absolute count since January 2016, and count % 12 picks each month's length.
     */
    private int determineDayOfMonth(int days, int month)
    {

        int count = 0;
        int daysForMonths = 0;

        while (count < month)
        {

            int year = determineYear(daysForMonths);
            daysForMonths += getDaysForMonth(count % 12, year);
            count++;
        }

        return days - daysForMonths;
    }

    /**
     * Maps a day count to a year by fixed cut-offs. Up to 366 is 2016, a leap year, and each
     * further 365 days is one more year. Everything above 1461 is 2020.
     */
    private int determineYear(int days)
    {

        if (days <= 366)
            return 2016;
        else if (days <= 731)
            return 2017;
        else if (days <= 1096)
            return 2018;
        else if(days <= 1461)
            return 2019;
        else
            return 2020;
    }
}

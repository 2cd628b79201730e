/*
 * Converts between epoch milliseconds and the server's string formats, counts days, months and
 * years between times on the device's local calendar, and builds the display strings used by lists
 * and feeds. Every formatter is created per call, so no instance is shared between threads. All
 * day counting goes through calendarDays, which compares local midnights rather than raw
 * milliseconds. Server strings use Locale.US, while display strings use the device locale.
 */
package com.garbevo.utils;

import android.content.Context;

import com.garbevo.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Date helpers: the server's time and date strings, day/month/year differences on the local
 * calendar, and the display formats of the app's lists.
 */
public class GarbevoDateUtils {

    /**
     * The server's time format, as in BaseBin: no fractional seconds, offset without a colon, e.g.
     * 2020-03-05T14:07:09-0500.
     */
    private static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * Tried after the plain Z pattern, for times whose offset is written in ISO 8601 style.
     */
    private static final String SERVER_TIME_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ssXXX";
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static String getServerFormatTimeString(long timestamp) {
        // Locale.US keeps the digits ASCII whatever the device locale; the default time zone
        // applies, so the offset written is the device's own.
        return new SimpleDateFormat(SERVER_TIME_FORMAT, Locale.US).format(new Date(timestamp));
    }

    public static String getServerFormatDateString(Date date) {
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(date);
    }

    /**
     * Reads a server time (with a +0000, +00:00 or Z offset) or a plain server date, which is
     * local midnight of that day.
     *
     * @throws ParseException when the text is in none of these forms
     */
    public static long getTimestampFromServerFormattedTime(String serverTime) throws ParseException {
        // Holds the latest failure so that, when every format fails, the last parser's exception
        // is rethrown; the array is never empty, so this is never null at the throw.
        ParseException error = null;
        // The order matters: parse reads from the start and ignores trailing text, so the
        // date-only format would accept a full time and drop its clock part, which is why it comes
        // last.
        for (String format : new String[]{SERVER_TIME_FORMAT, SERVER_TIME_FORMAT_ISO, SERVER_DATE_FORMAT}) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            // Strict parsing rejects out-of-range fields such as month 13, instead of rolling them
            // into the next year.
            parser.setLenient(false);
            try {
                return parser.parse(serverTime).getTime();
            } catch (ParseException e) {
                error = e;
            }
        }
        throw error;
    }

    /**
     * Number of calendar days between the two times, whichever comes first: 0 for the same day, 1
     * for yesterday and today (however few hours apart).
     */
    public static int differenceDaysBetween(long first, long second) {
        // Example: 23:00 on Mar 4 and 01:00 on Mar 5 give 1 in either order, though they are only
        // 2 hours apart.
        return Math.abs(calendarDays(first, second));
    }

    public static int differenceDaysBetween(Calendar first, Calendar second) {
        return differenceDaysBetween(first.getTimeInMillis(), second.getTimeInMillis());
    }

    /**
     * Calendar days from {@code from} to {@code to}; negative when {@code to} is earlier.
     */
    public static int getDifferenceInDays(long from, long to) {
        // The arguments are swapped because calendarDays takes the later time first: from Mar 5 to
        // Mar 2 gives -3.
        return calendarDays(to, from);
    }

    /**
     * Whole months from {@code from} to {@code to}: a month counts once its day of month is
     * reached, so Jan 31 to Feb 28 is 0 months. Negative when {@code to} is earlier.
     */
    public static int getDifferenceInMonths(long from, long to) {
        // Swapping applies the day-of-month rule from the earlier date, so the result is
        // symmetric: Feb 28 back to Jan 31 is also 0.
        if (to < from) {
            return -getDifferenceInMonths(to, from);
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(from);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(to);
        // Calendar.MONTH is zero-based, which cancels out in the difference. Example: Nov 15, 2019
        // to Feb 10, 2020 gives 1*12 + 1 - 10 = 3, then 2 after the day check below.
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    /**
     * Age in whole years today; it grows on the birthday itself. Negative for a birth date in the
     * future.
     */
    public static int getAgeInYears(long dateOfBirth) {
        // Example: for a birth on Jun 20, 2010, Jun 19, 2020 gives 119 months and age 9, while Jun
        // 20 gives 120 and age 10. Division truncates toward zero, so a birth date less than a
        // year ahead gives 0, not -1.
        return getDifferenceInMonths(dateOfBirth, System.currentTimeMillis()) / 12;
    }

    /**
     * Sets the time of day to local midnight.
     */
    public static void trimToDayOfMonth(Calendar calendar) {
        // HOUR_OF_DAY rather than HOUR, which would keep the AM/PM field and leave afternoon times
        // at noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * January 1 of the current year, at local midnight.
     */
    public static Calendar firstDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        trimToDayOfMonth(calendar);
        return calendar;
    }

    /**
     * The device's time format, 12 or 24 hour as the user set it.
     */
    public static DateFormat getSystemTimeFormat(Context context) {
        return android.text.format.DateFormat.getTimeFormat(context);
    }

    /**
     * The device's short date format.
     */
    public static DateFormat getSystemDateFormat(Context context) {
        return android.text.format.DateFormat.getDateFormat(context);
    }

    /**
     * Hour and minute in 12 hour form, e.g. "3:05 PM".
     */
    public static String getStandardHourMinuteFormat(long timestamp) {
        // A fixed 12-hour pattern, unlike getSystemTimeFormat; the device locale supplies the
        // AM/PM text.
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * Formats with the given day/month/year pattern, such as "MM/dd/yyyy", its fields put in the
     * device's date order (e.g. "dd/MM/yyyy" where the day comes first).
     */
    public static String formatDateWithDeviceDateFormat(Context context, long timestamp, String pattern) {
        // The first non-letter is the separator. Example "MM/dd/yyyy": the non-letters are "//",
        // splitting on "/" gives MM, dd and yyyy, and a device order of d, M, y rebuilds
        // "dd/MM/yyyy".
        String separator = pattern.replaceAll("[A-Za-z]", "");
        String[] fields = separator.isEmpty() ? new String[0] : pattern.split(Pattern.quote(separator.substring(0, 1)));
        String devicePattern = pattern;
        // A pattern that does not split into exactly three fields, including one with no
        // separator, is used unchanged.
        if (fields.length == 3) {
            StringBuilder ordered = new StringBuilder();
            for (char field : android.text.format.DateFormat.getDateFormatOrder(context)) {
                for (String part : fields) {
                    if (Character.toLowerCase(part.charAt(0)) == Character.toLowerCase(field)) {
                        if (ordered.length() > 0) {
                            ordered.append(separator.charAt(0));
                        }
                        ordered.append(part);
                    }
                }
            }
            // A field that no order character matched, or that two matched, changes the length, so
            // the given pattern is kept instead of a partial reorder.
            if (ordered.length() == pattern.length()) {
                devicePattern = ordered.toString();
            }
        }
        return new SimpleDateFormat(devicePattern, Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * "Today" or "Yesterday" for those days, else the day in the given format.
     */
    public static String getPrettyDisplayDay(Context context, Calendar day, Calendar today, DateFormat dateFormat) {
        // Positive when day is before today, with 1 meaning yesterday; a future day gives a
        // negative count and falls through to the format.
        int days = calendarDays(today.getTimeInMillis(), day.getTimeInMillis());
        if (days == 0) {
            return context.getString(R.string.today);
        } else if (days == 1) {
            return context.getString(R.string.yesterday);
        }
        return dateFormat.format(day.getTime());
    }

    /**
     * "Today", "Yesterday", then the day format within the last week, the this-year format within
     * this year, and the other-year format before.
     */
    public static String getPrettyDisplayDateShort(Context context, long timestamp, DateFormat dayFormat,
                                                   DateFormat thisYearFormat, DateFormat otherYearFormat) {
        long now = System.currentTimeMillis();
        int days = calendarDays(now, timestamp);
        if (days == 0) {
            return context.getString(R.string.today);
        } else if (days == 1) {
            return context.getString(R.string.yesterday);
        }
        Date date = new Date(timestamp);
        // Past days 2 to 6 use the weekday format; future times give a negative count and go on to
        // the year check.
        if (days > 0 && days < 7) {
            return dayFormat.format(date);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestamp);
        // Compared with the current year, so Dec 20 seen on Jan 5 uses the other-year format.
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return thisYearFormat.format(date);
        }
        return otherYearFormat.format(date);
    }

    /**
     * Day and time of an entry, e.g. "Mon, Mar 4, 2019, 3:05 PM" (time in the device's format).
     */
    public static String getIllnessHistoryEditDetailsDateFormat(Context context, long timestamp) {
        Date date = new Date(timestamp);
        // Mixes a fixed date pattern with the device time format, so the clock part follows the
        // 12/24 hour setting.
        return new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault()).format(date)
                + ", " + getSystemTimeFormat(context).format(date);
    }

    /**
     * Day and time of a group feed item, e.g. "Mar 4, 3:05 PM".
     */
    public static DateFormat getGroupFeedDateFormat() {
        // A new instance per call, so each caller owns its formatter; SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat("MMM d, h:mm a", Locale.getDefault());
    }

    /**
     * Time of a group message, e.g. "3:05 PM".
     */
    public static DateFormat getGroupMessagesDateFormat() {
        return new SimpleDateFormat("h:mm a", Locale.getDefault());
    }

    /**
     * Calendar days from the day of {@code earlier} to the day of {@code later}; negative when
     * {@code later} is on an earlier day.
     */
    private static int calendarDays(long later, long earlier) {
        Calendar laterDay = Calendar.getInstance();
        laterDay.setTimeInMillis(later);
        // Trimming both times to local midnight makes the count depend on calendar dates only:
        // 00:30 on Mar 5 and 23:59 on Mar 3 give 2.
        trimToDayOfMonth(laterDay);
        Calendar earlierDay = Calendar.getInstance();
        earlierDay.setTimeInMillis(earlier);
        trimToDayOfMonth(earlierDay);
        // Midnights can be 23 or 25 hours apart around a daylight saving change, hence the
        // rounding.
        return (int) Math.round((laterDay.getTimeInMillis() - earlierDay.getTimeInMillis()) / (double) DAY_MILLIS);
    }
}

package com.draratra.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers on millisecond times in the device's time zone.
 */
public class DateUtil {

    /**
     * The month of the time, 1 to 12.
     */
    public static int getMonth(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Calendar.MONTH counts January as 0, hence the + 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * The day of the month of the time, 1 to 31.
     */
    public static int getDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The time in milliseconds of a "yyyy-MM-dd HH:mm:ss" text, or 0 when it does not parse.
     */
    public static long toTimestamp(String dateTime) {
        try {
            // A new format each call, because SimpleDateFormat is not thread-safe. Parsing is
            // lenient, so an out-of-range day rolls into the next month.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .parse(dateTime).getTime();
        } catch (ParseException e) {
            // Callers must read 0 as no time. A null text throws instead.
            return 0;
        }
    }
}

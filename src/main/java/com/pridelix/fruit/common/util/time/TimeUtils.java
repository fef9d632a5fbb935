package com.pridelix.fruit.common.util.time;

/**
 * Date text for list rows.
 */
public class TimeUtils {

    /**
     * Shows a server time such as "2019-05-01 12:30:00" as its day, "2019-05-01". Text that does
     * not start with a yyyy-MM-dd date is returned unchanged; null gives "".
     */
    public static String getStringTime(String time) {
        if (time == null) {
            return "";
        }
        if (time.length() >= 10 && time.substring(0, 10).matches("\\d{4}-\\d{2}-\\d{2}")) {
            return time.substring(0, 10);
        }
        return time;
    }
}

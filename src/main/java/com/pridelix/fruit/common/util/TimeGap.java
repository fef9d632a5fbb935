package com.pridelix.fruit.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Gaps between two dates, used for the "new" badge (shown for gaps under 604800 s, one week).
 */
public class TimeGap {

    /**
     * Seconds from start to end, both "yyyy-MM-dd" days: always a whole number of days times
     * 86400 (the days are read in UTC, so no daylight-saving hour creeps in). "2019-05-01" to
     * "2019-05-08" gives 604800. Text that is not such a date gives Long.MAX_VALUE, i.e. never new.
     */
    public static long timeDifference7(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        try {
            Date startDate = format.parse(start);
            Date endDate = format.parse(end);
            return (endDate.getTime() - startDate.getTime()) / 1000;
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }
}

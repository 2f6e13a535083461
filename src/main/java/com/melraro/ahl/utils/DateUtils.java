package com.melraro.ahl.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Status of a scheduled course for the current time, from its raw schedule dates
 * ("yyyy-MM-dd HH:mm:ss"), with the same rules as the date checks in the course screens' click
 * handlers: up to and including the start it is "UpComing", up to and including the end it is
 * "In Progress", after the end "Expired". A date that does not parse counts as now.
 */
public class DateUtils {

    private static final String TAG = "DateUtils";

    public DateUtils() {
    }

    public String getStatus(String scheduleStartDate, String scheduleEndDate) {
        // Formatting now and parsing it back drops the milliseconds, as the stored dates have none.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentDate = parse(sdf, sdf.format(new Date()));
        Date startDate = parse(sdf, scheduleStartDate);
        Date endDate = parse(sdf, scheduleEndDate);

        if (currentDate.after(endDate)) {
            return "Expired";
        }
        if (!currentDate.after(startDate)) {
            return "UpComing";
        }
        return "In Progress";
    }

    private Date parse(SimpleDateFormat sdf, String date) {
        try {
            return sdf.parse(date);
        } catch (ParseException | NullPointerException e) {
            Log.e(TAG, "Unreadable date: " + date);
            Date now = new Date();
            try {
                return sdf.parse(sdf.format(now));
            } catch (ParseException e1) {
                return now;
            }
        }
    }
}

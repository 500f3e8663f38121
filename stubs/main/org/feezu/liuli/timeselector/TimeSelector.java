/*
 * Stand-in for the TimeSelector library (org.feezu.liuli.timeselector), which no reachable
 * registry serves: a date-time picker dialog, written from the app's callers; only the members
 * they call.
 */
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and then a time (24-hour), kept within startDate..endDate, and hands the result
 * to ResultHandler as "yyyy-MM-dd HH:mm". The bounds are read as "yyyy-M-d HH:mm" (padded
 * or not) or as "yyyy-M-d"; an unreadable bound is left open.
 */
public class TimeSelector {

    private static final String RESULT_PATTERN = "yyyy-MM-dd HH:mm";

    private Context context;
    private ResultHandler handler;
    private Date startDate;
    private Date endDate;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);
    }

    /**
     * Whether the picker wheels wrap around; the platform pickers used here have no such
     * option, so the value is accepted and has no effect.
     */
    public void setIsLoop(boolean isLoop) {
    }

    /** Shows the date dialog; choosing a date opens the time dialog. */
    public void show() {
        final Calendar initial = Calendar.getInstance();
        if (startDate != null) {
            initial.setTime(startDate);
        }
        DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timeView, int hourOfDay, int minute) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(year, month, dayOfMonth, hourOfDay, minute);
                        Date result = picked.getTime();
                        if (startDate != null && result.before(startDate)) {
                            result = startDate;
                        }
                        if (endDate != null && result.after(endDate)) {
                            result = endDate;
                        }
                        handler.handle(new SimpleDateFormat(RESULT_PATTERN).format(result));
                    }
                }, initial.get(Calendar.HOUR_OF_DAY), initial.get(Calendar.MINUTE), true).show();
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));

        if (startDate != null) {
            dateDialog.getDatePicker().setMinDate(startDate.getTime());
        }
        if (endDate != null && (startDate == null || !endDate.before(startDate))) {
            dateDialog.getDatePicker().setMaxDate(endDate.getTime());
        }
        dateDialog.show();
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        String[] patterns = {"yyyy-M-d HH:mm", "yyyy-M-d"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern).parse(text.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    public interface ResultHandler {
        /** Receives the chosen time as "yyyy-MM-dd HH:mm". */
        void handle(String time);
    }
}

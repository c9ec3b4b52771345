/*
 * Stand-in for the spinner date picker dialog, over Android's own DatePickerDialog: it opens on the
 * default date, does not go past the max date, and tells the listener the date picked (month from 0).
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

public class DatePickerDialog {

    private final android.app.DatePickerDialog mDialog;

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, final OnDateSetListener callback, Calendar defaultDate,
                     Calendar maxDate) {
        mDialog = new android.app.DatePickerDialog(context,
                (view, year, month, dayOfMonth) ->
                        callback.onDateSet(new DatePicker(view), year, month, dayOfMonth),
                defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        if (maxDate != null) {
            mDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
    }

    public void show() {
        mDialog.show();
    }
}

/*
 * Stand-in for the spinner date picker's dialog builder. It builds DatePickerDialog, over Android's
 * own picker, whose look is the framework's: the spinner theme, title and day spinner settings are
 * taken and left at that.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

public class SpinnerDatePickerDialogBuilder {

    private Context mContext;
    private DatePickerDialog.OnDateSetListener mCallback;
    private final Calendar mDefaultDate = Calendar.getInstance();
    private Calendar mMaxDate;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        mContext = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        mCallback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        return this;
    }

    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) {
        return this;
    }

    /** Month from 0, as in Calendar. */
    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthIndexedFromZero, int day) {
        mDefaultDate.set(year, monthIndexedFromZero, day);
        return this;
    }

    /** Month from 0, as in Calendar; the whole of that day can be picked. */
    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthIndexedFromZero, int day) {
        mMaxDate = Calendar.getInstance();
        mMaxDate.set(year, monthIndexedFromZero, day, 23, 59, 59);
        return this;
    }

    public DatePickerDialog build() {
        return new DatePickerDialog(mContext, mCallback, mDefaultDate, mMaxDate);
    }
}

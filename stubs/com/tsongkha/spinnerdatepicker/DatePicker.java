/*
 * Stand-in for the spinner date picker view that OnDateSetListener is handed: here it holds the
 * framework date picker of the dialog.
 */
package com.tsongkha.spinnerdatepicker;

public class DatePicker {
    final android.widget.DatePicker mFrameworkPicker;

    DatePicker(android.widget.DatePicker frameworkPicker) {
        mFrameworkPicker = frameworkPicker;
    }
}

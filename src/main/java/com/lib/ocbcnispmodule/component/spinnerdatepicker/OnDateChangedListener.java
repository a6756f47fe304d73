/*
 * Callback contract that hands a DatePicker's year, month and day to a listener.
 */
package com.lib.ocbcnispmodule.component.spinnerdatepicker;

public interface OnDateChangedListener
{
    void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
}

// Stands in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener.OnTimeSelectListener).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The date confirmed with the submit button, and that button. */
    void onTimeSelect(Date date, View v);
}

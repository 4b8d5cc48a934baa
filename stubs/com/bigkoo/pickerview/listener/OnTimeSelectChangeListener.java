// Stands in for Android-PickerView's OnTimeSelectChangeListener (com.bigkoo.pickerview.listener.OnTimeSelectChangeListener).
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    /** The date each time the wheels move. */
    void onTimeSelectChanged(Date date);
}

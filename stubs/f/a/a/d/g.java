// Stands in for Android-PickerView's OnTimeSelectListener, under the name the app uses.
package f.a.a.d;

import android.view.View;

import java.util.Date;

public interface g {
    /** The date confirmed with the submit button, and that button. */
    void a(Date date, View v);
}

// Stands in for Android-PickerView's OnTimeSelectChangeListener, under the name the app uses.
package f.a.a.d;

import java.util.Date;

public interface f {
    /** The date each time the wheels move. */
    void a(Date date);
}

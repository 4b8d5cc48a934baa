// Stands in for the status-bar tint library the citizen-card SDK uses (obfuscated as f.p.c.c in
// LoginActivity, named TintHelper in BaseActivity): colours an activity's status bar.
package base.ui.tint;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class TintHelper {

    private final Window window;

    private TintHelper(Activity activity) {
        this.window = activity.getWindow();
    }

    public static TintHelper with(Activity activity) {
        return new TintHelper(activity);
    }

    /** Lets the window draw the status bar background itself. */
    public TintHelper init() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return this;
    }

    public void setColor(int color) {
        window.setStatusBarColor(color);
    }
}

// Stands in for Android-PickerView's TimePickerBuilder, under the name the app uses: the options of a
// plain date picker.
package f.a.a.b;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class a {

    public final Context context;
    public final f.a.a.d.g selectListener;
    public f.a.a.d.f changeListener;
    public View.OnClickListener cancelListener;
    public boolean isDialog;
    public String submitText = "确定";
    public String cancelText = "取消";
    public int submitColor = Color.BLUE;
    public int cancelColor = Color.BLUE;

    public a(Context context, f.a.a.d.g listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public a l(f.a.a.d.f listener) {
        this.changeListener = listener;
        return this;
    }

    /** Which of year, month, day, hour, minute, second to show; the plain picker shows year, month and day. */
    public a m(boolean[] type) {
        return this;
    }

    public a d(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public a a(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /** Rows visible on a wheel; the plain picker has no wheels to size. */
    public a g(int count) {
        return this;
    }

    /** Spacing between wheel rows; the plain picker has no wheels to space. */
    public a i(float multiplier) {
        return this;
    }

    public a k(String text) {
        this.submitText = text;
        return this;
    }

    public a f(String text) {
        this.cancelText = text;
        return this;
    }

    public a j(int color) {
        this.submitColor = color;
        return this;
    }

    public a e(int color) {
        this.cancelColor = color;
        return this;
    }

    /** Unit labels after each wheel; the plain picker shows none. */
    public a h(String year, String month, String day, String hours, String minutes, String seconds) {
        return this;
    }

    /** Labels only on the centre row; the plain picker shows no labels. */
    public a c(boolean centerLabel) {
        return this;
    }

    public f.a.a.f.b b() {
        return new f.a.a.f.b(this);
    }
}

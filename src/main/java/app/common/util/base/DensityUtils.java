package app.common.util.base;

import com.blankj.utilcode.util.SizeUtils;

/**
 * dp and sp to pixels on this screen.
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int spToPx(float sp) {
        return SizeUtils.sp2px(sp);
    }
}

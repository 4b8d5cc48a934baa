package app.image;

import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import java.text.DecimalFormat;

public class StringUtils {

    /** The text of an HTML fragment, without tags, entities decoded. Null gives "". */
    public static String stripHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().replace("\uFFFC", "").trim();
    }

    /** Hides the characters from start to end (exclusive): 13812345678 with 3, 7 gives 138****5678. */
    public static String maskRange(String text, int start, int end) {
        if (text == null || text.length() < end) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text);
        for (int i = start; i < end; i++) {
            builder.setCharAt(i, '*');
        }
        return builder.toString();
    }

    /** Two decimal places, as prices show: 12.5 gives "12.50". */
    public static String formatFloat(double value) {
        return new DecimalFormat("0.00").format(value);
    }
}

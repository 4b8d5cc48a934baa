// Stands in for Matisse's MimeType, under the name the app uses.
package f.s.a;

import java.util.LinkedHashSet;
import java.util.Set;

public final class b {

    /** The image types the picker offers. */
    public static Set<String> g() {
        Set<String> types = new LinkedHashSet<>();
        types.add("image/jpeg");
        types.add("image/png");
        types.add("image/gif");
        types.add("image/bmp");
        types.add("image/webp");
        return types;
    }
}

// Stands in for Matisse's MimeType (com.zhihu.matisse.MimeType).
package com.zhihu.matisse;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MimeType {

    /** The image types the picker offers. */
    public static Set<String> ofImage() {
        Set<String> types = new LinkedHashSet<>();
        types.add("image/jpeg");
        types.add("image/png");
        types.add("image/gif");
        types.add("image/bmp");
        types.add("image/webp");
        return types;
    }
}

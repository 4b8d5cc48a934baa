package app.image;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the picker. The picker opens the system's image chooser, which draws
 * its own thumbnails, so nothing is loaded through it.
 */
public class GlideImageLoader implements ImageEngine {
}

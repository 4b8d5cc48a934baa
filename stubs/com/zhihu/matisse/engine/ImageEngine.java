// Stands in for Matisse's ImageEngine (com.zhihu.matisse.engine.ImageEngine), the interface an app's image loader implements for the picker.
// The plain picker uses the system chooser, which draws its own thumbnails, so no member is called.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}

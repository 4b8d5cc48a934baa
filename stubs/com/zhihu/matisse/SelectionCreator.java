// Stands in for Matisse's SelectionCreator (com.zhihu.matisse.SelectionCreator): the options of one pick,
// then the system image chooser started for a result.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse picker;
    private final Set<String> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse picker, Set<String> mimeTypes) {
        this.picker = picker;
        this.mimeTypes = mimeTypes;
    }

    /** Show only the chosen media type; the system chooser is already limited to the MIME types given. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /** Numbered selection; the system chooser has no numbering, so the choice is left to it. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The engine that draws thumbnails; the system chooser draws its own. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        if (picker.fragment != null) {
            picker.fragment.startActivityForResult(intent, requestCode);
        } else {
            picker.activity.startActivityForResult(intent, requestCode);
        }
    }
}

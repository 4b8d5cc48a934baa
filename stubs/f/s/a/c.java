// Stands in for Matisse's SelectionCreator, under the name the app uses: the options of one pick,
// then the system image chooser started for a result.
package f.s.a;

import android.content.Intent;

import java.util.Set;

public final class c {

    private final a picker;
    private final Set<String> mimeTypes;
    private int maxSelectable = 1;

    c(a picker, Set<String> mimeTypes) {
        this.picker = picker;
        this.mimeTypes = mimeTypes;
    }

    /** Show only the chosen media type; the system chooser is already limited to the MIME types given. */
    public c e(boolean showSingleMediaType) {
        return this;
    }

    /** Numbered selection; the system chooser has no numbering, so the choice is left to it. */
    public c a(boolean countable) {
        return this;
    }

    public c d(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The engine that draws thumbnails; the system chooser draws its own. */
    public c c(f.s.a.e.a imageEngine) {
        return this;
    }

    public void b(int requestCode) {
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

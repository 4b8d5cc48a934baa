package com.elrizo.jiacommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The start command's host (README, "Start"): runs the program in Robolectric against the stand-in servers.
 * It launches the manifest's launcher screen, runs the main looper, opens each screen the program starts, takes
 * the items given in -Dstart.tap (comma separated) in order as a person would (a text or an id name to tap,
 * FIELD=TEXT to type into the field with that hint or id name, back to press the back key), and after each step
 * prints the toast shown since the last step and writes the visible texts and a picture of every open window to
 * target/start/. As the device's part it grants the permissions the manifest asks for, as a person who allowed them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartProgram extends AppTestBase {

    private final File out = new File("target/start");
    private int step;
    private int toasts;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(launcher.activityInfo.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions);
        open(main);
        String taps = System.getProperty("start.tap", "");
        for (String text : taps.split(",")) {
            if (!text.isEmpty()) {
                tap(text.trim());
            }
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.add(Robolectric.buildActivity(screen, intent).setup());
        show("opened " + screen.getSimpleName());
    }

    /**
     * Presses the back key in the top window (back), types into a field (FIELD=TEXT, by hint or id name), or taps the
     * view showing the text, else the view with that id name.
     */
    private void tap(String item) throws Exception {
        if (item.equals("back")) {
            List<View> roots = roots();
            View top = roots.get(roots.size() - 1);
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            show("pressed back");
            return;
        }
        int eq = item.indexOf('=');
        if (eq > 0) {
            String field = item.substring(0, eq);
            EditText edit = (EditText) find(view -> view instanceof EditText
                    && (field.contentEquals(String.valueOf(((EditText) view).getHint())) || field.equals(idName(view))));
            if (edit == null) {
                throw new AssertionError("no field " + field);
            }
            edit.setText(item.substring(eq + 1));
            show("typed " + item);
            return;
        }
        View view = find(v -> v instanceof TextView && item.equals(((TextView) v).getText().toString().trim()));
        if (view == null) {
            view = find(v -> item.equals(idName(v)));
        }
        if (view == null) {
            throw new AssertionError("no view shows " + item);
        }
        // a finger on a label taps the control around it (a bottom tab's title)
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        show("tapped " + item);
    }

    /** The first visible view that matches, in the top window first. */
    private static View find(Predicate<View> match) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException madeInCode) {
            return null;
        }
    }

    /** Runs the looper, opens what the program started meanwhile, and writes what the windows show. */
    private void show(String what) throws Exception {
        settle(1500);
        // screens the program finished close, so that only open screens are listed, drawn and tapped
        for (ActivityController<?> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screen.close();
                screens.remove(screen);
            }
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            open(started);
            return;
        }
        step++;
        StringBuilder text = new StringBuilder(what).append('\n');
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            text.append("toast: ").append(toast()).append('\n');
        }
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            text.append("window ").append(i).append(": ").append(texts(root)).append('\n');
            picture(root, new File(out, "screen-" + step + "-" + i + ".png"));
        }
        Files.write(new File(out, "screen-" + step + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(text);
    }

    private static List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE) {
                roots.add(view);
            }
        }
        return roots;
    }

    private static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void picture(View root, File file) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}

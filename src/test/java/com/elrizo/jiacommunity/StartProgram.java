package com.elrizo.jiacommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's host (README, "Start"): runs the program in Robolectric against the stand-in servers.
 * It launches the manifest's launcher screen, runs the main looper, opens each screen the program starts, taps
 * the texts given in -Dstart.tap (comma separated) in order as a person would, and after each step writes the
 * visible texts and a picture of every window to target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartProgram extends AppTestBase {

    private final File out = new File("target/start");
    private int step;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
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
        Robolectric.buildActivity(screen, intent).setup();
        show("opened " + screen.getSimpleName());
    }

    private void tap(String text) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), text);
            if (view != null) {
                view.performClick();
                show("tapped " + text);
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Runs the looper, opens what the program started meanwhile, and writes what the windows show. */
    private void show(String what) throws Exception {
        settle(1500);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            open(started);
            return;
        }
        step++;
        StringBuilder text = new StringBuilder(what).append('\n');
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

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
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

// Stands in for Blankj utilcode's BusUtils (com.blankj.utilcode.util.BusUtils): the real one finds its
// receivers only through its Gradle plugin, which this build cannot run, so the build leaves it out.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BusUtils {

    /** Marks a public no-argument method of a registered object as the receiver of the posts under tag. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Bus {
        String tag();
    }

    private static final List<Object> BUSES = new CopyOnWriteArrayList<>();

    /** Registers bus: its receiver methods get the posts from now on. */
    public static void register(Object bus) {
        if (!BUSES.contains(bus)) {
            BUSES.add(bus);
        }
    }

    /** Unregisters bus. */
    public static void unregister(Object bus) {
        BUSES.remove(bus);
    }

    /** Posts tag: every registered receiver of tag runs on the main thread. */
    public static void post(String tag) {
        Runnable post = () -> {
            for (Object bus : BUSES) {
                for (Method method : bus.getClass().getMethods()) {
                    Bus mark = method.getAnnotation(Bus.class);
                    if (mark != null && mark.tag().equals(tag)) {
                        try {
                            method.invoke(bus);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            post.run();
        } else {
            new Handler(Looper.getMainLooper()).post(post);
        }
    }
}

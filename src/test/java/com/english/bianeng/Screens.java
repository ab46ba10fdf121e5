/*
 * Helpers shared by the app's tests for driving screens under Robolectric. open() and follow()
 * build real activities from a class or a recorded start, idleUntil() turns waiting into repeated
 * looper runs, and texts() walks a view tree. Nothing is kept between calls.
 */
package com.english.bianeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helpers for driving screens: opening them, following the screen they start, waiting for
 * answers that arrive from other threads, and reading what they show.
 */
public final class Screens {

    /** Runs the main looper until condition holds (at most about 5 s); returns its last value. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        // 250 rounds of 20 ms sleeps give the bound of about 5 s. The looper is idled each round
        // so results posted from other threads get handled.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One more check after the last sleep, so a condition that turned true during it still
        // counts.
        return condition.call();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create and resume, and makes the window visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that from started last, as Android would; null when it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        // Takes the recorded start off the list, so each start is followed once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // The intent must name its component; the class found by that name is opened with the same
        // intent, extras included.
        return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks every parent, and the whole subtree of a hidden view is skipped.
        if (!view.isShown()) {
            return;
        }
        // Walks depth-first, parent before children, and leaves out empty texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

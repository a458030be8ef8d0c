// Stand-in for the com.jraska.console library (not served by any registry here): a view that shows
// the lines written with the static writeLine, newest at the bottom, and clear() to empty it.
package com.jraska.console;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

public class Console extends FrameLayout {

    // The statics write to the console created last (the one on screen)
    private static WeakReference<Console> current = new WeakReference<>(null);

    private final TextView text;

    public Console(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        text = new TextView(context);
        // Keep the newest line in view whenever the text grows or shrinks
        text.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                scrollView.scrollTo(0, bottom));
        scrollView.addView(text);
        addView(scrollView);
        current = new WeakReference<>(this);
    }

    public static void writeLine(String line) {
        update(console -> console.text.append(line + "\n"));
    }

    public static void clear() {
        update(console -> console.text.setText(""));
    }

    // Changes the view on the main thread; callers may be on any thread
    private static void update(Consumer<Console> change) {
        Runnable run = () -> {
            Console console = current.get();
            if (console != null) change.accept(console);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) run.run();
        else new Handler(Looper.getMainLooper()).post(run);
    }
}

/*
 * Runs the program under Robolectric as a user would and prints what happened after each action.
 * start builds the GameActivity; each step acts on the views and then calls settle. settle runs
 * due main-looper tasks, turns started intents into live Activities on the activities stack, and
 * pops those that finish. report then prints only what is new since the last report. start must
 * come first, since top and the back and home steps read the stack it fills.
 */
package com.fcxx.blob.hcdpp.ug.mig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.sdk.account.server.AccountServer;
import sdk.core.common.config.store.ConfigStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Drives the program under Robolectric as a user would: starts the launcher, carries out steps
 * (click, type, back, wait) and prints the screen, dialogs, toasts, started Activities and log lines.
 */
public class Session {
    private final PrintStream out;
    /**
     * This is a stack of running Activities, top first. The bottom one is the GameActivity from
     * start, and settle never pops it.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /**
     * Holds lines gathered by settle and launch between reports; report prints it and then empties
     * it.
     */
    private final StringBuilder printed = new StringBuilder();
    /**
     * Counts the log lines, toasts and shown dialogs already reported, so each report adds only
     * new ones.
     */
    private int logsSeen;
    private int toastsSeen;
    private int dialogsSeen;

    public Session(PrintStream out) {
        this.out = out;
    }

    public Session start() {
        AccountServer.start(ConfigStore.getInstance().getString("account_server"));
        activities.push(Robolectric.buildActivity(GameActivity.class).setup());
        settle();
        report("start");
        return this;
    }

    public Activity top() {
        return activities.peek().get();
    }

    /**
     * Carries out one step: click:KEY, type:KEY=TEXT, drag:KEY=DX,DY, back, home (leave the app and come back),
     * wait:MILLIS. KEY is an id entry name or a text.
     */
    public Session step(String step) {
        // The step splits at its first colon only, so the argument may itself hold colons:
        // type:name=a:b gives verb type and argument name=a:b. A step without a colon, such as
        // back, gets an empty argument.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "click":
                View view = find(arg);
                if (view == null) {
                    throw new IllegalArgumentException("no view " + arg);
                }
                view.performClick();
                break;
            case "type":
                // The key ends at the first equals sign; the rest, which may hold more equals
                // signs, is the text.
                View field = find(arg.substring(0, arg.indexOf('=')));
                ((EditText) field).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "drag":
                // For example, drag:card=40,-20 drags the view 40 pixels right and 20 pixels up.
                String[] by = arg.substring(arg.indexOf('=') + 1).split(",");
                drag(find(arg.substring(0, arg.indexOf('='))), Integer.parseInt(by[0].trim()), Integer.parseInt(by[1].trim()));
                break;
            case "back":
                // A showing dialog takes the back press before the Activity beneath it.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "home":
                activities.peek().pause().stop();
                // Reporting between stop and restart shows what the app printed while it was in
                // the background.
                report("home pressed");
                activities.peek().restart().resume();
                break;
            case "wait":
                long millis = Long.parseLong(arg);
                // Time passes in slices of at most 100 ms, each after 20 ms of real sleep so that
                // background threads can post their results. wait:250 idles 100, 100 and then 50
                // ms.
                for (long passed = 0; passed < millis; passed += 100) {
                    sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - passed)));
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
        report(step);
        return this;
    }

    /** Runs due tasks, starts the Activities that were asked for and closes those that finished. */
    private void settle() {
        Application app = RuntimeEnvironment.getApplication();
        // Five rounds let a started Activity start another in turn. Each round takes at most one
        // started intent, so any intents beyond five are left for the next settle.
        for (int round = 0; round < 5; round++) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                printed.append("started: ").append(intent).append(extras(intent)).append('\n');
                launch(intent);
            }
            // Popping a finished Activity destroys it and brings the one below back through
            // restart and resume.
            while (activities.size() > 1 && top().isFinishing()) {
                activities.pop().pause().stop().destroy();
                activities.peek().restart().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        if (intent.getComponent() == null) {
            return;
        }
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            // A class that is found but is not an Activity, such as a service, is dropped without
            // a note.
            if (Activity.class.isAssignableFrom(type)) {
                // Android's order is kept: the Activity below is paused, the new one is set up,
                // and only then is the one below stopped. If setup throws, the one below is
                // resumed again so the stack stays usable.
                ActivityController<? extends Activity> below = activities.peek().pause();
                try {
                    activities.push(Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup());
                    below.stop();
                } catch (RuntimeException e) {
                    printed.append("could not start ").append(type.getName()).append(": ").append(e).append('\n');
                    below.resume();
                }
            }
        } catch (ClassNotFoundException e) {
            printed.append("not an Activity of this program: ").append(intent.getComponent()).append('\n');
        }
    }

    private static String extras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(" extras {");
        for (String key : extras.keySet()) {
            text.append(' ').append(key).append('=').append(extras.get(key));
        }
        return text.append(" }").toString();
    }

    private void report(String step) {
        StringBuilder text = new StringBuilder("=== after ").append(step).append('\n');
        text.append(printed);
        printed.setLength(0);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are named in the order they were shown, starting after the last one reported.
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            text.append("dialog opened: ").append(dialogs.get(dialogsSeen).getClass().getName()).append('\n');
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Only the latest toast's text is printed, even if several appeared since the last report.
        if (toastsSeen < toasts.size()) {
            toastsSeen = toasts.size();
            text.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            ShadowLog.LogItem item = logs.get(logsSeen);
            text.append("log ").append(item.tag).append(": ").append(item.msg)
                    .append(item.throwable == null ? "" : " " + item.throwable).append('\n');
        }
        text.append("top Activity: ").append(top().getClass().getName()).append('\n');
        text.append(screen());
        out.print(text);
    }

    /** Every window on the screen, topmost last, as text: class, id entry name, text, shown or hidden. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        for (View root : roots()) {
            text.append("window ").append(root.getClass().getSimpleName()).append('\n');
            describe(root, 1, text);
        }
        return text.toString();
    }

    private void describe(View view, int depth, StringBuilder text) {
        // Each level of depth indents two spaces; roots start at depth 1, under their window line.
        text.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids made in code have no entry name, so getResourceEntryName throws and the number
            // is printed instead.
            try {
                text.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                text.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" \"").append(((TextView) view).getText()).append('"');
        }
        text.append(view.isShown() ? " shown" : " hidden").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, text);
            }
        }
    }

    /** The shown view whose id entry name or text is key, looked for in the topmost window first. */
    public View find(String key) {
        List<View> roots = roots();
        // Windows are tried from the last, which is topmost, so a dialog's view wins over a view
        // with the same key beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String key) {
        // A hidden view is skipped together with its whole subtree, since nothing under it can be
        // shown.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() != View.NO_ID) {
            try {
                if (key.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // an id made in code has no entry name
            }
        }
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched last first, so a later-added child, which lies on top, wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            // WindowManagerGlobal and its mViews list are not public API, so both are reached by
            // reflection. The list is copied, so windows opening or closing during a search or
            // print do not disturb the loop.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drags the view by (dx, dy) pixels in ten moves, as a finger would. */
    private static void drag(View view, int dx, int dy) {
        // The gesture starts at the view's center in its own coordinates, since the events go
        // straight to the view.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Move i of 10 lies i tenths of the way and 10 ms after the one before: with dx 50 the x
        // offsets run 5, 10 and so on up to 50. The up event comes at 110 ms, at the full offset.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

package com.yy.mobile.livebizwrapper.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the host's part of a live room from a script under Robolectric: each line is something the
 * host or its servers do (join a channel, log in, a chat line arrives, a view is clicked ...).
 * After each line it prints the text the screen shows: the live room first, then each dialog or
 * pop-up window, then the toasts shown meanwhile.
 */
public class Script {
    /** One script command; args[0] is the command's name. */
    public interface Command {
        void run(Script script, String[] args) throws Exception;
    }

    private final PrintStream out;
    private final File baseDir;
    /**
     * Keyed by name; a later command() with the same name replaces the earlier one.
     */
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final List<Runnable> settleChecks = new ArrayList<>();
    private final ActivityController<LiveRoomActivity> controller;
    /**
     * How many toasts screen() has already printed, so each toast is printed once.
     */
    private int toastsSeen;

    public Script(PrintStream out, File baseDir) {
        this.out = out;
        this.baseDir = baseDir;
        // Robolectric's device clock starts in 1970: it is set to noon of today's date, so the dates
        // the live room takes from the wall clock fall on the device's today.
        SystemClock.setCurrentTimeMillis(LocalDate.now().atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        // setup() takes the activity through create, start and resume, so the live room is on
        // screen before any line runs.
        controller = Robolectric.buildActivity(LiveRoomActivity.class).setup();
        command("join", (s, a) -> Host.channel.join(Long.parseLong(a[1]), Long.parseLong(a[2]), Long.parseLong(a[3])));
        command("leave", (s, a) -> Host.channel.leaveChannel());
        command("mic", (s, a) -> Host.channel.setTopMic(Long.parseLong(a[1])));
        command("click", (s, a) -> s.view(a[1]).performClick());
        // The text is joined again from index 2, so runs of spaces inside it become one space.
        command("type", (s, a) -> ((EditText) s.view(a[1])).setText(s.rest(a, 2)));
        command("back", (s, a) -> s.back());
        // Seconds, fractions allowed: "wait 1.5" passes 1500 ms of looper time.
        command("wait", (s, a) -> s.pass(Duration.ofMillis((long) (Double.parseDouble(a[1]) * 1000))));
        command("shot", (s, a) -> s.shot(s.file(a[1])));
        NobleSeats.register(this);
        HeaderCommands.register(this);
        AudienceCommands.register(this);
        ChatCommands.register(this);
        ChatInputCommands.register(this);
        Guides.register(this);
    }

    public void command(String name, Command command) {
        commands.put(name, command);
    }

    /** Adds a wait that settle runs after each step, until the background work it knows is done. */
    public void onSettle(Runnable check) {
        settleChecks.add(check);
    }

    public LiveRoomActivity activity() {
        return controller.get();
    }

    /** Another page of the app comes over the live room (paused), or leaves it (resumed). */
    public void covered(boolean covered) {
        if (covered) {
            controller.pause();
        } else {
            controller.resume();
        }
    }

    /** Closes the live room: the activity goes through pause, stop and destroy. */
    public void close() throws InterruptedException {
        controller.pause().stop().destroy();
        settle();
    }

    public void run(List<String> lines) throws Exception {
        for (String line : lines) {
            // Lines are trimmed, and blank lines and lines starting with # are skipped.
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                run(line.trim());
            }
        }
    }

    public void run(String line) throws Exception {
        // Splits on runs of whitespace; an untrimmed line with leading spaces would give an empty
        // args[0].
        String[] args = line.split("\\s+");
        Command command = commands.get(args[0]);
        // Throws before anything is printed for the line.
        if (command == null) {
            throw new IllegalArgumentException("unknown script command: " + args[0]);
        }
        out.println("> " + line);
        command.run(this, args);
        // Settles before printing, so the screen shows the line's effects once the looper and
        // background work have caught up.
        settle();
        out.print(screen());
    }

    /** The words of a line from index from on, joined again by spaces. */
    public String rest(String[] args, int from) {
        return String.join(" ", Arrays.asList(args).subList(from, args.length));
    }

    /** Lets the main looper and the background work catch up, passing a little time. */
    public void settle() throws InterruptedException {
        // Twelve rounds of 100 ms pass 1.2 s of looper time per settle; the 5 ms sleeps give
        // background threads real time to post back.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
            // Checks run every round, so work they wait on can post to the looper for the next
            // round.
            for (Runnable check : settleChecks) {
                check.run();
            }
        }
    }

    /** Passes time on the main looper's clock, running what falls due. */
    public void pass(Duration duration) {
        // Unlike settle, there are no sleeps or checks: only what the looper has due within the
        // duration runs.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The user presses back: the key goes to the topmost window. */
    public void back() {
        List<View> windows = windows();
        // The last shown window is taken as topmost; windows() always puts the activity's window
        // first.
        View top = windows.get(windows.size() - 1);
        // Both down and up are sent, since back handling acts on the up that follows a tracked
        // down.
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The windows on screen, the live room first. */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        View decor = activity().getWindow().getDecorView();
        windows.add(decor);
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Hidden windows are left out, so closed dialogs are neither printed nor searched; the
            // activity's window is always kept.
            if (view != decor && view.isShown()) {
                windows.add(view);
            }
        }
        return windows;
    }

    /** The view whose id has this resource name (the host's own ids by number), in any window. */
    public View view(String idName) {
        for (View window : windows()) {
            View found = find(window, idName);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view on screen with id " + idName);
    }

    private static View find(View view, String idName) {
        // Only shown views with an id match; the first match wins, searching depth first in window
        // order.
        if (view.getId() != View.NO_ID && view.isShown() && idName.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }

    /** The text each window shows, a line per text view, and the toasts shown since last asked. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            text.append(i == 0 ? "  [screen]\n" : "  [window]\n");
            texts(windows.get(i), text);
        }
        if (Host.channel.hasLeft()) {
            text.append("  [channel] left\n");
        }
        if (activity().isFinishing()) {
            text.append("  [activity] finished\n");
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Starts at toastsSeen, so a second screen() call no longer prints toasts an earlier one
        // printed.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            String shown = ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text");
            text.append("  [toast] ").append(shown).append('\n');
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder text) {
        // A hidden view hides its whole subtree, so this check comes first.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown != null && shown.length() > 0) {
                // Newlines become spaces so each text view stays one output line.
                text.append("    ").append(shown.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), text);
            }
        }
    }

    /** Draws the windows, each where it stands on the screen, into a PNG file. */
    public void shot(File file) throws IOException {
        View decor = activity().getWindow().getDecorView();
        // Sized to the activity's window, which must be laid out: a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] at = new int[2];
        for (View window : windows()) {
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("  [shot] " + file);
    }

    public File file(String path) {
        File file = new File(path);
        // Relative paths resolve against baseDir, not the working directory.
        return file.isAbsolute() ? file : new File(baseDir, path);
    }
}

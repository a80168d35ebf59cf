package com.lanvitra;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.config.AppSettings;
import com.lanvitra.stubserver.BackendServer;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.login.LaunchActivity;
import com.lanvitra.ui.login.PadWelcomeActivity;
import com.lanvitra.utils.GDPRUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Drives the app as a user would, for the tests of its jobs: starts the activities the app starts,
 * signs in through the app's own screens and code, and idles the main looper while the backend
 * replacement answers. {@link #finish()} (a test's @After) signs out and destroys what was started,
 * so the next test finds the process-wide singletons as a fresh install leaves them.
 */
public final class AppDriver {
    public static final String PASSWORD = "Secret-123";
    public static final String PHONE = "w360dp-h640dp-normal-port-mdpi";
    public static final String TABLET = "w1280dp-h800dp-xlarge-land-mdpi";

    private static final AtomicInteger sAccounts = new AtomicInteger();
    /** The task's activities, bottom first, with the lifecycle state the system would give them. */
    private static final List<Entry> sStack = new ArrayList<>();

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Activity caller, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
        }
    }

    private AppDriver() {
    }

    public static BackendServer backend() {
        return BackendServer.start();
    }

    /** A new account of the sign-in service, paid or not (only test code can make it paid). */
    public static String newAccount(boolean paid) {
        String email = "user" + sAccounts.incrementAndGet() + "." + System.nanoTime() + "@example.com";
        backend().accounts().create(email, PASSWORD);
        if (paid) {
            backend().accounts().setPaid(email, true);
        }
        return email;
    }

    /**
     * Shows an activity that the app started (or the launcher) as the system would: the one in
     * front is paused, and stopped too unless the new one floats over it. A singleTask activity
     * already in the task comes to the front with the new intent, and those above it finish.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        for (int i = 0; i < sStack.size(); i++) {
            Entry e = sStack.get(i);
            if (e.controller.get().getClass() == type && isSingleTask(type)) {
                for (int j = sStack.size() - 1; j > i; j--) {
                    sStack.get(j).controller.get().finish();
                }
                settle();
                e.controller.newIntent(intent);
                return (T) e.controller.get();
            }
        }
        Entry below = top();
        if (below != null) {
            below.controller.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        sStack.add(new Entry(controller, below == null ? null : below.controller.get(), intent));
        if (below != null && !floats(controller.get())) {
            below.controller.stop();
            below.stopped = true;
        }
        return controller.get();
    }

    private static Entry top() {
        return sStack.isEmpty() ? null : sStack.get(sStack.size() - 1);
    }

    private static boolean isSingleTask(Class<? extends Activity> type) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), 0);
            return info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean floats(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Destroys the activities that finished, hands their results to their callers, and brings the
     * one left in front back (restarted if it was stopped, then resumed).
     */
    private static void settle() {
        for (int i = sStack.size() - 1; i >= 0; i--) {
            Entry e = sStack.get(i);
            Activity activity = e.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == sStack.size() - 1;
            sStack.remove(i);
            if (wasTop) {
                e.controller.pause();
            }
            if (!e.stopped) {
                e.controller.stop();
            }
            e.controller.destroy();
            if (e.caller != null && !e.caller.isFinishing()) {
                try {
                    shadowOf(e.caller).receiveResult(e.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request for its result
                }
            }
            Entry front = top();
            if (wasTop && front != null) {
                if (front.stopped) {
                    front.controller.restart();
                    front.stopped = false;
                }
                front.controller.resume();
            }
            i = sStack.size();
        }
    }

    /** Shows the activity that the app asked for last, which must be of the given type. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = waitForStart();
        assertNotNull("no activity started, expected " + type.getSimpleName(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + type.getName());
        }
        return start(type, intent);
    }

    /** Runs the main looper until the app starts an activity (then returns its intent), or ~5 s. */
    public static Intent waitForStart() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
            idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    /** Runs the main looper while background work and the backend replacement answer. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Idles until the condition holds, or fails after ~6 s. */
    public static void idleUntil(String what, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 60; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Starts the app from its launcher activity (the privacy terms already accepted) up to the
     * welcome screen: the phone's WelcomeActivity, or the tablet's PadWelcomeActivity over its
     * workspace.
     */
    public static FragmentActivity launchToWelcome() {
        backend();
        GDPRUtils.setGDPRShown();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(LaunchActivity.class, launcher);
        Activity next = followAny();
        return next instanceof MainActivity ? follow(PadWelcomeActivity.class) : (FragmentActivity) next;
    }

    /** Taps Login on the welcome screen and fills in the sign-in form, then taps Sign in. */
    public static void submitSignIn(FragmentActivity welcome, String email, String password) {
        welcome.findViewById(R.id.bt_login).performClick();
        idle();
        View form = signInDialog(welcome).getView();
        ((EditText) form.findViewById(R.id.signin_email_txt)).setText(email);
        ((EditText) form.findViewById(R.id.signin_password_txt)).setText(password);
        form.findViewById(R.id.signin_button).performClick();
        idle();
    }

    /** The sign-in and sign-up dialog that the welcome screen shows. */
    public static DialogFragment signInDialog(FragmentActivity welcome) {
        for (Fragment f : welcome.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null) {
                    return (DialogFragment) child;
                }
            }
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no sign-in dialog shown");
    }

    /**
     * Signs in from the app's start as a user would, and returns the activity the app opens
     * after the login: MainActivity for a paid account (on a tablet the workspace it returns to),
     * the shopping screen for an unpaid one.
     */
    public static Activity signIn(String email, String password) {
        submitSignIn(launchToWelcome(), email, password);
        return followAny();
    }

    /** Shows the activity that the app asked for last, whatever its type. */
    public static Activity followAny() {
        Intent next = waitForStart();
        assertNotNull("nothing started", next);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in a new paid account, as a phone or a tablet (qualifiers PHONE or TABLET). */
    public static Activity signInPaid(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        return signIn(newAccount(true), PASSWORD);
    }

    /** The row of the phone's drawer that bears the title. */
    public static View drawerRow(MainActivity main, String title) {
        ViewGroup menu = main.findViewById(R.id.recyclerViewMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.titleTextView);
            if (label != null && title.contentEquals(label.getText())) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** Opens a section of the phone's drawer by its title. */
    public static void openSection(MainActivity main, String title) {
        drawerRow(main, title).performClick();
        idle();
    }

    /** Rebuilds the activity in front as the system does on a configuration change. */
    public static Activity recreate() {
        top().controller.recreate();
        idle();
        return top().controller.get();
    }

    /** Taps the tablet filmstrip's item of that symbol, once the filmstrip shows it. */
    public static void pickInFilmstrip(RecyclerView filmstrip, String symbol) {
        idleUntil(symbol + " in the filmstrip", () -> filmstripItem(filmstrip, symbol) != null);
        filmstripItem(filmstrip, symbol).performClick();
        idle();
    }

    private static View filmstripItem(RecyclerView filmstrip, String symbol) {
        for (int i = 0; i < filmstrip.getChildCount(); i++) {
            View item = filmstrip.getChildAt(i);
            if (symbol.contentEquals(((TextView) item.findViewById(R.id.filmstrip_item)).getText())) {
                return item;
            }
        }
        return null;
    }

    /** A test's @After: signs out as the app does, and destroys the activities it started. */
    public static void finish() {
        if (AppSettings.INSTANCE.hasLogin()) {
            AppSettings.INSTANCE.logout();
            idleUntil("the sign-out", () -> !AppSettings.INSTANCE.hasLogin());
        }
        for (Entry e : sStack) {
            e.controller.get().finish();
        }
        idle();
    }
}

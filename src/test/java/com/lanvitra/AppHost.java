package com.lanvitra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvitra.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: runs the backend replacement, launches the manifest's launcher activity as a phone
 * (or, with -Ddevice=tablet, as a tablet), follows the activities it starts, and for each screen
 * writes target/screens/NN-Activity.png and prints its visible texts. A screen opened for a
 * result that opens nothing further is left with Back, and its result goes to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        boolean tablet = "tablet".equals(System.getProperty("device"));
        RuntimeEnvironment.setQualifiers(tablet ? "w1280dp-h800dp-xlarge-land-mdpi" : "w360dp-h640dp-normal-port-mdpi");
        BackendServer.start();

        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        screens.mkdirs();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity caller = null;
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            Intent next = settle();

            String name = String.format("%02d-%s", n, type.getSimpleName());
            save(activity, new File(screens, name + ".png"));
            System.out.println("== " + name);
            printTexts(activity.getWindow().getDecorView());

            if (next == null && caller != null && !activity.isFinishing()) {
                // Back on a screen that was opened for a result, which then goes to its caller.
                activity.onBackPressed();
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(caller).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
                next = settle();
            }
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            caller = forResult != null ? activity : null;
            intent = forResult != null ? forResult.intent : next;
        }
    }

    /** Runs the main looper while the app's background work answers; returns an activity it started. */
    private static Intent settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).peekNextStartedActivity();
            if (started != null) {
                shadowOf(app).getNextStartedActivity();
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

/*
 * A phone test checking that a trade posted after sign-in reaches the same session twice. It
 * updates the open chart's header and triggers an alert made earlier in that session, which plays
 * a sound. Robolectric's media player shadow is set up first, so sound playback can be watched.
 * The alert is saved through AddAlertActivity, a symbol link opens the chart, and one backend
 * trade then drives both checks.
 */
package com.lanvitra.ui.chart;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;


import com.google.android.material.textfield.TextInputLayout;
import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.alerts.AddAlertActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Real-time quotes and alerts reach the phone in the session that signed in. */
@RunWith(RobolectricTestRunner.class)
public class ChartRealtimeTest {

    @After
    public void signOut() {
        // Runs after every test so the next one starts from a finished AppDriver.
        AppDriver.finish();
    }

    @Test
    public void aTradeReachesTheOpenChartAndTriggersAnAlertMadeInTheSameSession() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every data source gets an empty MediaInfo, which lets the shadow player accept it. Each
        // player the app creates is recorded, so its playing state can be checked later.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The shadow setup comes before sign-in, so players created from this point on are
        // recorded.
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);

        AppDriver.openSection(main, "Settings");
        // Toggles the alert sounds switch in Settings, since the test needs the alert to play a
        // sound.
        main.findViewById(R.id.sc_alert_sounds).performClick();
        AppDriver.openSection(main, "Alerts");
        main.findViewById(R.id.alerts_add).performClick();
        AddAlertActivity add = AppDriver.follow(AddAlertActivity.class);
        ((TextInputLayout) add.findViewById(R.id.inputLayoutSymbol)).getEditText().setText("QZLN");
        ((TextInputLayout) add.findViewById(R.id.inputLayoutPrice)).getEditText().setText("900");
        AppDriver.idle();
        add.findViewById(R.id.btnSave).performClick();
        AppDriver.idleUntil("the alert saved", add::isDestroyed);

        AppDriver.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lanvitra://open?symbol=QZLN")));
        // Waits until the chart shows the company name and a non-empty price. This keeps the trade
        // from arriving before the chart has its first quote.
        AppDriver.idleUntil("the chart of QZLN", () -> main.findViewById(R.id.tvCompName) != null
                && "Quazlyn Software Corp".contentEquals(((TextView) main.findViewById(R.id.tvCompName)).getText())
                && ((TextView) main.findViewById(R.id.tvPrice)).getText().length() > 0);

        AppDriver.backend().postTrade("QZLN", 901.25, 300);
        // The header must show the traded price, either in the regular quote or in the
        // extended-hours line.
        AppDriver.idleUntil("the trade in the chart header", () -> shows(main, "901.25"));
        // Waits until the first recorded player is playing, which is the alert sound for the
        // crossed price.
        AppDriver.idleUntil("the alert sound", () -> !players.isEmpty() && players.get(0).isPlaying());
    }

    /** The quote in the chart's header, or in its extended-hours line outside the session. */
    private static boolean shows(MainActivity main, String price) {
        TextView regular = main.findViewById(R.id.tvPrice);
        TextView afterHours = main.findViewById(R.id.aftrHrPrice);
        // && binds tighter than ||, so the extended-hours line counts only while it is shown.
        return regular.getText().toString().contains(price)
                || afterHours.isShown() && afterHours.getText().toString().contains(price);
    }
}

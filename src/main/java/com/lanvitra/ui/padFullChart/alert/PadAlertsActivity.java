/*
 * Shows the tablet list of triggered alerts in a popup window placed over an anchor. onCreate
 * wires a RecyclerView to the shared triggered-alerts adapter, whose tap and dismiss callbacks
 * lead to onAlertsItemClick and onAlertsDeleted, and then starts loadAlerts. loadAlerts refills
 * mAlerts from the server, updates the empty text and title, and broadcasts the count. A
 * successful dismiss broadcasts a change and calls loadAlerts again. Tapping a row searches for
 * its symbol and, on an exact match, sends the instrument to MainActivity and finishes.
 */
package com.lanvitra.ui.padFullChart.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.MSPriceAlertData;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.ui.alerts.AlertBean;
import com.lanvitra.ui.alerts.AlertsFragment;
import com.lanvitra.ui.padSetting.PadBasePopActivity;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tablet alerts popup, opened above the workspace's alerts button (extras "x", "center", "y").
 * It lists the triggered price and list alerts, reports their count to MainActivity for the
 * badge, opens a tapped alert's symbol in the full chart, dismisses alerts and adds new ones.
 */
public class PadAlertsActivity extends PadBasePopActivity implements ITabletAlertsView {

    /**
     * Root of the popup content; its measured height decides how far above the anchor the window
     * is moved.
     */
    private LinearLayout mAlertsLayout;
    private ImageView mArrowImageView;
    private TextView mEmptyTv;

    /**
     * Given to the adapter in onCreate and only refilled in place with clear and addAll, never
     * reassigned, so the adapter holds the one list that changes.
     */
    private final List<AlertBean> mAlerts = new ArrayList<>();
    private AlertsFragment.TriggeredAlertsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_alerts);
        // mTitleTv and mRefresh are not declared here; they are inherited from PadBasePopActivity
        // and set from this layout.
        mTitleTv = findViewById(R.id.pad_title);
        mRefresh = findViewById(R.id.pad_alerts_progress);
        mAlertsLayout = findViewById(R.id.pad_alerts_activity);
        mArrowImageView = findViewById(R.id.pad_arrow);
        mEmptyTv = findViewById(R.id.pad_alerts_empty);

        RecyclerView recyclerView = findViewById(R.id.pad_alerts_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row positions come back through this listener to the ITabletAlertsView methods, which
        // use them to index into mAlerts.
        mAdapter = new AlertsFragment.TriggeredAlertsAdapter(mAlerts, new AlertsFragment.TriggeredAlertsAdapter.Listener() {
            @Override
            public void onAlertClicked(int position) {
                onAlertsItemClick(position);
            }

            @Override
            public void onAlertDismissed(int position) {
                onAlertsDeleted(position);
            }
        });
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.pad_alerts_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a symbol extra the add screen starts from the last viewed instrument.
                Intent intent = new Intent(PadAlertsActivity.this, PadAddAlertActivity.class);
                intent.putExtra("itemData", Constants.AddAlertType.AddAlert);
                startActivity(intent);
            }
        });

        // The list loads once per creation; since onStop finishes the popup, each opening creates
        // it anew and loads fresh data.
        loadAlerts();
        ADBManager.INSTANCE.trackState("msapp - Alerts", new HashMap<String, String>() {{
            put("channel", "msapp - Alerts");
            put("siteSection1", "Alerts");
            put("contentType", "Utility");
        }});
    }

    /**
     * Placed like PadSettingActivity: the window sits above the anchor and the arrow points at
     * the anchor's centre.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Intent data = getIntent();
        final int marginLeft = SystemUtil.dp2px(10.0F);
        // The window x is set to marginLeft below, so subtracting it makes the anchor centre
        // relative to the popup's left edge; a centre of 300 px with a 20 px margin gives 280.
        final int arrowCenter = data.getIntExtra("center", 0) - marginLeft;
        final int marginTop = data.getIntExtra("y", 0);
        final int heightImageArrow = SystemUtil.dp2px(20.0F);
        // The height is only known after layout, so the move waits for the first global layout.
        mAlertsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the window is moved once; updateViewLayout lays out again.
                mAlertsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int heightLayout = mAlertsLayout.getMeasuredHeight();
                View view = getWindow().getDecorView();
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
                // Top-left gravity makes x and y plain offsets from the top-left corner.
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.x = marginLeft;
                // Puts the bottom of the arrow at the anchor's y: with a y of 900, a 500 px layout
                // and a 40 px arrow, the window top is at 360.
                layoutParams.y = marginTop - heightLayout - heightImageArrow;
                getWindowManager().updateViewLayout(view, layoutParams);

                LinearLayout.LayoutParams layoutParamsImage = (LinearLayout.LayoutParams) mArrowImageView.getLayoutParams();
                // Centres the arrow on the anchor; a 40 px wide arrow at a centre of 280 gets a
                // left margin of 260.
                layoutParamsImage.setMargins(arrowCenter - layoutParamsImage.width / 2, 0, 0, 0);
                mArrowImageView.setLayoutParams(layoutParamsImage);
            }
        });
    }

    /**
     * Type 2 asks for the triggered alerts of every symbol. The count also goes to MainActivity,
     * which shows it on the alerts button.
     */
    @Override
    public void loadAlerts() {
        showRefreshView();
        // io_main runs the request off the main thread and delivers the result on it, so the
        // callbacks may touch views.
        UserService.INSTANCE.getMSPriceAlertData(2, "").compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<MSPriceAlertData>() {
            @Override
            public void _onNext(MSPriceAlertData data) {
                hideRefreshView();
                // Clearing first makes the server's list replace, rather than extend, the rows
                // shown.
                mAlerts.clear();
                mAlerts.addAll(AlertsFragment.TriggeredAlertsAdapter.rowsOf(data));
                mAdapter.notifyDataSetChanged();
                mEmptyTv.setVisibility(mAlerts.isEmpty() ? View.VISIBLE : View.GONE);
                setAlertsTitle(mAlerts.size());
                // The count travels as text, such as "ALERTS-TOTAL:3" for three rows.
                NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", "ALERTS-TOTAL:" + mAlerts.size());
            }

            @Override
            public void _onError(String msg) {
                // On failure, the rows, title and empty text from the last load stay as they were.
                hideRefreshView();
            }

            @Override
            public void _onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Dismisses the alert of that row; the list is reloaded once the server agreed.
     */
    @Override
    public void onAlertsDeleted(int index) {
        // The row is read when the dismiss is requested; the list is not changed locally, and only
        // loadAlerts refreshes it.
        AlertsFragment.TriggeredAlertsAdapter.dismiss(mAlerts.get(index)).compose(RxSchedulersHelper.<ResponseBean>io_main()).subscribe(new RxOberverver<ResponseBean>() {
            @Override
            public void _onNext(ResponseBean bean) {
                // A reply whose header reports an error counts as a failure; a reply with no
                // header counts as success.
                if (bean.responseHeader != null && bean.responseHeader.isError()) {
                    ToastUtils.showShortToast("Dismiss Fail");
                    return;
                }
                // Other screens hear of the change first, then this list and its count are
                // reloaded.
                NotificationCenter.INSTANCE.pushNotification("UPDATE_ALERT_CHANGED_NOTIFICATION");
                loadAlerts();
            }

            @Override
            public void _onError(String msg) {
                ToastUtils.showShortToast("Dismiss Fail");
            }

            @Override
            public void _onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Looks the symbol up and, on an exact match, has MainActivity load it in the full chart, then
     * closes the popup.
     */
    @Override
    public void onAlertsItemClick(int position) {
        final String symbol = mAlerts.get(position).getSymbol();
        InstrumentService.INSTANCE.getSearchData(symbol, new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                // Without results nothing happens and the popup stays open.
                if (response.body() == null || response.body().getResults() == null) {
                    return;
                }
                for (InstrumentBean instrument : response.body().getResults()) {
                    // Search results may hold other symbols; only an exact, case-sensitive match
                    // is sent, and the first one ends the loop.
                    if (instrument.getSymbol().equals(symbol)) {
                        NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", instrument);
                        finish();
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void setAlertsTitle(int count) {
        // The title shows the row count from the last successful load.
        setTitle(getString(R.string.pad_alerts_title_format, count));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Like the other popups, it never stays in the background.
        finish();
    }
}

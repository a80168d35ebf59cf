/*
 * Shows the price alerts for the chart's current instrument and lets the user filter, add, edit
 * and delete them. setInstrumentData loads stock alerts into mDatas, and filterAlerts copies the
 * entries that match currentFilterType into filterArray, which is the list the adapter renders. A
 * change to either list therefore needs filterAlerts and then a notify to show. Tablets choose the
 * filter in a popup; phones open a filter activity. Results from the filter and add screens come
 * back through onActivityResult by request code. Reloads also come from two NotificationCenter
 * events, instrument changes and the adapter's reload request.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.MSPriceAlertData;
import com.lanvitra.data.model.PriceAlertsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.ui.alerts.AddAlertActivity;
import com.lanvitra.ui.chart.InstrumentHandler;
import com.lanvitra.ui.chart.activities.AlertsFilterActivity;
import com.lanvitra.ui.chart.adapter.AlertsInfoAdapter;
import com.lanvitra.ui.padFullChart.alert.PadAddAlertActivity;
import com.lanvitra.ui.padFullChart.relatedInfo.snapshot.CustomFilterPopWindow;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlertsFragments extends ChartChildFragment implements InstrumentHandler, AlertsInfoAdapter.AlertAdapterListener, NotificationCenter.Observer {

    /**
     * Holds every alert from the last fetch; filterArray holds the subset shown.
     */
    private List<PriceAlertsBean> mDatas = new ArrayList<>();

    /**
     * This same list object was given to the adapter, so it is cleared and refilled in place,
     * never replaced.
     */
    private List<PriceAlertsBean> filterArray = new ArrayList<>();

    private AlertsInfoAdapter alertsAdapter;

    /**
     * The two request codes tell apart the filter result and the add or edit result in
     * onActivityResult.
     */
    int requestFilter = 1;

    int requestAddAlert = 2;

    private Constants.AlertFilterType currentFilterType = Constants.AlertFilterType.AlertFilterAll;

    @BindView(R.id.alerts_recycleView)
    RecyclerView alertsRecyclerView;

    @BindView(R.id.pad_show_alert)
    LinearLayout mShowAlertLinear;

    @BindView(R.id.pad_alert_not_support)
    TextView mNotSupportTv;

    @BindView(R.id.set_add_alert)
    ImageView mTvAddAlert;

    @BindView(R.id.set_filter_type)
    TextView mTvFilterType;

    private InstrumentBean instrumentBean;

    private final CompositeDisposable mLoadDisposables = new CompositeDisposable();

    public static AlertsFragments newInstance(InstrumentBean data) {
        Bundle args = new Bundle();
        // The instrument travels in the arguments under "itemData" and is read back in onCreate.
        args.putSerializable("itemData", data);
        AlertsFragments fragment = new AlertsFragments();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, instrumentBean stays null; later methods call it without
            // a check, so the fragment is expected to be built through newInstance.
            instrumentBean = (InstrumentBean) args.get("itemData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_alerts, container, false);

        ButterKnife.bind(this, view);
        // The adapter must exist before onViewCreated calls setInstrumentData, whose callback
        // notifies it.
        initializeAdapter();

        // On tablets only stock instruments show the alert panel, and others show the
        // not-supported text; on phones the layout's own visibility is kept.
        if (SystemUtil.isTabletDevice(getContext())) {
            if (instrumentBean.getInstrumentType() == Constants.InstrumentType.STOCK) {
                mShowAlertLinear.setVisibility(View.VISIBLE);
                mNotSupportTv.setVisibility(View.GONE);
            } else {
                mShowAlertLinear.setVisibility(View.GONE);
                mNotSupportTv.setVisibility(View.VISIBLE);
            }
        }

        // Registered on each view creation and removed in onDestroyView, so pad alert updates
        // reach the fragment only while its view exists.
        NotificationCenter.INSTANCE.addObserver("UPDATE_PAD_ALERT_NOTIFICATION",this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending fetches, so their callbacks no longer touch the lists or the
        // adapter.
        mLoadDisposables.dispose();
        if (SystemUtil.isTabletDevice(getActivity())) {
            NotificationCenter.INSTANCE.removeAlertObserver();
        }
    }

    @Override
    public void update(Object data) {
        Log.i("onHiddenChanged", "update: ");
        setInstrumentData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInstrumentData();
    }

    @OnClick(R.id.set_filter_type)
    public void toSetFilter(View view) {

        if (SystemUtil.isTabletDevice(getContext())) {

            View popWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.pad_filter_pop_window_layout, null);
            CustomFilterPopWindow popupWindow = new CustomFilterPopWindow(getContext(), popWindowView, currentFilterType);

            popupWindow.setmListener(new CustomFilterPopWindow.OnClickPopItemListener() {
                @Override
                public void onClickItem(Constants.AlertFilterType alertFilterType) {
                    setCurrentFilterType(alertFilterType);
                }
            });

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The arrow offset is half the view's width minus its screen x: a 200-wide view at x
            // 50 gives 100 - 50 = 50.
            int viewCenterX = view.getWidth() / 2;
            int popWindowArrowCenter = viewCenterX - location[0];
            popupWindow.setArrowCenter(popWindowArrowCenter);

            popupWindow.showAsDropDown(view);
        } else {
            Intent intent = new Intent(getActivity(), AlertsFilterActivity.class);
            // The current filter is passed so the filter screen can start from it.
            intent.putExtra("itemData", currentFilterType);
            startActivityForResult(intent, requestFilter);
        }
    }

    @OnClick(R.id.set_add_alert)
    public void toAddAlert() {
        // Both branches send the ChartAddAlert type and the symbol; only the target activity
        // differs.
        if (SystemUtil.isTabletDevice(getActivity())) {
            Intent intent = new Intent(getActivity(), PadAddAlertActivity.class);
            intent.putExtra("itemData", Constants.AddAlertType.ChartAddAlert);
            intent.putExtra("itemSymbol", instrumentBean.getSymbol());
            startActivityForResult(intent, requestAddAlert);
        } else {
            Intent intent = new Intent(getActivity(), AddAlertActivity.class);
            intent.putExtra("itemData", Constants.AddAlertType.ChartAddAlert);
            intent.putExtra("itemSymbol", instrumentBean.getSymbol());
            startActivityForResult(intent, requestAddAlert);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestFilter) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the intent is expected to carry the chosen filter under "itemData".
                Constants.AlertFilterType filterType = (Constants.AlertFilterType) data.getSerializableExtra("itemData");
                setCurrentFilterType(filterType);
            }
        } else if (requestCode == requestAddAlert) {
            if (resultCode == Activity.RESULT_OK) {
                // After an alert is added or edited, the list is fetched again rather than patched
                // locally.
                setInstrumentData();
            }
        }
    }

    @Override
    public void onInstrumentChanged(InstrumentBean data, int index) {
        instrumentBean = data;
        setInstrumentData();
    }

    @Override
    public void trackState() {

        // Copied to a final local so the anonymous HashMap initializer can read it.
        final String symbol = instrumentBean.getSymbol();
        HashMap<String, String> datas = new HashMap<String, String>() {{
            put("channel", "msapp - Charts");
            put("siteSection1", "Charts");
            put("siteSection2", "Alerts");
            put("contentType", "Utility");
            put("stockSymbol", symbol);
        }};
        // Sends an analytics state event for this tab with the channel, sections, content type and
        // symbol.
        ADBManager.INSTANCE.trackState("msapp - Charts - Alerts", datas);
    }

    private NotificationCenter.Observer mAlertChangeObserver;
    private void setupNotifications() {
        // Created once and reused, so the addObserver in onStart and the removeObserver in onStop
        // refer to the same instance.
        if (mAlertChangeObserver == null) {
            mAlertChangeObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object data) {
                    setInstrumentData();
                }
            };
        }
        NotificationCenter.INSTANCE.addObserver("UPDATE_ALERT_CHANGED_NOTIFICATION", mAlertChangeObserver);
    }

    @Override
    public void onStart() {
        super.onStart();

        setupNotifications();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only the alert-change observer is removed here; the pad observer stays registered until
        // onDestroyView.
        NotificationCenter.INSTANCE.removeObserver(mAlertChangeObserver);
    }

    private void initializeAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        alertsRecyclerView.setLayoutManager(mLayoutManager);
        alertsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        alertsAdapter = new AlertsInfoAdapter(getActivity(), filterArray);

        alertsAdapter.setClickListener(this);
        alertsRecyclerView.setAdapter(alertsAdapter);
    }

    private void setInstrumentData() {

        // Only stock instruments are fetched; for any other type the lists keep their previous
        // contents.
        if (instrumentBean.getInstrumentType() == Constants.InstrumentType.STOCK) {
            UserService.INSTANCE.getMSPriceAlertData(0, instrumentBean.getSymbol()).compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<MSPriceAlertData>() {
                @Override
                public void _onNext(MSPriceAlertData bean) {
                    // Each response replaces mDatas whole and then refilters; errors are ignored,
                    // leaving the previous list on screen.
                    mDatas.clear();


                    mDatas.addAll(bean.getPriceAlerts());

                    filterAlerts();
                    alertsAdapter.notifyDataSetChanged();
                }

                @Override
                public void _onError(String msg) {

                }

                @Override
                public void _onSubscribe(Disposable d) {
                    // Tracked so that onDestroy can cancel the request.
                    mLoadDisposables.add(d);
                }
            });
        }
    }

    private void filterAlerts() {
        filterArray.clear();
        List<Integer> statusArr = new ArrayList<>();

        // Status codes map as follows: All takes 1, 2 and 3, Active takes 1, and Triggered takes 2
        // and 3. Any other status is hidden under every filter, and a filter type outside these
        // three shows nothing.
        if (currentFilterType == Constants.AlertFilterType.AlertFilterAll) {
            statusArr.add(1);
            statusArr.add(2);
            statusArr.add(3);
        } else if (currentFilterType == Constants.AlertFilterType.AlertFilterActive) {
            statusArr.add(1);
        } else if (currentFilterType == Constants.AlertFilterType.AlertFilterTriggered) {
            statusArr.add(2);
            statusArr.add(3);
        }
        for (PriceAlertsBean item : mDatas) {
            if (statusArr.contains(item.getStatus())) {
                filterArray.add(item);
            }
        }
    }

    private void setCurrentFilterType(Constants.AlertFilterType currentFilterType) {
        // Choosing the current filter again does nothing: no relabel and no refilter.
        if (this.currentFilterType != currentFilterType) {
            this.currentFilterType = currentFilterType;

            String filterText = "";

            if (this.currentFilterType == Constants.AlertFilterType.AlertFilterAll) {
                filterText = "Filter: All";
            } else if (this.currentFilterType == Constants.AlertFilterType.AlertFilterActive) {
                filterText = "Filter: Active";
            } else if (this.currentFilterType == Constants.AlertFilterType.AlertFilterTriggered) {
                filterText = "Filter: Triggered";
            }

            // The label changes only here, so until the first change the layout's own text is
            // shown.
            mTvFilterType.setText(filterText);

            filterAlerts();
            alertsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelete(int itemData) {
        for (int i = 0; i < mDatas.size(); i++) {
            // Matching entries are removed locally at once, so they leave the filtered list before
            // the server replies.
            if (mDatas.get(i).getAlertSubId() == itemData) {
                mDatas.remove(i);
                filterAlerts();
            }

        }

        // The server delete runs after the local removal; its error path reloads the list from the
        // server.
        deleteAlert(itemData);
    }

    @Override
    public void onReloadData() {
        setInstrumentData();
    }

    @Override
    public void onReEditItemAlert(PriceAlertsBean item) {

        if (SystemUtil.isTabletDevice(getActivity())) {
            Intent intent = new Intent(getActivity(), PadAddAlertActivity.class);
            intent.putExtra("itemData", Constants.AddAlertType.ChartItemAlert);
            intent.putExtra("itemSymbol", instrumentBean.getSymbol());
            // The existing alert is passed as "itemPriceData" with the ChartItemAlert type, and
            // the result comes back under requestAddAlert like an add.
            intent.putExtra("itemPriceData", item);
            startActivityForResult(intent, requestAddAlert);
        } else {
            Intent intent = new Intent(getActivity(), AddAlertActivity.class);
            intent.putExtra("itemData", Constants.AddAlertType.ChartItemAlert);
            intent.putExtra("itemSymbol", instrumentBean.getSymbol());
            intent.putExtra("itemPriceData", item);
            startActivityForResult(intent, requestAddAlert);
        }

    }

    private void deleteAlert(int alertId) {

        UserService.INSTANCE.deleteNewAlert(alertId)
                .compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<ResponseBean>() {
            @Override
            public void _onNext(ResponseBean bean) {
                // An error header only shows a toast; the alert stays removed locally until the
                // next reload.
                if (bean.responseHeader.isError()) {
                    ToastUtils.showShortToast("Delete Fail");
                } else {
                    ToastUtils.showShortToast("Alert Deleted");
                }
            }

            @Override
            public void _onError(String msg) {
                ToastUtils.showShortToast("Delete Fail");
                setInstrumentData();
            }

            @Override
            public void _onSubscribe(Disposable d) {

            }
        });
    }
}

/*
 * Shows the user's triggered alerts in a list, reloaded from UserService on every onResume and
 * after each successful dismiss. loadAlerts turns the MSPriceAlertData reply into AlertBean rows
 * through TriggeredAlertsAdapter.rowsOf and refills mAlerts, the one list the fragment and its
 * adapter share, so the adapter is notified after each change. Row taps go to the
 * TriggeredListListener and Dismiss goes through TriggeredAlertsAdapter.dismiss. A dismiss reply
 * without an error header broadcasts UPDATE_ALERT_CHANGED_NOTIFICATION, tells the
 * AlertsFragmentHandler and reloads. The nested adapter is static and holds no fragment state, so
 * other screens can reuse its rows, dismiss call and descriptions.
 */
package com.lanvitra.ui.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.ListAlertsBean;
import com.lanvitra.data.model.MSPriceAlertData;
import com.lanvitra.data.model.PriceAlertsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Phone Alerts section: the triggered price and list alerts of the user. A row opens its symbol's
 * chart, Dismiss takes it off the list, and the add button opens AddAlertActivity.
 */
public class AlertsFragment extends BaseFragment {

    /**
     * Told after an alert was dismissed, so the drawer badge can be reloaded.
     */
    public interface AlertsFragmentHandler {
        void MAlertsViewAlertDismissed();
    }

    /**
     * Told when a triggered alert row is tapped.
     */
    public interface TriggeredListListener {
        void onTriggeredAlertSelected(AlertBean alert);
    }

    /**
     * onActivityResult acts only on this code together with RESULT_OK.
     */
    private static final int REQUEST_ADD_ALERT = 1;

    /**
     * Both listeners may stay null; each use checks before calling.
     */
    private AlertsFragmentHandler mAlertsListener;
    private TriggeredListListener mTriggeredListener;

    /**
     * Final and never replaced: the adapter holds this same list, so loadAlerts clears and refills
     * it in place.
     */
    private final List<AlertBean> mAlerts = new ArrayList<>();
    private TriggeredAlertsAdapter mAdapter;
    private TextView mEmptyView;

    /**
     * The listener also serves as TriggeredListListener when it implements it, as MainActivity
     * does.
     */
    public void setAlertsListener(AlertsFragmentHandler listener) {
        mAlertsListener = listener;
        // A listener that is not a TriggeredListListener leaves any earlier mTriggeredListener in
        // place.
        if (listener instanceof TriggeredListListener) {
            mTriggeredListener = (TriggeredListListener) listener;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment recreated by the system has lost its listeners; the hosting activity is used.
        if (mAlertsListener == null && context instanceof AlertsFragmentHandler) {
            // Goes through setAlertsListener so an activity implementing both interfaces fills
            // both fields; the next check covers one implementing only TriggeredListListener.
            setAlertsListener((AlertsFragmentHandler) context);
        }
        if (mTriggeredListener == null && context instanceof TriggeredListListener) {
            mTriggeredListener = (TriggeredListListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_alerts, container, false);
        mEmptyView = view.findViewById(R.id.alerts_empty);
        RecyclerView recyclerView = view.findViewById(R.id.alerts_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Positions from the adapter index mAlerts directly, since the adapter's rows are this
        // list.
        mAdapter = new TriggeredAlertsAdapter(mAlerts, new TriggeredAlertsAdapter.Listener() {
            @Override
            public void onAlertClicked(int position) {
                if (mTriggeredListener != null) {
                    mTriggeredListener.onTriggeredAlertSelected(mAlerts.get(position));
                }
            }

            @Override
            public void onAlertDismissed(int position) {
                dismissAlert(mAlerts.get(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.alerts_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddAlertActivity.class);
                intent.putExtra("itemData", Constants.AddAlertType.AddAlert);
                // Started from the fragment, not the activity, so the result returns to this
                // fragment's onActivityResult with REQUEST_ADD_ALERT.
                startActivityForResult(intent, REQUEST_ADD_ALERT);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mToolbar != null) {
            mToolbar.setTitle(R.string.alerts);
        }
        // Loading here fetches the list when first shown and again on every return, including
        // after AddAlertActivity closes.
        loadAlerts();
        trackState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_ALERT && resultCode == Activity.RESULT_OK) {
            // Only the broadcast is sent here; the list itself is reloaded by onResume when the
            // fragment comes back to the front.
            NotificationCenter.INSTANCE.pushNotification("UPDATE_ALERT_CHANGED_NOTIFICATION");
        }
    }

    private void loadAlerts() {
        // _onNext and _onError both call stopLoading, so the indicator is cleared whichever way
        // the request ends.
        startLoading();
        // Type 2 asks for the triggered alerts of every symbol.
        UserService.INSTANCE.getMSPriceAlertData(2, "").compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<MSPriceAlertData>() {
            @Override
            public void _onNext(MSPriceAlertData data) {
                stopLoading();
                // Clear then addAll keeps the adapter's list reference; with 3 old rows and a
                // reply of 2 price alerts and 1 list alert, the list becomes exactly the 3 new
                // rows, price alerts first.
                mAlerts.clear();
                mAlerts.addAll(TriggeredAlertsAdapter.rowsOf(data));
                mAdapter.notifyDataSetChanged();
                if (mEmptyView != null) {
                    // The empty view shows only when no rows came back.
                    mEmptyView.setVisibility(mAlerts.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void _onError(String msg) {
                // On error the old rows stay as they were and no message is shown.
                stopLoading();
            }

            @Override
            public void _onSubscribe(Disposable d) {
            }
        });
    }

    private void dismissAlert(AlertBean alert) {
        // The explicit type argument lets compose keep ResponseBean as the item type.
        TriggeredAlertsAdapter.dismiss(alert).compose(RxSchedulersHelper.<ResponseBean>io_main()).subscribe(new RxOberverver<ResponseBean>() {
            @Override
            public void _onNext(ResponseBean bean) {
                // A missing header counts as success; only a header flagged as an error stops
                // here.
                if (bean.responseHeader != null && bean.responseHeader.isError()) {
                    ToastUtils.showShortToast("Dismiss Fail");
                    return;
                }
                NotificationCenter.INSTANCE.pushNotification("UPDATE_ALERT_CHANGED_NOTIFICATION");
                if (mAlertsListener != null) {
                    mAlertsListener.MAlertsViewAlertDismissed();
                }
                // The reply can arrive after the fragment was removed; the reload is skipped then.
                if (isAdded()) {
                    loadAlerts();
                }
            }

            @Override
            public void _onError(String msg) {
                // Same toast as an error header, and the row stays in the list because nothing is
                // reloaded.
                ToastUtils.showShortToast("Dismiss Fail");
            }

            @Override
            public void _onSubscribe(Disposable d) {
            }
        });
    }

    private void trackState() {
        // Double-brace initialisation builds the map of three analytics values sent with the page
        // name.
        ADBManager.INSTANCE.trackState("msapp - Alerts", new HashMap<String, String>() {{
            put("channel", "msapp - Alerts");
            put("siteSection1", "Alerts");
            put("contentType", "Utility");
        }});
    }

    /**
     * Rows of triggered alerts, shared with the tablet alerts popup (PadAlertsActivity). Price
     * alerts come first, then list alerts.
     */
    public static class TriggeredAlertsAdapter extends RecyclerView.Adapter<TriggeredAlertsAdapter.Holder> {

        public interface Listener {
            void onAlertClicked(int position);

            void onAlertDismissed(int position);
        }

        /**
         * The list passed in is kept, not copied; the caller changes it and must notify the
         * adapter.
         */
        private final List<AlertBean> mDatas;
        private final Listener mListener;

        public TriggeredAlertsAdapter(List<AlertBean> datas, Listener listener) {
            mDatas = datas;
            mListener = listener;
        }

        /**
         * Both lists from data are iterated directly, so neither may be null; with 2 price alerts
         * and 1 list alert the result is [price, price, list].
         */
        public static List<AlertBean> rowsOf(MSPriceAlertData data) {
            List<AlertBean> rows = new ArrayList<>();
            for (PriceAlertsBean priceAlert : data.getPriceAlerts()) {
                rows.add(new AlertBean(priceAlert));
            }
            for (ListAlertsBean listAlert : data.getListAlerts()) {
                rows.add(new AlertBean(listAlert));
            }
            return rows;
        }

        /**
         * Price alerts are dismissed by their sub id; list alerts also name their log entry.
         */
        public static Observable<ResponseBean> dismiss(AlertBean alert) {
            // Only builds the request; the caller subscribes and handles the reply.
            if (alert.isTypeList()) {
                return UserService.INSTANCE.putAlertReactivate(Constants.AlertStateType.AlertListDismiss, alert.getSubId(), alert.getLogId());
            }
            return UserService.INSTANCE.putAlertReactivate(Constants.AlertStateType.AlertPriceDismiss, alert.getSubId());
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_triggered_alert, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            AlertBean alert = mDatas.get(position);
            holder.symbol.setText(alert.getSymbol());
            holder.description.setText(describe(holder.itemView.getContext(), alert));
            // A Long, so null means no trigger time and leaves the date blank; otherwise it is
            // read as epoch milliseconds and formatted in the default time zone, where hh is the
            // 12-hour clock, so 13:05 shows as 01:05 PM.
            Long triggered = alert.getDateTriggered();
            holder.date.setText(triggered == null ? ""
                    : new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault()).format(new Date(triggered)));
            // The holder's current position is read at click time, so rows shifted by a removal
            // act on their own alert.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // NO_POSITION while the row is being removed or not yet laid out; the tap is
                    // then ignored.
                    if (pos != RecyclerView.NO_POSITION) {
                        mListener.onAlertClicked(pos);
                    }
                }
            });
            holder.dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mListener.onAlertDismissed(pos);
                    }
                }
            });
        }

        /**
         * A price alert tells which side of its price or trendline was crossed; a list alert names
         * its list.
         */
        private static String describe(Context context, AlertBean alert) {
            // A list alert, or a price alert with no criteria, shows its list name, or empty text
            // when that name is null.
            if (alert.isTypeList() || alert.getCriteria() == null) {
                return alert.getListName() == null ? "" : alert.getListName();
            }
            boolean above = alert.getCriteria().getPosition() == Constants.PriceAlertPositionType.PriceAlertPositionTypeAbovePriceLine;
            // A nonzero second price marks a trendline, described without a price; otherwise the
            // first price is shown, e.g. 12.5 becomes $12.50 with the default locale's decimal
            // separator.
            if (alert.getCriteria().getOriginalPrice2() != 0) {
                return context.getString(above ? R.string.alerts_crossed_above_trendline : R.string.alerts_crossed_below_trendline);
            }
            String price = String.format(Locale.getDefault(), "$%.2f", alert.getCriteria().getOriginalPrice1());
            return context.getString(above ? R.string.alerts_crossed_above_trendline_format : R.string.alerts_crossed_below_trendline_format, price);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's current size, so it is right only after the caller notifies
            // the adapter of changes.
            return mDatas.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView symbol;
            final TextView description;
            final TextView date;
            final View dismiss;

            /**
             * Looks up the four row views once per holder, so binding only sets text and
             * listeners.
             */
            Holder(View itemView) {
                super(itemView);
                symbol = itemView.findViewById(R.id.tv_triggered_symbol);
                description = itemView.findViewById(R.id.tv_triggered_description);
                date = itemView.findViewById(R.id.tv_triggered_date);
                dismiss = itemView.findViewById(R.id.tv_triggered_dismiss);
            }
        }
    }
}

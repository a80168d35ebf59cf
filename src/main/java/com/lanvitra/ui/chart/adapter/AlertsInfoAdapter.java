/*
 * Shows price alerts as RecyclerView rows, one row per PriceAlertsBean in the caller's list.
 * onBindViewHolder feeds each alert into its ViewHolder through setters in a fixed order. Every
 * setter that affects the title stores its input and calls updateTitleView, so the title reflects
 * position, status, price and whether a second price exists once the last of them has run. Delete
 * and edit taps go to an AlertAdapterListener. A tap on edit for a triggered alert (status 2 or 3)
 * is different: the adapter reactivates the alert itself through UserService and then asks the
 * listener to reload.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.lanvitra.R;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.PriceAlertsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.ui.alerts.AlertBean;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class AlertsInfoAdapter extends RecyclerView.Adapter<AlertsInfoAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference and read on every bind and count, so changes to it
     * made elsewhere appear here only after the adapter is notified.
     */
    private final List<PriceAlertsBean> mDatas;
    private final Context mContext;
    /**
     * Has no default value. setClickListener must be called before any delete or edit tap, since
     * the click handlers call it without a check.
     */
    private AlertAdapterListener mListern;

    public void setClickListener(AlertAdapterListener listener) {
        mListern = listener;
    }

    public AlertsInfoAdapter(Context context, List<PriceAlertsBean> datas){
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycleview_item_chart_alters, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final PriceAlertsBean priceAlertsBean = mDatas.get(position);
        String note = priceAlertsBean.getNote();
        // A note shows only when it is non-null and not blank. Otherwise both its label and value
        // are hidden, which also undoes visibility left over on a recycled row.
        if (note != null && StringUtils.isNotBlank(priceAlertsBean.getNote())) {
            holder.note.setVisibility(View.VISIBLE);
            holder.noteValue.setVisibility(View.VISIBLE);
            holder.setNote(priceAlertsBean.getNote());
        } else {
            holder.note.setVisibility(View.GONE);
            holder.noteValue.setVisibility(View.GONE);
        }
        // setPrice runs before the title setters because updateTitleView puts the stored price
        // into the title of a triggered single-price alert.
        holder.setPrice(priceAlertsBean.getCriteria().getOriginalPrice1());
        holder.setEditButtonListener(priceAlertsBean);
        // status 2 and 3 are triggered alerts
        if (priceAlertsBean.getStatus() == 2 || priceAlertsBean.getStatus() == 3) {
            // Triggered alerts show when they last fired, and others show their modification time.
            // setStatusType then sets the matching row label.
            holder.setDate(priceAlertsBean.getLastDateTriggered());
        } else {
            holder.setDate(priceAlertsBean.getDateModified());
        }
        // Order matters. setPeriodicity must come before setHasTwoPrice, whose line label reads
        // periodicity. setHasTwoPrice comes last, so its updateTitleView call sees the final
        // position, status and price.
        holder.setPositionType(priceAlertsBean.getCriteria().getPosition());
        holder.setStatusType(priceAlertsBean.getStatus());
        holder.setPctChange(priceAlertsBean.getCriteria().getPricePctChange());
        holder.setPeriodicity(priceAlertsBean.getCriteria().getPeriodicity());
        // A second price of exactly 0.0 marks a single-price alert. Any other value counts as
        // having two prices, which switches the price cell and the title to line wording.
        holder.setHasTwoPrice((priceAlertsBean.getCriteria().getOriginalPrice2() == 0.00 || priceAlertsBean.getCriteria().getOriginalPrice2() == 0.00) ? false : true);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. The listener receives
                // the sub id of the entry at that index.
                mListern.onDelete(mDatas.get(position).getAlertSubId());
                notifyItemRemoved(position);
                if(position != mDatas.size()){ // 如果移除的是最后一个，忽略
                    // Rows after the removed one are rebound so that their click handlers capture
                    // the shifted positions. For example, removing position 2 when mDatas now
                    // holds 5 entries refreshes positions 2 through 4.
                    notifyItemRangeChanged(position,mDatas.size() - position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds one row's views, colors and strings, bound by ButterKnife in the constructor, together
     * with the last inputs that drive the title.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_alerts_title)
        TextView alertsTitle;
        @BindView(R.id.tv_alerts_note)
        TextView note;
        @BindView(R.id.tv_alerts_price_percent)
        TextView pricePercent;
        @BindView(R.id.tv_alerts_date)
        TextView date;
        @BindView(R.id.tv_alerts_note_value)
        TextView noteValue;
        @BindView(R.id.tv_alerts_price_value)
        TextView priceValue;
        @BindView(R.id.tv_alerts_date_value)
        TextView dateValue;
        @BindView(R.id.tv_alerts_price_percent_value)
        TextView pricePercentValue;
        @BindView(R.id.ll_alerts_delete)
        LinearLayout deleteView;
        @BindView(R.id.iv_alerts_edit)
        ImageView editButton;
        @BindColor(R.color.black)
        int fontBlack;
        @BindColor(R.color.alerts_title_above)
        int aboveColor;
        @BindColor(R.color.alerts_title_below)
        int belowColor;
        @BindString(R.string.alerts_chg_alert)
        String chgAlert;
        @BindString(R.string.alerts_triggered_date)
        String triggeredDate;
        @BindString(R.string.alerts_chg_price)
        String chgPrice;
        @BindString(R.string.alerts_create_date)
        String createDate;
        @BindString(R.string.alerts_crossed_above_trendline)
        String crossedAboveTrendline;
        @BindString(R.string.alerts_crossed_below_trendline)
        String crossedBelowTrendline;
        @BindString(R.string.alerts_crossed_above_trendline_format)
        String catFormat;
        @BindString(R.string.alerts_crossed_below_trendline_format)
        String cbtFormat;
        @BindString(R.string.alerts_price_above_trendline)
        String priceAboveTrendline;
        @BindString(R.string.alerts_price_below_trendline)
        String priceBelowTrendline;
        @BindString(R.string.alerts_price_above_alert)
        String priceAboveAlert;
        @BindString(R.string.alerts_price_below_alert)
        String priceBelowAlert;
        /**
         * Cached inputs for updateTitleView. Each setter updates one of them before recomputing
         * the title, so on a recycled holder the title can mix in the previous row's values until
         * the last setter runs.
         */
        int positionType;
        int statusType;
        double price;
        boolean hasTwoPrice;
        private int periodicity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setNote(String text) {
            noteValue.setText(text);
        }

        public void setPrice(double price) {
            this.price = price;
            // For example, 12.5 prints as $12.50, with the decimal separator following the default
            // locale. setHasTwoPrice may later replace this text.
            priceValue.setText(String.format(Locale.getDefault(), "$%.2f", price));
        }

        public void setDate(long millis) {
            dateValue.setText(stringForDate(millis));
        }

        /**
         * Compares day, month and year in the device's default time zone. A moment on today's date
         * yields a 12-hour time such as 02:05 PM in an English locale, and any other day, past or
         * future, yields the numeric month/day/year form.
         */
        private String stringForDate(long millis) {
            Date date = new Date(millis);
            Date now = new Date();
            Calendar calendarGiving = new GregorianCalendar();
            calendarGiving.setTime(date);
            Calendar calendarNow = new GregorianCalendar();
            calendarNow.setTime(now);
            int month1 = calendarGiving.get(Calendar.MONTH);
            int dayOfMonth1 = calendarGiving.get(Calendar.DAY_OF_MONTH);
            int year1 = calendarGiving.get(Calendar.YEAR);
            int month2 = calendarNow.get(Calendar.MONTH);
            int dayOfMonth2 = calendarNow.get(Calendar.DAY_OF_MONTH);
            int year2 = calendarNow.get(Calendar.YEAR);
            SimpleDateFormat formatMode;
            if (month1 == month2 && dayOfMonth1 == dayOfMonth2 && year1 == year2) {
                formatMode = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            } else {
                formatMode = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            }
            return formatMode.format(date);
        }

        void setPositionType(int type) {
            this.positionType = type;
            // Resets the color to black because a recycled holder may keep the above/below color
            // of a triggered row. updateTitleView recolors only triggered single-price alerts.
            alertsTitle.setTextColor(fontBlack);
            updateTitleView();
        }

        void setStatusType(int type) {
            this.statusType = type;
            // Statuses 2 and 3 label the cells as alert change and trigger date, and status 1
            // labels them as price change and creation date. Any other status leaves the labels
            // from the previous binding.
            if (type == 2 || type == 3) {
                pricePercent.setText(chgAlert);
                date.setText(triggeredDate);
            } else if (type == 1) {
                pricePercent.setText(chgPrice);
                date.setText(createDate);
            }
            updateTitleView();
        }

        void setPctChange(float float1) {
            // Formats with the default locale. For example, 3.0f gives 3.0%.
            pricePercentValue.setText(String.format("%.1f%%", float1));
        }

        public void setPeriodicity(int periodicity) {
            this.periodicity = periodicity;
        }

        void setHasTwoPrice(boolean hasTwoPrice) {
            this.hasTwoPrice = hasTwoPrice;
            // Two-price alerts replace the dollar amount with a line label built from periodicity.
            // For example, periodicity 5 gives Line (05), while 3 or any other unmatched code
            // gives Line ().
            if (hasTwoPrice) {
                String type = "";
                switch (periodicity) {
                    case 0:
                        type = "d";
                        break;
                    case 1:
                        type = "w";
                        break;
                    case 2:
                        type = "m";
                        break;
                    case 4:
                        type = "01";
                        break;
                    case 5:
                        type = "05";
                        break;
                    case 6:
                        type = "10";
                        break;
                    case 7:
                        type = "15";
                        break;
                    case 8:
                        type = "30";
                        break;
                    case 9:
                        type = "60";
                        break;
                    default:
                        break;
                }
                priceValue.setText(String.format("Line (%s)", type));
            }
            updateTitleView();
        }

        private void updateTitleView() {
            // Status is checked first. Triggered alerts (2 or 3) get crossed-trendline text, or,
            // for single-price alerts, the format string filled with price plus the above or below
            // color. Active alerts (1) get black text from the fixed price strings. Any other
            // status, or a position that is neither above nor below, leaves the title unchanged.
            if (statusType == 2 || statusType == 3) {
                if (positionType == Constants.PriceAlertPositionType.PriceAlertPositionTypeAbovePriceLine) {
                    if (hasTwoPrice) {
                        alertsTitle.setText(crossedAboveTrendline);
                    } else {
                        alertsTitle.setText(String.format(catFormat, price));
                        alertsTitle.setTextColor(aboveColor);
                    }
                } else if (positionType == Constants.PriceAlertPositionType.PriceAlertPositionTypeBelowPriceLine) {
                    if (hasTwoPrice) {
                        alertsTitle.setText(crossedBelowTrendline);
                    } else {
                        alertsTitle.setText(String.format(cbtFormat, price));
                        alertsTitle.setTextColor(belowColor);
                    }
                }
            } else if (statusType == 1) {
                alertsTitle.setTextColor(fontBlack);
                if (positionType == Constants.PriceAlertPositionType.PriceAlertPositionTypeAbovePriceLine) {
                    if (hasTwoPrice) {
                        alertsTitle.setText(priceBelowTrendline);
                    } else {
                        alertsTitle.setText(priceBelowAlert);
                    }
                } else if (positionType == Constants.PriceAlertPositionType.PriceAlertPositionTypeBelowPriceLine) {
                    if (hasTwoPrice) {
                        alertsTitle.setText(priceAboveTrendline);
                    } else {
                        alertsTitle.setText(priceAboveAlert);
                    }
                }
            }
        }
        void setEditButtonListener(final PriceAlertsBean alert) {
            // The icon and click handler are set again on every bind because the handler captures
            // this row's alert. A recycled holder must not act on the alert it showed before.
            editButton.setImageResource(
                    (alert.getStatus() == 2 || alert.getStatus() == 3) ?
                            R.mipmap.ic_alerts_redo :
                            R.mipmap.ic_launch_black_24dp);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alert.getStatus() == 2 || alert.getStatus() == 3) {
                        triggeredAlertItemReactivate(alert);
                    } else {
                        mListern.onReEditItemAlert(alert);
                    }
                }
            });
        }

        private void triggeredAlertItemReactivate(PriceAlertsBean alert) {
            // Built only to supply the sub id for the reactivation request.
            final AlertBean model = new AlertBean(alert);
            // Checks the alert-count limit first and sends the reactivation only when isOverLimit
            // is false. Over the limit, it shows a toast and returns an empty Observable, so
            // _onNext never runs and nothing reloads.
            UserService.INSTANCE.getAlertLimit()
                    .compose(RxSchedulersHelper.io_main())
                    .flatMap(new Function<JsonObject, Observable<ResponseBean>>() {
                        @Override
                        public Observable<ResponseBean> apply(JsonObject data) throws Exception {
                            boolean overLimit = data.get("isOverLimit").getAsBoolean();
                            if (!overLimit) {
                                return UserService.INSTANCE.putAlertReactivate(Constants.AlertStateType.AlertReactivate, model.getSubId())
                                        .compose(RxSchedulersHelper.io_main());
                            } else {
                                ToastUtils.showShortToast("A maximum of 200 alerts has been reached.");
                                return Observable.empty();
                            }
                        }
                    })
                    .subscribe(new RxOberverver<ResponseBean>() {
                        @Override
                        public void _onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void _onNext(ResponseBean data) {
                            // _onNext runs once per reactivation response. mListern must be set by
                            // now, since it is called without a check.
                            ToastUtils.showShortToast("Alert Reactivate");
                            //刷新报警列表数据
                            mListern.onReloadData();
                            //刷新watchlist数据
                            NotificationCenter.INSTANCE.pushNotification("UPDATE_ALERT_CHANGED_NOTIFICATION");
                        }

                        @Override
                        public void _onError(String errorMsg) {

                        }
                    });
        }
    }

    /**
     * Callbacks from the hosting screen. onDelete gets an alert sub id, onReloadData follows a
     * successful reactivation, and onReEditItemAlert gets a non-triggered alert whose edit button
     * was tapped.
     */
    public interface AlertAdapterListener{
        void onDelete(int id);
        void onReloadData();
        void onReEditItemAlert(PriceAlertsBean alert);
    }
}

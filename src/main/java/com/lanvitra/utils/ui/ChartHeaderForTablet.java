/*
 * A tablet chart header view that shows an instrument's name, price, change figures, 52-week
 * range, alert badge and after-hours panel, and passes search-box and add-button events to a
 * ChartHeaderPopListener. bindView looks up every child view, so it must run before any setter;
 * setChartHeadData and setPreloadDisplayData call it themselves. setPreloadDisplayData stores the
 * InstrumentBean that the flag checkbox listener reads, and setChartHeadData restores the checkbox
 * state and then attaches that listener. Each flag toggle updates a local cache and sends a
 * request, and a toggle made while an earlier request is still pending cancels that request.
 */
package com.lanvitra.utils.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.ChartDataBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.PeripheralDataBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.Utils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public class ChartHeaderForTablet extends RelativeLayout {


    private TextView tvPrice;
    private TextView mCompanyName;
    private TextView tvHiLoTextLabel;
    private TextView tvHiLoValueLabel;
    private TextView mPriceDifference;
    private TextView mPricePercentDifference;
    private ImageView mAddToListTv;
    private RelativeLayout mAlertRelative;
    private TextView mBadgeTv;
    private CheckBox chkFlag;
    private EditText etSearch;
    AfterHourView mAfterHourview;

    /**
     * May be null; every callback site checks it before calling.
     */
    private ChartHeaderPopListener mPopListener;
    /**
     * Search text saved when the box gains focus and put back when it loses focus.
     */
    private String beforeEditString;
    /**
     * Kept so that a repeated bindView can remove the old watcher before adding a new one.
     */
    private TextWatcher mSearchWatcher;

    public ChartHeaderForTablet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmPopListener(ChartHeaderPopListener mPopListener) {
        this.mPopListener = mPopListener;
    }


    /**
     * Runs again on every data setter call. The editor-action, focus, key and click listeners are
     * replaced on each call, and the text watcher is removed and re-added, so listeners do not
     * pile up.
     */
    public void bindView() {
        tvPrice = findViewById(R.id.tvPrice);
        mAddToListTv = findViewById(R.id.ibChartAddButton);
        mAfterHourview = findViewById(R.id.afterHoursLayout);
        mCompanyName = findViewById(R.id.tvCompName);
        tvHiLoValueLabel = findViewById(R.id.tvHiLoValueLabel);
        mPriceDifference = findViewById(R.id.tvPriceDiff);
        mPricePercentDifference = findViewById(R.id.tvPricePercentDiff);
        etSearch = findViewById(R.id.etChartHeadSearch);
        chkFlag = findViewById(R.id.chk_chart_flag);
        tvHiLoTextLabel = findViewById(R.id.tvHiLoTextLabel);
        mAlertRelative = findViewById(R.id.pad_alert_relative);
        mBadgeTv = findViewById(R.id.pad_alert_badge_tv);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on Done, Send or an Enter key-down, but only when the text is not blank
                // after trimming, and the trimmed text goes to onClickDone. Returning false lets
                // the default editor action still run.
                if ((actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || ((event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)))
                        && StringUtils.isNotTrimBlank(etSearch.getEditableText().toString())) {
                        if (null != mPopListener) {
                            mPopListener.onClickDone(v.getEditableText().toString().trim());
                        }
                }
                return false;
            }
        });
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus clears the box so a new symbol can be typed. The clearing fires
                // the text watcher, so searchEditTextChange receives an empty string. Losing focus
                // restores the saved text, which fires the watcher again.
                if (hasFocus) {
                    beforeEditString = etSearch.getText().toString();
                    etSearch.setText("");

                    if (mPopListener != null) {
                        mPopListener.searchEditPopWindow(v);
                    }
                } else {
                    etSearch.setText(beforeEditString);
                    if (mPopListener != null) {
                        mPopListener.searchEditHidenPopWindow(v);
                    }
                }
            }
        });
        // Upper-cases characters as they enter the box.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.AllCaps();
        etSearch.setFilters(filters);

        // On the first call mSearchWatcher is still null here.
        etSearch.removeTextChangedListener(mSearchWatcher);
        mSearchWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (null == s) {
                    return;
                }
                if (mPopListener != null) {
                    mPopListener.searchEditTextChange(s.toString().toUpperCase());

                }
            }
        };
        etSearch.addTextChangedListener(mSearchWatcher);
        etSearch.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back on key-down clears focus from the focused child, which runs the focus-lost
                // branch above: the text is restored and the popup is hidden. Returning false
                // leaves the back key to its normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ChartHeaderForTablet.this.clearFocus();
                    }
                }

                return false;
            }

        });
        mAddToListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPopListener) {
                    mPopListener.addSymbolToListPopWindow(v);
                }
            }
        });
    }



    public void setCompanyName(String companyName) {
        mCompanyName.setText(companyName);
    }

    public void setTvHiLoValue(String hiloValue) {
        tvHiLoValueLabel.setText(hiloValue);
    }

    /**
     * Values of 100000 or more show no decimals and smaller values show exactly two, with
     * half-even rounding. For example, 12.5 gives "$12.50" and 150000.5 gives "$150,000". Grouping
     * follows the default locale. A zero price keeps whatever colour the label already had.
     */
    public void setPrice(double price) {
        DecimalFormat df = new DecimalFormat();
        df.setRoundingMode(RoundingMode.HALF_EVEN);
        if (price >= 1E5) {
            df.setMaximumFractionDigits(0);
        } else {
            df.setMinimumFractionDigits(2);
            df.setMaximumFractionDigits(2);
        }
        String priceStr = String.format(Locale.ENGLISH, "$%s", df.format(price));
        if (price > 0) {
            tvPrice.setText(priceStr);
            tvPrice.setTextColor(getResources().getColor(R.color.positive_value));

        } else if (price < 0) {
            tvPrice.setText(priceStr);
            tvPrice.setTextColor(getResources().getColor(R.color.negative_value));
        } else {
            tvPrice.setText(priceStr);
        }
    }


    /**
     * Also recolours tvPrice, overriding the colour set by setPrice, so this should be called
     * after it. Positive values use Double's own text form with a "+" prefix, with no fixed
     * decimals: 1.5 gives "+1.5". Zero shows "+0.00" and leaves both colours unchanged.
     */
    public void setPriceDifference(double rtPriceDiff) {
        if (rtPriceDiff > 0) {
            String priceWithPlus = "+" + rtPriceDiff;
            mPriceDifference.setText(String.valueOf(priceWithPlus));
            mPriceDifference.setTextColor(getResources().getColor(R.color.positive_value));
            tvPrice.setTextColor(getResources().getColor(R.color.positive_value));
        } else if (rtPriceDiff < 0) {
            mPriceDifference.setText(String.valueOf(rtPriceDiff));
            mPriceDifference.setTextColor(getResources().getColor(R.color.negative_value));
            tvPrice.setTextColor(getResources().getColor(R.color.negative_value));
        } else {
            mPriceDifference.setText("+0.00");
        }
    }

    /**
     * Same sign handling as setPriceDifference, with "%" appended: -0.25 gives "-0.25%" and zero
     * gives "+0.00%". Only this label is recoloured.
     */
    public void setPricePercentDifference(double rtPricePercentDiff) {
        if (rtPricePercentDiff > 0) {
            String percentDiffWithPlus = "+" + rtPricePercentDiff;
            mPricePercentDifference.setText(String.valueOf(percentDiffWithPlus) + "%");
            mPricePercentDifference.setTextColor(getResources().getColor(R.color.positive_value));
        } else if (rtPricePercentDiff < 0) {
            String percentDiffWithPlus = "" + rtPricePercentDiff;
            mPricePercentDifference.setText(String.valueOf(percentDiffWithPlus) + "%");
            mPricePercentDifference.setTextColor(getResources().getColor(R.color.negative_value));
        } else {
            mPricePercentDifference.setText("+0.00%");
        }
    }

    public void setSymbolSearch(String symbol){
        etSearch.setText(symbol);
    }

    /**
     * Subscription of the latest flag request, kept so a later toggle can cancel it.
     */
    Disposable mDisposable;
    /**
     * Set only by setPreloadDisplayData. While it is null, toggling the checkbox changes nothing
     * beyond the box itself.
     */
    private InstrumentBean instrumentBean;
    public void addGlobalFlagButtonListener() {
        chkFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (instrumentBean != null) {
                    // cancel a flag request that is still running
                    if(mDisposable!=null&&!mDisposable.isDisposed()){
                        mDisposable.dispose();
                    }
                    // The cache is written before the request, so the local state follows the tap
                    // at once.
                    AppSettings.INSTANCE.setFlagCache(instrumentBean.getSymbol(), isChecked);
                    InstrumentService.INSTANCE.setFlag(isChecked, instrumentBean.getInstrumentType(), instrumentBean.getInstrumentId())
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new RxOberverver<ResponseBean>() {

                                @Override
                                public void _onNext(ResponseBean range) {

                                }

                                @Override
                                public void _onSubscribe(Disposable d) {
                                    // Captured here because the subscribe call below returns
                                    // nothing that is kept.
                                    mDisposable = d;
                                }

                                @Override
                                public void _onError(String responeThrowable) {
                                    // On failure the cached flag becomes false, whichever way the
                                    // box was toggled. The checkbox itself is not reset.
                                    AppSettings.INSTANCE.setFlagCache(instrumentBean.getSymbol(), false);
                                }
                            });


                    // An anonymous HashMap subclass filled in its initializer. The same analytics
                    // event is sent for both checking and unchecking.
                    HashMap<String, String> dataHashMap = new HashMap<String, String>() {
                        {
                            put("stockSymbol", instrumentBean.getSymbol());

                        }
                    };

                    ADBManager.INSTANCE.trackAction("Add to Flagged List", dataHashMap);
                }
            }
        });
    }

    /**
     * Requires chartDataBean.peripheralData to be non-null. An empty name or symbol leaves the
     * previous text in place.
     */
    public void setChartHeadData(ChartDataBean chartDataBean) {
        bindView();
        PeripheralDataBean peripheralData = chartDataBean.peripheralData;

        if (!TextUtils.isEmpty(peripheralData.name)) {
            setCompanyName(peripheralData.name);
        }
        DecimalFormat df = new DecimalFormat();
        df.setRoundingMode(RoundingMode.HALF_EVEN);
        // The high and low each pick their own format, and only the first value gets "$". For
        // example, a high of 120000 and a low of 95000.5 give "$120,000 - 95,000.50".
        if (peripheralData.getWeek52High() >= 1E5) {
            df.setMaximumFractionDigits(0);
        } else {
            df.setMinimumFractionDigits(2);
            df.setMaximumFractionDigits(2);
        }
        DecimalFormat df_1 = new DecimalFormat();
        df_1.setRoundingMode(RoundingMode.HALF_EVEN);
        if (peripheralData.getWeek52Low() >= 1E5) {
            df_1.setMaximumFractionDigits(0);
        } else {
            df_1.setMinimumFractionDigits(2);
            df_1.setMaximumFractionDigits(2);
        }
        setTvHiLoValue(String.format(Locale.ENGLISH, "$%s - %s", df.format(peripheralData.getWeek52High()), df_1.format(peripheralData.getWeek52Low())));
        if (!TextUtils.isEmpty(peripheralData.getSymbol())) {
            setSymbolSearch(peripheralData.getSymbol());
        }
        // The box is checked if either the local cache or the server data marks the symbol. The
        // state is set before addGlobalFlagButtonListener; on the first call this means restoring
        // it sends no request. A listener from an earlier call is detached first.
        chkFlag.setOnCheckedChangeListener(null);
        chkFlag.setChecked(AppSettings.INSTANCE.getSymbolIsFlag(peripheralData.getSymbol()) || peripheralData.isFlagged());
        addGlobalFlagButtonListener();
    }

    /**
     * Must be called for the flag checkbox to do anything, since it supplies instrumentBean.
     */
    public void setPreloadDisplayData(InstrumentBean ins) {
        bindView();
        instrumentBean = ins;
        setSymbolSearch(ins.getSymbol());
        setCompanyName(ins.getName());
        // the 52-week high/low labels are hidden for instrument types 1 and 4
        tvHiLoValueLabel.setVisibility(ins.getInstrumentType()== Constants.InstrumentType.FUND ||ins.getInstrumentType()== Constants.InstrumentType.FUTURE? View.GONE:View.VISIBLE);
        tvHiLoTextLabel.setVisibility(ins.getInstrumentType()== Constants.InstrumentType.FUND ||ins.getInstrumentType()== Constants.InstrumentType.FUTURE? View.GONE:View.VISIBLE);

    }

    /**
     * A count of 0 hides the badge, counts from 1 to 9 show as the digit, and counts above 9 show
     * "9+". A negative count stays visible and shows as is, so -1 gives "-1".
     */
    public void setAlertNum(int num) {
        if (num == 0) {
            mAlertRelative.setVisibility(View.GONE);
        } else {
            mAlertRelative.setVisibility(View.VISIBLE);
        }
        if (num > 9) {
            mBadgeTv.setText("9+");
        } else {
            mBadgeTv.setText(num + "");
        }
    }

    /**
     * These after-hours methods delegate to the AfterHourView found by bindView. Show and hide
     * toggle the whole panel.
     */
    public void showAfterHourView() {
        mAfterHourview.setVisibility(View.VISIBLE);
    }

    public void hideAfterHourView() {
        mAfterHourview.setVisibility(View.GONE);
    }

    public void setAftrHourPrice(String afterHourPriceStr) {
        mAfterHourview.setAftrHourPrice(afterHourPriceStr);
    }

    public void setAftrHourMarketStateTitle(String marketStateTitle) {
        mAfterHourview.setAftrHourMarketStateTitle(marketStateTitle);
    }

    public void setAftrHourTime(String afterHourTimeStr) {
        mAfterHourview.setAftrHourTime(afterHourTimeStr);
    }

    public void setAftrHourPriceChange(String priceRangeStr) {
        mAfterHourview.setAftrHourPriceChange(priceRangeStr);
    }

    public void setAftrHourPricePcntChange(String pcntRangeStr) {
        mAfterHourview.setAftrHourPricePcntChange(pcntRangeStr);
    }

    public void updateAfterHourtextColor(double priceChange) {
        mAfterHourview.updateAfterHourtextColor(priceChange);
    }

    public void updateAfterHourDataBackgroundColor() {
        mAfterHourview.updateAfterHourDataBackgroundColor();
    }

    /**
     * Plays the value-changed animation on the price and both change labels.
     */
    public void updateRealtimeDataBackgroundColor() {
        Utils.setValueChangedAnimation(tvPrice.getContext(), tvPrice);
        Utils.setValueChangedAnimation(mPriceDifference.getContext(), mPriceDifference);
        Utils.setValueChangedAnimation(mPricePercentDifference.getContext(), mPricePercentDifference);
    }


    /**
     * Implemented by the screen hosting the header. Each View argument is the view that triggered
     * the event.
     */
    public interface ChartHeaderPopListener {
        void onClickDone(String editContent);

        void addSymbolToListPopWindow(View parent);

        void onPriceChangeStateChanged(int priceChangeIndex);

        void searchEditTextChange(String text);

        void searchEditPopWindow(View parent);

        void searchEditHidenPopWindow(View parent);
    }
}

/*
 * A pop-up screen that creates or edits a price alert for a symbol. onCreate binds the views,
 * wires the listeners and fills the fields from the launching intent: a new alert from a chart, an
 * edit of an existing alert, or a default to the last viewed instrument. It then asks the server
 * whether the alert limit is reached. Each symbol edit cancels the pending search and starts a new
 * one; its response sets symbolValid, hasInstrumentId, instrumentId and instrumentType. On Set,
 * validation reads those flags together with reachLimit, then the alert is sent with alertSubId
 * and the screen closes on any server answer.
 */
package com.lanvitra.ui.padFullChart.alert;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.PriceAlertsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.ui.alerts.MSAlertInfo;
import com.lanvitra.ui.padSetting.PadBasePopActivity;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PadAddAlertActivity extends PadBasePopActivity {

    @BindView(R.id.pad_alert_title)
    TextView tvAlertTitle;

    @BindView(R.id.et_symbol)
    EditText etSymbol;

    @BindView(R.id.et_price)
    EditText etPrice;

    @BindView(R.id.et_note)
    EditText etNote;

    @BindView(R.id.emailSwitch)
    SwitchCompat emailSwitch;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_set_alert)
    TextView tvSetAlert;

    /**
     * Kept so the next keystroke can cancel the search still in flight.
     */
    private Call<SearchBean> searchCall;

    /**
     * Set only when a search result exactly matches the typed symbol, and sent only while
     * hasInstrumentId is true.
     */
    private int instrumentId;

    /**
     * Validation accepts only 0. It keeps its last matched value after the text changes, but it is
     * read only while symbolValid is true.
     */
    private int instrumentType;

    boolean symbolValid = false;
    /**
     * Stays false until the limit check answers, and stays false if that check fails, so the limit
     * does not block submission in those cases.
     */
    boolean reachLimit = false;
    boolean hasInstrumentId = false;
    /**
     * 0 for a new alert. In edit mode it takes the edited alert's id and is passed to putNewAlert.
     */
    int alertSubId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_add_alert);
        ButterKnife.bind(this);
        // initializeUI must run before initializeTitle. Then the setText calls in initializeTitle
        // fire the symbol watcher, which starts a search for the prefilled symbol.
        initializeUI();
        initializeTitle();
        checkAlertLimit();
    }

    private void initializeTitle(){
        Intent intent = getIntent();
        tvAlertTitle.setText("Set Alert");

        if (intent != null) {

            // Enum constants keep their identity through serialization, so == matches the passed
            // add-alert type.
            if (intent.getSerializableExtra("itemData") == Constants.AddAlertType.ChartAddAlert){
                etSymbol.setText(intent.getStringExtra("itemSymbol"));
                // Set after setText because the watcher has just reset it to false. The search
                // that setText started will later confirm or clear it.
                symbolValid = true;
                etPrice.setFocusableInTouchMode(true);
                etPrice.requestFocus();
                trackEditState();

            }else if ( intent.getSerializableExtra("itemData") == Constants.AddAlertType.ChartItemAlert){

                tvAlertTitle.setText("Edit Alert");
                symbolValid = true;

                // Edit mode expects the existing alert under "itemPriceData".
                PriceAlertsBean  priceAlertsBean  = (PriceAlertsBean) intent.getSerializableExtra("itemPriceData");

                alertSubId = priceAlertsBean.getAlertSubId();
                etSymbol.setText(intent.getStringExtra("itemSymbol"));
                symbolValid = true;

                // Locale.US with two decimals turns 12.5 into "12.50", which fits the
                // dot-and-two-places price pattern in isUserInputValid.
                etPrice.setText(String.format(Locale.US,"%.2f",priceAlertsBean.getCriteria().getOriginalPrice1()));
                etNote.setText(priceAlertsBean.getNote());

                // The switch is on only when the stored notification string is exactly "Email".
                emailSwitch.setChecked(priceAlertsBean.getNotification().equals("Email"));

                etPrice.setFocusableInTouchMode(true);
                etPrice.requestFocus();
                trackEditState();

            }
            else {
                // With no chart context the symbol defaults to the last instrument. symbolValid
                // stays false until the started search confirms it.
                String symbol = AppSettings.INSTANCE.getLastInstrument().getSymbol();
                etSymbol.setText(symbol);
                trackState();
            }

        }else {
            String symbol = AppSettings.INSTANCE.getLastInstrument().getSymbol();
            etSymbol.setText(symbol);
            trackState();
        }
    }


    //初始化UI
    private void initializeUI(){
        // AllCaps upper-cases typed text, so it matches the upper-cased comparison in the search
        // response.
        etSymbol.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etSymbol.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error and invalidates the symbol until a new search answers,
                // so Set cannot accept a match made for earlier text.
                etSymbol.setError(null);
                symbolValid = false;
                hasInstrumentId = false;

                // Cancelling the previous request keeps a slower, older response from setting the
                // flags for text that has since changed.
                if(searchCall != null && !searchCall.isCanceled())
                {
                    searchCall.cancel();
                }
                getSearchData(s.toString().toUpperCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etPrice.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSetAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onSetClicked();
            }
        });
    }

    /**
     * The screen closes when the server answers, whatever the answer, so that a success reaches
     * the caller as RESULT_OK.
     */
    private void onSetClicked(){
        // Pushed before validation, so it fires even when the input is rejected.
        NotificationCenter.INSTANCE.pushNotification("UPDATE_PAD_ALERT_NOTIFICATION");

        if(!isUserInputValid()){
            return;
        }
        MSAlertInfo alertData = new MSAlertInfo();
        alertData.setSymbol(etSymbol.getText().toString().trim());
        alertData.setNote(etNote.getText().toString());
        // Notification id 2 when the email switch is on, otherwise 1.
        alertData.setNotificationId(emailSwitch.isChecked() ? 2 : 1);
        // Without a confirming search match, the alert carries only the symbol.
        if(hasInstrumentId){
            alertData.setInstrumentId(instrumentId);
        }
        // Validation has already matched the price pattern, so "10.25" parses to 10.25f here.
        alertData.setOriginalPrice1(Float.valueOf(etPrice.getText().toString()));
        alertData.setOriginalDate1(System.currentTimeMillis());

        UserService.INSTANCE.putNewAlert(alertSubId,alertData).compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<ResponseBean>() {
            @Override
            public void _onSubscribe(Disposable d) {

            }

            @Override
            public void _onNext(ResponseBean responseBean) {
                // A header error shows a toast but still closes the screen. Only success sets
                // RESULT_OK and broadcasts the change.
                if (responseBean.responseHeader.isError()){
                    ToastUtils.showShortToast("Add Alert error, please try again");
                }else{
                    setResult(RESULT_OK, new Intent());
                    ToastUtils.showShortToast("Alert Created");
                    NotificationCenter.INSTANCE.pushNotification("UPDATE_ALERT_CHANGED_NOTIFICATION");
                }
                finish();
            }

            @Override
            public void _onError(String msg) {
                ToastUtils.showShortToast("Add Alert error, please try again");
                finish();
            }
        });
    }


    private void getSearchData(String symbol){
        searchCall = InstrumentService.INSTANCE.getSearchData(symbol);
        searchCall.enqueue(new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {

                // A null body leaves both flags false, as the watcher set them.
                if (response.body() != null) {
                    List<InstrumentBean> results = response.body().getResults();
                    symbolValid = false;
                    hasInstrumentId = false;
                    // Holds the trimmed, upper-cased current text, read at response time rather
                    // than at request time.
                    String lowercaseSymbol = "";
                    if (etSymbol.getText() != null)
                        lowercaseSymbol = etSymbol.getText().toString().trim().toUpperCase();
                    // The first exact match wins. For example, results "ABCD" then "ABC" for typed
                    // "ABC" match at index 1; a prefix alone never matches.
                    for (int i = 0; i < results.size(); i++) {
                        InstrumentBean symbol = results.get(i);
                        if (symbol.getSymbol().equals(lowercaseSymbol)) {
                            symbolValid = true;
                            hasInstrumentId = true;
                            instrumentId = symbol.getInstrumentId();
                            instrumentType = symbol.getInstrumentType();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
                // Failure is only logged, so the symbol stays invalid until another edit triggers
                // a new search.
                Logger.i(t.getMessage());
            }
        });
    }


    private void checkAlertLimit(){

        UserService.INSTANCE.getAlertLimit().compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<JsonObject>() {
            @Override
            public void _onSubscribe(Disposable d) {

            }

            @Override
            public void _onNext(JsonObject responseBean) {
                // Reads the server's "isOverLimit" boolean. isUserInputValid checks it later.
                reachLimit = responseBean.get("isOverLimit").getAsBoolean();
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }


    //检查用户输入
    private boolean isUserInputValid(){

        // Every check runs before returning, so the symbol and price fields can both show errors
        // at once.
        boolean hasError = false;
        if (etSymbol.getText() != null) {
            // Fails when no search matched the current text or the field is blank.
            if (!symbolValid || !StringUtils.isNotBlank(etSymbol.getText().toString())) {
                etSymbol.setError("Symbol not recognized");
                hasError = true;
            } else if (instrumentType != 0) {
                etSymbol.setError("Please enter a stock symbol");
                hasError = true;
            } else{
                etSymbol.setError(null);
            }
        }
        if (etPrice.getText() != null) {
            String checkPrice = etPrice.getText().toString();
            // Digits with an optional dot and one or two decimals. "10", "10.5" and "10.25" pass;
            // ".5", "10.", "10.123" and "1,5" fail.
            boolean priceFlag = Pattern.matches("[0-9]+([.][0-9]{1,2})?", checkPrice);
            if (!StringUtils.isNotBlank(checkPrice) || !priceFlag) {
                etPrice.setError("Please enter a valid price");
                hasError = true;
            }

            // The limit dialog appears only when the fields are otherwise valid, and it still
            // blocks submission.
            if (reachLimit && !hasError) {
                new MaterialDialog.Builder(this)
                        .title("Alert Maximum Reached")
                        .content("A maximum of 200 alerts has been reached.")
                        .widgetColorRes(R.color.colorPrimary)
                        .positiveColorRes(R.color.colorPrimary)
                        .negativeText("OK")
                        .negativeColor(getResources().getColor(R.color.colorPrimary))
                        .show();
                hasError = true;
            }
        }

        return !hasError;
    }

    private void trackState() {
        // Reports the set-alert page view. Only the default path, with no chart context, uses it.
        Map<String, String> properties = new HashMap<String, String>() {{
            put("channel", "msapp - Alerts");
            put("siteSection1", "Alerts");
            put("contentType", "Utility");
        }};
        ADBManager.INSTANCE.trackState("msapp - Alerts - Set Alert",properties);
    }

    private void trackEditState() {
        // Reports the chart edit-alert page view. It is used for both the chart-add and the
        // chart-edit paths.
        Map<String, String> properties = new HashMap<String, String>() {{
            put("channel", "msapp - Alerts");
            put("siteSection1", "Chart");
            put("siteSection2", "Alerts");
            put("contentType", "Utility");
        }};
        ADBManager.INSTANCE.trackState("msapp - Charts - Alerts - Edit Alert",properties);
    }
}

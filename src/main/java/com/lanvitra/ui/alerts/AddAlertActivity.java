/*
 * Runs a screen for creating or editing a price alert on a symbol, with the mode chosen by the
 * "itemData" intent extra. Typing a symbol cancels any pending search and starts a new one, and
 * its response sets symbolValid, hasInstrumentId, instrumentId and instrumentType when a result
 * matches the typed text exactly. Saving reads these flags and the reachLimit flag that
 * checkAlertLimit fills in at startup, then sends the alert through UserService.putNewAlert with
 * alertSubId. On success the screen returns RESULT_OK and closes.
 */
package com.lanvitra.ui.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.PriceAlertsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.TransInformation;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAlertActivity extends BaseActivity {

    @BindView(R.id.inputLayoutSymbol)
    TextInputLayout inputLayoutSymbol;
    @BindView(R.id.inputLayoutPrice)
    TextInputLayout inputLayoutPrice;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.emailSwitch)
    SwitchCompat emailSwitch;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * True only when the symbol is preset from a chart intent or a search result matches the typed
     * text; each non-blank edit clears it until a search confirms it again.
     */
    boolean symbolValid = false;

    /**
     * Filled in asynchronously by checkAlertLimit; until that response arrives, or if it fails, it
     * stays false and saving is not blocked.
     */
    boolean reachLimit = false;

    /**
     * Both values are copied from the matching search result and are meaningful only while
     * hasInstrumentId is true; instrumentType keeps its default 0 in the chart modes, where no
     * search runs.
     */
    int instrumentId;
    int instrumentType;

    boolean hasInstrumentId = false;

    boolean isUpdate = false;

    /**
     * Passed to putNewAlert; it stays 0 for a new alert and takes the existing alert's id in the
     * ChartItemAlert mode.
     */
    int alertSubId = 0;

    /**
     * The latest search request, kept so the next keystroke can cancel it before starting another.
     */
    private Call<SearchBean> searchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_alerts_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is compared by identity with the enum constants; a missing or other value
            // falls through to the plain "set alert" branch.
            if (intent.getSerializableExtra("itemData") == Constants.AddAlertType.ChartAddAlert) {
                enableActionBar(getString(R.string.set_chart_add_alert));
                if (inputLayoutSymbol.getEditText() != null) {
                    // The text watcher is only attached later in initializeUi, so this preset text
                    // starts no search; symbolValid is forced true instead and hasInstrumentId
                    // stays false.
                    inputLayoutSymbol.getEditText().setText(intent.getStringExtra("itemSymbol"));
                    inputLayoutSymbol.setVisibility(View.GONE);
                    symbolValid = true;
                }
                trackEditState();
            } else if (intent.getSerializableExtra("itemData") == Constants.AddAlertType.ChartItemAlert) {
                isUpdate = true;
                enableActionBar(getString(R.string.set_chart_item_alert));
                PriceAlertsBean priceAlertsBean = (PriceAlertsBean) intent.getSerializableExtra("itemPriceData");

                alertSubId = priceAlertsBean.getAlertSubId();
                if (inputLayoutSymbol.getEditText() != null) {
                    inputLayoutSymbol.getEditText().setText(intent.getStringExtra("itemSymbol"));
                    inputLayoutSymbol.setVisibility(View.GONE);
                    symbolValid = true;
                }

                if (inputLayoutPrice.getEditText() != null) {
                    // Formats with a dot and two decimals in every device locale, so the prefilled
                    // value passes the price pattern in isUserInputValid, e.g. 12.5 becomes
                    // "12.50".
                    inputLayoutPrice.getEditText().setText(String.format(Locale.US, "%.2f", priceAlertsBean.getCriteria().getOriginalPrice1()));
                }

                etNote.setText(priceAlertsBean.getNote());

                // An existing alert whose notification is "Email" turns the email switch on; any
                // other value leaves it off.
                if (priceAlertsBean.getNotification().equals("Email")) {
                    emailSwitch.setChecked(true);
                } else {
                    emailSwitch.setChecked(false);
                }
                trackEditState();
            } else {
                enableActionBar(getString(R.string.set_alert));
                trackState();
            }
        }
        // Runs after the prefill above so the listeners do not react to the preset text; the limit
        // check starts in every mode.
        initializeUi();
        checkAlertLimit();
    }

    private void initializeUi() {
        if (inputLayoutSymbol.getEditText() != null) {
            inputLayoutSymbol.getEditText().setTransformationMethod(new TransInformation());
            inputLayoutSymbol.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Blank or whitespace-only text starts no search and leaves the flags
                    // unchanged; validation rejects blank text separately.
                    if (!s.toString().trim().equals("")) {
                        inputLayoutSymbol.setError(null);
                        // Invalidates the previous match before the new search, so a save between
                        // keystroke and response is rejected as "Symbol not recognized".
                        symbolValid = false;
                        hasInstrumentId = false;
                        if (null != searchCall && !searchCall.isCanceled()) {
                            searchCall.cancel();
                        }
                        // The query is uppercased; onResponse compares results against the
                        // uppercased field text.
                        getSearchData(s.toString().toUpperCase());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        if (inputLayoutPrice.getEditText() != null) {
            inputLayoutPrice.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit clears a price error shown by the previous save attempt.
                    inputLayoutPrice.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPressed();
            }
        });

    }

    private void sendPressed() {
        // Nothing is sent unless every field check passes, and isUserInputValid shows the errors
        // itself.
        if (!isUserInputValid())
            return;
        if (inputLayoutSymbol.getEditText() != null && inputLayoutPrice.getEditText() != null) {
            MSAlertInfo msAlertInfo = new MSAlertInfo();

            msAlertInfo.setSymbol(inputLayoutSymbol.getEditText().getText().toString().trim());
            msAlertInfo.setNote(etNote.getText().toString());

            // The email switch selects notification id 2 when on and 1 when off.
            if (emailSwitch.isChecked()) {
                msAlertInfo.setNotificationId(2);
            } else {
                msAlertInfo.setNotificationId(1);
            }

            // The instrument id is sent only after a search match; chart-mode alerts, whose symbol
            // is preset, go out without it.
            if (hasInstrumentId) {
                msAlertInfo.setInstrumentId(instrumentId);
            }

            // The price pattern already checked by isUserInputValid keeps this parse from failing,
            // e.g. "10.25" becomes 10.25f.
            msAlertInfo.setOriginalPrice1(Float.valueOf(inputLayoutPrice.getEditText().getText().toString()));
            msAlertInfo.setOriginalDate1(System.currentTimeMillis());

            UserService.INSTANCE.putNewAlert(alertSubId, msAlertInfo).compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<ResponseBean>() {
                @Override
                public void _onNext(ResponseBean responseBean) {
                    // A server-side error keeps the screen open with the entered values so the
                    // user can retry.
                    if (responseBean.responseHeader.isError()) {
                        ToastUtils.showShortToast("Add Alert error, please try again");
                        return;
                    }

                    // Tells the calling screen that an alert was saved before this screen closes.
                    setResult(RESULT_OK, new Intent());

                    ToastUtils.showShortToast("Alert Created");
                    finish();
                }

                @Override
                public void _onError(String msg) {
                    ToastUtils.showShortToast("Add Alert error, please try again");
                }

                @Override
                public void _onSubscribe(Disposable d) {

                }
            });

        }
    }

    /**
     * Checks every field before returning, so all errors are shown together instead of stopping at
     * the first one.
     */
    private boolean isUserInputValid() {
        int numErrors = 0;
        if (inputLayoutSymbol.getEditText() != null) {
            // Fails when no search has confirmed the symbol or the field is blank.
            if (!(symbolValid && StringUtils.isNotBlank(inputLayoutSymbol.getEditText().getText().toString()))) {
                inputLayoutSymbol.setError("Symbol not recognized");
                numErrors++;
            } else {
                // A confirmed symbol is accepted only when its instrument type is 0; any other
                // type is rejected with the stock-symbol message.
                if (instrumentType == 0) {
                    inputLayoutSymbol.setError(null);
                } else {
                    inputLayoutSymbol.setError("Please enter a stock symbol");
                    numErrors++;
                }
            }
        }

        if (inputLayoutPrice.getEditText() != null) {
            String price = inputLayoutPrice.getEditText().getText().toString();
            // Digits with an optional one- or two-digit fraction: "10", "10.5" and "10.25" match;
            // ".5", "10.", "10.255" and "-1" do not.
            boolean isMatched = Pattern.matches("[0-9]+([.][0-9]{1,2})?", price);
            if (!StringUtils.isNotBlank(price) || !isMatched) {
                inputLayoutPrice.setError("Please enter a valid price");
                numErrors++;
            }
            // The limit dialog only appears once the fields are valid, so field errors are
            // reported first; it counts as an error so the alert is not sent.
            if (reachLimit && numErrors == 0) {
                new MaterialDialog.Builder(this)
                        .title("Alert Maximum Reached")
                        .content("A maximum of 200 alerts has been reached.")
                        .widgetColorRes(R.color.colorPrimary)
                        .positiveColorRes(R.color.colorPrimary)
                        .negativeText("OK")
                        .negativeColor(getResources().getColor(R.color.colorPrimary))
                        .show();
                numErrors++;
            }
        }
        return numErrors == 0;
    }

    private void checkAlertLimit() {
        UserService.INSTANCE.getAlertLimit().compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<JsonObject>() {
            @Override
            public void _onNext(JsonObject jsonObject) {
                // Reads the boolean "isOverLimit" from the response; a failed request leaves
                // reachLimit at false.
                reachLimit = jsonObject.get("isOverLimit").getAsBoolean();
            }

            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onSubscribe(Disposable d) {
            }
        });
    }

    private void getSearchData(String query) {
        searchCall = InstrumentService.INSTANCE.getSearchData(query);
        searchCall.enqueue(new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                // A response without a body changes nothing; the flags are already false from the
                // text watcher.
                if (response.body() != null) {
                    List<InstrumentBean> list = response.body().getResults();
                    symbolValid = false;
                    hasInstrumentId = false;
                    String searchSymbol = "";
                    if (inputLayoutSymbol.getEditText() != null) {
                        // Compares against the field's current text rather than the query, so a
                        // late response for an older query cannot confirm different text.
                        searchSymbol = inputLayoutSymbol.getEditText().getText().toString().trim().toUpperCase();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        InstrumentBean instrumentBean = list.get(i);
                        // Needs exact, case-sensitive equality with the uppercased text; the first
                        // matching result wins.
                        if (instrumentBean.getSymbol().equals(searchSymbol)) {
                            symbolValid = true;
                            hasInstrumentId = true;
                            instrumentId = instrumentBean.getInstrumentId();
                            instrumentType = instrumentBean.getInstrumentType();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
                // Failures, including searches cancelled by a newer keystroke, are only logged and
                // leave the symbol unconfirmed.
                Logger.i(t.getMessage());
            }
        });
    }

    private void trackState() {
        // Analytics payload for the plain "set alert" mode; the two chart modes use trackEditState
        // instead.
        final HashMap<String, String> data = new HashMap<String, String>() {{
            put("channel", "msapp - Alerts");
            put("siteSection1", "Alerts");
            put("contentType", "Utility");
        }};
        ADBManager.INSTANCE.trackState("msapp - Alerts - Set Alert", data);
    }

    private void trackEditState() {
        // Also sent for the ChartAddAlert mode, which creates an alert rather than editing one.
        final HashMap<String, String> data = new HashMap<String, String>() {{
            put("channel", "msapp - Alerts");
            put("siteSection1", "Chart");
            put("siteSection2", "Alerts");
            put("contentType", "Utility");
        }};
        ADBManager.INSTANCE.trackState("msapp - Charts - Alerts - Edit Alert", data);
    }
}

/*
 * Lets a signed-in user state whether they are a professional, then sends that choice to the
 * server and opens MainActivity once the server answers successfully. A professional choice shows
 * an address section and, if the user says they are working, a firm-details section. Submitting as
 * a professional first runs validateData over the validations list, which skips entries whose
 * section is hidden. As a result, only the fields on screen are required. A non-professional
 * choice sends only the email, with no validation. Any server error shows a toast, and the user
 * stays on this screen.
 */
package com.lanvitra.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.Listener;
import com.lanvitra.data.ShoppingService;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserDataUpdateActivity extends BaseActivity {

    @BindView(R.id.select_professionalism)
    RadioGroup select_professionalism;

    @BindView(R.id.section_address)
    View section_address;

    @BindView(R.id.section_firm_detail)
    View section_firm_detail;

    @BindView(R.id.user_address_1)
    EditText input_address_1;

    @BindView(R.id.user_address_2)
    EditText input_address_2;

    @BindView(R.id.user_country)
    EditText input_country;

    @BindView(R.id.user_city)
    EditText input_city;

    @BindView(R.id.user_state)
    EditText input_state;

    @BindView(R.id.user_zip)
    EditText input_zip;

    @BindView(R.id.select_working)
    RadioGroup select_working;

    @BindView(R.id.input_firm_name)
    EditText input_firm_name;

    @BindView(R.id.input_firm_address_1)
    EditText input_firm_address_1;

    @BindView(R.id.input_firm_address_2)
    EditText input_firm_address_2;

    @BindView(R.id.input_firm_country)
    EditText input_firm_country;

    @BindView(R.id.input_firm_city)
    EditText input_firm_city;

    @BindView(R.id.input_firm_state)
    EditText input_firm_state;

    @BindView(R.id.input_firm_zip)
    EditText input_firm_zip;

    @BindView(R.id.input_firm_phone)
    EditText input_firm_phone;

    @BindView(R.id.input_firm_email)
    EditText input_firm_email;

    @BindView(R.id.user_primary_address)
    TextView primary_address_user;

    @BindView(R.id.firm_content_radio_group)
    TextView firm_content_radio_group;

    @BindView(R.id.firm_name)
    TextView firm_name;

    @BindView(R.id.firm_address)
    TextView firm_address;

    @BindView(R.id.firm_phone)
    TextView firm_phone;

    @BindView(R.id.firm_email)
    TextView firm_email;

    @BindView(R.id.header_text)
    TextView header_text;


    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Filled in onCreate from the last user name kept in AppSettings. Both server calls use it as
     * the user key.
     */
    String userEmail;

    /**
     * These ids are compared with getCheckedRadioButtonId() and with the id given to the
     * checked-change listeners.
     */
    int id_profession_user = R.id.pro;
    int id_non_profession_user = R.id.non_pro;
    int id_option_not_working = R.id.option_no;
    int id_option_working = R.id.option_yes;
    /**
     * Checked in list order, and validateData stops at the first failure, so this order is the
     * order in which errors are reported.
     */
    List<ValidatorObject> validations = new ArrayList<>();

    /**
     * Remembers the last choice in select_working, so the firm section can be shown again when the
     * user switches back to professional.
     */
    private boolean isFirmAreaShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data_update);
        // Must come before initializeValidations, which stores the current field values. Before
        // binding they are null, and validateData would silently pass a null view because it
        // matches neither instanceof test.
        ButterKnife.bind(this);
        initializeValidations();
        userEmail = AppSettings.INSTANCE.getLastUserName();
        primary_address_user.setText(R.string.user_primary_address);
        firm_content_radio_group.setText(R.string.firm_selection);
        firm_name.setText(R.string.firm_name);
        firm_address.setText(R.string.firm_address);
        firm_phone.setText(R.string.firm_phone);
        firm_email.setText(R.string.firm_email);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the professional path is validated. With neither option checked, the toast
                // names the group by its content description when it has one.
                if (select_professionalism.getCheckedRadioButtonId() == id_profession_user) {
                    if (validateData())
                        sendProfessionalDataToServer();
                } else if (select_professionalism.getCheckedRadioButtonId() == id_non_profession_user) {
                    sendNonProfessionalDataToServer();
                } else {
                    ToastUtils.showShortToast(select_professionalism.getContentDescription() != null ? "Please select " + select_professionalism.getContentDescription().toString() : "Please select");
                }
            }
        });

        select_professionalism.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing non-professional hides the firm section, so coming back restores it
                // from isFirmAreaShow rather than from select_working directly.
                if (i == id_profession_user) {
                    section_address.setVisibility(View.VISIBLE);
                    if(isFirmAreaShow)
                        section_firm_detail.setVisibility(View.VISIBLE);
                    else
                        section_firm_detail.setVisibility(View.GONE);
                } else {
                    // Hiding both sections also turns off every validation that depends on them.
                    section_address.setVisibility(View.GONE);
                    section_firm_detail.setVisibility(View.GONE);
                }
            }
        });


        select_working.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Sets the flag as well as the visibility, so the professional listener can
                // restore the same state later.
                if (i == id_option_working) {
                    section_firm_detail.setVisibility(View.VISIBLE);
                    isFirmAreaShow = true;
                } else {
                    section_firm_detail.setVisibility(View.GONE);
                    isFirmAreaShow = false;
                }
            }
        });

        // The bold notice is added as HTML markup after the resource text, and Html.fromHtml
        // renders it as styled text.
        String description = getResources().getString(R.string.data_user_description)+"<b>"+" IMPORTANT: The professional status of our Members does not affect the price paid for LanviTra"+"</b>";
        header_text.setText(Html.fromHtml(description));

        // Both sections start hidden until a professionalism option is picked.
        section_address.setVisibility(View.GONE);
        section_firm_detail.setVisibility(View.GONE);
    }

    private void sendProfessionalDataToServer() {
        // The second argument is always true here. The firm fields go in the order name, address
        // 1, address 2, city, state, zip, country, phone, email, which differs from the layout
        // order, so keep it in step with the service's parameter list. Firm values are sent
        // whatever their visibility.
        ShoppingService.INSTANCE.updateProfessionalUserData(userEmail, true, input_address_1.getText().toString(), input_address_2.getText().toString(), input_country.getText().toString(), input_city.getText().toString(), input_state.getText().toString(), input_zip.getText().toString(),
                (select_working.getCheckedRadioButtonId() == id_option_working), input_firm_name.getText().toString(), input_firm_address_1.getText().toString(),
                input_firm_address_2.getText().toString(),input_firm_city.getText().toString(),input_firm_state.getText().toString(),
                input_firm_zip.getText().toString(),input_firm_country.getText().toString(),input_firm_phone.getText().toString(),input_firm_email.getText().toString(),
                responseBean -> {
                    // Reached only when the service reports success through the first listener.
                    startMainActivity();
                },
                error -> {
                    // The error value is shown inside square brackets in the toast.
                    ToastUtils.showShortToast("Some problem occurred [" + error + "]");
                });
    }

    private void sendNonProfessionalDataToServer() {
        // Sends only the email, so no address or firm data is read.
        ShoppingService.INSTANCE.updateUserData(userEmail, responseBean -> {
            startMainActivity();
        }, error -> {
            ToastUtils.showShortToast("Some problem occurred [" + error + "]");
        });
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen, so pressing back from MainActivity does not return to it.
        finish();
    }

    private void initializeValidations() {

        // With no dependency, this entry is checked whenever validateData runs.
        validations.add(new ValidatorObject(select_professionalism, null));
        validations.add(new ValidatorObject(input_address_1, section_address));
        // The working choice is required only while the address section is visible.
        validations.add(new ValidatorObject(select_working, section_address));
        // These four firm fields are required only while the firm section is visible. Address 2
        // and the country, city, state and zip fields are not listed, so they stay optional.
        validations.add(new ValidatorObject(input_firm_name, section_firm_detail));
        validations.add(new ValidatorObject(input_firm_address_1, section_firm_detail));
        validations.add(new ValidatorObject(input_firm_phone, section_firm_detail));
        validations.add(new ValidatorObject(input_firm_email, section_firm_detail));
    }

    // A view to validate; skipped while its dependency section is hidden.
    class ValidatorObject {
        /**
         * An EditText or a RadioGroup. Any other view type passes without a check.
         */
        View view;
        /**
         * Null means the entry is always checked.
         */
        View dependency;

        public ValidatorObject(View view, View dependency) {
            this.view = view;
            this.dependency = dependency;
        }
    }

    /**
     * Example: professional and working are both checked, address 1 is filled, and the firm name
     * is blank. The first three entries pass, the firm name fails, gets a "Required Field" error
     * with its hint, takes focus, and the method returns false.
     */
    private boolean validateData() {
        for (ValidatorObject object : validations) {
            // Only GONE skips an entry. A section set to INVISIBLE would still be validated.
            if (object.dependency != null && object.dependency.getVisibility() == View.GONE) {
                continue;
            }
            if (object.view instanceof EditText) {
                EditText editText = (EditText) object.view;
                // Trimming means a value made only of spaces counts as empty.
                if (editText.getText() == null || editText.getText().toString().trim().length() == 0) {
                    editText.setError(editText.getHint() != null ? "Required Field " + editText.getHint().toString() : "Required Field");
                    editText.requestFocus();
                    return false;
                }
            } else if (object.view instanceof RadioGroup) {
                RadioGroup radioGroup = (RadioGroup) object.view;
                // -1 means no button in the group is checked.
                if (radioGroup.getCheckedRadioButtonId() == -1) {
                    ToastUtils.showShortToast(radioGroup.getContentDescription() != null ? "Please select " + radioGroup.getContentDescription().toString() : "Please select");
                    return false;
                }
            }
        }
        return true;
    }
}

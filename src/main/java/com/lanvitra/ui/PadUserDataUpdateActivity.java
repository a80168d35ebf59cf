/*
 * Collects a user's profile details after sign-in and sends them to the server. The user first
 * picks professional or non-professional in a radio group. Choosing professional reveals an
 * address section, and answering yes to the working question also reveals a firm section. On
 * submit, a professional entry is checked against the validation list, which only looks at fields
 * whose section is visible, and then every field goes to ShoppingService. A non-professional entry
 * sends only the stored user email. Either success opens MainActivity and closes this screen, and
 * either failure shows a toast.
 */
package com.lanvitra.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * Screen state lives in the bound views plus isFirmAreaShow; the validation list must be built
 * only after binding has filled the view fields.
 */
public class PadUserDataUpdateActivity extends BaseActivity {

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

    @BindView(R.id.pad_user_dataBottom)
    LinearLayout linearLayout;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Radio button ids compared against getCheckedRadioButtonId() to tell which choice is checked.
     */
    int id_profession_user = R.id.pro;
    int id_non_profession_user = R.id.non_pro;

    int id_option_not_working = R.id.option_no;
    int id_option_working = R.id.option_yes;

    /**
     * Remembers the last working answer, so switching back to professional restores the firm
     * section as it was. Only the working listener changes it.
     */
    private boolean isFirmAreaShow = false;
    /**
     * Identifier passed as the first argument to both server update calls.
     */
    String userEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_user_data_update_layout);
        // Binding must come before initializeValidations, because the validation list stores the
        // view fields and they are null until bound.
        ButterKnife.bind(this);
        initializeValidations();
        userEmail = AppSettings.INSTANCE.getLastUserName();

        // Labels are set from string resources here rather than being left to the layout.
        primary_address_user.setText(R.string.user_primary_address);
        firm_content_radio_group.setText(R.string.firm_selection);
        firm_name.setText(R.string.firm_name);
        firm_address.setText(R.string.firm_address);
        firm_phone.setText(R.string.firm_phone);
        firm_email.setText(R.string.firm_email);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Professional entries are validated before sending. Non-professional entries skip
                // validation. With nothing checked, a toast asks for a choice.
                if (select_professionalism.getCheckedRadioButtonId() == id_profession_user) {
                    if (validateData()) {
                        sendProfessionalDataToServer();
                    }
                } else if (select_professionalism.getCheckedRadioButtonId() == id_non_profession_user) {
                    sendNonProfessionalDataToServer();
                } else {
                    // The toast text uses the group's content description when present, so a
                    // description "Profession" gives "Please select Profession".
                    String spinnerName = "";
                    if (select_professionalism.getContentDescription() != null) {
                        spinnerName = "Please select " + select_professionalism.getContentDescription().toString();
                    } else {
                        spinnerName = "Please select";
                    }
                    ToastUtils.showShortToast(spinnerName);
                }
            }
        });

        select_professionalism.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Professional shows the address section and hides the bottom layout, and the firm
                // section follows the remembered working answer. Any other id shows the bottom
                // layout and hides both sections.
                if (checkedId == id_profession_user) {
                    section_address.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    if (isFirmAreaShow) {
                        section_firm_detail.setVisibility(View.VISIBLE);
                    } else {
                        section_firm_detail.setVisibility(View.GONE);
                    }
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    section_address.setVisibility(View.GONE);
                    section_firm_detail.setVisibility(View.GONE);
                }
            }
        });

        select_working.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Besides toggling the firm section, this records the answer in isFirmAreaShow for
                // the professionalism listener to reuse.
                if (checkedId == id_option_working) {
                    section_firm_detail.setVisibility(View.VISIBLE);
                    isFirmAreaShow = true;
                } else {
                    section_firm_detail.setVisibility(View.GONE);
                    isFirmAreaShow = false;
                }
            }
        });

        // Both sections start hidden, so validateData skips their fields until professional is
        // picked.
        section_address.setVisibility(View.GONE);
        section_firm_detail.setVisibility(View.GONE);
    }

    private void sendProfessionalDataToServer() {
        // Firm fields are sent as they are, even when the firm section is hidden. The firm city,
        // state, zip and country are passed in that order, which differs from the order of the
        // views, so keep it in step with the service signature.
        ShoppingService.INSTANCE.updateProfessionalUserData(
                userEmail,
              true,
              input_address_1.getText().toString(),
                input_address_2.getText().toString(),
                input_country.getText().toString(),
                input_city.getText().toString(),
                input_state.getText().toString(),
                input_zip.getText().toString(),
                select_working.getCheckedRadioButtonId() == id_option_working,
                input_firm_name.getText().toString(),
                input_firm_address_1.getText().toString(),
                input_firm_address_2.getText().toString(),
                input_firm_city.getText().toString(),
                input_firm_state.getText().toString(),
                input_firm_zip.getText().toString(),
                input_firm_country.getText().toString(),
                input_firm_phone.getText().toString(),
                input_firm_email.getText().toString(),
                new Listener<ResponseBean>() {
                    @Override
                    public void onResponse(ResponseBean data) {
                        // Any server response counts as success here; the bean is not inspected.
                        startMainActivity();
                    }
                },
                new Listener<String>() {
                    @Override
                    public void onResponse(String data) {
                        // Shows the error text in brackets, so "timeout" becomes "Some problem
                        // occurred [timeout]".
                        ToastUtils.showShortToast("Some problem occurred [" + data + "]");
                    }
                });
    }

    private void sendNonProfessionalDataToServer() {
        // Only the email is sent for non-professional users; none of the typed fields are read.
        ShoppingService.INSTANCE.updateUserData(
                userEmail,
                new Listener<ResponseBean>() {
                    @Override
                    public void onResponse(ResponseBean data) {
                        startMainActivity();
                    }
                },
                new Listener<String>() {
                    @Override
                    public void onResponse(String data) {
                        ToastUtils.showShortToast("Some problem occurred [" + data + "]");
                    }
                });
    }

    private void startMainActivity(){
        Intent in = new Intent(this, MainActivity.class);
        startActivity(in);
        // finish() removes this screen, so Back from MainActivity does not return to the form.
        finish();
    }

    /**
     * Pairs a field to check with the section that holds it. A null dependency means the field is
     * always checked.
     */
    class ValidatorObject{

        View view;
        View dependency;

        public ValidatorObject(View view, View dependency) {
            this.view = view;
            this.dependency = dependency;
        }
    }

    /**
     * Entries are checked in insertion order, and the first failing entry stops validation.
     */
    List<ValidatorObject> validations = new ArrayList<>();

    private void initializeValidations(){
        validations.add(new ValidatorObject(select_professionalism, null));
        validations.add(new ValidatorObject(input_address_1, section_address));
        // The working group depends on the address section, so it is required only once
        // professional is chosen.
        validations.add(new ValidatorObject(select_working, section_address));
        validations.add(new ValidatorObject(input_firm_name, section_firm_detail));
        validations.add(new ValidatorObject(input_firm_address_1, section_firm_detail));
        validations.add(new ValidatorObject(input_firm_phone, section_firm_detail));
        validations.add(new ValidatorObject(input_firm_email, section_firm_detail));
    }

    /**
     * Entries whose section is GONE are skipped, but INVISIBLE still counts as shown. For example,
     * with professional and working yes and the firm name empty, the address passes, the working
     * group passes, and then the firm name fails: it gets an error, takes focus, and false is
     * returned.
     */
    private boolean validateData() {
        for(ValidatorObject validatorObject : validations){
            if(validatorObject.dependency == null ||
                    validatorObject.dependency.getVisibility()!= View.GONE) {
                if(validatorObject.view instanceof EditText) {
                    EditText editText = (EditText) validatorObject.view;
                    // Whitespace-only text is treated as empty after trim().
                    if (editText.getText() == null || editText.getText().toString().trim().length() == 0) {
                        String minimumRequiredField = "Required Field";
                        // The hint is appended when set, so a hint "Firm Name" gives "Required
                        // Field Firm Name".
                        if (editText.getHint() != null) {
                            minimumRequiredField = "Required Field " + editText.getHint().toString();
                        }
                        editText.setError(minimumRequiredField);
                        editText.requestFocus();
                        return false;
                    }
                }else if(validatorObject.view instanceof RadioGroup){
                    RadioGroup radioGroup = (RadioGroup) validatorObject.view;
                    // -1 is RadioGroup's value for no checked button.
                    if(radioGroup.getCheckedRadioButtonId() == -1){
                        String rgName = "";
                        if (radioGroup.getContentDescription() != null) {
                            rgName = "Please select " + radioGroup.getContentDescription().toString();
                        } else {
                            rgName = "Please select";
                        }
                        ToastUtils.showShortToast(rgName);
                        return false;
                    }
                }
            }
        }
        // Reached only when every applicable entry passed.
        return true;
    }
}

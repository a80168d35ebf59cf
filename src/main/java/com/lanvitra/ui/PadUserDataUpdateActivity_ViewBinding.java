/*
 * Connects each bound field of PadUserDataUpdateActivity to its view and clears those fields again
 * on unbind. The constructor looks up every view by resource id under a root view as a required
 * view of the expected type, passing a field description for lookup errors. unbind() nulls the
 * held activity first, so a second call fails, and then sets every bound field back to null.
 */
package com.lanvitra.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadUserDataUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private PadUserDataUpdateActivity target;

  public PadUserDataUpdateActivity_ViewBinding(PadUserDataUpdateActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PadUserDataUpdateActivity_ViewBinding(PadUserDataUpdateActivity target, View source) {
    this.target = target;

    // Some field names differ from their ids, for example input_address_1 uses user_address_1 and
    // linearLayout uses pad_user_dataBottom; the description string always names the field.
    target.select_professionalism = Utils.findRequiredViewAsType(source, R.id.select_professionalism, "field 'select_professionalism'", RadioGroup.class);
    target.section_address = Utils.findRequiredView(source, R.id.section_address, "field 'section_address'");
    target.section_firm_detail = Utils.findRequiredView(source, R.id.section_firm_detail, "field 'section_firm_detail'");
    target.input_address_1 = Utils.findRequiredViewAsType(source, R.id.user_address_1, "field 'input_address_1'", EditText.class);
    target.input_address_2 = Utils.findRequiredViewAsType(source, R.id.user_address_2, "field 'input_address_2'", EditText.class);
    target.input_country = Utils.findRequiredViewAsType(source, R.id.user_country, "field 'input_country'", EditText.class);
    target.input_city = Utils.findRequiredViewAsType(source, R.id.user_city, "field 'input_city'", EditText.class);
    target.input_state = Utils.findRequiredViewAsType(source, R.id.user_state, "field 'input_state'", EditText.class);
    target.input_zip = Utils.findRequiredViewAsType(source, R.id.user_zip, "field 'input_zip'", EditText.class);
    target.select_working = Utils.findRequiredViewAsType(source, R.id.select_working, "field 'select_working'", RadioGroup.class);
    target.input_firm_name = Utils.findRequiredViewAsType(source, R.id.input_firm_name, "field 'input_firm_name'", EditText.class);
    target.input_firm_address_1 = Utils.findRequiredViewAsType(source, R.id.input_firm_address_1, "field 'input_firm_address_1'", EditText.class);
    target.input_firm_address_2 = Utils.findRequiredViewAsType(source, R.id.input_firm_address_2, "field 'input_firm_address_2'", EditText.class);
    target.input_firm_country = Utils.findRequiredViewAsType(source, R.id.input_firm_country, "field 'input_firm_country'", EditText.class);
    target.input_firm_city = Utils.findRequiredViewAsType(source, R.id.input_firm_city, "field 'input_firm_city'", EditText.class);
    target.input_firm_state = Utils.findRequiredViewAsType(source, R.id.input_firm_state, "field 'input_firm_state'", EditText.class);
    target.input_firm_zip = Utils.findRequiredViewAsType(source, R.id.input_firm_zip, "field 'input_firm_zip'", EditText.class);
    target.input_firm_phone = Utils.findRequiredViewAsType(source, R.id.input_firm_phone, "field 'input_firm_phone'", EditText.class);
    target.input_firm_email = Utils.findRequiredViewAsType(source, R.id.input_firm_email, "field 'input_firm_email'", EditText.class);
    target.primary_address_user = Utils.findRequiredViewAsType(source, R.id.user_primary_address, "field 'primary_address_user'", TextView.class);
    target.firm_content_radio_group = Utils.findRequiredViewAsType(source, R.id.firm_content_radio_group, "field 'firm_content_radio_group'", TextView.class);
    target.firm_name = Utils.findRequiredViewAsType(source, R.id.firm_name, "field 'firm_name'", TextView.class);
    target.firm_address = Utils.findRequiredViewAsType(source, R.id.firm_address, "field 'firm_address'", TextView.class);
    target.firm_phone = Utils.findRequiredViewAsType(source, R.id.firm_phone, "field 'firm_phone'", TextView.class);
    target.firm_email = Utils.findRequiredViewAsType(source, R.id.firm_email, "field 'firm_email'", TextView.class);
    // The bottom layout that the professionalism listener shows for non-professional users.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.pad_user_dataBottom, "field 'linearLayout'", LinearLayout.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    PadUserDataUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity holds no references to its views after unbinding.
    target.select_professionalism = null;
    target.section_address = null;
    target.section_firm_detail = null;
    target.input_address_1 = null;
    target.input_address_2 = null;
    target.input_country = null;
    target.input_city = null;
    target.input_state = null;
    target.input_zip = null;
    target.select_working = null;
    target.input_firm_name = null;
    target.input_firm_address_1 = null;
    target.input_firm_address_2 = null;
    target.input_firm_country = null;
    target.input_firm_city = null;
    target.input_firm_state = null;
    target.input_firm_zip = null;
    target.input_firm_phone = null;
    target.input_firm_email = null;
    target.primary_address_user = null;
    target.firm_content_radio_group = null;
    target.firm_name = null;
    target.firm_address = null;
    target.firm_phone = null;
    target.firm_email = null;
    target.linearLayout = null;
    target.btn_submit = null;
  }
}

/*
 * Connects each view field of UserDataUpdateActivity to the view with the matching id. The lookups
 * start from a given root view, or from the window's decor view when only the activity is passed.
 * Each required lookup fails at construction if the id is missing or the view has the wrong type.
 * unbind() sets every one of those fields back to null and clears the stored target, so it can run
 * only once.
 */
package com.lanvitra.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class UserDataUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. It doubles as the flag for whether the bindings are still in place.
   */
  private UserDataUpdateActivity target;

  public UserDataUpdateActivity_ViewBinding(UserDataUpdateActivity target) {
    // The decor view is the root of the whole window, so it contains every view that
    // setContentView placed in the layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserDataUpdateActivity_ViewBinding(UserDataUpdateActivity target, View source) {
    this.target = target;

    // The quoted field description goes into the exception thrown when the view is missing or has
    // the wrong class. Some field names differ from their ids, such as input_address_1 and
    // user_address_1, so match by id when editing.
    target.select_professionalism = Utils.findRequiredViewAsType(source, R.id.select_professionalism, "field 'select_professionalism'", RadioGroup.class);
    // The two section views are bound as plain View because the activity only changes their
    // visibility.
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
    target.header_text = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'header_text'", TextView.class);
    // A missing id anywhere above stops construction, so the activity never ends up with only some
    // fields set.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    UserDataUpdateActivity target = this.target;
    // A second unbind call ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call sees null and throws, even though the fields
    // are reset below.
    this.target = null;

    // After this the activity no longer holds any of these views, and any handler that still reads
    // one will get null.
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
    target.header_text = null;
    target.btn_submit = null;
  }
}

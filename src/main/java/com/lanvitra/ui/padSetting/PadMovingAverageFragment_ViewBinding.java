/*
 * Wires each view field of a PadMovingAverageFragment to its view under a given layout root, then
 * clears those fields again. The constructor finds every id under source through ButterKnife's
 * Utils, which throw IllegalStateException when a required view is absent or has the wrong type.
 * So a layout lacking any of these ids fails at binding time rather than on first use. unbind
 * reverses the assignments field by field, and a binding can be unbound only once.
 */
package com.lanvitra.ui.padSetting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadMovingAverageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind resets it to null, which is also
   * how unbind detects a repeated call.
   */
  private PadMovingAverageFragment target;

  /**
   * Assigns all twenty-nine view fields of target from source. source must be the inflated root
   * containing every id below, since each lookup is required and none is optional.
   */
  public PadMovingAverageFragment_ViewBinding(PadMovingAverageFragment target, View source) {
    this.target = target;

    // The toggle buttons, switches and edit texts come in matching red, black, green and purple
    // sets of four, each found by its own id.
    target.blackLine = Utils.findRequiredViewAsType(source, R.id.blackdayline, "field 'blackLine'", ToggleButton.class);
    target.greenLine = Utils.findRequiredViewAsType(source, R.id.greendayline, "field 'greenLine'", ToggleButton.class);
    target.purpleLine = Utils.findRequiredViewAsType(source, R.id.purpledayline, "field 'purpleLine'", ToggleButton.class);
    target.redLine = Utils.findRequiredViewAsType(source, R.id.reddayline, "field 'redLine'", ToggleButton.class);
    target.switch_red = Utils.findRequiredViewAsType(source, R.id.switch_red, "field 'switch_red'", SwitchCompat.class);
    target.switch_black = Utils.findRequiredViewAsType(source, R.id.switch_black, "field 'switch_black'", SwitchCompat.class);
    target.switch_green = Utils.findRequiredViewAsType(source, R.id.switch_green, "field 'switch_green'", SwitchCompat.class);
    target.switch_purple = Utils.findRequiredViewAsType(source, R.id.switch_purple, "field 'switch_purple'", SwitchCompat.class);
    target.text_value_red = Utils.findRequiredViewAsType(source, R.id.text_value_red, "field 'text_value_red'", EditText.class);
    target.text_value_black = Utils.findRequiredViewAsType(source, R.id.text_value_black, "field 'text_value_black'", EditText.class);
    target.text_value_green = Utils.findRequiredViewAsType(source, R.id.text_value_green, "field 'text_value_green'", EditText.class);
    target.text_value_purple = Utils.findRequiredViewAsType(source, R.id.text_value_purple, "field 'text_value_purple'", EditText.class);
    // The four text views ordered first to fourth use ids with the average_line_text prefix, not
    // the field names.
    target.text_moving_average_first = Utils.findRequiredViewAsType(source, R.id.average_line_text_first, "field 'text_moving_average_first'", TextView.class);
    target.text_moving_average_second = Utils.findRequiredViewAsType(source, R.id.average_line_text_second, "field 'text_moving_average_second'", TextView.class);
    target.text_moving_average_third = Utils.findRequiredViewAsType(source, R.id.average_line_text_third, "field 'text_moving_average_third'", TextView.class);
    target.text_moving_average_fourth = Utils.findRequiredViewAsType(source, R.id.average_line_text_fourth, "field 'text_moving_average_fourth'", TextView.class);
    // Looked up without a type check, so btn_default is bound as a plain View whatever widget the
    // layout uses.
    target.btn_default = Utils.findRequiredView(source, R.id.btn_default, "field 'btn_default'");
    target.chartLineBlack = Utils.findRequiredViewAsType(source, R.id.chartLineBlack, "field 'chartLineBlack'", LinearLayout.class);
    target.chartLineGreen = Utils.findRequiredViewAsType(source, R.id.chartLineGreen, "field 'chartLineGreen'", LinearLayout.class);
    // The ids keep the pad_moveing spelling of the fields, so the layout must declare them exactly
    // that way for these required lookups to succeed.
    target.padMoveingAverageFreq1 = Utils.findRequiredViewAsType(source, R.id.pad_moveing_average_freq1, "field 'padMoveingAverageFreq1'", TextView.class);
    target.padMoveingAverageDesc1 = Utils.findRequiredViewAsType(source, R.id.pad_moveing_average_desc1, "field 'padMoveingAverageDesc1'", TextView.class);
    target.padMoveingAverageFreq2 = Utils.findRequiredViewAsType(source, R.id.pad_moveing_average_freq2, "field 'padMoveingAverageFreq2'", TextView.class);
    target.padMoveingAverageDesc2 = Utils.findRequiredViewAsType(source, R.id.pad_moveing_average_desc2, "field 'padMoveingAverageDesc2'", TextView.class);
    // Footer containers are bound as LinearLayout; declaring them as another view type in the
    // layout makes this lookup throw.
    target.footerDescription = Utils.findRequiredViewAsType(source, R.id.footer_description, "field 'footerDescription'", LinearLayout.class);
    target.padMoveingAverageFreq3 = Utils.findRequiredViewAsType(source, R.id.pad_moveing_average_freq3, "field 'padMoveingAverageFreq3'", TextView.class);
    target.padMoveingAverageDesc3 = Utils.findRequiredViewAsType(source, R.id.pad_moveing_average_desc3, "field 'padMoveingAverageDesc3'", TextView.class);
    target.padMoveingAverageFreq4 = Utils.findRequiredViewAsType(source, R.id.pad_moveing_average_freq4, "field 'padMoveingAverageFreq4'", TextView.class);
    target.padMoveingAverageDesc4 = Utils.findRequiredViewAsType(source, R.id.pad_moveing_average_desc4, "field 'padMoveingAverageDesc4'", TextView.class);
    target.footerDescription2 = Utils.findRequiredViewAsType(source, R.id.footer_description2, "field 'footerDescription2'", LinearLayout.class);
  }

  /**
   * Nulls every field assigned in the constructor, so the fragment holds no view references after
   * unbinding.
   */
  @Override
  public void unbind() {
    PadMovingAverageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled, so a later call trips the guard above.
    this.target = null;

    target.blackLine = null;
    target.greenLine = null;
    target.purpleLine = null;
    target.redLine = null;
    target.switch_red = null;
    target.switch_black = null;
    target.switch_green = null;
    target.switch_purple = null;
    target.text_value_red = null;
    target.text_value_black = null;
    target.text_value_green = null;
    target.text_value_purple = null;
    target.text_moving_average_first = null;
    target.text_moving_average_second = null;
    target.text_moving_average_third = null;
    target.text_moving_average_fourth = null;
    target.btn_default = null;
    target.chartLineBlack = null;
    target.chartLineGreen = null;
    target.padMoveingAverageFreq1 = null;
    target.padMoveingAverageDesc1 = null;
    target.padMoveingAverageFreq2 = null;
    target.padMoveingAverageDesc2 = null;
    target.footerDescription = null;
    target.padMoveingAverageFreq3 = null;
    target.padMoveingAverageDesc3 = null;
    target.padMoveingAverageFreq4 = null;
    target.padMoveingAverageDesc4 = null;
    target.footerDescription2 = null;
  }
}

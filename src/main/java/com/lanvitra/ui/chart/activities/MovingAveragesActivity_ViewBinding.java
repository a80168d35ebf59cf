/*
 * Binds the moving-averages screen's views into the activity's fields and clears them again on
 * unbind. Construction looks up each view by id in the source hierarchy and assigns it to the
 * matching field, and unbind() nulls those fields. The required-view lookups fail with an
 * exception if an id is absent or the view has the wrong type, so the layout must contain all
 * seventeen ids. The one-argument constructor uses the window's decor view as the source, so it
 * only works once the activity's content view has been set.
 */
package com.lanvitra.ui.chart.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class MovingAveragesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; a null value marks the bindings as already
   * cleared.
   */
  private MovingAveragesActivity target;

  public MovingAveragesActivity_ViewBinding(MovingAveragesActivity target) {
    // The decor view is the root of the activity window, so every id in the set content layout can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public MovingAveragesActivity_ViewBinding(MovingAveragesActivity target, View source) {
    this.target = target;

    // Each line finds one view, casts it to the given class and stores it in the field; the quoted
    // text only names the field in the error message if the lookup fails.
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
    target.text_moving_average_first = Utils.findRequiredViewAsType(source, R.id.average_line_text_first, "field 'text_moving_average_first'", TextView.class);
    target.text_moving_average_second = Utils.findRequiredViewAsType(source, R.id.average_line_text_second, "field 'text_moving_average_second'", TextView.class);
    target.text_moving_average_third = Utils.findRequiredViewAsType(source, R.id.average_line_text_third, "field 'text_moving_average_third'", TextView.class);
    target.text_moving_average_fourth = Utils.findRequiredViewAsType(source, R.id.average_line_text_fourth, "field 'text_moving_average_fourth'", TextView.class);
    // btn_default is stored as a plain View, so no type check is done on it.
    target.btn_default = Utils.findRequiredView(source, R.id.btn_default, "field 'btn_default'");
  }

  @Override
  public void unbind() {
    MovingAveragesActivity target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind() hit the check above.
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they can be released
    // with the window.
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
  }
}

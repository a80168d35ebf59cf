/*
 * Wires a ContainerPanel to the views under a given root. The constructor looks up each required
 * view by id, casts it and stores it in a panel field, then attaches debounced click listeners
 * that forward to the panel's onClickDraw, clickSettingBt and onAlertsButtonClick. unbind is meant
 * to run once, after construction: it nulls every view field it set, detaches the listeners and
 * drops the panel reference. The draw switch is required, while the settings and alerts buttons
 * may be absent from the layout, in which case no listener is set and their stored views stay
 * null.
 */
package com.lanvitra.ui.padFullChart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;
import com.lanvitra.utils.CustomDrawerLayout;

public class ContainerPanel_ViewBinding implements Unbinder {
  /**
   * Panel being bound; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private ContainerPanel target;

  /**
   * Draw switch view kept only so unbind can remove its listener; the constructor always assigns
   * it because its lookup is required.
   */
  private View view7f0a0184;

  /**
   * Settings button view, or null when the layout has no button2.
   */
  private View view7f0a00f7;

  /**
   * Alerts button view, or null when the layout has no bt_alerts.
   */
  private View view7f0a00e4;

  public ContainerPanel_ViewBinding(ContainerPanel target, View source) {
    this.target = target;

    target.mPeriodicitySpinner = Utils.findRequiredViewAsType(source, R.id.Sn_periodicity_button, "field 'mPeriodicitySpinner'", Spinner.class);
    target.mFilmstripList = Utils.findRequiredViewAsType(source, R.id.rv_filmstrip, "field 'mFilmstripList'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", CustomDrawerLayout.class);
    target.tvAlertsCount = Utils.findRequiredViewAsType(source, R.id.tv_alerts_count, "field 'tvAlertsCount'", TextView.class);
    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.related_panel_content, "field 'mFragmentLayout'", FrameLayout.class);
    // One lookup serves both the typed field and the listener; the description names the field and
    // the method so a missing view produces an error naming both.
    View view = Utils.findRequiredView(source, R.id.draw_switch, "field 'mDraw_switch' and method 'onClickDraw'");
    target.mDraw_switch = Utils.castView(view, R.id.draw_switch, "field 'mDraw_switch'", ImageView.class);
    view7f0a0184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDraw(clicked);
      }
    });
    target.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'mSwitchLayout'", LinearLayout.class);
    target.mChartPanel = Utils.findRequiredViewAsType(source, R.id.fl_chart_panel, "field 'mChartPanel'", FrameLayout.class);
    target.emptyName = Utils.findRequiredViewAsType(source, R.id.filmstrip_empty_name, "field 'emptyName'", TextView.class);
    target.emptyLine = Utils.findRequiredViewAsType(source, R.id.filmstrip_empty_line, "field 'emptyLine'", TextView.class);
    target.filmstripFooter = Utils.findRequiredViewAsType(source, R.id.filmstrip_footer, "field 'filmstripFooter'", RelativeLayout.class);
    // Plain findViewById, not a required lookup, so a layout without this button binds without
    // error and simply gets no click handler.
    view = source.findViewById(R.id.button2);
    if (view != null) {
      view7f0a00f7 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.clickSettingBt(clicked);
        }
      });
    }
    view = source.findViewById(R.id.bt_alerts);
    if (view != null) {
      view7f0a00e4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onAlertsButtonClick(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ContainerPanel target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPeriodicitySpinner = null;
    target.mFilmstripList = null;
    target.mDrawerLayout = null;
    target.tvAlertsCount = null;
    target.mFragmentLayout = null;
    target.mDraw_switch = null;
    target.mSwitchLayout = null;
    target.mChartPanel = null;
    target.emptyName = null;
    target.emptyLine = null;
    target.filmstripFooter = null;

    // No null check is needed here, since construction fails if the draw switch is missing.
    view7f0a0184.setOnClickListener(null);
    view7f0a0184 = null;
    if (view7f0a00f7 != null) {
      view7f0a00f7.setOnClickListener(null);
      view7f0a00f7 = null;
    }
    if (view7f0a00e4 != null) {
      view7f0a00e4.setOnClickListener(null);
      view7f0a00e4 = null;
    }
  }
}

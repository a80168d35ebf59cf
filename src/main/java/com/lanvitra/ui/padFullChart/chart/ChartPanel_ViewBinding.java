/*
 * Binds ChartPanel's seven view fields to views looked up by id in a given root view, and clears
 * them again on unbind. The constructor fills every field at once and unbind nulls the same
 * fields, so the fields are only usable between the two calls.
 */
package com.lanvitra.ui.padFullChart.chart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;
import com.lanvitra.utils.ui.ChartHeaderForTablet;
import com.peldavex.charts.WidgetContainer;

public class ChartPanel_ViewBinding implements Unbinder {
  private ChartPanel target;

  /**
   * Each lookup is required: a missing id, or a view of the wrong class, makes the constructor
   * throw with the field name in the message instead of leaving that field null.
   */
  public ChartPanel_ViewBinding(ChartPanel target, View source) {
    this.target = target;

    target.mChartHeaderForTablet = Utils.findRequiredViewAsType(source, R.id.chart_header_tablet, "field 'mChartHeaderForTablet'", ChartHeaderForTablet.class);
    target.mChartContainer = Utils.findRequiredViewAsType(source, R.id.chart_container, "field 'mChartContainer'", WidgetContainer.class);
    // progress is bound as a plain View, so only its presence is checked, not its class.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.mErrorGroup = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorGroup'", LinearLayout.class);
    target.chkFlag = Utils.findRequiredViewAsType(source, R.id.chk_chart_flag, "field 'chkFlag'", CheckBox.class);
    target.chartContainerArea = Utils.findRequiredViewAsType(source, R.id.chart_container_area, "field 'chartContainerArea'", RelativeLayout.class);
    target.mChartHeaderTitle = Utils.findRequiredViewAsType(source, R.id.chart_header_title, "field 'mChartHeaderTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChartPanel target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartHeaderForTablet = null;
    target.mChartContainer = null;
    target.progress = null;
    target.mErrorGroup = null;
    target.chkFlag = null;
    target.chartContainerArea = null;
    target.mChartHeaderTitle = null;
  }
}

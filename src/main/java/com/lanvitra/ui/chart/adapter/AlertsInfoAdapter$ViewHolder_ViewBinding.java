/*
 * Connects an AlertsInfoAdapter.ViewHolder to its row view. ButterKnife.bind finds this class by
 * name and calls the constructor, which looks up each child view by id in the row and loads three
 * colors and twelve strings from the row's resources into the holder's package-visible fields.
 * unbind later drops the view references and detaches the holder, and it may run only once per
 * binding.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class AlertsInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and unbind uses that null to detect a second
   * call.
   */
  private AlertsInfoAdapter.ViewHolder target;

  public AlertsInfoAdapter$ViewHolder_ViewBinding(AlertsInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing from the row or the view is of another type, so a layout lacking any of these ids
    // fails here at construction.
    target.alertsTitle = Utils.findRequiredViewAsType(source, R.id.tv_alerts_title, "field 'alertsTitle'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.tv_alerts_note, "field 'note'", TextView.class);
    target.pricePercent = Utils.findRequiredViewAsType(source, R.id.tv_alerts_price_percent, "field 'pricePercent'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_alerts_date, "field 'date'", TextView.class);
    target.noteValue = Utils.findRequiredViewAsType(source, R.id.tv_alerts_note_value, "field 'noteValue'", TextView.class);
    target.priceValue = Utils.findRequiredViewAsType(source, R.id.tv_alerts_price_value, "field 'priceValue'", TextView.class);
    target.dateValue = Utils.findRequiredViewAsType(source, R.id.tv_alerts_date_value, "field 'dateValue'", TextView.class);
    target.pricePercentValue = Utils.findRequiredViewAsType(source, R.id.tv_alerts_price_percent_value, "field 'pricePercentValue'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.ll_alerts_delete, "field 'deleteView'", LinearLayout.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.iv_alerts_edit, "field 'editButton'", ImageView.class);

    // Colors and strings are resolved once per holder from the row view's own context, so they
    // follow that context's configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.fontBlack = ContextCompat.getColor(context, R.color.black);
    target.aboveColor = ContextCompat.getColor(context, R.color.alerts_title_above);
    target.belowColor = ContextCompat.getColor(context, R.color.alerts_title_below);
    target.chgAlert = res.getString(R.string.alerts_chg_alert);
    target.triggeredDate = res.getString(R.string.alerts_triggered_date);
    target.chgPrice = res.getString(R.string.alerts_chg_price);
    target.createDate = res.getString(R.string.alerts_create_date);
    target.crossedAboveTrendline = res.getString(R.string.alerts_crossed_above_trendline);
    target.crossedBelowTrendline = res.getString(R.string.alerts_crossed_below_trendline);
    target.catFormat = res.getString(R.string.alerts_crossed_above_trendline_format);
    target.cbtFormat = res.getString(R.string.alerts_crossed_below_trendline_format);
    target.priceAboveTrendline = res.getString(R.string.alerts_price_above_trendline);
    target.priceBelowTrendline = res.getString(R.string.alerts_price_below_trendline);
    target.priceAboveAlert = res.getString(R.string.alerts_price_above_alert);
    target.priceBelowAlert = res.getString(R.string.alerts_price_below_alert);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing, so a repeated
    // unbind reaches the exception instead of clearing twice.
    AlertsInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released. The color ints and strings stay on the holder.
    target.alertsTitle = null;
    target.note = null;
    target.pricePercent = null;
    target.date = null;
    target.noteValue = null;
    target.priceValue = null;
    target.dateValue = null;
    target.pricePercentValue = null;
    target.deleteView = null;
    target.editButton = null;
  }
}

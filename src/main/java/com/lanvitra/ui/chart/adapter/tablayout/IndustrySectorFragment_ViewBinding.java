/*
 * Connects an IndustrySectorFragment's view fields to the views of its inflated layout, and later
 * releases them. The constructor looks up each view by id in the source view, casts it to TextView
 * or RecyclerView and stores it directly in the fragment's fields. It also attaches a click
 * listener on the industry image view that calls the fragment's selectIndustry. unbind reverses
 * this: it may run only once, nulls every field the constructor set, and detaches the click
 * listener.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class IndustrySectorFragment_ViewBinding implements Unbinder {
  private IndustrySectorFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View industryIv;

  public IndustrySectorFragment_ViewBinding(final IndustrySectorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout; the quoted text names the
    // field in that error.
    target.mIndustryName = Utils.findRequiredViewAsType(source, R.id.industry_name, "field 'mIndustryName'", TextView.class);
    target.mIndustryChg = Utils.findRequiredViewAsType(source, R.id.industry_chg, "field 'mIndustryChg'", TextView.class);
    target.mIndustryYTD = Utils.findRequiredViewAsType(source, R.id.industry_ytd_value, "field 'mIndustryYTD'", TextView.class);
    target.mIndustryRank = Utils.findRequiredViewAsType(source, R.id.industry_Rank_value, "field 'mIndustryRank'", TextView.class);
    target.mIndustryMkt = Utils.findRequiredViewAsType(source, R.id.industry_Mkt_value, "field 'mIndustryMkt'", TextView.class);
    target.mNumberStocks = Utils.findRequiredViewAsType(source, R.id.number_stocks_value, "field 'mNumberStocks'", TextView.class);
    target.mHighStocks = Utils.findRequiredViewAsType(source, R.id.High_stocks_value, "field 'mHighStocks'", TextView.class);
    target.mLowStocks = Utils.findRequiredViewAsType(source, R.id.Low_stocks_value, "field 'mLowStocks'", TextView.class);
    target.mEpsRating = Utils.findRequiredViewAsType(source, R.id.EpsRating_value, "field 'mEpsRating'", TextView.class);
    target.mRsRating = Utils.findRequiredViewAsType(source, R.id.RsRating_value, "field 'mRsRating'", TextView.class);
    target.mAccRating = Utils.findRequiredViewAsType(source, R.id.AccRating_value, "field 'mAccRating'", TextView.class);
    target.mSmrRating = Utils.findRequiredViewAsType(source, R.id.SmrRating_value, "field 'mSmrRating'", TextView.class);
    target.mCompRating = Utils.findRequiredViewAsType(source, R.id.CompRating_value, "field 'mCompRating'", TextView.class);
    target.mSectorTitle = Utils.findRequiredViewAsType(source, R.id.Sector_title, "field 'mSectorTitle'", TextView.class);
    target.mIndustrySectorRy = Utils.findRequiredViewAsType(source, R.id.Industry_Sector_Ry, "field 'mIndustrySectorRy'", RecyclerView.class);
    // The quoted text names the handler method in the error raised when this view is absent.
    View view = Utils.findRequiredView(source, R.id.industry_iv, "method 'selectIndustry'");
    industryIv = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single selectIndustry call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIndustry();
      }
    });
  }

  @Override
  public void unbind() {
    IndustrySectorFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any further unbind is caught by the check above.
    this.target = null;

    target.mIndustryName = null;
    target.mIndustryChg = null;
    target.mIndustryYTD = null;
    target.mIndustryRank = null;
    target.mIndustryMkt = null;
    target.mNumberStocks = null;
    target.mHighStocks = null;
    target.mLowStocks = null;
    target.mEpsRating = null;
    target.mRsRating = null;
    target.mAccRating = null;
    target.mSmrRating = null;
    target.mCompRating = null;
    target.mSectorTitle = null;
    target.mIndustrySectorRy = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    industryIv.setOnClickListener(null);
    industryIv = null;
  }
}

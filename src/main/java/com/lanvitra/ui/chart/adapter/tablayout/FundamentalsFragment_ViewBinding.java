/*
 * Looks up each view the fragment needs in an inflated layout and assigns it to the matching field
 * of a FundamentalsFragment, then later clears those fields again. The constructor does all
 * lookups at once through ButterKnife's Utils.findRequiredViewAsType, which checks both that the
 * id exists under the source view and that the view has the expected class. unbind reverses the
 * work by nulling the same fields and detaching the fragment. The two must run in that order, and
 * unbind may run only once per binding.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class FundamentalsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private FundamentalsFragment target;

  /**
   * The source is the root view searched for every id, normally the fragment's inflated layout.
   * All lookups are required, so one missing or mistyped view aborts the constructor with an
   * exception. Fields assigned before that point stay set.
   */
  public FundamentalsFragment_ViewBinding(FundamentalsFragment target, View source) {
    this.target = target;

    // The quoted description appears only in the exception message for a failed lookup, so it
    // should name the field it fills.
    target.exchangeName = Utils.findRequiredViewAsType(source, R.id.exchangeName, "field 'exchangeName'", TextView.class);
    target.titleDividerNoCustom = Utils.findRequiredViewAsType(source, R.id.titleDividerNoCustom, "field 'titleDividerNoCustom'", TextView.class);
    target.exchangeDescription = Utils.findRequiredViewAsType(source, R.id.exchangeDescription, "field 'exchangeDescription'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.url = Utils.findRequiredViewAsType(source, R.id.url, "field 'url'", TextView.class);
    target.companyDescription = Utils.findRequiredViewAsType(source, R.id.companyDescription, "field 'companyDescription'", TextView.class);
    target.marketCap = Utils.findRequiredViewAsType(source, R.id.marketCap, "field 'marketCap'", TextView.class);
    target.marketCapValue = Utils.findRequiredViewAsType(source, R.id.marketCapValue, "field 'marketCapValue'", TextView.class);
    target.sharesFloat = Utils.findRequiredViewAsType(source, R.id.sharesFloat, "field 'sharesFloat'", TextView.class);
    target.sharesFloatValue = Utils.findRequiredViewAsType(source, R.id.sharesFloatValue, "field 'sharesFloatValue'", TextView.class);
    target.sharesOutstanding = Utils.findRequiredViewAsType(source, R.id.sharesOutstanding, "field 'sharesOutstanding'", TextView.class);
    target.sharesOutstandingValue = Utils.findRequiredViewAsType(source, R.id.sharesOutstandingValue, "field 'sharesOutstandingValue'", TextView.class);
    target.optionOn = Utils.findRequiredViewAsType(source, R.id.optionOn, "field 'optionOn'", TextView.class);
    target.optionOnValue = Utils.findRequiredViewAsType(source, R.id.optionOnValue, "field 'optionOnValue'", TextView.class);
    target.shortInterest = Utils.findRequiredViewAsType(source, R.id.shortInterest, "field 'shortInterest'", TextView.class);
    target.shortInterestValue = Utils.findRequiredViewAsType(source, R.id.shortInterestValue, "field 'shortInterestValue'", TextView.class);
    target.txtListMonth = Utils.findRequiredViewAsType(source, R.id.txtListMonth, "field 'txtListMonth'", TextView.class);
    target.txtCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.txtCurrencySymbol, "field 'txtCurrencySymbol'", TextView.class);
    // From here on several field names differ from their view ids, for example yield from
    // yieldValue and EXDiv from exDivValue. Renaming a field does not change which view it
    // receives.
    target.yield = Utils.findRequiredViewAsType(source, R.id.yieldValue, "field 'yield'", TextView.class);
    target.EXDiv = Utils.findRequiredViewAsType(source, R.id.exDivValue, "field 'EXDiv'", TextView.class);
    target.bookValue = Utils.findRequiredViewAsType(source, R.id.bookValue, "field 'bookValue'", TextView.class);
    target.inventoryTO = Utils.findRequiredViewAsType(source, R.id.invTOValue, "field 'inventoryTO'", TextView.class);
    target.volRatio = Utils.findRequiredViewAsType(source, R.id.volRatioValue, "field 'volRatio'", TextView.class);
    target.newCEO = Utils.findRequiredViewAsType(source, R.id.ceoDateValue, "field 'newCEO'", TextView.class);
    // These five lookups expect RecyclerView rather than TextView. A layout change that swaps the
    // widget type makes the lookup fail.
    target.listTopRsGroup = Utils.findRequiredViewAsType(source, R.id.listTopRsGroup, "field 'listTopRsGroup'", RecyclerView.class);
    target.listFunds = Utils.findRequiredViewAsType(source, R.id.listFunds, "field 'listFunds'", RecyclerView.class);
    // The id is written listQuaterlyReport while the field is listQuarterlyReport, so the layout
    // must declare the id with the spelling used here.
    target.listQuarterlyReport = Utils.findRequiredViewAsType(source, R.id.listQuaterlyReport, "field 'listQuarterlyReport'", RecyclerView.class);
    target.listCompanyYearlyEarningHistory = Utils.findRequiredViewAsType(source, R.id.listCompanyYearlyEarningHistory, "field 'listCompanyYearlyEarningHistory'", RecyclerView.class);
    target.listCompanyYearlyEarningEstimation = Utils.findRequiredViewAsType(source, R.id.listCompanyYearlyEarningEstimation, "field 'listCompanyYearlyEarningEstimation'", RecyclerView.class);
    target.epsRating = Utils.findRequiredViewAsType(source, R.id.epsRating, "field 'epsRating'", TextView.class);
    target.groupRating = Utils.findRequiredViewAsType(source, R.id.groupRating, "field 'groupRating'", TextView.class);
    target.smrRating = Utils.findRequiredViewAsType(source, R.id.smrRating, "field 'smrRating'", TextView.class);
    target.accDisRating = Utils.findRequiredViewAsType(source, R.id.accRating, "field 'accDisRating'", TextView.class);
    target.compRating = Utils.findRequiredViewAsType(source, R.id.compRating, "field 'compRating'", TextView.class);
    target.timelinessRating = Utils.findRequiredViewAsType(source, R.id.timelinessRating, "field 'timelinessRating'", TextView.class);
    target.sponsorshipRating = Utils.findRequiredViewAsType(source, R.id.sponsorRating, "field 'sponsorshipRating'", TextView.class);
    target.epsGrowthRate = Utils.findRequiredViewAsType(source, R.id.epsGrowth, "field 'epsGrowthRate'", TextView.class);
    target.earningStability = Utils.findRequiredViewAsType(source, R.id.earningStability, "field 'earningStability'", TextView.class);
    target.peRatio = Utils.findRequiredViewAsType(source, R.id.peRatio, "field 'peRatio'", TextView.class);
    target.peRange5year = Utils.findRequiredViewAsType(source, R.id.fiveYearRange, "field 'peRange5year'", TextView.class);
    target.returnOnEquity = Utils.findRequiredViewAsType(source, R.id.returnEquity, "field 'returnOnEquity'", TextView.class);
    target.cashFlow = Utils.findRequiredViewAsType(source, R.id.cashFlow, "field 'cashFlow'", TextView.class);
    target.debt = Utils.findRequiredViewAsType(source, R.id.debtValue, "field 'debt'", TextView.class);
    target.rAndD = Utils.findRequiredViewAsType(source, R.id.rd_value, "field 'rAndD'", TextView.class);
    target.alpha = Utils.findRequiredViewAsType(source, R.id.alphaValue, "field 'alpha'", TextView.class);
    target.beta = Utils.findRequiredViewAsType(source, R.id.betaValue, "field 'beta'", TextView.class);
    target.mgmtGrowth = Utils.findRequiredViewAsType(source, R.id.mgmtValue, "field 'mgmtGrowth'", TextView.class);
    target.banksGrowth = Utils.findRequiredViewAsType(source, R.id.banksValue, "field 'banksGrowth'", TextView.class);
    target.fundsGrowth = Utils.findRequiredViewAsType(source, R.id.fundsValue, "field 'fundsGrowth'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before the views are released. A second call
    // finds null and throws instead of clearing a fragment again.
    FundamentalsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of these lines undoes one constructor assignment, in the same order, so the fragment
    // keeps no references to the released view tree. A field added to the constructor needs a
    // matching line here.
    target.exchangeName = null;
    target.titleDividerNoCustom = null;
    target.exchangeDescription = null;
    target.address = null;
    target.divider = null;
    target.contact = null;
    target.url = null;
    target.companyDescription = null;
    target.marketCap = null;
    target.marketCapValue = null;
    target.sharesFloat = null;
    target.sharesFloatValue = null;
    target.sharesOutstanding = null;
    target.sharesOutstandingValue = null;
    target.optionOn = null;
    target.optionOnValue = null;
    target.shortInterest = null;
    target.shortInterestValue = null;
    target.txtListMonth = null;
    target.txtCurrencySymbol = null;
    target.yield = null;
    target.EXDiv = null;
    target.bookValue = null;
    target.inventoryTO = null;
    target.volRatio = null;
    target.newCEO = null;
    target.listTopRsGroup = null;
    target.listFunds = null;
    target.listQuarterlyReport = null;
    target.listCompanyYearlyEarningHistory = null;
    target.listCompanyYearlyEarningEstimation = null;
    target.epsRating = null;
    target.groupRating = null;
    target.smrRating = null;
    target.accDisRating = null;
    target.compRating = null;
    target.timelinessRating = null;
    target.sponsorshipRating = null;
    target.epsGrowthRate = null;
    target.earningStability = null;
    target.peRatio = null;
    target.peRange5year = null;
    target.returnOnEquity = null;
    target.cashFlow = null;
    target.debt = null;
    target.rAndD = null;
    target.alpha = null;
    target.beta = null;
    target.mgmtGrowth = null;
    target.banksGrowth = null;
    target.fundsGrowth = null;
  }
}

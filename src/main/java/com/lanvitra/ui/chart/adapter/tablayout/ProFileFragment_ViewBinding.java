/*
 * Wires ProFileFragment to its inflated layout. It assigns the nineteen TextView fields from their
 * ids and attaches click listeners that call toWebAddress and toProlicyText. The two clickable
 * views are kept in fields so that unbind can remove their listeners as well as null the
 * fragment's view fields. The constructor runs once per inflated view, and unbind may be called
 * only once after it.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ProFileFragment_ViewBinding implements Unbinder {
   /**
    * Set to null by unbind; a null value marks the bindings as already released.
    */
   private ProFileFragment target;
   /**
    * The link view and the policy view are kept only so unbind can detach their click listeners.
    */
   private View webNetView;
   private View policyView;

   /**
    * Every lookup is required: a missing id or a wrong view type throws, and the quoted text is
    * used in the error message.
    */
   public ProFileFragment_ViewBinding(final ProFileFragment proFileFragment, final View view) {
      this.target = proFileFragment;
      proFileFragment.mTitle = Utils.findRequiredViewAsType(view, R.id.ProFile_title, "field 'mTitle'", TextView.class);
      proFileFragment.mNet = Utils.findRequiredViewAsType(view, R.id.ProFile_Net_value, "field 'mNet'", TextView.class);
      proFileFragment.mObjective = Utils.findRequiredViewAsType(view, R.id.ProFile_Objective_value, "field 'mObjective'", TextView.class);
      proFileFragment.mFamily = Utils.findRequiredViewAsType(view, R.id.ProFile_Family_value, "field 'mFamily'", TextView.class);
      proFileFragment.mCategory = Utils.findRequiredViewAsType(view, R.id.ProFile_Category_value, "field 'mCategory'", TextView.class);
      proFileFragment.mAllFunds = Utils.findRequiredViewAsType(view, R.id.ProFile_AllFunds_value, "field 'mAllFunds'", TextView.class);
      proFileFragment.mFundManager = Utils.findRequiredViewAsType(view, R.id.ProFile_FundManager_value, "field 'mFundManager'", TextView.class);
      proFileFragment.mAStart = Utils.findRequiredViewAsType(view, R.id.ProFile_Start_value, "field 'mAStart'", TextView.class);
      proFileFragment.mFront = Utils.findRequiredViewAsType(view, R.id.ProFile_Front_value, "field 'mFront'", TextView.class);
      proFileFragment.mExpenses = Utils.findRequiredViewAsType(view, R.id.ProFile_Expenses_value, "field 'mExpenses'", TextView.class);
      proFileFragment.mFee = Utils.findRequiredViewAsType(view, R.id.ProFile_Fee_value, "field 'mFee'", TextView.class);
      proFileFragment.mDistribution = Utils.findRequiredViewAsType(view, R.id.ProFile_Distribution_value, "field 'mDistribution'", TextView.class);
      proFileFragment.mReturn = Utils.findRequiredViewAsType(view, R.id.ProFile_Return_value, "field 'mReturn'", TextView.class);
      proFileFragment.mTurnover = Utils.findRequiredViewAsType(view, R.id.ProFile_Turnover_value, "field 'mTurnover'", TextView.class);
      proFileFragment.mYield = Utils.findRequiredViewAsType(view, R.id.ProFile_Yield_value, "field 'mYield'", TextView.class);
      // The link view is looked up once and used twice, as the mWebNet field and as a click
      // target, so castView checks its type separately from the lookup.
      final View webNet = Utils.findRequiredView(view, R.id.ProFile_Purchase_WebNet, "field 'mWebNet' and method 'toWebAddress'");
      proFileFragment.mWebNet = Utils.castView(webNet, R.id.ProFile_Purchase_WebNet, "field 'mWebNet'", TextView.class);
      this.webNetView = webNet;
      // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not fire
      // toWebAddress twice.
      webNet.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(final View view) {
                   proFileFragment.toWebAddress();
                }
            });
      proFileFragment.mPhoneNumber = Utils.findRequiredViewAsType(view, R.id.ProFile_Phone_value, "field 'mPhoneNumber'", TextView.class);
      proFileFragment.mInvestors = Utils.findRequiredViewAsType(view, R.id.ProFile_Investors_value, "field 'mInvestors'", TextView.class);
      proFileFragment.mInvestment = Utils.findRequiredViewAsType(view, R.id.ProFile_Investment_value, "field 'mInvestment'", TextView.class);
      // The policy view has no field in the fragment; it is only a click target, so it is looked
      // up without a cast.
      final View policy = Utils.findRequiredView(view, R.id.ProFile_Policy, "method 'toProlicyText'");
      this.policyView = policy;
      policy.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(final View view) {
                   proFileFragment.toProlicyText();
                }
            });
   }

   @Override
   public void unbind() {
      // Throws if called twice. Besides nulling the fields, it removes both click listeners,
      // because each anonymous listener holds the fragment and would keep it reachable from the
      // old views.
      final ProFileFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      target.mTitle = null;
      target.mNet = null;
      target.mObjective = null;
      target.mFamily = null;
      target.mCategory = null;
      target.mAllFunds = null;
      target.mFundManager = null;
      target.mAStart = null;
      target.mFront = null;
      target.mExpenses = null;
      target.mFee = null;
      target.mDistribution = null;
      target.mReturn = null;
      target.mTurnover = null;
      target.mYield = null;
      target.mWebNet = null;
      target.mPhoneNumber = null;
      target.mInvestors = null;
      target.mInvestment = null;
      this.webNetView.setOnClickListener(null);
      this.webNetView = null;
      this.policyView.setOnClickListener(null);
      this.policyView = null;
   }
}

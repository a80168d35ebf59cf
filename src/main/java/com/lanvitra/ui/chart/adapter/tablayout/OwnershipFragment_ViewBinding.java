/*
 * Binds OwnershipFragment's seven view fields to the views with matching ids in the inflated
 * layout, and nulls them again on unbind.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class OwnershipFragment_ViewBinding implements Unbinder {
   private OwnershipFragment target;

   /**
    * Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    * field name goes into that error message.
    */
   public OwnershipFragment_ViewBinding(final OwnershipFragment ownershipFragment, final View view) {
      this.target = ownershipFragment;
      ownershipFragment.mFunds = Utils.findRequiredViewAsType(view, R.id.Ownership_Funds_value, "field 'mFunds'", TextView.class);
      ownershipFragment.mBanks = Utils.findRequiredViewAsType(view, R.id.Ownership_Banks_value, "field 'mBanks'", TextView.class);
      ownershipFragment.mInsurance = Utils.findRequiredViewAsType(view, R.id.Ownership_Insurance_value, "field 'mInsurance'", TextView.class);
      ownershipFragment.mPercent = Utils.findRequiredViewAsType(view, R.id.Ownership_Percent_value, "field 'mPercent'", TextView.class);
      ownershipFragment.mOutstanding = Utils.findRequiredViewAsType(view, R.id.Ownership_Outstanding_value, "field 'mOutstanding'", TextView.class);
      ownershipFragment.mOwnerShipRy = Utils.findRequiredViewAsType(view, R.id.Ownership_Summary_Ry, "field 'mOwnerShipRy'", RecyclerView.class);
      ownershipFragment.ibdOwnerShipRy = Utils.findRequiredViewAsType(view, R.id.ibd_ownership_ry, "field 'ibdOwnerShipRy'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      // May run only once: target is nulled first, so a second call finds null and throws. Nulling
      // the fields stops the fragment from holding the old views.
      final OwnershipFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      target.mFunds = null;
      target.mBanks = null;
      target.mInsurance = null;
      target.mPercent = null;
      target.mOutstanding = null;
      target.mOwnerShipRy = null;
      target.ibdOwnerShipRy = null;
   }
}

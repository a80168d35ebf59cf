/*
 * ButterKnife binding for the checklist fragment: the constructor looks up the fragment's seven
 * views by id and assigns them to its fields, and unbind sets those fields back to null. A binding
 * can be cleared once; a second unbind throws.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class SummaryCheckListComponent_ViewBinding implements Unbinder {
  private SummaryCheckListComponent target;

  public SummaryCheckListComponent_ViewBinding(SummaryCheckListComponent target, View source) {
    this.target = target;

    // Throws if the view is missing or not of the given type, and the message names the field from
    // the description string.
    target.mRGCheckList = Utils.findRequiredViewAsType(source, R.id.rg_check_list, "field 'mRGCheckList'", RadioGroup.class);
    target.mRBSummaryListGurus = Utils.findRequiredViewAsType(source, R.id.rb_summary_list_gurus, "field 'mRBSummaryListGurus'", RadioButton.class);
    target.mRBSummaryListScreens = Utils.findRequiredViewAsType(source, R.id.rb_summary_list_screens, "field 'mRBSummaryListScreens'", RadioButton.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_summary_list, "field 'mRecycleView'", RecyclerView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_summary_list_title_back, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_summary_lis_title, "field 'mTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.im_summary_lis_back, "field 'mBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SummaryCheckListComponent target = this.target;
    // The target is cleared before the fields, so any later unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views once the fragment's view is gone.
    target.mRGCheckList = null;
    target.mRBSummaryListGurus = null;
    target.mRBSummaryListScreens = null;
    target.mRecycleView = null;
    target.mConstraintLayout = null;
    target.mTitle = null;
    target.mBack = null;
  }
}

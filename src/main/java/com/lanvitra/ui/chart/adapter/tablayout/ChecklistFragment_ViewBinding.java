/*
 * Connects a ChecklistFragment to its layout. The constructor looks up the four required views by
 * id and type and assigns them to the fragment, then loads the two format strings from the view's
 * context resources. unbind clears only the view fields and may run once; the strings stay on the
 * fragment.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ChecklistFragment_ViewBinding implements Unbinder {
  private ChecklistFragment target;

  public ChecklistFragment_ViewBinding(ChecklistFragment target, View source) {
    this.target = target;

    target.tvCheckListName = Utils.findRequiredViewAsType(source, R.id.tv_check_list_list_name, "field 'tvCheckListName'", TextView.class);
    target.tvCheckListNumCriteriaPassed = Utils.findRequiredViewAsType(source, R.id.tv_check_list_num_Criteria_Passed, "field 'tvCheckListNumCriteriaPassed'", TextView.class);
    target.tvCheckListNumCriteriaPercent = Utils.findRequiredViewAsType(source, R.id.tv_check_list_num_Criteria_percent, "field 'tvCheckListNumCriteriaPercent'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_check_list_content, "field 'mRecycleView'", RecyclerView.class);
    // The strings come from the inflated view's context, so they follow that context's locale and
    // configuration.
    Resources resources = source.getContext().getResources();
    target.rich_list_page_number = resources.getString(R.string.rich_list_page_number);
    target.checklist_percent = resources.getString(R.string.checklist_percent);
  }

  @Override
  public void unbind() {
    ChecklistFragment target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckListName = null;
    target.tvCheckListNumCriteriaPassed = null;
    target.tvCheckListNumCriteriaPercent = null;
    target.mRecycleView = null;
  }
}

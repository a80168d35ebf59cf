/*
 * Connects BaseRichListFragment to its layout for ButterKnife. The constructor looks up each bound
 * view inside the source view, assigns it to the fragment's fields, and routes clicks on the sort
 * button to setting(). unbind reverses this by nulling those fields and removing the click
 * listener, and it can run only once.
 */
package com.lanvitra.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class BaseRichListFragment_ViewBinding implements Unbinder {
  private BaseRichListFragment target;

  private View view2131362241;

  @UiThread
  public BaseRichListFragment_ViewBinding(final BaseRichListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type, and the quoted text
    // names the field in that error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.chatlist_recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mTvPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'mTvPageNumber'", TextView.class);
    target.mSrRichPullDown = Utils.findRequiredViewAsType(source, R.id.sr_rich_pull_down, "field 'mSrRichPullDown'", SwipeRefreshLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", ConstraintLayout.class);
    target.mTvSortBottomSheetViewName = Utils.findRequiredViewAsType(source, R.id.tv_sort_bottom_sheet_view_name, "field 'mTvSortBottomSheetViewName'", TextView.class);
    target.mRvSortViewSheet = Utils.findRequiredViewAsType(source, R.id.rv_sort_view_sheet, "field 'mRvSortViewSheet'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fa_sort_bottom_sheet, "method 'setting'");
    // The clicked view is kept so unbind can remove its listener.
    view2131362241 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling setting().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRichListFragment target = this.target;
    // target is set to null below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mTvPageNumber = null;
    target.mSrRichPullDown = null;
    target.bottomSheetLayout = null;
    target.mTvSortBottomSheetViewName = null;
    target.mRvSortViewSheet = null;

    // Removing the listener stops clicks from reaching the fragment after unbind.
    view2131362241.setOnClickListener(null);
    view2131362241 = null;
  }
}

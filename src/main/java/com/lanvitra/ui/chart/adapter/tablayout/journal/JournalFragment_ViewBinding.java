/*
 * Links JournalFragment's four annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor runs when ButterKnife.bind is called in
 * onCreateView. Each lookup throws, naming the field, if the id is absent or the view has the
 * wrong type.
 */
package com.lanvitra.ui.chart.adapter.tablayout.journal;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class JournalFragment_ViewBinding implements Unbinder {
  private JournalFragment target;

  @UiThread
  public JournalFragment_ViewBinding(JournalFragment target, View source) {
    this.target = target;

    target.rvJournalDetails = Utils.findRequiredViewAsType(source, R.id.rvJournalDetails, "field 'rvJournalDetails'", RecyclerView.class);
    target.rvJournalSearchResults = Utils.findRequiredViewAsType(source, R.id.rvJournalSearchResults, "field 'rvJournalSearchResults'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btn_edit = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalFragment target = this.target;
    // A second unbind throws instead of silently succeeding. Dropping the target reference stops
    // the binding from holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJournalDetails = null;
    target.rvJournalSearchResults = null;
    target.etSearch = null;
    target.btn_edit = null;
  }
}

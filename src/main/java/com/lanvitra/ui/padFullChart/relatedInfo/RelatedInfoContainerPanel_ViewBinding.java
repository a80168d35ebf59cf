/*
 * Binds RelatedInfoContainerPanel's tab group and its list of three tab buttons from a root view,
 * and clears both on unbind.
 */
package com.lanvitra.ui.padFullChart.relatedInfo;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class RelatedInfoContainerPanel_ViewBinding implements Unbinder {
  private RelatedInfoContainerPanel target;

  public RelatedInfoContainerPanel_ViewBinding(RelatedInfoContainerPanel target, View source) {
    this.target = target;

    target.mRGtab = Utils.findRequiredViewAsType(source, R.id.rg_related_info_tab, "field 'mRGtab'", RadioGroup.class);
    // List order is snapshot, journal, alerts, matching the indexes 0, 1 and 2 the panel reads.
    // Every lookup is required, so a missing button throws before the list is built.
    target.mRelatedInfoButton = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rb_related_info_snapshot, "field 'mRelatedInfoButton'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_related_info_journal, "field 'mRelatedInfoButton'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_related_info_alerts, "field 'mRelatedInfoButton'", RadioButton.class));
  }

  @Override
  public void unbind() {
    RelatedInfoContainerPanel target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRGtab = null;
    target.mRelatedInfoButton = null;
  }
}

/*
 * Binds MainActivity's view fields by looking each one up by id under a source view, and clears
 * them again on unbind. Every lookup is optional, so a layout without one of the ids leaves that
 * field null instead of failing. The instance keeps its target until unbind, which may be called
 * only once.
 */
package com.lanvitra.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.lanvitra.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the window's decor view, so any view in the activity's window
    // can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each field is found by id under source and cast to the declared type; the quoted string only
    // names the field in error messages.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerViewMenu, "field 'mRecyclerView'", RecyclerView.class);
    target.mNavigationView = Utils.findOptionalViewAsType(source, R.id.navigationView, "field 'mNavigationView'", NavigationView.class);
    target.mDrawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMainFragment = Utils.findOptionalViewAsType(source, R.id.main_fragment, "field 'mMainFragment'", FrameLayout.class);
    target.mRadioGroup = Utils.findOptionalViewAsType(source, R.id.radio_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.listButtonImageV = Utils.findOptionalViewAsType(source, R.id.padListButton, "field 'listButtonImageV'", ImageView.class);
    target.mListTypeTv = Utils.findOptionalViewAsType(source, R.id.pad_listType, "field 'mListTypeTv'", TextView.class);
    target.mListNameTv = Utils.findOptionalViewAsType(source, R.id.pad_listName, "field 'mListNameTv'", TextView.class);
    target.pad_bottom = Utils.findOptionalViewAsType(source, R.id.pad_bottom, "field 'pad_bottom'", RelativeLayout.class);
    target.mFullRadioBtn = Utils.findOptionalViewAsType(source, R.id.radio_btFull, "field 'mFullRadioBtn'", RadioButton.class);
    target.sortLine = Utils.findOptionalViewAsType(source, R.id.padSortLine, "field 'sortLine'", LinearLayout.class);
    target.firstSortLine = Utils.findOptionalViewAsType(source, R.id.firstSort_line, "field 'firstSortLine'", LinearLayout.class);
    target.secondSortLine = Utils.findOptionalViewAsType(source, R.id.secondSort_line, "field 'secondSortLine'", LinearLayout.class);
    target.thirdSortLine = Utils.findOptionalViewAsType(source, R.id.thirdSort_line, "field 'thirdSortLine'", LinearLayout.class);
    target.firstSortTv = Utils.findOptionalViewAsType(source, R.id.firstSort, "field 'firstSortTv'", TextView.class);
    target.secondSortTv = Utils.findOptionalViewAsType(source, R.id.secondSort, "field 'secondSortTv'", TextView.class);
    target.thirdSortTv = Utils.findOptionalViewAsType(source, R.id.thirdSort, "field 'thirdSortTv'", TextView.class);
    // Collects both radio buttons into one list and skips any that is not found, so the list holds
    // zero, one or two entries; when present, its first entry is the same view as mFullRadioBtn.
    target.radioChartFragment = Utils.listFilteringNull(
      Utils.findOptionalViewAsType(source, R.id.radio_btFull, "field 'radioChartFragment'", RadioButton.class),
      Utils.findOptionalViewAsType(source, R.id.radio_btMulti, "field 'radioChartFragment'", RadioButton.class));
  }

  /**
   * Any override of unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity's views be collected after unbind, and any later use
    // of them hits null.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mNavigationView = null;
    target.mDrawerLayout = null;
    target.mMainFragment = null;
    target.mRadioGroup = null;
    target.listButtonImageV = null;
    target.mListTypeTv = null;
    target.mListNameTv = null;
    target.pad_bottom = null;
    target.mFullRadioBtn = null;
    target.sortLine = null;
    target.firstSortLine = null;
    target.secondSortLine = null;
    target.thirdSortLine = null;
    target.firstSortTv = null;
    target.secondSortTv = null;
    target.thirdSortTv = null;
    target.radioChartFragment = null;
  }
}

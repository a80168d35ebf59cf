/*
 * Typed handle to the back-arrow toolbar, its title text and the bindable title string. The
 * abstract setTitle is implemented by LayoutToolbarBackBindingImpl, which stores mTitle, marks it
 * dirty and requests a rebind. The text is therefore written on the pending rebind, or at once
 * through executePendingBindings, while getTitle reads back the stored value. The inflate and bind
 * factories resolve layout_toolbar_back through ViewDataBinding, and the short overloads supply
 * DataBindingUtil's default component.
 */
package com.lanvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvitra.R;

/**
 * Binding for layout_toolbar_back: a toolbar with the Up arrow and a title text bound to the
 * title variable.
 */
public abstract class LayoutToolbarBackBinding extends ViewDataBinding {
  /**
   * The layout's root view, slot 0 of the mapped views.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Its text is written by executeBindings from mTitle, so text set here directly is replaced on
   * the next title change or full refresh.
   */
  @NonNull
  public final TextView toolbarTitle;

  @Bindable
  protected String mTitle;

  protected LayoutToolbarBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * A null title is passed on to TextViewBindingAdapter.setText as it is.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarBackBinding>inflateInternal(inflater, R.layout.layout_toolbar_back, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarBackBinding>inflateInternal(inflater, R.layout.layout_toolbar_back, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_toolbar_back layout.
   */
  @NonNull
  public static LayoutToolbarBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarBackBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutToolbarBackBinding)bind(component, view, R.layout.layout_toolbar_back);
  }
}

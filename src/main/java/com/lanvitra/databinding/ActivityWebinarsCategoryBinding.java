/*
 * Gives typed access to the tab bar and the ViewPager2 of the activity_webinars_category layout;
 * this layout has no bindable variables. The static inflate and bind methods create or attach an
 * instance through ViewDataBinding. The forms without a component argument pass DataBindingUtil's
 * default component, and the forms that take a component are deprecated.
 */
package com.lanvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanvitra.R;

public abstract class ActivityWebinarsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The view references are stored once here and never change for this binding instance.
   */
  protected ActivityWebinarsCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityWebinarsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the deprecated four-argument form with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebinarsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout params and the root stays detached.
    return ViewDataBinding.<ActivityWebinarsCategoryBinding>inflateInternal(inflater, R.layout.activity_webinars_category, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityWebinarsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebinarsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any view.
    return ViewDataBinding.<ActivityWebinarsCategoryBinding>inflateInternal(inflater, R.layout.activity_webinars_category, null, false, component);
  }

  @NonNull
  public static ActivityWebinarsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebinarsCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for an existing view of
    // activity_webinars_category.
    return (ActivityWebinarsCategoryBinding)bind(component, view, R.layout.activity_webinars_category);
  }
}

/*
 * Declares the typed handle to the two views of the webinar-category screen: the swipe layout at
 * the root and the list inside it. Every inflate and bind method ends in ViewDataBinding with the
 * fragment_webinars_category layout id. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to their deprecated counterparts.
 * FragmentWebinarsCategoryBindingImpl hands the mapped views to the protected constructor, and
 * since nothing is bound, the fields are set once and never change.
 */
package com.lanvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvitra.R;

/**
 * Binding for fragment_webinars_category with no bindable variables: the webinar list of one
 * category inside a pull-to-refresh layout.
 */
public abstract class FragmentWebinarsCategoryBinding extends ViewDataBinding {
  /**
   * Its linear layout manager comes from the layout.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * The layout's root view (slot 0 of the mapped views), so it is also the view getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The Impl passes 0 for _localFieldCount, since it watches no observable, along with the two
   * views already cast from the mapped array.
   */
  protected FragmentWebinarsCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentWebinarsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent; false only uses parent to build the root's
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebinarsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebinarsCategoryBinding>inflateInternal(inflater, R.layout.fragment_webinars_category, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWebinarsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebinarsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout width and height from XML are not applied until a
    // container adds it.
    return ViewDataBinding.<FragmentWebinarsCategoryBinding>inflateInternal(inflater, R.layout.fragment_webinars_category, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_webinars_category layout.
   */
  @NonNull
  public static FragmentWebinarsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebinarsCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type.
    return (FragmentWebinarsCategoryBinding)bind(component, view, R.layout.fragment_webinars_category);
  }
}

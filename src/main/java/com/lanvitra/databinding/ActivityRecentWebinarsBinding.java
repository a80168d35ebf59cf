/*
 * Gives typed access to the views of the activity_recent_webinars layout and holds two bindable
 * variables: the current webinar and whether the recent section is shown. The static inflate and
 * bind methods create or attach an instance through ViewDataBinding, and the forms without a
 * component argument pass DataBindingUtil's default component. Subclasses supply the two setters;
 * ActivityRecentWebinarsBindingImpl stores the value, marks it dirty and schedules a rebind. The
 * getters return whatever was last set, and either one can be null.
 */
package com.lanvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;
import com.lanvitra.ui.market.MyJwPlayerView;
import com.lanvitra.utils.ui.ExpandableLayout;

public abstract class ActivityRecentWebinarsBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreLess;

  @NonNull
  public final MyJwPlayerView playerView;

  @NonNull
  public final TextView recentDesc;

  @NonNull
  public final ExpandableLayout recentDescContainer;

  @NonNull
  public final View recentDivider;

  @NonNull
  public final RecyclerView recentRv;

  @NonNull
  public final TextView recentWebinars;

  /**
   * A nested binding for the included video-info layout; the subclass hands it the current webinar
   * and runs its bindings together with its own.
   */
  @NonNull
  public final LayoutWebinarsVideoInfoBinding videoInfoContainer;

  /**
   * Backing value for getCurrentWebinar; in ActivityRecentWebinarsBindingImpl it is written by
   * setCurrentWebinar and read during executeBindings.
   */
  @Bindable
  protected WebinarsBean.DataBean.CommonWebinarsBean mCurrentWebinar;

  /**
   * Being a Boolean, this can be null; ActivityRecentWebinarsBindingImpl unboxes null as false,
   * which hides the recent section.
   */
  @Bindable
  protected Boolean mRecentSectionVisiable;

  /**
   * _localFieldCount is the number of observed local fields; ActivityRecentWebinarsBindingImpl
   * passes 1, for the included video-info binding.
   */
  protected ActivityRecentWebinarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moreLess, MyJwPlayerView playerView, TextView recentDesc,
      ExpandableLayout recentDescContainer, View recentDivider, RecyclerView recentRv,
      TextView recentWebinars, LayoutWebinarsVideoInfoBinding videoInfoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreLess = moreLess;
    this.playerView = playerView;
    this.recentDesc = recentDesc;
    this.recentDescContainer = recentDescContainer;
    this.recentDivider = recentDivider;
    this.recentRv = recentRv;
    this.recentWebinars = recentWebinars;
    this.videoInfoContainer = videoInfoContainer;
  }

  public abstract void setCurrentWebinar(@Nullable WebinarsBean.DataBean.CommonWebinarsBean currentWebinar);

  @Nullable
  public WebinarsBean.DataBean.CommonWebinarsBean getCurrentWebinar() {
    return mCurrentWebinar;
  }

  public abstract void setRecentSectionVisiable(@Nullable Boolean recentSectionVisiable);

  @Nullable
  public Boolean getRecentSectionVisiable() {
    return mRecentSectionVisiable;
  }

  @NonNull
  public static ActivityRecentWebinarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecentWebinarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; parent is still used for layout params
    // when it is false.
    return ViewDataBinding.<ActivityRecentWebinarsBinding>inflateInternal(inflater, R.layout.activity_recent_webinars, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRecentWebinarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecentWebinarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any view.
    return ViewDataBinding.<ActivityRecentWebinarsBinding>inflateInternal(inflater, R.layout.activity_recent_webinars, null, false, component);
  }

  @NonNull
  public static ActivityRecentWebinarsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecentWebinarsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for an existing view of
    // activity_recent_webinars.
    return (ActivityRecentWebinarsBinding)bind(component, view, R.layout.activity_recent_webinars);
  }
}

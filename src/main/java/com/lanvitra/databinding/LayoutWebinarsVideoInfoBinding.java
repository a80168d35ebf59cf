package com.lanvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;

/**
 * Binding for layout_webinars_video_info: title, coaches, release date and topics of one webinar
 * with their labels, and the share button. It is included by activity_recent_webinars and
 * fragment_webinars, which pass their currentWebinar on.
 */
public abstract class LayoutWebinarsVideoInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView coach;

  @NonNull
  public final TextView coachName;

  @NonNull
  public final TextView released;

  @NonNull
  public final TextView releasedName;

  @NonNull
  public final TextView share;

  /**
   * The share button; its click listener is set by the screen that includes this layout.
   */
  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topics;

  @NonNull
  public final TextView topicsName;

  /**
   * Null hides the labels, title, share text and image (INVISIBLE, so they keep their space).
   */
  @Bindable
  protected WebinarsBean.DataBean.CommonWebinarsBean mCurrentWebinar;

  protected LayoutWebinarsVideoInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView coach, TextView coachName, TextView released,
      TextView releasedName, TextView share, ConstraintLayout shareContainer, TextView title,
      TextView topics, TextView topicsName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coach = coach;
    this.coachName = coachName;
    this.released = released;
    this.releasedName = releasedName;
    this.share = share;
    this.shareContainer = shareContainer;
    this.title = title;
    this.topics = topics;
    this.topicsName = topicsName;
  }

  public abstract void setCurrentWebinar(@Nullable WebinarsBean.DataBean.CommonWebinarsBean currentWebinar);

  @Nullable
  public WebinarsBean.DataBean.CommonWebinarsBean getCurrentWebinar() {
    return mCurrentWebinar;
  }

  @NonNull
  public static LayoutWebinarsVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWebinarsVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutWebinarsVideoInfoBinding>inflateInternal(inflater, R.layout.layout_webinars_video_info, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutWebinarsVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWebinarsVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutWebinarsVideoInfoBinding>inflateInternal(inflater, R.layout.layout_webinars_video_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_webinars_video_info layout.
   */
  @NonNull
  public static LayoutWebinarsVideoInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWebinarsVideoInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWebinarsVideoInfoBinding)bind(component, view, R.layout.layout_webinars_video_info);
  }
}

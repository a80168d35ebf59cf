/*
 * Declares the typed view fields, the currentWebinar variable for the Videos tab and the factories
 * that create the binding; a generated subclass fills the fields from the mapped views and
 * implements the setter. Every inflate method ends in inflateInternal with
 * R.layout.fragment_webinars, and every bind method ends in ViewDataBinding.bind with the same
 * layout; the shorter forms only add the default component. Callers set currentWebinar on this
 * binding, which passes it on to videoInfoContainer when the bindings run.
 */
package com.lanvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;
import com.lanvitra.ui.market.MyJwPlayerView;

/**
 * Binding for fragment_webinars, the Videos tab: the week-in-review player with its info, the
 * recent and upcoming lists and the archives link, inside a pull-to-refresh layout.
 */
public abstract class FragmentWebinarsBinding extends ViewDataBinding {
  /**
   * Exposed only as a view; the binding writes nothing to it.
   */
  @NonNull
  public final TextView archives;

  /**
   * Holds everything below the refresh spinner. It starts INVISIBLE; the screen shows it once the
   * first response has arrived.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MyJwPlayerView playerView;

  /**
   * Root view of the layout.
   */
  @NonNull
  public final SwipeRefreshLayout pulseSwipe;

  @NonNull
  public final RecyclerView recentRv;

  @NonNull
  public final RecyclerView upcomingRv;

  /**
   * Included binding that receives currentWebinar from this binding whenever that variable is
   * rebound, so a value set on it directly can be overwritten by the next such pass.
   */
  @NonNull
  public final LayoutWebinarsVideoInfoBinding videoInfoContainer;

  /**
   * The webinar in the player (the week in review). Null makes the player INVISIBLE.
   */
  @Bindable
  protected WebinarsBean.DataBean.CommonWebinarsBean mCurrentWebinar;

  /**
   * Called only by the subclass, with views already cast from the mapped array; _localFieldCount
   * is how many observed objects the subclass tracks.
   */
  protected FragmentWebinarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView archives, LinearLayout content, MyJwPlayerView playerView,
      SwipeRefreshLayout pulseSwipe, RecyclerView recentRv, RecyclerView upcomingRv,
      LayoutWebinarsVideoInfoBinding videoInfoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archives = archives;
    this.content = content;
    this.playerView = playerView;
    this.pulseSwipe = pulseSwipe;
    this.recentRv = recentRv;
    this.upcomingRv = upcomingRv;
    this.videoInfoContainer = videoInfoContainer;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views change when
   * the pending bindings run, not during this call.
   */
  public abstract void setCurrentWebinar(@Nullable WebinarsBean.DataBean.CommonWebinarsBean currentWebinar);

  @Nullable
  public WebinarsBean.DataBean.CommonWebinarsBean getCurrentWebinar() {
    return mCurrentWebinar;
  }

  @NonNull
  public static FragmentWebinarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebinarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebinarsBinding>inflateInternal(inflater, R.layout.fragment_webinars, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWebinarsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters the root declares in XML are not applied until the
    // view is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebinarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebinarsBinding>inflateInternal(inflater, R.layout.fragment_webinars, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_webinars layout.
   */
  @NonNull
  public static FragmentWebinarsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebinarsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebinarsBinding)bind(component, view, R.layout.fragment_webinars);
  }
}

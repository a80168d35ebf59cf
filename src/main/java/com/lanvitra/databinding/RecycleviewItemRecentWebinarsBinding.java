/*
 * Defines the recent-webinar list item's binding. It holds final references to the coach, image,
 * image container, release and title views, and a bindable CommonWebinarsBean. Every static
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with layout
 * recycleview_item_recent_webinars. The overloads without a component pass DataBindingUtil's
 * default component. A subclass supplies setRecentWebinarsBean, and it must store the value in
 * mRecentWebinarsBean for getRecentWebinarsBean to return it.
 */
package com.lanvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;

public abstract class RecycleviewItemRecentWebinarsBinding extends ViewDataBinding {
    @NonNull
    public final TextView recentCoach;
    @NonNull
    public final ImageView recentImg;
    @NonNull
    public final ConstraintLayout recentImgContainer;
    @NonNull
    public final TextView recentReleased;
    @NonNull
    public final TextView recentTitle;
    /**
     * Written only by the subclass setter and read by getRecentWebinarsBean; it is null until a
     * bean is set.
     */
    @Bindable
    protected WebinarsBean.DataBean.CommonWebinarsBean mRecentWebinarsBean;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, and the subclass
     * passes 0. The views are assigned once here and never change.
     */
    protected RecycleviewItemRecentWebinarsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView recentCoach,
        ImageView recentImg, ConstraintLayout recentImgContainer, TextView recentReleased,
        TextView recentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recentCoach = recentCoach;
        this.recentImg = recentImg;
        this.recentImgContainer = recentImgContainer;
        this.recentReleased = recentReleased;
        this.recentTitle = recentTitle;
    }

    /**
     * The implementation stores the bean, marks it dirty and schedules a rebind rather than
     * updating the views immediately.
     */
    public abstract void setRecentWebinarsBean(@Nullable WebinarsBean.DataBean.CommonWebinarsBean recentWebinarsBean);

    @Nullable
    public WebinarsBean.DataBean.CommonWebinarsBean getRecentWebinarsBean() {
        return mRecentWebinarsBean;
    }

    /**
     * As with LayoutInflater, root supplies layout parameters, and attachToRoot decides whether
     * the new view is also added to it.
     */
    @NonNull
    public static RecycleviewItemRecentWebinarsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleviewItemRecentWebinarsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the inflated binding to this type, so the layout must be bound to this class.
        return ViewDataBinding.<RecycleviewItemRecentWebinarsBinding>inflateInternal(inflater, R.layout.recycleview_item_recent_webinars, root, attachToRoot, component);
    }

    @NonNull
    public static RecycleviewItemRecentWebinarsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the item has no parent layout parameters until it is added
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleviewItemRecentWebinarsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root with attachToRoot false, which is the detached case of the
        // four-argument overload.
        return ViewDataBinding.<RecycleviewItemRecentWebinarsBinding>inflateInternal(inflater, R.layout.recycleview_item_recent_webinars, null, false, component);
    }

    public static RecycleviewItemRecentWebinarsBinding bind(@NonNull View view) {
        // Use when the view already exists, such as one inflated without data binding, to get its
        // binding instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecycleviewItemRecentWebinarsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Looks the layout up by this item's layout id and casts the result to this class.
        return (RecycleviewItemRecentWebinarsBinding)bind(component, view, R.layout.recycleview_item_recent_webinars);
    }
}

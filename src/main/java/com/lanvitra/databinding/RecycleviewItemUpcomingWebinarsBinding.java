/*
 * Defines the upcoming-webinar list item's binding. It holds final references to the coach,
 * description, divider, two register views, release and title views, and a bindable
 * UpcomingWebinarsBean. The inflate and bind overloads all end in ViewDataBinding's
 * inflateInternal or bind with layout recycleview_item_upcoming_webinars, using DataBindingUtil's
 * default component when none is given. A subclass supplies setUpcomingWebinarsBean, and it must
 * store the bean in mUpcomingWebinarsBean for the getter to see it.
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

import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;

public abstract class RecycleviewItemUpcomingWebinarsBinding extends ViewDataBinding {
    @NonNull
    public final TextView upcomingCoach;
    @NonNull
    public final TextView upcomingDesc;
    @NonNull
    public final View upcomingDivider;
    @NonNull
    public final TextView upcomingRegisterChecked;
    @NonNull
    public final TextView upcomingRegisterUnchecked;
    @NonNull
    public final TextView upcomingReleased;
    @NonNull
    public final TextView upcomingTitle;
    /**
     * Null until the subclass setter stores a bean; getUpcomingWebinarsBean returns it as is.
     */
    @Bindable
    protected WebinarsBean.DataBean.UpcomingWebinarsBean mUpcomingWebinarsBean;

    /**
     * _localFieldCount is how many observable fields are tracked, and the implementation passes 0.
     * upcomingDivider is typed as a plain View, not a TextView.
     */
    protected RecycleviewItemUpcomingWebinarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView upcomingCoach, TextView upcomingDesc, View upcomingDivider,
        TextView upcomingRegisterChecked, TextView upcomingRegisterUnchecked,
        TextView upcomingReleased, TextView upcomingTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.upcomingCoach = upcomingCoach;
        this.upcomingDesc = upcomingDesc;
        this.upcomingDivider = upcomingDivider;
        this.upcomingRegisterChecked = upcomingRegisterChecked;
        this.upcomingRegisterUnchecked = upcomingRegisterUnchecked;
        this.upcomingReleased = upcomingReleased;
        this.upcomingTitle = upcomingTitle;
    }

    /**
     * The implementation marks the bean dirty and schedules a rebind; it does not touch the views
     * directly.
     */
    public abstract void setUpcomingWebinarsBean(
        @Nullable WebinarsBean.DataBean.UpcomingWebinarsBean upcomingWebinarsBean);

    @Nullable
    public WebinarsBean.DataBean.UpcomingWebinarsBean getUpcomingWebinarsBean() {
        return mUpcomingWebinarsBean;
    }

    @NonNull
    public static RecycleviewItemUpcomingWebinarsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout parameters, and attachToRoot decides whether the view is also added
        // to it, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleviewItemUpcomingWebinarsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated binding is cast to this type, so the layout must map to this class.
        return ViewDataBinding.<RecycleviewItemUpcomingWebinarsBinding>inflateInternal(inflater, R.layout.recycleview_item_upcoming_webinars, root, attachToRoot, component);
    }

    @NonNull
    public static RecycleviewItemUpcomingWebinarsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleviewItemUpcomingWebinarsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, with a null root and attachToRoot false, so no parent layout
        // parameters apply.
        return ViewDataBinding.<RecycleviewItemUpcomingWebinarsBinding>inflateInternal(inflater, R.layout.recycleview_item_upcoming_webinars, null, false, component);
    }

    public static RecycleviewItemUpcomingWebinarsBinding bind(@NonNull View view) {
        // Obtains the binding for a view that is already inflated from this layout, instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecycleviewItemUpcomingWebinarsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Looks up the binding by this item's layout id and casts the result to this class.
        return (RecycleviewItemUpcomingWebinarsBinding)bind(component, view, R.layout.recycleview_item_upcoming_webinars);
    }
}

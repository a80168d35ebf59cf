/*
 * Fills an upcoming-webinar row from one UpcomingWebinarsBean. Coaches, description, release
 * datetime and title are written to their views, and isIsRegistered decides which of the two
 * register views is visible: the other one is GONE. setUpcomingWebinarsBean sets bit 0x1 and
 * schedules a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock and rewrites every bound view when either bit is set.
 */
package com.lanvitra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvitra.R;
import com.lanvitra.utils.BindingAdapterUtils;

public class RecycleviewItemUpcomingWebinarsBindingImpl extends RecycleviewItemUpcomingWebinarsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // upcoming_divider carries no expression and is found by id into slot 7, the last of the 8
        // slots.
        sViewsWithIds.put(R.id.upcoming_divider, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public RecycleviewItemUpcomingWebinarsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecycleviewItemUpcomingWebinarsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 2 is upcomingCoach, 4 upcomingDesc, 7 upcomingDivider, 6
        // upcomingRegisterChecked, 5 upcomingRegisterUnchecked, 3 upcomingReleased and 1
        // upcomingTitle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears mapping tags on the tagged views; the divider is skipped because it was found by
        // id.
        this.upcomingCoach.setTag(null);
        this.upcomingDesc.setTag(null);
        this.upcomingRegisterChecked.setTag(null);
        this.upcomingRegisterUnchecked.setTag(null);
        this.upcomingReleased.setTag(null);
        this.upcomingTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass fixes the register views' visibility even before a bean
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value; bit 0x2 alone passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the only one this row accepts; any other id returns false.
        if (5 == variableId) {
            setUpcomingWebinarsBean((com.lanvitra.data.model.WebinarsBean.DataBean.UpcomingWebinarsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null bean is accepted and renders as not registered on the next pass.
     */
    public void setUpcomingWebinarsBean(@Nullable com.lanvitra.data.model.WebinarsBean.DataBean.UpcomingWebinarsBean UpcomingWebinarsBean) {
        this.mUpcomingWebinarsBean = UpcomingWebinarsBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 5 listeners are told at once, while the views change on the scheduled pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags inside the lock means a setter running during this pass triggers
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String upcomingWebinarsBeanDescription = null;
        // Defaults to false, so a null bean shows the unchecked register view and hides the
        // checked one.
        boolean upcomingWebinarsBeanIsRegistered = false;
        java.lang.String upcomingWebinarsBeanTitle = null;
        java.util.List<com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean.CoachesBean> upcomingWebinarsBeanCoaches = null;
        int upcomingWebinarsBeanIsRegisteredViewVISIBLEViewGONE = 0;
        int upcomingWebinarsBeanIsRegisteredViewGONEViewVISIBLE = 0;
        com.lanvitra.data.model.WebinarsBean.DataBean.UpcomingWebinarsBean upcomingWebinarsBean = mUpcomingWebinarsBean;
        java.lang.String upcomingWebinarsBeanDatetime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, the text values stay null and the registration flag stays
                // false.
                if (upcomingWebinarsBean != null) {
                    // read upcomingWebinarsBean.description
                    upcomingWebinarsBeanDescription = upcomingWebinarsBean.getDescription();
                    // read upcomingWebinarsBean.isRegistered
                    upcomingWebinarsBeanIsRegistered = upcomingWebinarsBean.isIsRegistered();
                    // read upcomingWebinarsBean.title
                    upcomingWebinarsBeanTitle = upcomingWebinarsBean.getTitle();
                    // read upcomingWebinarsBean.coaches
                    upcomingWebinarsBeanCoaches = upcomingWebinarsBean.getCoaches();
                    // read upcomingWebinarsBean.datetime
                    upcomingWebinarsBeanDatetime = upcomingWebinarsBean.getDatetime();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(upcomingWebinarsBeanIsRegistered) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read upcomingWebinarsBean.isRegistered ? View.VISIBLE : View.GONE
                upcomingWebinarsBeanIsRegisteredViewVISIBLEViewGONE = ((upcomingWebinarsBeanIsRegistered) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read upcomingWebinarsBean.isRegistered ? View.GONE : View.VISIBLE
                upcomingWebinarsBeanIsRegisteredViewGONEViewVISIBLE = ((upcomingWebinarsBeanIsRegistered) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Every bound view is rewritten together; changing only a field of the same bean shows up
        // only after the setter or invalidateAll is called again.
        if ((dirtyFlags & 0x3L) != 0) {

                BindingAdapterUtils.setCoache(this.upcomingCoach, upcomingWebinarsBeanCoaches);
                TextViewBindingAdapter.setText(this.upcomingDesc, upcomingWebinarsBeanDescription);
                this.upcomingRegisterChecked.setVisibility(upcomingWebinarsBeanIsRegisteredViewVISIBLEViewGONE);
                this.upcomingRegisterUnchecked.setVisibility(upcomingWebinarsBeanIsRegisteredViewGONEViewVISIBLE);
                BindingAdapterUtils.setReleased(this.upcomingReleased, upcomingWebinarsBeanDatetime);
                TextViewBindingAdapter.setText(this.upcomingTitle, upcomingWebinarsBeanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upcomingWebinarsBean
        flag 1 (0x2L): null
        flag 2 (0x4L): upcomingWebinarsBean.isRegistered ? View.VISIBLE : View.GONE
        flag 3 (0x8L): upcomingWebinarsBean.isRegistered ? View.VISIBLE : View.GONE
        flag 4 (0x10L): upcomingWebinarsBean.isRegistered ? View.GONE : View.VISIBLE
        flag 5 (0x20L): upcomingWebinarsBean.isRegistered ? View.GONE : View.VISIBLE
    flag mapping end*/
}

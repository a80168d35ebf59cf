/*
 * Fills a recent-webinar row from one CommonWebinarsBean. Duration, coaches, image URL, release
 * datetime and title are read from the bean and handed to BindingAdapterUtils or
 * TextViewBindingAdapter. setRecentWebinarsBean sets bit 0x1 and schedules a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and
 * rewrites all five views whenever either bit is set. No view's visibility depends on the bean
 * here.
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

public class RecycleviewItemRecentWebinarsBindingImpl extends RecycleviewItemRecentWebinarsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // recent_img_container has no expression and is found by id into slot 6, the last of the 7
        // slots.
        sViewsWithIds.put(R.id.recent_img_container, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public RecycleviewItemRecentWebinarsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecycleviewItemRecentWebinarsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 2 is recentCoach, 4 recentImg, 6 recentImgContainer, 3 recentReleased and
        // 1 recentTitle. Slot 5, the duration text, has no public field and is kept privately as
        // mboundView5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the mapping tags on every bound view except the container, which was located by
        // id.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recentCoach.setTag(null);
        this.recentImg.setTag(null);
        this.recentReleased.setTag(null);
        this.recentTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first binding pass writes all five views, even before a bean is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value; 0x2 alone passes the 0x3 test in
                // executeBindings.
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
        // Variable id 3 is the only one this row accepts; any other id returns false.
        if (3 == variableId) {
            setRecentWebinarsBean((com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null bean is allowed, and the next pass then passes null for every value.
     */
    public void setRecentWebinarsBean(@Nullable com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean RecentWebinarsBean) {
        this.mRecentWebinarsBean = RecentWebinarsBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 3 hear of the change at once, while the views update only on the
        // scheduled pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (count 0 in the constructor).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a concurrent setter start a new
            // pass instead of losing its bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean.CoachesBean> recentWebinarsBeanCoaches = null;
        java.lang.String recentWebinarsBeanVideoImageURL = null;
        java.lang.String recentWebinarsBeanDuration = null;
        java.lang.String recentWebinarsBeanTitle = null;
        com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean recentWebinarsBean = mRecentWebinarsBean;
        java.lang.String recentWebinarsBeanDatetime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the bean is null, all five locals keep their null defaults.
                if (recentWebinarsBean != null) {
                    // read recentWebinarsBean.coaches
                    recentWebinarsBeanCoaches = recentWebinarsBean.getCoaches();
                    // read recentWebinarsBean.videoImageURL
                    recentWebinarsBeanVideoImageURL = recentWebinarsBean.getVideoImageURL();
                    // read recentWebinarsBean.duration
                    recentWebinarsBeanDuration = recentWebinarsBean.getDuration();
                    // read recentWebinarsBean.title
                    recentWebinarsBeanTitle = recentWebinarsBean.getTitle();
                    // read recentWebinarsBean.datetime
                    recentWebinarsBeanDatetime = recentWebinarsBean.getDatetime();
                }
        }

        // All five views are rewritten together; there is no per-field dirty bit, so changing only
        // the bean's title still needs setRecentWebinarsBean to be called again.
        if ((dirtyFlags & 0x3L) != 0) {

                BindingAdapterUtils.setDuration(this.mboundView5, recentWebinarsBeanDuration);
                BindingAdapterUtils.setCoache(this.recentCoach, recentWebinarsBeanCoaches);
                // The image is bound from the URL string, which is null when no bean is set.
                BindingAdapterUtils.loadImage(this.recentImg, recentWebinarsBeanVideoImageURL);
                BindingAdapterUtils.setReleased(this.recentReleased, recentWebinarsBeanDatetime);
                TextViewBindingAdapter.setText(this.recentTitle, recentWebinarsBeanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recentWebinarsBean
        flag 1 (0x2L): null
    flag mapping end*/
}

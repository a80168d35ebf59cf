/*
 * Binds the activity_recent_webinars views to two variables through a bit set of pending changes.
 * Setters and invalidateAll set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views tied to the bits
 * that were set. The current webinar drives the description text, the visibility of the more/less
 * label and the player, and the included video-info binding. The recent-section flag drives the
 * divider and the header. The included binding is invalidated, given the lifecycle owner and
 * executed together with this binding.
 */
package com.lanvitra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;

public class ActivityRecentWebinarsBindingImpl extends ActivityRecentWebinarsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in total; the layout_webinars_video_info include inside the view in
        // slot 1 goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_webinars_video_info"},
            new int[] {7},
            new int[] {R.layout.layout_webinars_video_info});
        // These views have ids but no expressions; they are mapped to slots 8 and 9 so the base
        // class can expose them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recent_desc_container, 8);
        sViewsWithIds.put(R.id.recent_rv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Kept as a field so its layout tag can be cleared below; no expression targets it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityRecentWebinarsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 10-element array in the slot order set up in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRecentWebinarsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot map: 4 moreLess, 2 playerView, 3 recentDesc, 8 container, 6 divider, 9
        // RecyclerView, 5 header, 7 the included binding; the 1 is the count of observed local
        // fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.lanvitra.ui.market.MyJwPlayerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.lanvitra.utils.ui.ExpandableLayout) bindings[8]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.lanvitra.databinding.LayoutWebinarsVideoInfoBinding) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.moreLess.setTag(null);
        this.playerView.setTag(null);
        this.recentDesc.setTag(null);
        this.recentDivider.setTag(null);
        this.recentWebinars.setTag(null);
        // Registers the included binding as a child, which is how its changes reach onFieldChange
        // as local field 0.
        setContainedBinding(this.videoInfoContainer);
        setRootTag(root);
        // Runs last in the constructor, so the first pass refreshes every view group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 marks everything dirty, because executeBindings tests 0xa (0x2 |
                // 0x8) and 0xc (0x4 | 0x8), so both groups refresh.
                mDirtyFlags = 0x8L;
        }
        videoInfoContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if the included binding has
            // pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoInfoContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the current webinar and id 2 is the recent-section flag, matching the ids passed
        // to notifyPropertyChanged; any other id returns false.
        if (1 == variableId) {
            setCurrentWebinar((com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean) variable);
        }
        else if (2 == variableId) {
            setRecentSectionVisiable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentWebinar(@Nullable com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean CurrentWebinar) {
        this.mCurrentWebinar = CurrentWebinar;
        synchronized(this) {
            // Bit 0x2 marks the webinar group for the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setRecentSectionVisiable(@Nullable Boolean RecentSectionVisiable) {
        this.mRecentSectionVisiable = RecentSectionVisiable;
        synchronized(this) {
            // Bit 0x4 marks the recent-section group.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so that it observes with the same lifecycle.
        videoInfoContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included video-info binding registered by setContainedBinding.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoInfoContainer((com.lanvitra.databinding.LayoutWebinarsVideoInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoInfoContainer(com.lanvitra.databinding.LayoutWebinarsVideoInfoBinding VideoInfoContainer, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebinarsBean.DataBean.CommonWebinarsBean currentWebinar = mCurrentWebinar;
        java.lang.String firstCurrentWebinarDescription = null;
        java.lang.Boolean recentSectionVisiable = mRecentSectionVisiable;
        boolean currentWebinarIsNull = false;
        boolean booleanValueOfRecentSectionVisiable = false;
        int recentSectionVisiableViewVISIBLEViewINVISIBLE = 0;
        int currentWebinarIsNullViewINVISIBLEViewVISIBLE = 0;

        // Entered when the webinar changed (0x2) or all bindings were invalidated (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                if (currentWebinar != null) {
                    // read currentWebinar.description
                    firstCurrentWebinarDescription = currentWebinar.getDescription();
                }


                // read currentWebinar == null
                currentWebinarIsNull = (currentWebinar == null);
            if((dirtyFlags & 0xaL) != 0) {
                if(currentWebinarIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read currentWebinar == null ? View.INVISIBLE : View.VISIBLE
            currentWebinarIsNullViewINVISIBLEViewVISIBLE = ((currentWebinarIsNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // read safeUnbox(recentSectionVisiable)
                booleanValueOfRecentSectionVisiable = androidx.databinding.ViewDataBinding.safeUnbox(recentSectionVisiable);
            if((dirtyFlags & 0xcL) != 0) {
                if(booleanValueOfRecentSectionVisiable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read safeUnbox(recentSectionVisiable) ? View.VISIBLE : View.INVISIBLE
            recentSectionVisiableViewVISIBLEViewINVISIBLE = ((booleanValueOfRecentSectionVisiable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The views are written only after both values have been computed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.moreLess.setVisibility(currentWebinarIsNullViewINVISIBLEViewVISIBLE);
                this.playerView.setVisibility(currentWebinarIsNullViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentDesc, firstCurrentWebinarDescription);
                // The included binding only records the webinar here; its views change when
                // executeBindingsOn runs below.
                this.videoInfoContainer.setCurrentWebinar(currentWebinar);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                this.recentDivider.setVisibility(recentSectionVisiableViewVISIBLEViewINVISIBLE);
                this.recentWebinars.setVisibility(recentSectionVisiableViewVISIBLEViewINVISIBLE);
        }
        // Runs on every pass, whatever bits were set, so pending changes in the included binding
        // are always applied.
        executeBindingsOn(videoInfoContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the fields of FragmentWebinarsBinding from the mapped views and keeps the player and the
 * included video info in step with currentWebinar. setCurrentWebinar sets a dirty bit and requests
 * a rebind. executeBindings then takes and clears the bits under the lock, sets the player's
 * visibility, hands the webinar to the included binding and runs that binding's pending work.
 * Changes inside the included binding arrive through onFieldChange and cause only that last step.
 */
package com.lanvitra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;

/**
 * Dirty bits: 0x1 included binding changed, 0x2 currentWebinar, 0x4 full refresh. Bits 0x8 and
 * 0x10 only record which branch the ternary took during one executeBindings pass.
 */
public class FragmentWebinarsBindingImpl extends FragmentWebinarsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: 0 is the root (pulse_swipe), 1 the content layout holding the include, 2 the
        // player, 3 the included layout_webinars_video_info.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The included binding lands in slot 3, which the constructor casts to
        // LayoutWebinarsVideoInfoBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_webinars_video_info"},
            new int[] {3},
            new int[] {R.layout.layout_webinars_video_info});
        // Views that have ids but no binding expressions, mapped to indexes 4 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.archives, 4);
        sViewsWithIds.put(R.id.recent_rv, 5);
        sViewsWithIds.put(R.id.upcoming_rv, 6);
    }

    public FragmentWebinarsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWebinarsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, observed as index 0, which is the case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lanvitra.ui.market.MyJwPlayerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.lanvitra.databinding.LayoutWebinarsVideoInfoBinding) bindings[3]
            );
        // These tags only let mapBindings find the views; clearing them leaves each view's tag
        // free.
        this.content.setTag(null);
        this.playerView.setTag(null);
        this.pulseSwipe.setTag(null);
        // Registers the include so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.videoInfoContainer);
        setRootTag(root);
        // Called last, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since the full-refresh bit covers every other bit; the
                // include is reset too, so it redraws all its views.
                mDirtyFlags = 0x4L;
        }
        videoInfoContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts, since executeBindings runs it.
        if (videoInfoContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is currentWebinar. Any other id returns false to show the variable is not used here.
        if (1 == variableId) {
            // A value of another type throws ClassCastException here.
            setCurrentWebinar((com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentWebinar(@Nullable com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean CurrentWebinar) {
        this.mCurrentWebinar = CurrentWebinar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners of id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any lifecycle-aware observing in it follows this
        // screen.
        videoInfoContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoInfoContainer((com.lanvitra.databinding.LayoutWebinarsVideoInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoInfoContainer(com.lanvitra.databinding.LayoutWebinarsVideoInfoBinding VideoInfoContainer, int fieldId) {
        // Field id 0 is the all-properties change; only it marks 0x1 and returns true, which asks
        // for a rebind.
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
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter call during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one value.
        WebinarsBean.DataBean.CommonWebinarsBean currentWebinar = mCurrentWebinar;
        boolean currentWebinarIsNull = false;
        int currentWebinarIsNullViewINVISIBLEViewVISIBLE = 0;

        // 0x6 means currentWebinar changed (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // read currentWebinar == null
                currentWebinarIsNull = (currentWebinar == null);
            if((dirtyFlags & 0x6L) != 0) {
                if(currentWebinarIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read currentWebinar == null ? View.INVISIBLE : View.VISIBLE
            currentWebinarIsNullViewINVISIBLEViewVISIBLE = ((currentWebinarIsNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Example: setCurrentWebinar(null) leaves 0x2 set, currentWebinarIsNull is true,
                // so the player becomes INVISIBLE and the include gets null; a change in the
                // include alone (0x1) skips this block.
                this.playerView.setVisibility(currentWebinarIsNullViewINVISIBLEViewVISIBLE);
                this.videoInfoContainer.setCurrentWebinar(currentWebinar);
        }
        // Runs after the webinar is handed over, so the include shows it in this same pass; with
        // 0x1 alone, this is the only work done.
        executeBindingsOn(videoInfoContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoInfoContainer
        flag 1 (0x2L): currentWebinar
        flag 2 (0x4L): null
        flag 3 (0x8L): currentWebinar == null ? View.INVISIBLE : View.VISIBLE
        flag 4 (0x10L): currentWebinar == null ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}

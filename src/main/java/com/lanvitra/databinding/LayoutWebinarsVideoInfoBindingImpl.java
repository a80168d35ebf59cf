/*
 * Binds one webinar's details onto a video-info layout. Title, release datetime, topics and
 * coaches go into their views, and the labels, share control and image are shown or made invisible
 * depending on whether a webinar is set. setCurrentWebinar stores the object, sets dirty bit 0x1
 * and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears
 * those bits under the object's lock and pushes fresh values onto every view. The constructor ends
 * with invalidateAll, so the first pass fills all views even if no webinar is ever given.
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

public class LayoutWebinarsVideoInfoBindingImpl extends LayoutWebinarsVideoInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // share_container has an id but no expression, so mapBindings finds it by id and stores it
        // in slot 10; the other views are located by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.share_container, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public LayoutWebinarsVideoInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and collects 11 views, in slots 0 to 10, into the
        // array that the private constructor casts and hands to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutWebinarsVideoInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots do not follow the parameter order: slot 3 is coach, 2 coachName, 5
        // released, 4 releasedName, 8 share, 10 shareContainer, 1 title, 7 topics and 6
        // topicsName. Changing the layout shifts these indexes, and a wrong index fails here with
        // a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags the views carried for mapBindings. shareContainer is skipped because it
        // was found by id, not by tag.
        this.coach.setTag(null);
        this.coachName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.released.setTag(null);
        this.releasedName.setTag(null);
        this.share.setTag(null);
        this.title.setTag(null);
        this.topics.setTag(null);
        this.topicsName.setTag(null);
        setRootTag(root);
        // Without this call nothing would be dirty, and the views would stay at their layout
        // defaults until a webinar was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it also wipes the all-ones start value of
                // mDirtyFlags. Bit 0x2 alone satisfies the 0x3 mask in executeBindings and forces
                // a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a setter or invalidateAll has run since the last
            // executeBindings cleared the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts. Any other id returns false so the
        // caller can tell the variable does not belong here. A value of the wrong type under id 1
        // fails the cast.
        if (1 == variableId) {
            setCurrentWebinar((com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and drives the null branch of executeBindings, where the text values stay
     * null and the labelled views become INVISIBLE.
     */
    public void setCurrentWebinar(@Nullable com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean CurrentWebinar) {
        this.mCurrentWebinar = CurrentWebinar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1 before the rebind is scheduled; the views themselves
        // change only later, in executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registers 0 local observable fields, so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass, instead of having its change wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean currentWebinarNull = false;
        java.lang.String currentWebinarTitle = null;
        java.lang.String currentWebinarDatetime = null;
        java.util.List<com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean.CoachesBean> currentWebinarCoaches = null;
        com.lanvitra.data.model.WebinarsBean.DataBean.CommonWebinarsBean currentWebinar = mCurrentWebinar;
        java.util.List<java.lang.String> currentWebinarTopics = null;
        int currentWebinarNullViewINVISIBLEViewVISIBLE = 0;
        int currentWebinarNullViewINVISIBLEViewVISIBLEViewINVISIBLEViewVISIBLE = 0;

        // The 0x3 mask is true when the webinar was replaced (0x1) or everything was invalidated
        // (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null webinar, title, datetime, topics and coaches all remain null and are
                // passed on as null.
                if (currentWebinar != null) {
                    // read currentWebinar.title
                    currentWebinarTitle = currentWebinar.getTitle();
                    // read currentWebinar.datetime
                    currentWebinarDatetime = currentWebinar.getDatetime();
                    // read currentWebinar.topics
                    currentWebinarTopics = currentWebinar.getTopics();
                    // read currentWebinar.coaches
                    currentWebinarCoaches = currentWebinar.getCoaches();
                }


                // read currentWebinar == null
                currentWebinarNull = (currentWebinar) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(currentWebinarNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read currentWebinar == null ? View.INVISIBLE : View.VISIBLE
                currentWebinarNullViewINVISIBLEViewVISIBLE = ((currentWebinar) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                // read currentWebinar == null ? View.INVISIBLE : View.VISIBLE
                currentWebinarNullViewINVISIBLEViewVISIBLEViewINVISIBLEViewVISIBLE = ((currentWebinar) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
        }

        // Uses the same 0x3 test as the reads above, so any view is only written in a pass that
        // also recomputed its value. coach, released and topics are never hidden; their adapters
        // simply receive null values.
        if ((dirtyFlags & 0x3L) != 0) {

                BindingAdapterUtils.setCoache(this.coach, currentWebinarCoaches);
                this.coachName.setVisibility(currentWebinarNullViewINVISIBLEViewVISIBLE);
                this.mboundView9.setVisibility(currentWebinarNullViewINVISIBLEViewVISIBLEViewINVISIBLEViewVISIBLE);
                BindingAdapterUtils.setReleased(this.released, currentWebinarDatetime);
                this.releasedName.setVisibility(currentWebinarNullViewINVISIBLEViewVISIBLE);
                this.share.setVisibility(currentWebinarNullViewINVISIBLEViewVISIBLE);
                TextViewBindingAdapter.setText(this.title, currentWebinarTitle);
                this.title.setVisibility(currentWebinarNullViewINVISIBLEViewVISIBLE);
                BindingAdapterUtils.setTopics(this.topics, currentWebinarTopics);
                this.topicsName.setVisibility(currentWebinarNullViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentWebinar
        flag 1 (0x2L): null
        flag 2 (0x4L): currentWebinar == null ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): currentWebinar == null ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}

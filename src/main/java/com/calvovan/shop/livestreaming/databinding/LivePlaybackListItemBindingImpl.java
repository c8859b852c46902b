/*
 * Fills a playback row's views from a LiveStreamingBean. setPlaybackItem and invalidateAll each
 * set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, reads the entry's count, show state, name, image URL and end time, and writes
 * text, image and enabled state to the views. A null entry still binds: every read value stays
 * null, the show state counts as false and the end time unboxes to zero.
 */
package com.calvovan.shop.livestreaming.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvovan.shop.livestreaming.BR;
import com.calvovan.shop.livestreaming.R;

public class LivePlaybackListItemBindingImpl extends LivePlaybackListItemBinding {

    /**
     * Both are null because the row has no included layouts and no views looked up by ID, so
     * mapBindings finds all seven views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LivePlaybackListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array: slot 0 is the root card, 1 the image, 2 the name,
        // 3 the time, 4 the count, 5 the button and 6 the label, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LivePlaybackListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the row watches no observables, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each view's tag removes the binding marker that mapBindings used, so the views
        // can carry ordinary tags afterwards.
        this.btnShow.setTag(null);
        this.imageView3.setTag(null);
        this.labelShow.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvNumber.setTag(null);
        this.tvTime.setTag(null);
        // setRootTag stores this binding on the root so a later lookup on the same view returns
        // it. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone matches the 0x3 mask in executeBindings,
                // so every view is rewritten even when no entry was set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings run, and again after
            // each setter call until the next run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the playbackItem variable is accepted. Any other ID returns false and changes
        // nothing, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.playbackItem == variableId) {
            setPlaybackItem((com.calvovan.shop.livestreaming.entity.LiveStreamingBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlaybackItem(@Nullable com.calvovan.shop.livestreaming.entity.LiveStreamingBean PlaybackItem) {
        // The field is written before the bit is set, so the following bind reads the new entry.
        // Null is allowed and binds null values to every view.
        this.mPlaybackItem = PlaybackItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that playbackItem changed, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.playbackItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps them consistent. A setter
            // that runs while the views are being written sets a fresh bit and triggers another
            // pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playbackItemEndTimeGetFormatDateTimePlaybackItemEndTimeJavaLangObjectNull = null;
        java.lang.Integer Value = null;
        boolean isShow = false;
        java.lang.Long playbackItemEndTime = null;
        java.lang.String labelShowText = null;
        java.lang.String btnShowText = null;
        java.lang.String tvNumberAndroidStringLivestreamingPlaybackNumberPlaybackItemItemCount = null;
        java.lang.String PlaybackItemItemCount = null;
        java.lang.String PlaybackItemName = null;
        java.lang.String PlaybackItemAdverImgUrl = null;
        com.calvovan.shop.livestreaming.entity.LiveStreamingBean PlaybackItem = mPlaybackItem;

        // The 0x3 mask covers both a new entry (0x1) and a full invalidate (0x2). With neither bit
        // set, nothing below runs.
        if ((dirtyFlags & 0x3L) != 0) {

                if (PlaybackItem != null) {
                    // read PlaybackItem.itemCount
                    PlaybackItemItemCount = PlaybackItem.getItemCount();
                    // read PlaybackItem.showPlayback
                    Value = PlaybackItem.getShowPlayback();
                    // read PlaybackItem.name
                    PlaybackItemName = PlaybackItem.getName();
                    // read PlaybackItem.adverImgUrl
                    PlaybackItemAdverImgUrl = PlaybackItem.getAdverImgUrl();
                    // read PlaybackItem.endTime
                    playbackItemEndTime = PlaybackItem.getEndTime();
                }

                // The count is formatted into the livestreaming_playback_number resource even when
                // it is null, so the resource's format decides how a missing count appears.
                tvNumberAndroidStringLivestreamingPlaybackNumberPlaybackItemItemCount = tvNumber.getResources().getString(R.string.livestreaming_playback_number, PlaybackItemItemCount);
                if(Value != null) {
                    // read PlaybackItem.showPlayback == 1
                    isShow = androidx.databinding.ViewDataBinding.safeUnbox(Value) == 1;
                }
                // safeUnbox turns a null end time into 0L, so a missing time still reaches
                // DateUtil, as zero.
                playbackItemEndTimeGetFormatDateTimePlaybackItemEndTimeJavaLangObjectNull = com.example.kang_base.utils.DateUtil.getFormatDateTime(androidx.databinding.ViewDataBinding.safeUnbox(playbackItemEndTime));
                if ((dirtyFlags & 0x3L) != 0) {
                    if(isShow) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // Both texts follow isShow. The label takes livestreaming_shown or
                // livestreaming_hidden, and the button takes livestreaming_hide when shown and
                // livestreaming_show otherwise.
                labelShowText = labelShow.getResources().getString(isShow ? R.string.livestreaming_shown : R.string.livestreaming_hidden);
                btnShowText = btnShow.getResources().getString(isShow ? R.string.livestreaming_hide : R.string.livestreaming_show);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnShow, btnShowText);
            // The image adapter gets the URL with a null drawable argument. A null URL is passed
            // through unchanged.
            com.example.kang_base.mvvm.databinding.BindingAdapters.displayImageUrl(this.imageView3, PlaybackItemAdverImgUrl, (android.graphics.drawable.Drawable) null);
            // The label is enabled only while isShow is true, so its enabled state and its text
            // change together.
            this.labelShow.setEnabled(isShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelShow, labelShowText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, PlaybackItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, tvNumberAndroidStringLivestreamingPlaybackNumberPlaybackItemItemCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, playbackItemEndTimeGetFormatDateTimePlaybackItemEndTimeJavaLangObjectNull);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playbackItem
        flag 1 (0x2L): null
        flags 2-7 (0x4L-0x80L): branches of PlaybackItem.showPlayback == 1
    flag mapping end*/
}

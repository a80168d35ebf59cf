/*
 * Looks up the back icon, edit icon and title view in the snapshot header layout and assigns them
 * to a SymbolSnapshotComponent's fields. unbind sets those fields back to null. A second unbind
 * call throws because the target reference has already been cleared.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class SymbolSnapshotComponent_ViewBinding implements Unbinder {
    private SymbolSnapshotComponent target;

    public SymbolSnapshotComponent_ViewBinding(SymbolSnapshotComponent target, View source) {
        this.target = target;

        target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_back, "field 'mBackImageView'", ImageView.class);
        target.mEditImageView = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_edit, "field 'mEditImageView'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_title, "field 'mTitleText'", TextView.class);
    }

    @Override
    public void unbind() {
        SymbolSnapshotComponent target = this.target;
        // This exception is the only guard against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImageView = null;
        target.mEditImageView = null;
        target.mTitleText = null;
    }
}

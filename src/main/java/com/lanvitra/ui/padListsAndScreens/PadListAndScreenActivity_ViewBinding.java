/*
 * Wires the activity's views to its fields and click handlers, and undoes that wiring on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one looks up
 * six required views, throwing if any is missing or of the wrong type. It also hooks the edit row
 * to onClickEdit. The back layout is optional, so its listener is attached only when that view
 * exists. unbind clears every bound field and detaches both listeners, and a second call throws.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadListAndScreenActivity_ViewBinding implements Unbinder {
  private PadListAndScreenActivity target;

  /**
   * Kept so unbind can detach the edit row's listener later.
   */
  private View view7f0c0094;

  /**
   * Stays null when the layout has no pad_back_layout, which is why unbind checks it before
   * detaching.
   */
  private View view7f0c0578;

  public PadListAndScreenActivity_ViewBinding(PadListAndScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PadListAndScreenActivity_ViewBinding(final PadListAndScreenActivity target, View source) {
    this.target = target;

    View view;
    target.mListAndScreenGroup = Utils.findRequiredViewAsType(source, R.id.pad_list_screen, "field 'mListAndScreenGroup'", RadioGroup.class);
    target.mArrowImageView = Utils.findRequiredViewAsType(source, R.id.pad_arrow, "field 'mArrowImageView'", ImageView.class);
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.pad_list_back, "field 'mBackImageView'", ImageView.class);
    target.mAddTv = Utils.findRequiredViewAsType(source, R.id.pad_list_add, "field 'mAddTv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pad_edit, "field 'mEditLinear'");
    target.mEditLinear = Utils.castView(view, R.id.pad_edit, "field 'mEditLinear'", LinearLayout.class);
    view7f0c0094 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next turn, so a
    // quick double tap reaches onClickEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.pad_edit_tv, "field 'mEditTextView'", TextView.class);
    // Plain findViewById rather than findRequiredView, so a layout without the back layout is
    // accepted instead of throwing.
    view = source.findViewById(R.id.pad_back_layout);
    if (view != null) {
      view7f0c0578 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBack();
        }
      });
    }
  }

  @Override
  public void unbind() {
    PadListAndScreenActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of writing to fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListAndScreenGroup = null;
    target.mArrowImageView = null;
    target.mBackImageView = null;
    target.mAddTv = null;
    target.mEditLinear = null;
    target.mEditTextView = null;

    view7f0c0094.setOnClickListener(null);
    view7f0c0094 = null;
    if (view7f0c0578 != null) {
      view7f0c0578.setOnClickListener(null);
      view7f0c0578 = null;
    }
  }
}

// Stand-in for the toggle image button widget (net.colindodd.toggleimagebutton): a button that shows an image
// (android:src, or android:button / android:background) and flips its checked state on each click; checked-state
// selectors pick the image.
package net.colindodd.toggleimagebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class ToggleImageButton extends CompoundButton {
    public ToggleImageButton(Context context) {
        this(context, null);
    }

    /** No default style: the view is its image only, with no button frame or text. */
    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        Drawable src = array.getDrawable(0);
        array.recycle();
        if (src != null) {
            setButtonDrawable(src);
        }
    }
}

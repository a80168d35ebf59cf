/*
 * Layer view that renders a native chart widget into an ARGB bitmap and shows it as its image. The
 * bitmap is created lazily in onDraw at the view's current size and re-rendered only after
 * setNeedsDisplay. It is recycled when the size changes or the view leaves the window, and
 * optional static counters log how many buffers and bytes are live.
 */
package com.peldavex.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.peldavex.charts.jni.ChartsModule;
import com.peldavex.charts.jni.Widget;

public class BitmapLayer extends AppCompatImageView implements WidgetContainer.Layer {

    private static final String TAG = "BitmapLayer";

    static class Factory implements WidgetContainer.LayerFactory {
        @Override
        public WidgetContainer.Layer createLayer(Context context) {
            return new BitmapLayer(context, null);
        }
    }

    private Widget mWidget;
    private Bitmap mContents;
    /**
     * mScale is the container's view-pixel scale; mContentsScale is the resolution the widget is
     * rendered at, so the bitmap is sized by their ratio.
     */
    private float mScale;
    private float mContentsScale;

    /**
     * View size the current bitmap was made for; -1 while there is no bitmap.
     */
    private int mRenderedW = -1;
    private int mRenderedH = -1;

    private boolean needsDisplay = false;

    /**
     * Process-wide counters, updated only while sTrackBitmaps is true.
     */
    private static boolean sTrackBitmaps = false;
    private static long sBytesUsed = 0;
    private static int sBitmapsCount = 0;

    public BitmapLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Bitmap createBitmap() {
        // E.g. a 300x150 view with mScale 3 and mContentsScale 2 gives ratio 0.667 and a 200x100
        // bitmap, rounded up so it covers the view.
        float scale = mContentsScale / mScale;
        int w = (int) Math.ceil(scale * mRenderedW);
        int h = (int) Math.ceil(scale * mRenderedH);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Log.d(TAG, mWidget.description() + ": create buffer " + String.valueOf(w) + "x" + String.valueOf(h));
        
        if (sTrackBitmaps) {
            sBitmapsCount++;
            sBytesUsed += result.getByteCount();
            Log.d(TAG, "Bitmap created. Total: " + String.valueOf(sBitmapsCount) + " bitmaps, " + String.valueOf(sBytesUsed) + " bytes.");
        }
        
        return result;
    }

    private void deleteBitmap(Bitmap bitmap) {
        if (sTrackBitmaps) {
            sBitmapsCount--;
            sBytesUsed -= bitmap.getByteCount();
            Log.d(TAG, "Bitmap deleted. Total: " + String.valueOf(sBitmapsCount) + " bitmaps, " + String.valueOf(sBytesUsed) + " bytes.");
        }
        
        Log.d(TAG, mWidget.description() + ": recycle buffer");
        bitmap.recycle();
    }

    @Override
    public void setWidget(Widget widget) {
        mWidget = widget;
    }

    @Override
    public void setScale(float scale) {
        mScale = scale;
    }

    @Override
    public void setContentsScale(float contentsScale) {
        mContentsScale = contentsScale;
    }

    @Override
    public void setNeedsDisplay() {
        needsDisplay = true;
        invalidate();
    }

    private void validateContents() {
        if (null == mContents) {
            return;
        }
        // A bitmap made for an older size is dropped so onDraw builds a new one.
        if (mRenderedW != getWidth() || mRenderedH != getHeight()) {
            recycleContents();
        }
    }

    private void recycleContents() {
        if (mContents != null) {
            deleteBitmap(mContents);
            // Clears the image first so the view never draws a recycled bitmap.
            setImageBitmap(null);
            mContents = null;
            mRenderedW = -1;
            mRenderedH = -1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A widget with no drawable content or zero size gets no bitmap and shows nothing.
        boolean shouldDraw = mWidget != null && mWidget.hasDrawableContent() && (mWidget.width() > 0) && (mWidget.height() > 0);
        if (shouldDraw) {
            validateContents(); 
            if (null == mContents) {
                mRenderedW = getWidth();
                mRenderedH = getHeight();
                mContents = createBitmap();
                // A new bitmap is blank, so it must be rendered even without a pending
                // setNeedsDisplay.
                needsDisplay = true;
            }
            
            if (needsDisplay) {
                needsDisplay = false;
                ChartsModule.render(mWidget, mContents, mContentsScale);
            }
            
            setImageBitmap(mContents);
            
        } else {
            setImageBitmap(null);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees the buffer while detached; onDraw recreates and re-renders it after reattaching.
        recycleContents();
        super.onDetachedFromWindow();
    }

    @Override
    public View asView() {
        return this;
    }
}

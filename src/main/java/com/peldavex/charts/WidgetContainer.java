/*
 * Android ViewGroup that hosts a native widget tree through a GuiHost. The host reports hosting
 * start and stop, repaint, relayout and visibility changes through GuiHostDelegateImpl, which
 * keeps one Layer view per widget handle as a child. Layout converts widget geometry from widget
 * units to pixels using getScale, and touches go the other way; e.g. scale 2 maps a 100-unit
 * widget to 200 pixels. The root widget set by setContent is handed to the host only while the
 * view is attached to a window.
 */
package com.peldavex.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peldavex.charts.jni.GuiHost;
import com.peldavex.charts.jni.IGuiHostDelegate;
import com.peldavex.charts.jni.IPlatform;
import com.peldavex.charts.jni.SkPoint;
import com.peldavex.charts.jni.Touch;
import com.peldavex.charts.jni.TouchEvent;
import com.peldavex.charts.jni.UserInterfaceIdiom;
import com.peldavex.charts.jni.UserInterfaceOrientation;
import com.peldavex.charts.jni.Widget;

/**
 * A view container by which a {@link Widget} hierarchy can be attached to a
 * layout of an Android activity, much like a normal view.
 *
 * <p>
 * Every hosted widget gets its own {@link Layer} view, created by the
 * container's {@link LayerFactory} and positioned from the widget's geometry.
 * The optional {@code xml} attributes {@code interfaceIdiom} and
 * {@code interfaceOrientation} are passed on to the host.
 */
public class WidgetContainer extends ViewGroup {

    private static final String TAG = "WidgetContainer";

    /**
     * Root requested by setContent; it is kept while detached so onAttachedToWindow can hand it to
     * the host again.
     */
    private Widget mContent;

    /**
     * Null means fall back to the matching default derived from the display density.
     */
    private Float mScale = null;
    private Float mContentsScale = null;

    private LayerFactory mLayerFactory = null;

    /**
     * One layer per hosted widget, keyed by the host's widget handle; every callback below looks
     * its layer up here.
     */
    private SparseArray<Layer> mLayers;

    private float mDefaultScale;
    private float mDefaultContentsScale;

    /**
     * Set during onLayout; relayout callbacks that arrive then skip requestLayout, since the
     * current pass already positions every layer.
     */
    private boolean mDoingLayout;

    private UserInterfaceIdiom mInterfaceIdiom;
    private UserInterfaceOrientation mInterfaceOrientation;

    private IPlatform mPlatform;
    private IGuiHostDelegate mDelegate;
    private GuiHost mHost;
    /**
     * The widget currently given to the host, unlike mContent, which is only requested.
     */
    private Widget mRoot;

    /**
     * When true, detaching from the window also removes the root from the host.
     */
    private boolean shouldSetContentWithNull;

    private class GuiHostDelegateImpl implements GuiHostDelegate {

        @Override
        public void onWidgetHostingStarted(int widgetHandle) {
            Widget widget = mHost.widgetByHandle(widgetHandle);
            Log.d(TAG, "onWidgetHostingStarted: " + widget.description());

            // Each new layer starts with the container's current scales; a later setScale doesn't
            // reach it.
            Layer layer = mLayerFactory.createLayer(getContext());
            layer.setWidget(widget);
            layer.setScale(getScale());
            layer.setContentsScale(getContentsScale());
            mLayers.put(widgetHandle, layer);

            View view = layer.asView();
            // Hidden widgets start as GONE and are switched by onWidgetDidShow and
            // onWidgetDidHide.
            int visibility = widget.isVisible() ? View.VISIBLE : View.GONE;
            view.setVisibility(visibility);
            WidgetContainer.this.addView(view);
        }

        @Override
        public void onWidgetHostingStopped(int widgetHandle) {
            Widget widget = mHost.widgetByHandle(widgetHandle);
            Log.d(TAG, "onWidgetHostingStopped: " + widget.description());

            Layer layer = mLayers.get(widgetHandle);
            View view = layer.asView();
            WidgetContainer.this.removeView(view);
            mLayers.remove(widgetHandle);

            // When the last layer goes away while a root is still set, the container drops both
            // its root and its content, so reattaching won't hand that widget to the host again.
            if (mLayers.size() == 0 && mRoot != null) {
                Log.e(TAG, "Attempt to host a view that is still in use by another host!");
                mRoot = null;
                mContent = null;
            }
        }

        @Override
        public void onWidgetNeedsDisplay(int widgetHandle) {
            Layer layer = mLayers.get(widgetHandle);
            layer.setNeedsDisplay();

            Widget widget = mHost.widgetByHandle(widgetHandle);
            Log.d(TAG, "onWidgetNeedsDisplay: " + widget.description());
        }

        @Override
        public void onWidgetNeedsLayout(int widgetHandle) {
            Layer layer = mLayers.get(widgetHandle);
            // Outside a layout pass, this asks for a new one, in which onLayout repositions every
            // layer.
            if (!mDoingLayout) {
                layer.asView().requestLayout();
            }

            Widget widget = mHost.widgetByHandle(widgetHandle);
            Log.d(TAG, "onWidgetNeedsLayout: " + widget.description());
        }

        @Override
        public void onWidgetDidShow(int widgetHandle) {
            Layer layer = mLayers.get(widgetHandle);
            View view = layer.asView();
            view.setVisibility(View.VISIBLE);

            Widget widget = mHost.widgetByHandle(widgetHandle);
            Log.d(TAG, "onWidgetDidShow: " + widget.description());
        }

        @Override
        public void onWidgetDidHide(int widgetHandle) {
            Layer layer = mLayers.get(widgetHandle);
            View view = layer.asView();
            view.setVisibility(View.GONE);

            Widget widget = mHost.widgetByHandle(widgetHandle);
            Log.d(TAG, "onWidgetDidHide: " + widget.description());
        }
    }

    /**
     * A per-widget view: it receives its widget and scales once at creation, and setNeedsDisplay
     * whenever the widget must repaint.
     */
    public interface Layer {
        void setWidget(Widget widget);
        void setScale(float scale);
        void setContentsScale(float contentsScale);
        void setNeedsDisplay();
        View asView();
    }

    public interface LayerFactory {
        Layer createLayer(Context context);
    }

    public WidgetContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        mLayers = new SparseArray<>();
        // BitmapLayer is used unless setLayerFactory replaces it before any widget is hosted.
        mLayerFactory = new BitmapLayer.Factory();

        mDoingLayout = false;
        shouldSetContentWithNull = true;

        mInterfaceIdiom = UserInterfaceIdiom.Unspecified;
        mInterfaceOrientation = UserInterfaceOrientation.Unspecified;

        // Reads the optional interfaceIdiom and interfaceOrientation attributes as ints and maps
        // them to the native enums; absent attributes keep Unspecified.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WidgetContainer, 0, 0);
        try {
            int idiomIdx = R.styleable.WidgetContainer_interfaceIdiom;
            int orientationIdx = R.styleable.WidgetContainer_interfaceOrientation;

            if (a.hasValue(idiomIdx)) {
                int v = a.getInt(idiomIdx, 0);
                mInterfaceIdiom = UserInterfaceIdiom.swigToEnum(v);
            }

            if (a.hasValue(orientationIdx)) {
                int v = a.getInt(orientationIdx, 0);
                mInterfaceOrientation = UserInterfaceOrientation.swigToEnum(v);
            }
        } finally {
            a.recycle();
        }

        mPlatform = PlatformImpl.getInstance();
        mDelegate = new GuiHostDelegateAdapter(new GuiHostDelegateImpl());
        // The host is created once per container and reports back through the adapter-wrapped
        // GuiHostDelegateImpl.
        mHost = new GuiHost(mPlatform, mDelegate);
        mHost.setUserInterfaceIdiom(mInterfaceIdiom);
        mHost.setUserInterfaceOrientation(mInterfaceOrientation);
        mRoot = null;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDefaultScale = dm.density;
        // Contents are rendered at most at 3x: density 3.5 gives scale 3.5 but contents scale 3.
        mDefaultContentsScale = Math.min(dm.density, 3.0f);

        // Both start set, so the defaults are used only after a setter is passed null.
        mScale = dm.density;
        mContentsScale = Math.min(dm.density, 3.0f);

        setClipChildren(false);
    }

    public float getDefaultScale() {
        return mDefaultScale;
    }

    public float getScale() {
        return mScale == null ? mDefaultScale : mScale;
    }

    /**
     * Only layers created afterwards, later layouts and touches see the new value.
     */
    public void setScale(Float scale) {
        mScale = scale;
    }

    public float getContentsScale() {
        return mContentsScale == null ? mDefaultContentsScale : mContentsScale;
    }

    public void setContentsScale(Float contentsScale) {
        mContentsScale = contentsScale;
    }

    public void setLayerFactory(LayerFactory factory) throws IllegalArgumentException, IllegalStateException {
        if (factory == null) {
            throw new IllegalArgumentException("Layer factory must not be null.");
        }
        // Rejected once any layer exists, so all layers come from the same factory.
        if (mLayers.size() != 0) {
            throw new IllegalStateException("Layer must not be changed on the fly.");
        }
        mLayerFactory = factory;
    }

    private void syncHostSize(int w, int h) {
        float scale = getScale();
        // Host size is in widget units, rounded down: 1081x600 pixels at scale 2 give 540x300.
        float W = (float) Math.floor(w / scale);
        float H = (float) Math.floor(h / scale);
        mHost.setSize(W, H);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        Log.d(TAG, "~~~~~~~ onLayout:");

        // Set for the whole pass, including syncHostSize, so relayout callbacks during it skip
        // requestLayout.
        mDoingLayout = true;

        syncHostSize(r - l, b - t);

        float scale = getScale();

        for (int i = 0; i < mLayers.size(); i++) {
            int handle = mLayers.keyAt(i);

            Widget widget = mHost.widgetByHandle(handle);
            SkPoint position = widget.globalPosition();

            // Origins round down and sizes round up, so a layer covers its widget: position 10.4
            // and width 20.1 at scale 2 give x 20 and width 41.
            int x = (int) Math.floor(position.x() * scale);
            int y = (int) Math.floor(position.y() * scale);
            int w = (int) Math.ceil(widget.width() * scale);
            int h = (int) Math.ceil(widget.height() * scale);

            Layer layer = mLayers.valueAt(i);
            View view = layer.asView();
            view.layout(x, y, x + w, y + h);

            Log.d(TAG, widget.description() + " -> " + String.valueOf(x) + ", " + String.valueOf(y) + " " + String.valueOf(w) + " x " + String.valueOf(h));
        }

        mDoingLayout = false;
    }

    /**
     * The root widget of the attached hierarchy.
     *
     * @param content Root widget content, may be {@code null}
     */
    public void setContent(Widget content) {
        mContent = content;
        if (isAttachedToWindow()) {
            setRoot(mContent);
        }
    }

    /**
     * Get the defined content root widget for this container.
     *
     * @return widget provided by {@code setContent}
     */
    public Widget getContent() {
        return mContent;
    }

    /**
     * Converts every pointer to widget units and sends them to the host as one TouchEvent, giving
     * all of them the same phase from getAction. Pointer-down and pointer-up actions of extra
     * fingers match none of the cases, so those events reach the host without touches. The method
     * always returns true so it keeps receiving the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();

        TouchEvent.Builder eb = new TouchEvent.Builder();
        float scale = getScale();

        for (int i = 0; i < count; i++) {
            float x = event.getX(i);
            float y = event.getY(i);
            int finger = event.getPointerId(i);

            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    eb.setupTouch(finger, Touch.Phase.Cancelled, x / scale, y / scale);
                    break;
                case MotionEvent.ACTION_DOWN:
                    eb.setupTouch(finger, Touch.Phase.Began, x / scale, y / scale);
                    break;
                case MotionEvent.ACTION_MOVE:
                    eb.setupTouch(finger, Touch.Phase.Moved, x / scale, y / scale);
                    break;
                case MotionEvent.ACTION_UP:
                    eb.setupTouch(finger, Touch.Phase.Ended, x / scale, y / scale);
                    break;
                default:
                    // other actions add no touch
                    break;
            }
        }

        TouchEvent ev = eb.build();
        mHost.dispatchEvent(ev);

        return true;
    }

    public UserInterfaceOrientation getInterfaceOrientation() {
        return mInterfaceOrientation;
    }

    public void setInterfaceOrientation(UserInterfaceOrientation value) {
        mInterfaceOrientation = value;
        mHost.setUserInterfaceOrientation(value);
    }

    public UserInterfaceIdiom getInterfaceIdiom() {
        return mInterfaceIdiom;
    }

    public void setInterfaceIdiom(UserInterfaceIdiom value) {
        mInterfaceIdiom = value;
        mHost.setUserInterfaceIdiom(value);
    }

    /**
     * 设置detach时是否需要设置view为空
     */
    public void setShouldSetContentWithNull(boolean shouldSetContentWithNull) {
        this.shouldSetContentWithNull = shouldSetContentWithNull;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hands the requested content to the host again on every attach.
        setRoot(mContent);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the flag cleared, the root stays hosted, and its layers remain, while the view is
        // detached.
        if (shouldSetContentWithNull) {
            setRoot(null);
        }
    }

    /**
     * The only place where the host's root changes; it keeps mRoot in step with the host.
     */
    private void setRoot(Widget root) {
        mRoot = root;
        mHost.setRootWidget(root);
    }

}

/*
 * Shows one welcome page: a title and a description from string resource ids in the fragment
 * arguments, plus a highlight image. newInstance packs the ids and an animate flag into the
 * argument Bundle. onCreate reads the flag, and onCreateView picks a layout by API level.
 * onViewCreated looks up the two image views, sets the texts and calls animate. animate shows the
 * static image when the support view exists; otherwise it sets or clears the animated image,
 * retrying on the main thread while that view is still missing.
 */
package com.lanvitra.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.utils.SystemUtil;

import pl.droidsonroids.gif.GifImageView;

public class WelcomeDetailFragment extends BaseFragment {

    private static final String TAG = WelcomeDetailFragment.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_description)
    TextView mTvDescription;

    GifImageView mImageView;

    ImageView mImageViewS;

    /**
     * Argument keys written by newInstance and read back by onCreate, onViewCreated and animate.
     */
    private static final String SOURCE_DATA = "SOURCE_DATA";
    private static final String STATIC_SOURCE_DATA = "STATIC_SOURCE_DATA";

    private static final String TITLE_DATA = "TITLE_DATA";
    private static final String DESCRIPTION_DATA = "DESCRIPTION_DATA";

    private static final String ANIMATE_DATA = "ANIMATE_DATA";

    /**
     * Read once in onCreate and passed to the first animate call made from onViewCreated.
     */
    private boolean mAnimateOnLoad;
    /**
     * Counts delayed retries of animate while mImageView is null; it is reset to 0 after the fifth
     * retry so a later call starts a fresh series.
     */
    private int retry = 0;

    /**
     * Keeps every value in the argument Bundle, so the values come back when the system recreates
     * the fragment from its arguments. imageSourceId is shown when animating and
     * staticImageSourceId by the support image view.
     */
    public static WelcomeDetailFragment newInstance(
            int imageSourceId,
            final int staticImageSourceId,
            final int titleId,
            final int descriptionId,
            final boolean animateOnLoad) {
        Bundle args = new Bundle();
        args.putInt(SOURCE_DATA, imageSourceId);
        args.putInt(STATIC_SOURCE_DATA, staticImageSourceId);
        args.putInt(TITLE_DATA, titleId);
        args.putInt(DESCRIPTION_DATA, descriptionId);
        args.putBoolean(ANIMATE_DATA, animateOnLoad);

        WelcomeDetailFragment fragment = new WelcomeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields false, so without the flag the page starts with its animated
            // image cleared.
            mAnimateOnLoad = bundle.getBoolean(ANIMATE_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Devices above KITKAT (API 19) get the main layout and API 19 or lower get the support
        // layout; animate uses whichever image view the inflated layout contains.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            return inflater.inflate(R.layout.fragment_welcome_detail, container, false);
        }
        else{
            return inflater.inflate(R.layout.fragment_welcome_detail_support, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(view);

        // findViewById returns null when the inflated layout lacks that id, and animate depends on
        // these nulls to choose between the static and the animated image.
        mImageView = view.findViewById(R.id.iv_highlight);
        mImageViewS = view.findViewById(R.id.iv_highlight_support);

        // The whole page is the tap target, and SystemUtil.isTabletDevice decides which learn-more
        // screen opens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ADBManager.INSTANCE.trackAction("learnAboutLanviTraTaps");
                if(SystemUtil.isTabletDevice(getActivity())){
                    Intent intent = new Intent(getActivity(), PadLearnMoreActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), LearnMoreActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Both ids must be valid string resources: a missing key gives 0 from getInt, and setText
        // cannot resolve 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int titleId = bundle.getInt(TITLE_DATA);
            int descriptionId = bundle.getInt(DESCRIPTION_DATA);
            mTvTitle.setText(titleId);
            mTvDescription.setText(descriptionId);

        }

        animate(mAnimateOnLoad);
    }

    /**
     * Called with true when this page is selected and false when it is left. A non-null
     * mImageViewS wins and shows the static image whatever the flag. Otherwise a null mImageView
     * schedules a retry 500 ms later. Otherwise the animated image is set or cleared.
     */
    public void animate(final boolean animate) {
        if(mImageViewS!=null){
            Bundle bundle = getArguments();
            if (bundle != null) {
                int imageId = bundle.getInt(STATIC_SOURCE_DATA);
                mImageViewS.setImageResource(imageId);
            }
            return;
        }
        if (mImageView == null) {
            // Example: retry counts 1 to 5 over five posts spaced 500 ms apart, about 2.5 s in
            // all. The sixth call finds 5, resets it to 0 and returns without setting an image.
            if (retry >= 5) {
                retry = 0;
                return;
            }
            retry++;
            // Posted to the main looper so the view is touched on the UI thread; the captured flag
            // is replayed unchanged.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    animate(animate);
                }
            }, 500);
            return;
        }
        if (animate) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                int imageId = bundle.getInt(SOURCE_DATA);
                mImageView.setImageResource(imageId);
            }
        } else {
            // Resource id 0 clears the drawable, so a page that has been left no longer shows its
            // animation.
            mImageView.setImageResource(0);
        }
    }

}

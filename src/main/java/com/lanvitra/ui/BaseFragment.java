/*
 * Base class for fragments that binds ButterKnife views once the fragment's view exists. It also
 * offers helpers for the host activity's toolbar, the hardware back key and a fading progress
 * overlay. The toolbar helpers reach the activity through casts, so setTitle and
 * setActionbarClickListener need a MainActivity host and initToolbar needs an AppCompatActivity.
 * mToolbar is refreshed on every resume and replaced by initToolbar, so it holds whichever toolbar
 * was looked up last.
 */
package com.lanvitra.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lanvitra.R;

public abstract class BaseFragment extends Fragment {
    public Toolbar mToolbar;
    Activity mActivity;

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is attached while resumed, so getActivity is not null here; mToolbar
        // becomes null if the activity layout has no R.id.toolbar view.
        mActivity = getActivity();
        mToolbar = mActivity.findViewById(R.id.toolbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Annotated fields are filled from this view here, so they can't be used in earlier
        // callbacks such as onCreateView.
        ButterKnife.bind(this, view);
    }

    public void setTitle(String title) {
        // The cast throws ClassCastException if the host is another activity type; a detached
        // fragment, with a null activity, is skipped.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.setTitle(title);
        }
    }

    public void setActionbarClickListener(View.OnClickListener listener) {
        MainActivity mainActivity = (MainActivity) getActivity();

        if (mainActivity != null && mainActivity.getToolbar() != null) {
            mainActivity.getToolbar().setOnClickListener(listener);
        }
    }

    public interface OnBackKeyListener {
        boolean onBackKeyPressed();
    }

    /**
     * The view must hold focus to receive key events, so it is made focusable in touch mode and
     * asked for focus; if another view takes focus later, the listener stops firing.
     */
    public void enableBackFunctionality(View view, final OnBackKeyListener listener) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of back reaches the listener, whose return value decides
                // whether the event is consumed; the key-up and every other key return false and
                // pass on.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return listener.onBackKeyPressed();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Installs the toolbar with the given id as the support action bar, with an up arrow and a
     * title taken from a string resource; getActivity must be a non-null AppCompatActivity.
     */
    public Toolbar initToolbar(int id, int title) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        mToolbar = activity.findViewById(id);
        activity.setSupportActionBar(mToolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
        return mToolbar;
    }

    /**
     * Same as the resource-id overload, but with literal title text.
     */
    public Toolbar initToolbar(int id, CharSequence title) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        mToolbar = activity.findViewById(id);
        activity.setSupportActionBar(mToolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
        return mToolbar;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the fragment that its options menu is gone whenever its view is destroyed.
        onDestroyOptionsMenu();
    }

    /**
     * Convenience method to start loading animation
     */
    public void startLoading() {
        // Does nothing before the view exists or after it is destroyed, and nothing when the
        // layout has no R.id.progress_overlay view.
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        final View overlay = rootView.findViewById(R.id.progress_overlay);
        if (overlay != null) {
            // Starts fully transparent and fades to half opacity over 250 ms, so the content below
            // stays dimly visible while loading.
            overlay.setAlpha(0f);
            overlay.setVisibility(View.VISIBLE);
            overlay.animate()
                    .setDuration(250)
                    .alpha(0.5f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // setListener replaces any listener that stopLoading left on this
                            // view's animator, so the end of this fade leaves the overlay shown
                            // instead of hiding it.
                            overlay.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Convenience method to stop loading animation
     */
    public void stopLoading() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        final View overlay = rootView.findViewById(R.id.progress_overlay);
        if (overlay != null) {
            // Fades from whatever alpha the overlay has now to 0 over 250 ms, and hides it only
            // when the fade ends.
            overlay.animate()
                    .setDuration(250)
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            overlay.setVisibility(View.GONE);
                        }
                    });
        }
    }
}

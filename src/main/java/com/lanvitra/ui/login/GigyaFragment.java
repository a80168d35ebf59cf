/*
 * Shows a dialog that hosts the sign-in, sign-up, password reset and profile completion screens as
 * child fragments in the content_inner container. An ILoginHandler built in onViewCreated is
 * handed to each child screen, and it turns their requests into child-fragment transactions or
 * into dismissing the dialog. Each show method sets mTitleString before it changes screens, and a
 * back-stack listener calls updateActionbar so the title and back arrow follow the child back
 * stack. Screen changes also send analytics state and action names through ADBManager.
 */
package com.lanvitra.ui.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gigya.socialize.GSObject;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.utils.SystemUtil;

import java.util.HashMap;

public class GigyaFragment extends AppCompatDialogFragment implements IProgressHandler {

    /**
     * Values for currentAction; only ACTION_TRIAL is compared anywhere here, and it picks the
     * trial analytics names in showSignUp.
     */
    private static final int ACTION_LOGIN = 0;
    private static final int ACTION_TRIAL = 1;
    private static final int ACTION_REGISTER = 2;

    @BindView(R.id.main_parent)
    View mainParent;
    @BindView(R.id.img_back)
    View imgBack;

    @BindView(R.id.txt_close)
    TextView txtClose;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Title that updateActionbar shows; each screen method overwrites it before its transaction.
     */
    private String mTitleString = "Sign In";

    public enum GigyaLaunchScreen {
        SIGNIN, SIGNUP
    }

    /**
     * -1 means no action was passed in.
     */
    private int currentAction = -1;

    /**
     * The values go into the fields and into the argument bundle. onCreate reads them back from
     * the bundle, so they survive when the system recreates the fragment through its no-argument
     * constructor.
     */
    public static GigyaFragment newInstance(GigyaLaunchScreen launchScreen, int action) {
        GigyaFragment fragment = new GigyaFragment();
        fragment.gigyaLaunchScreen = launchScreen;
        fragment.currentAction = action;
        Bundle args = new Bundle();
        args.putSerializable("gigyaLaunchScreen", launchScreen);
        args.putInt("currentAction", action);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in onViewCreated only if it is still null, so every child screen created later gets
     * this same handler instance.
     */
    private ILoginHandler loginHandler = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            gigyaLaunchScreen = (GigyaLaunchScreen) args.getSerializable("gigyaLaunchScreen");
            // The -1 default keeps the non-trial analytics path when the key is absent.
            currentAction = args.getInt("currentAction", -1);
        }
    }

    /**
     * Screen shown first when no argument sets one; the switch in onViewCreated shows sign-in for
     * any value except SIGNUP.
     */
    private GigyaLaunchScreen gigyaLaunchScreen = GigyaLaunchScreen.SIGNIN;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gigya, container, false);
        // The root must be focusable in touch mode to receive key events through the listener
        // below.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back on any child except sign-in steps toward sign-in; back on sign-in closes
                // the whole dialog.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Fragment fragment = getChildFragmentManager().findFragmentById(R.id.content_inner);
                    if ((fragment == null) || !(fragment instanceof SignInFragment)) {
                        backToSignIn();
                    } else {
                        handleCloseButtonClick();
                    }
                }
                // Returning true for every event consumes all keys this view receives, not only
                // back.
                return true;
            }
        });
        ButterKnife.bind(this, view);
        // Fires after pops and after transactions committed with addToBackStack, which keeps the
        // back arrow and title in step with the stack.
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                updateActionbar();
            }
        });
        return view;
    }

    @OnClick(R.id.txt_close)
    public void handleCloseButtonClick() {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (loginHandler == null) {
            // Routes child requests: login, reset-complete and back requests step toward sign-in,
            // sign-up and forgot-password switch screens, and login, sign-up and profile
            // completion each dismiss the dialog.
            loginHandler = new ILoginHandler() {
                @Override
                public void onLoginRequested() {
                    backToSignIn();
                }

                @Override
                public void onSignupRequested() {
                    showSignUp();
                }

                @Override
                public void forgotPasswordRequested() {
                    showForgotPassword();
                }

                @Override
                public void completeProfileRequested(String providerName, GSObject profileData) {
                    showCompleteProfile(providerName, profileData);
                }

                @Override
                public void onLoginCompleted() {
                    dismiss();
                }

                @Override
                public void onPasswordResetCompleted() {
                    backToSignIn();
                }

                @Override
                public void onSignUpCompleted() {
                    dismiss();
                }

                @Override
                public void onProfileCompleted() {
                    dismiss();
                }

                @Override
                public void loginClosed() {
                }
            };
        }

        // The on-screen back arrow follows the same path as the hardware back key on non-sign-in
        // screens.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToSignIn();
            }
        });

        // SIGNUP opens sign-up first; every other value opens sign-in.
        switch (gigyaLaunchScreen) {
            case SIGNUP:
                showSignUp();
                break;
            default:
                showSignIn();
        }
        // Needed for the first screen, because a replace without addToBackStack leaves the back
        // stack unchanged and the listener won't fire.
        updateActionbar();
    }

    /**
     * Steps one screen back toward sign-in. On sign-in, the title becomes "Sign Up" and the stack
     * pops, returning to the sign-up screen underneath. On sign-up, it pops when the stack has an
     * entry and otherwise pushes sign-in. On reset password, it pops. Any other screen, such as
     * profile completion, is left as it is.
     */
    private void backToSignIn() {
        mTitleString = "Sign In";
        final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.content_inner);
        if ((fragment != null) && (fragment instanceof SignInFragment)) {
            mTitleString = "Sign Up";
            popLastFragment();
        } else {
            if ((fragment != null) && (fragment instanceof SignUpFragment)) {
                if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                    popLastFragment();
                } else {
                    showSignIn();
                }
            } else {
                if ((fragment != null) && (fragment instanceof ResetPassword)) {
                    popLastFragment();
                }
            }
        }
    }

    private void popLastFragment() {
        getChildFragmentManager().popBackStack();
    }

    private boolean hasBackStackEntry() {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }

    private void clearBackStack() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the child stack.
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Coming from sign-up, sign-in is pushed onto the back stack so that back returns to sign-up.
     * Otherwise it replaces the container without a stack entry and runs the transaction at once,
     * so a later findFragmentById already sees it.
     */
    void showSignIn() {
        mTitleString = "Sign In";
        final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.content_inner);
        if ((fragment != null) && (fragment instanceof SignUpFragment)) {
            final FragmentTransaction engagementFragmentTransaction = getChildFragmentManager().beginTransaction();
            engagementFragmentTransaction.replace(R.id.content_inner, SignInFragment.newInstance(loginHandler, this));
            engagementFragmentTransaction.addToBackStack(SignInFragment.class.getName());
            engagementFragmentTransaction.commit();
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.content_inner, SignInFragment.newInstance(loginHandler, this)).commit();
            getChildFragmentManager().executePendingTransactions();
        }

        final HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("channel", "msapp - Welcome");
                put("siteSection1", " Welcome");
                put("siteSection2", "Authentication");
            }
        };
        ADBManager.INSTANCE.trackState("msapp - Welcome - Sign In", params);
        ADBManager.INSTANCE.trackAction("userLoginTaps");
    }

    /**
     * Coming from sign-in with stack entries, a pop returns to the sign-up screen underneath
     * instead of stacking a second copy. From sign-in with an empty stack, sign-up is pushed. From
     * anywhere else it replaces the container without a stack entry and runs the transaction at
     * once.
     */
    void showSignUp() {
        mTitleString = "Sign Up";
        final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.content_inner);
        if ((fragment != null) && (fragment instanceof SignInFragment)) {
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                popLastFragment();
            } else {
                final FragmentTransaction engagementFragmentTransaction = getChildFragmentManager().beginTransaction();
                engagementFragmentTransaction.replace(R.id.content_inner, SignUpFragment.newInstance(loginHandler, this));
                engagementFragmentTransaction.addToBackStack(SignUpFragment.class.getName());
                engagementFragmentTransaction.commit();
            }
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.content_inner, SignUpFragment.newInstance(loginHandler, this)).commit();
            getChildFragmentManager().executePendingTransactions();
        }

        final HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("channel", "msapp - Registration");
                put("siteSection1", " Registration");
            }
        };
        // A trial launch records the 7-day trial state and action; any other action, including -1,
        // records the plain create-account names.
        if (currentAction == ACTION_TRIAL) {
            ADBManager.INSTANCE.trackState("msapp - Create Account - 7 Day Trial", params);
            ADBManager.INSTANCE.trackAction("start7DayTrialAccessTaps");
        } else {
            ADBManager.INSTANCE.trackState("msapp - Create Account", params);
            ADBManager.INSTANCE.trackAction("createMemberAccount");
        }
    }

    private void updateActionbar() {
        // The back arrow shows only while the child stack has entries. For example, when sign-in
        // is pushed over sign-up, a count of 1 makes it visible.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            imgBack.setVisibility(View.VISIBLE);
        } else {
            imgBack.setVisibility(View.GONE);
        }
        txtTitle.setText(mTitleString);
    }

    /**
     * Reset password is always pushed, so back pops to whichever screen was showing before it.
     */
    void showForgotPassword() {
        mTitleString = "Forgot Password";
        final FragmentTransaction engagementFragmentTransaction = getChildFragmentManager().beginTransaction();
        engagementFragmentTransaction.replace(R.id.content_inner, ResetPassword.newInstance(loginHandler, this));
        engagementFragmentTransaction.addToBackStack(ResetPassword.class.getName());
        engagementFragmentTransaction.commit();

        final HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("channel", "msapp - Welcome");
                put("siteSection1", "Welcome");
                put("siteSection2", "Authentication");
            }
        };
        ADBManager.INSTANCE.trackState("msapp - Welcome - Forgot Password", params);
    }

    /**
     * Also pushed, so profile completion sits above the login screen that asked for it.
     */
    void showCompleteProfile(String providerName, GSObject userData) {
        mTitleString = "Profile Completion";
        final FragmentTransaction engagementFragmentTransaction = getChildFragmentManager().beginTransaction();
        engagementFragmentTransaction.replace(R.id.content_inner, ProfileCompletionFragment.newInstance(providerName, userData, loginHandler, this));
        engagementFragmentTransaction.addToBackStack(ProfileCompletionFragment.class.getName());
        engagementFragmentTransaction.commit();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Alpha 1 keeps the window fully opaque, and the transparent background lets the inflated
        // layout draw its own frame.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.alpha = 1;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Phones use the full screen in both directions.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (SystemUtil.isTabletDevice(getActivity())) {
                WindowManager wm = getActivity().getWindowManager();
                Display display = wm.getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);

                int screen_width = dm.widthPixels;
                int screen_height = dm.heightPixels;
                // Example: a 2560x1600 tablet gets width min(2560,1600)*6/10 = 960 and height
                // 1600*8/10 = 1280 pixels; integer division drops any remainder.
                width = Math.min(screen_width, screen_height) * 6 / 10;
                height = screen_height * 8 / 10;
            }
            dialog.getWindow().setLayout(width, height);
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showAlert(String message) {
        showAlert(message, null);
    }

    /**
     * Skipped while the fragment has no activity. With a null listener, the OK button only closes
     * the alert.
     */
    @Override
    public void showAlert(String message, DialogInterface.OnClickListener onClickListener) {
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(getString(android.R.string.ok), onClickListener).show();
        }
    }

}

// Stand-in for the dialog library (com.afollestad.materialdialogs): a dialog on android.app.Dialog whose views are
// built in code: title, content, a custom view, a text input, a list of items or a RecyclerView adapter, and a row of
// negative/positive buttons. Pressing a button or an item calls its callback and dismisses the dialog.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaterialDialog extends Dialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    private final Builder mBuilder;
    private View mCustomView;
    private EditText mInput;

    protected MaterialDialog(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.mCancelable);
        setOnDismissListener(builder.mDismissListener);
        setContentView(buildContent());
        Window window = getWindow();
        if (window != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(builder.mBackgroundColor);
            background.setCornerRadius(dp(2));
            window.setBackgroundDrawable(background);
        }
    }

    /** The view inflated from the customView layout, or null. */
    public View getCustomView() {
        return mCustomView;
    }

    /** The input field, or null when the dialog has no input. */
    public EditText getInputEditText() {
        return mInput;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }

    private View buildContent() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(24);
        root.setPadding(0, mBuilder.mTitle != null || mBuilder.mContent != null ? pad : 0, 0, 0);

        if (mBuilder.mTitle != null) {
            TextView title = new TextView(context);
            title.setText(mBuilder.mTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.BLACK);
            title.setPadding(pad, 0, pad, dp(16));
            root.addView(title);
        }
        if (mBuilder.mContent != null) {
            TextView content = new TextView(context);
            content.setText(mBuilder.mContent);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setPadding(pad, 0, pad, dp(16));
            root.addView(content);
        }
        if (mBuilder.mCustomViewRes != 0) {
            if (mBuilder.mWrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                mCustomView = LayoutInflater.from(context).inflate(mBuilder.mCustomViewRes, scroll, false);
                scroll.addView(mCustomView);
                root.addView(scroll, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            } else {
                mCustomView = LayoutInflater.from(context).inflate(mBuilder.mCustomViewRes, root, false);
                root.addView(mCustomView);
            }
        }
        if (mBuilder.mInputCallback != null) {
            mInput = new EditText(context);
            mInput.setInputType(mBuilder.mInputType);
            mInput.setHint(mBuilder.mInputHint);
            mInput.setText(mBuilder.mInputPrefill);
            mInput.setSingleLine(true);
            if (mBuilder.mWidgetColor != null) {
                mInput.setBackgroundTintList(ColorStateList.valueOf(mBuilder.mWidgetColor));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(pad, 0, pad, 0);
            root.addView(mInput, params);
        }
        if (mBuilder.mItems != null) {
            final ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mBuilder.mItems));
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (mBuilder.mListCallback != null) {
                    mBuilder.mListCallback.onSelection(this, view, position, mBuilder.mItems.get(position));
                }
                dismiss();
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (mBuilder.mAdapter != null) {
            RecyclerView recycler = new RecyclerView(context);
            recycler.setLayoutManager(mBuilder.mLayoutManager != null
                    ? mBuilder.mLayoutManager : new LinearLayoutManager(context));
            recycler.setAdapter(mBuilder.mAdapter);
            root.addView(recycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        View buttons = buildButtons();
        if (buttons != null) {
            root.addView(buttons);
        }
        return root;
    }

    private View buildButtons() {
        if (mBuilder.mPositiveText == null && mBuilder.mNegativeText == null) {
            return null;
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.END);
        row.setPadding(dp(8), dp(8), dp(8), dp(8));
        if (mBuilder.mNegativeText != null) {
            Button negative = button(mBuilder.mNegativeText, mBuilder.mNegativeColor);
            // The negative button only dismisses: this stub has no onNegative callback, while the
            // real library's Builder offers one and calls it on this press.
            negative.setOnClickListener(v -> dismiss());
            row.addView(negative);
        }
        if (mBuilder.mPositiveText != null) {
            final Button positive = button(mBuilder.mPositiveText, mBuilder.mPositiveColor);
            positive.setOnClickListener(v -> {
                if (mInput != null) {
                    mBuilder.mInputCallback.onInput(this, mInput.getText());
                }
                if (mBuilder.mOnPositive != null) {
                    mBuilder.mOnPositive.onClick(this, DialogAction.POSITIVE);
                }
                // Every positive press dismisses here; the real library dismisses only while its
                // Builder's autoDismiss setting is on, which is its default, and this stub has no
                // such setting.
                dismiss();
            });
            if (mInput != null && !mBuilder.mAllowEmptyInput) {
                positive.setEnabled(mInput.length() > 0);
                mInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        positive.setEnabled(s.length() > 0);
                    }
                });
            }
            row.addView(positive);
        }
        return row;
    }

    private Button button(CharSequence text, Integer color) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setAllCaps(true);
        if (color != null) {
            button.setTextColor(color);
        }
        return button;
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mContent;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private Integer mPositiveColor;
        private Integer mNegativeColor;
        private Integer mWidgetColor;
        private int mBackgroundColor = Color.WHITE;
        private boolean mCancelable = true;
        private DialogInterface.OnDismissListener mDismissListener;
        private SingleButtonCallback mOnPositive;
        private int mCustomViewRes;
        private boolean mWrapInScrollView;
        private CharSequence mInputHint;
        private CharSequence mInputPrefill;
        private boolean mAllowEmptyInput = true;
        private InputCallback mInputCallback;
        private int mInputType = android.text.InputType.TYPE_CLASS_TEXT;
        private List<CharSequence> mItems;
        private ListCallback mListCallback;
        private RecyclerView.Adapter<?> mAdapter;
        private RecyclerView.LayoutManager mLayoutManager;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            mPositiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            mNegativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            mPositiveColor = color;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            return positiveColor(mContext.getColor(colorRes));
        }

        public Builder negativeColor(int color) {
            mNegativeColor = color;
            return this;
        }

        /** Tints the input field. */
        public Builder widgetColorRes(int colorRes) {
            mWidgetColor = mContext.getColor(colorRes);
            return this;
        }

        public Builder backgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            mCustomViewRes = layoutRes;
            mWrapInScrollView = wrapInScrollView;
            return this;
        }

        /** The callback gets the text when the positive button is pressed. */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            mInputHint = hint;
            mInputPrefill = prefill;
            mAllowEmptyInput = allowEmptyInput;
            mInputCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            mInputType = type;
            return this;
        }

        /** Each item is shown by its toString(). */
        public Builder items(Collection<?> items) {
            mItems = new ArrayList<>();
            for (Object item : items) {
                mItems.add(String.valueOf(item));
            }
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            mListCallback = callback;
            return this;
        }

        /** A null layout manager lays the items out in a vertical list. */
        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            mAdapter = adapter;
            mLayoutManager = layoutManager;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}

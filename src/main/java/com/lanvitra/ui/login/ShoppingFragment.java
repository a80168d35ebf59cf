/*
 * Shows a monthly subscription offer, fills in its price from the billing store's SKU details, and
 * completes a purchase by logging in and reporting the purchase to the backend. onViewCreated
 * starts an asynchronous shopping-info request that records trial and subscription state in
 * AppSettings. It also creates a BillingManager with this fragment as its listener, so price
 * updates, purchase results and connection errors come back through the BillingUpdatesListener
 * callbacks. The buy button and the price lookup both pick the SKU from ServerSettings.isProd(),
 * so the two strings must stay in step.
 */
package com.lanvitra.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.data.Listener;
import com.lanvitra.data.ShoppingService;
import com.lanvitra.data.api.LoginHandler;
import com.lanvitra.data.model.ShoppingInfoBean;
import com.lanvitra.data.model.ShoppingPurchaseResponse;
import com.lanvitra.shopping.BillingManager;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingFragment extends BaseFragment implements BillingManager.BillingUpdatesListener {
    private final static String TAG = "ShoppingFragment";
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.bt_buy)
    Button mBtBuy;
    @BindView(R.id.tou_text)
    TextView mTermsOfUseTxt;
    @BindView(R.id.desc_1)
    TextView mDescription1;
    @BindView(R.id.desc_2)
    TextView mDescription2;
    @BindView(R.id.desc_3)
    TextView mDescription3;

    /**
     * Created in onViewCreated; the buy button's click handler uses it, so it must exist before
     * any click.
     */
    BillingManager mBillingManager;
    /**
     * Counts failed logins after a purchase; it is shared across the delayed retries of
     * onPurchasesSuccess and reset to zero once the limit is reached.
     */
    private int retryCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The info request runs asynchronously, and both its response and onSkuDetailsUpdated call
        // stopLoading, so either one can clear the loading state started next.
        loadShoppingInfo();
        startLoading();
        trackState();
        setClickableTOUString();
        mBillingManager = new BillingManager(getActivity(), this);
        setUpDescriptionText();
        mBtBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Production and non-production stores use different SKU ids; this choice must
                // match the id searched for in onSkuDetailsUpdated.
                String sku = ServerSettings.INSTANCE.isProd() ? "com.lanvitra.android.autorenew.monthly" : "com.lanvitra.android.autorenew.1month";
                mBillingManager.purchase(sku);
            }
        });
    }

    private void setUpDescriptionText() {
        // The bold span end offsets are hard-coded character counts of each leading phrase, e.g.
        // 33 for "PROFESSIONAL-GRADE STOCK RESEARCH", so editing the text means recounting them.
        SpannableStringBuilder builder = new SpannableStringBuilder("PROFESSIONAL-GRADE STOCK RESEARCH in an easy-to-use app");
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 33, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mDescription1.setText(builder);

        builder = new SpannableStringBuilder("GET NEW TRADE IDEAS in seconds and see the optimal prices to buy and sell");
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mDescription2.setText(builder);

        builder = new SpannableStringBuilder("UNLIMITED mobile app, desktop and tablet access");
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mDescription3.setText(builder);
    }

    private void loadShoppingInfo() {
        ShoppingService.INSTANCE.getShoppingInfo(new Callback<ShoppingInfoBean>() {
            @Override
            public void onResponse(Call<ShoppingInfoBean> call, Response<ShoppingInfoBean> response) {
                ShoppingInfoBean body = response.body();
                // A null body leaves the stored values untouched, but loading is still cleared
                // below.
                if (body != null) {
                    AppSettings.INSTANCE.setIsTrial(body.IsTrial);
                    AppSettings.INSTANCE.setRemainDays(body.RemainingUnit);
                    // A subscription is recorded whenever any non-blank latest expiration date is
                    // returned; the date itself is not compared with today.
                    AppSettings.INSTANCE.setHasSubscription(StringUtils.isNotBlank(body.LatestExpirationDate));
                }
                stopLoading();
            }

            @Override
            public void onFailure(Call<ShoppingInfoBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void onSkuDetailsUpdated(List<SkuDetails> skuDetailsLists) {
        // Only the SKU for the current environment is shown: the loop stops at the first match,
        // and if none matches the price text stays as it was.
        for (SkuDetails skuDetails : skuDetailsLists) {
            String mSkuId = ServerSettings.INSTANCE.isProd() ? "com.lanvitra.android.autorenew.monthly" : "com.lanvitra.android.autorenew.1month";
            if(mSkuId.equals(skuDetails.getSku())) {
                String productPrice = String.format("Just %s per month.", skuDetails.getPrice());
                // An empty introductory price keeps the plain monthly text; otherwise both prices
                // appear, e.g. intro "$0.99" and price "$9.99" give "Get 1 month for only $0.99
                // Then just $9.99 per month.".
                if (skuDetails.getIntroductoryPrice().length() > 0) {
                    productPrice = String.format("Get 1 month for only %s Then just %s per month.", skuDetails.getIntroductoryPrice(), skuDetails.getPrice());
                }
                mTvProductPrice.setText(productPrice);
                break;
            }
        }
        stopLoading();
    }

    @Override
    public void onPurchasesSuccess(final Purchase purchase) {
        // Returns early once the fragment is detached, since the callbacks below call getActivity
        // and this method is also re-entered from a delayed retry.
        if(!isAdded()) {
            return;
        }
        startLoading();
        // The purchase reaches the backend only from the login success callback, together with the
        // last user name and the store's original purchase JSON.
        LoginHandler.login(true, new LoginHandler.LoginIBDServerListener() {
            @Override
            public void onLoginSuccess() {
                ShoppingService.INSTANCE.purchaseProduct(purchase.getSku(), AppSettings.INSTANCE.getLastUserName(), purchase.getOriginalJson(), new Listener<ShoppingPurchaseResponse>() {
                    @Override
                    public void onResponse(ShoppingPurchaseResponse object) {
                        stopLoading();
                        // RESULT_OK signals success to the activity that started this one before
                        // the screen closes.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }, new Listener<String>() {
                    @Override
                    public void onResponse(String object) {
                        // The backend's error text is shown as is and the screen stays open, so
                        // the user can try again.
                        ToastUtils.showShortToastSafe(object);
                        stopLoading();
                    }
                });
            }

            @Override
            public void onLoginFailed(String object) {
                // Failures with retryCount 0 to 4 schedule another attempt one second later by
                // re-entering onPurchasesSuccess; the sixth failed login (retryCount 5) resets the
                // counter and shows an error, so a later purchase starts counting afresh.
                if(retryCount >= 5) {
                    retryCount = 0;
                    ToastUtils.showShortToastSafe("LoginHandler failed.");
                    stopLoading();
                } else {
                    ShoppingFragment.this.retryCount++;
                    // A Handler built with no arguments posts to the calling thread's Looper, so
                    // this callback must run on a thread that has one.
                    Handler handler = new Handler();

                    Runnable r = new Runnable() {
                        public void run() {
                            onPurchasesSuccess(purchase);
                        }
                    };

                    handler.postDelayed(r, 1000);
                }
            }
        });
    }

    @Override
    public void onPurchaseError() {
        ToastUtils.showShortToastSafe(R.string.unknown_error);
        stopLoading();
    }

    @Override
    public void onShopConnectionError() {
        // Only a toast is shown here; unlike onPurchaseError, the loading state is left unchanged.
        ToastUtils.showShortToastSafe(R.string.unknown_error);
    }

    private void trackState() {
        // Reports a page view to analytics under the welcome channel and section.
        Map<String, String> data = new HashMap<>();
        data.put("channel", "msapp - Welcome");
        data.put("siteSection1", "Welcome");
        ADBManager.INSTANCE.trackState("msapp - Welcome - Membership Renewal Reminder", data);
    }

    public void setClickableTOUString() {
        final String TERMS_STR = "TERMS OF USE";
        final String PRIVACY_STR = "PRIVACY POLICY";
        // The separator "   |   " is seven characters long, so the privacy span runs from 12 + 7 =
        // 19 to 33, the full length, and neither span covers the separator.
        final String BOTH_TERMS_STR = TERMS_STR + "   |   " + PRIVACY_STR;
        SpannableString ss = new SpannableString(BOTH_TERMS_STR);

        ClickableSpan terms_of_use = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link look with no underline, normal weight and the shopping
                // terms color.
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                ds.setColor(ContextCompat.getColor(getContext(), R.color.shopping_tou_text_color));
            }

            @Override
            public void onClick(View view) {
                String tofu_link = getResources().getString(R.string.tofu_link);
                // An implicit view intent lets the system pick an app to open the link URI.
                Intent open_link_intent = new Intent(Intent.ACTION_VIEW);
                open_link_intent.setData(Uri.parse(tofu_link));
                startActivity(open_link_intent);
            }
        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                ds.setColor(ContextCompat.getColor(getContext(), R.color.shopping_tou_text_color));
            }

            @Override
            public void onClick(View view) {
                String privacy = getResources().getString(R.string.privacy_policy_link);
                Intent open_link_intent = new Intent(Intent.ACTION_VIEW);
                open_link_intent.setData(Uri.parse(privacy));
                startActivity(open_link_intent);
            }
        };

        ss.setSpan(terms_of_use, 0, TERMS_STR.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacy, TERMS_STR.length() + 7, BOTH_TERMS_STR.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTermsOfUseTxt.setText(ss);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; turning selection off
        // afterwards keeps taps going to the links.
        mTermsOfUseTxt.setMovementMethod(LinkMovementMethod.getInstance());
        mTermsOfUseTxt.setTextIsSelectable(false);
    }
}

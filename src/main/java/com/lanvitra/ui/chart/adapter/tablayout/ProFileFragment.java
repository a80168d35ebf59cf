/*
 * Shows a fund's profile for one instrument: objective, rankings, manager, expenses, tax figures
 * and purchase details, each in its own text view. setData requests the profile and copies each
 * value into the views. It also keeps the purchase link and the policy statement for the two click
 * handlers. Each new load first disposes the previous one, held in mDisposable, so only the latest
 * instrument's result can reach the views. The instrument comes from the arguments bundle or from
 * onInstrumentChanged.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvitra.MSApplication;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ProFileBean;
import com.lanvitra.ui.chart.InstrumentHandler;
import com.lanvitra.ui.chart.activities.ProFilePolicyTextActivity;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ProFileFragment extends ChartChildFragment implements InstrumentHandler {
   private static final String PROFILE_INSTRUMENTBEAN = "profile_instrumentbean";
   @BindView(R.id.ProFile_Start_value)
   TextView mAStart;
   @BindView(R.id.ProFile_AllFunds_value)
   TextView mAllFunds;
   @BindView(R.id.ProFile_Category_value)
   TextView mCategory;
   @BindView(R.id.ProFile_Distribution_value)
   TextView mDistribution;
   @BindView(R.id.ProFile_Expenses_value)
   TextView mExpenses;
   @BindView(R.id.ProFile_Family_value)
   TextView mFamily;
   @BindView(R.id.ProFile_Fee_value)
   TextView mFee;
   @BindView(R.id.ProFile_Front_value)
   TextView mFront;
   @BindView(R.id.ProFile_FundManager_value)
   TextView mFundManager;
   private InstrumentBean mInstrumentBean;
   @BindView(R.id.ProFile_Investment_value)
   TextView mInvestment;
   @BindView(R.id.ProFile_Investors_value)
   TextView mInvestors;
   @BindView(R.id.ProFile_Net_value)
   TextView mNet;
   @BindView(R.id.ProFile_Objective_value)
   TextView mObjective;
   @BindView(R.id.ProFile_Phone_value)
   TextView mPhoneNumber;
   private String mPolicyDetails;
   @BindView(R.id.ProFile_Return_value)
   TextView mReturn;
   @BindView(R.id.ProFile_title)
   TextView mTitle;
   @BindView(R.id.ProFile_Turnover_value)
   TextView mTurnover;
   @BindView(R.id.ProFile_Purchase_WebNet)
   TextView mWebNet;
   @BindView(R.id.ProFile_Yield_value)
   TextView mYield;
   private String Url;
   /**
    * Policy statement that toProlicyText passes to ProFilePolicyTextActivity.
    */
   private String mShowDetail;
   /**
    * The single pending profile request, disposed before a new one starts and when the view is
    * destroyed.
    */
   private Disposable mDisposable;

   /**
    * The strings start empty rather than null, so the click handlers can run before any data
    * arrives.
    */
   public ProFileFragment() {
      super();
      this.mPolicyDetails = "";
      this.Url = "";
      this.mShowDetail = "";
   }

   /**
    * Stores the instrument under the key that onCreate reads back.
    */
   public static ProFileFragment newInstance(final InstrumentBean instrumentBean) {
      final ProFileFragment proFileFragment = new ProFileFragment();
      final Bundle bundle = new Bundle();
      bundle.putSerializable("profile_instrumentbean", instrumentBean);
      proFileFragment.setArguments(bundle);
      return proFileFragment;
   }

   /**
    * Disposing the earlier request first keeps an older, slower response from overwriting the
    * views after the instrument changes.
    */
   private void setData() {
      if (this.mDisposable != null) {
         this.mDisposable.dispose();
      }
      InstrumentService.INSTANCE.getProFileData(mInstrumentBean.getInstrumentType(), mInstrumentBean.getInstrumentId())
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new RxOberverver<ProFileBean>() {
                                      @Override
                                      public void _onNext(ProFileBean proFileBean) {
                                         // With no overview nothing is updated, so every view
                                         // keeps what it showed before, including values from an
                                         // earlier instrument.
                                         if (proFileBean.getOverview() != null) {
                                            ProFileFragment.this.Url = "http://" + proFileBean.getOverview().getPurchaseDetails().getUrl();
                                            ProFileFragment.this.mShowDetail = proFileBean.getOverview().getPolicyStatement();
                                            // The family name fills both the title and mFamily.
                                            ProFileFragment.this.mTitle.setText(proFileBean.getOverview().getFamily());
                                            ProFileFragment.this.mNet.setText(proFileBean.getOverview().getNetAssests());
                                            ProFileFragment.this.mObjective.setText(proFileBean.getOverview().getObjective());
                                            ProFileFragment.this.mFamily.setText(proFileBean.getOverview().getFamily());
                                            ProFileFragment.this.mCategory.setText(proFileBean.getOverview().getRankingVsCategory());
                                            ProFileFragment.this.mAllFunds.setText(proFileBean.getOverview().getRankingVsAllFunds());
                                            ProFileFragment.this.mFundManager.setText(proFileBean.getOverview().getFundManager());
                                            ProFileFragment.this.mAStart.setText(proFileBean.getOverview().getStartDateStr());
                                            // Appending "%" makes each number a String; an expense
                                            // ratio of 1.25, for example, shows as "1.25%".
                                            ProFileFragment.this.mFront.setText(proFileBean.getOverview().getExpenses().getFrontEndLoad() + "%");
                                            ProFileFragment.this.mExpenses.setText(proFileBean.getOverview().getExpenses().getExpenseRatio() + "%");
                                            ProFileFragment.this.mFee.setText(proFileBean.getOverview().getExpenses().getFee12B1() + "%");
                                            // String.valueOf turns the value into text; an int
                                            // passed straight to setText would be read as a string
                                            // resource id.
                                            ProFileFragment.this.mDistribution.setText(String.valueOf(proFileBean.getOverview().getTaxEfficiency().getDistributionFreq()));
                                            ProFileFragment.this.mReturn.setText(proFileBean.getOverview().getTaxEfficiency().getAfterTaxReturn5Yr() + "%");
                                            ProFileFragment.this.mTurnover.setText(proFileBean.getOverview().getTaxEfficiency().getTurnover() + "%");
                                            ProFileFragment.this.mYield.setText(proFileBean.getOverview().getTaxEfficiency().getYield() + "%");
                                            ProFileFragment.this.mWebNet.setText(proFileBean.getOverview().getPurchaseDetails().getUrl());
                                            ProFileFragment.this.mPhoneNumber.setText(proFileBean.getOverview().getPurchaseDetails().getPhone());
                                            // The flag picks one of two string resources for the
                                            // new-investors line.
                                            if (proFileBean.getOverview().getPurchaseDetails().isNewInsvestors()) {
                                               ProFileFragment.this.mInvestors.setText(MSApplication.getInstance().getResources().getString(R.string.ProFile_Investors_true));
                                            } else {
                                               ProFileFragment.this.mInvestors.setText(MSApplication.getInstance().getResources().getString(R.string.ProFile_Investors_false));
                                            }
                                            ProFileFragment.this.mInvestment.setText(proFileBean.getOverview().getPurchaseDetails().getMinInitInvestment());
                                         }
                                      }

                                      @Override
                                      public void _onError(String msg) {

                                      }

                                      @Override
                                      public void _onSubscribe(Disposable d) {
                                         // Kept so setData and onDestroyView can cancel this
                                         // request.
                                         ProFileFragment.this.mDisposable = d;
                                      }
                                   });
   }

   /**
    * Reads the instrument with the same literal key newInstance used; without arguments
    * mInstrumentBean stays null.
    */
   public void onCreate(final Bundle bundle) {
      super.onCreate(bundle);
      final Bundle arguments = this.getArguments();
      if (arguments != null) {
         this.mInstrumentBean = (InstrumentBean)arguments.get("profile_instrumentbean");
      }
   }

   /**
    * Views are bound before setData because its callback writes to them.
    */
   public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
      final View inflate = layoutInflater.inflate(R.layout.fragment_profile, viewGroup, false);
      ButterKnife.bind(this, inflate);
      this.setData();
      return inflate;
   }

   /**
    * Cancels a pending request before the views are released. Nulling the field leaves a later
    * setData nothing to dispose.
    */
   public void onDestroyView() {
      if (this.mDisposable != null) {
         this.mDisposable.dispose();
         this.mDisposable = null;
      }
      super.onDestroyView();
   }

   @OnClick({R.id.ProFile_Policy})
   public void toProlicyText() {
      final Intent intent = new Intent(this.getActivity(), ProFilePolicyTextActivity.class);
      intent.putExtra("policy", this.mShowDetail);
      this.startActivity(intent);
   }

   @OnClick({R.id.ProFile_Purchase_WebNet})
   public void toWebAddress() {
      // Does nothing until a link is stored; after a load Url is never empty, because of the
      // prefix.
      if (this.Url.isEmpty()) {
         return;
      }
      final Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      intent.setData(Uri.parse(this.Url));
      this.startActivity(intent);
   }

   @Override
   public void onInstrumentChanged(InstrumentBean instrument, int type) {
      // Replaces the instrument and reloads; setData cancels the load still running for the old
      // one.
      mInstrumentBean = instrument;
      setData();
   }

   @Override
   public void trackState() {
      final String symbol = mInstrumentBean.getSymbol();
      final HashMap<String, String> dataMap = new HashMap<String, String>(){
         {
            put("channel", "msapp - Charts");
            put("siteSection1", "Charts");
            put("siteSection2", "Profile");
            put("contentType", "Utility");
            put("stockSymbol",symbol);
         }
      };
      ADBManager.INSTANCE.trackState("msapp - Charts - Profile", dataMap);
   }
}

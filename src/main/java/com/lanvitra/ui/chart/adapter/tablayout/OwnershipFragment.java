/*
 * Shows ownership figures for one instrument: institutional and management percentages as text,
 * plus two lists of fund holdings. The instrument comes in through the arguments bundle in
 * onCreate, or later through onInstrumentChanged. setData then chains two requests. The ownership
 * result fills the text views and the first list, and only after it arrives is the fund data
 * fetched by the instrument's msid to fill the second list. Both lists belong to this fragment and
 * are handed to the adapters in initView, so they are refilled in place, and every subscription
 * collects in mDisposables until the view is destroyed.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.IBDFundOwnShip;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.OwnerShipBean;
import com.lanvitra.ui.chart.InstrumentHandler;
import com.lanvitra.ui.chart.adapter.IBDFundOwnerShipAdapter;
import com.lanvitra.ui.chart.adapter.OwnerShipAdapter;
import com.lanvitra.utils.rxUtils.RxOberverver;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OwnershipFragment extends ChartChildFragment implements InstrumentHandler {
   static final String OWNERSHIP_INSTRUMENTBEAN = "ownership_instrumentbean";
   private IBDFundOwnerShipAdapter ibdAdapter;
   @BindView(R.id.ibd_ownership_ry)
   RecyclerView ibdOwnerShipRy;
   private OwnerShipAdapter mAdapter;
   @BindView(R.id.Ownership_Banks_value)
   TextView mBanks;
   @BindView(R.id.Ownership_Funds_value)
   TextView mFunds;
   private InstrumentBean mInstrumentBean;
   @BindView(R.id.Ownership_Insurance_value)
   TextView mInsurance;
   /**
    * Rows for ibdAdapter; the same instance is given to the adapter in initView and is only
    * cleared and refilled, never replaced.
    */
   private List<IBDFundOwnShip.Fund> ibdOwnershipDates;
   @BindView(R.id.Ownership_Outstanding_value)
   TextView mOutstanding;
   @BindView(R.id.Ownership_Summary_Ry)
   RecyclerView mOwnerShipRy;
   /**
    * Rows for mAdapter, holding only fund holdings with a non-empty reported date; refilled in
    * place like ibdOwnershipDates.
    */
   private List<OwnerShipBean.OwnershipBean.FundHoldingsBean> mOwnershipDates;
   @BindView(R.id.Ownership_Percent_value)
   TextView mPercent;
   /**
    * Holds every subscription made by setData so onDestroyView can cancel pending requests before
    * the bound views go away.
    */
   private final CompositeDisposable mDisposables = new CompositeDisposable();

   /**
    * Both lists are created here, before any view exists, so initView can hand them to the
    * adapters.
    */
   public OwnershipFragment() {
      super();
      this.mOwnershipDates = new ArrayList<OwnerShipBean.OwnershipBean.FundHoldingsBean>();
      this.ibdOwnershipDates = new ArrayList<IBDFundOwnShip.Fund>();
   }

   /**
    * Copies, in their original order, the holdings whose reported date is not an empty string. For
    * example, holdings dated A, empty, B give the two-item list A, B, and an empty source list
    * gives an empty result.
    */
   private List<OwnerShipBean.OwnershipBean.FundHoldingsBean> getFilteredFundHoldingList(final OwnerShipBean ownerShipBean) {
      final List<OwnerShipBean.OwnershipBean.FundHoldingsBean> fundHoldings = ownerShipBean.getOwnership().getFundHoldings();
      final List<OwnerShipBean.OwnershipBean.FundHoldingsBean> list = new ArrayList<OwnerShipBean.OwnershipBean.FundHoldingsBean>();
      for (int i = 0; i < fundHoldings.size(); ++i) {
         final OwnerShipBean.OwnershipBean.FundHoldingsBean holding = fundHoldings.get(i);
         if (!holding.getReportedDate().isEmpty()) {
            list.add(holding);
         }
      }
      return list;
   }

   /**
    * Sets up both RecyclerViews the same way: linear layout, default animator, nested scrolling
    * off. It needs the bound views, so it runs after ButterKnife.bind. It must run before setData,
    * because the data callbacks call notifyDataSetChanged on the adapters created here.
    */
   private void initView() {
      final LinearLayoutManager ownershipLayoutManager = new LinearLayoutManager(this.getActivity());
      this.mOwnerShipRy.setItemAnimator(new DefaultItemAnimator());
      this.mOwnerShipRy.setNestedScrollingEnabled(false);
      this.mOwnerShipRy.setHasFixedSize(true);
      this.mOwnerShipRy.setLayoutManager(ownershipLayoutManager);
      this.mOwnerShipRy.setAdapter(this.mAdapter = new OwnerShipAdapter(this.getActivity(), R.layout.recycleview_item_industrysector, this.mOwnershipDates));
      final LinearLayoutManager ibdFundLayoutManager = new LinearLayoutManager(this.getActivity());
      this.ibdOwnerShipRy.setItemAnimator(new DefaultItemAnimator());
      this.ibdOwnerShipRy.setNestedScrollingEnabled(false);
      this.ibdOwnerShipRy.setHasFixedSize(true);
      this.ibdOwnerShipRy.setLayoutManager(ibdFundLayoutManager);
      this.ibdOwnerShipRy.setAdapter(this.ibdAdapter = new IBDFundOwnerShipAdapter(this.getActivity(), R.layout.recycleview_item_industrysector, this.ibdOwnershipDates));
   }

   /**
    * Stores the instrument under the key that onCreate reads back; putSerializable requires it to
    * be Serializable.
    */
   public static OwnershipFragment newInstance(final InstrumentBean instrumentBean) {
      final Bundle bundle = new Bundle();
      bundle.putSerializable("ownership_instrumentbean", instrumentBean);
      final OwnershipFragment ownershipFragment = new OwnershipFragment();
      ownershipFragment.setArguments(bundle);
      return ownershipFragment;
   }

   /**
    * The ownership request runs on an io thread and its result is handled on the main thread,
    * where views may be touched. The fund request starts only when an ownership result is emitted,
    * so if the ownership request fails, both lists keep their old rows.
    */
   private void setData() {
      InstrumentService.INSTANCE.getOwnShipData(mInstrumentBean.getInstrumentType(), mInstrumentBean.getInstrumentId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<OwnerShipBean>() {
                                   @Override
                                   public void accept(OwnerShipBean ownerShipBean) throws Exception {
                                      // Cleared first so a repeat call, such as after an
                                      // instrument change, does not append to the old rows.
                                      OwnershipFragment.this.mOwnershipDates.clear();
                                      // The cast to int drops the fraction: 37.8 becomes 37, shown
                                      // as "37%". Adding "%" turns the number into a String, so
                                      // setText shows it as text.
                                      OwnershipFragment.this.mFunds.setText((int)ownerShipBean.getOwnership().getInstitutionalOwnerhip().getFundsOwnershipPercent() + "%");
                                      OwnershipFragment.this.mBanks.setText((int)ownerShipBean.getOwnership().getInstitutionalOwnerhip().getBanksOwnershipPercent() + "%");
                                      OwnershipFragment.this.mInsurance.setText((int)ownerShipBean.getOwnership().getInstitutionalOwnerhip().getInsurancesOwnershipPercent() + "%");
                                      OwnershipFragment.this.mPercent.setText((int)ownerShipBean.getOwnership().getManagementOwnership().getPercentHeld() + "%");
                                      OwnershipFragment.this.mOutstanding.setText(ownerShipBean.getOwnership().getManagementOwnership().getOutstandingShares());
                                      OwnershipFragment.this.mOwnershipDates.addAll(getFilteredFundHoldingList(ownerShipBean));
                                      // Called after the list is refilled; without it the
                                      // RecyclerView keeps drawing the old rows.
                                      OwnershipFragment.this.mAdapter.notifyDataSetChanged();
                                   }
                                })
                                .observeOn(Schedulers.io())
                                .flatMap(new Function<OwnerShipBean, ObservableSource<IBDFundOwnShip>>() {
                                   @Override
                                   public ObservableSource<IBDFundOwnShip> apply(OwnerShipBean ownerShipBean) throws Exception {
                                      // The observeOn(io) above moves this call off the main
                                      // thread. The ownership result itself is not used here, only
                                      // the current instrument's msid.
                                      return InstrumentService.INSTANCE.getIBDFundOwnShipData(mInstrumentBean.getMsid());
                                   }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxOberverver<IBDFundOwnShip>() {
                                   @Override
                                   public void _onNext(IBDFundOwnShip t) {
                                      // Runs on the main thread because of the last observeOn; the
                                      // rows are replaced wholesale by the funds in the response.
                                      OwnershipFragment.this.ibdOwnershipDates.clear();
                                      OwnershipFragment.this.ibdOwnershipDates.addAll(t.getFunds());
                                      OwnershipFragment.this.ibdAdapter.notifyDataSetChanged();
                                   }

                                   @Override
                                   public void _onError(String msg) {

                                   }

                                   @Override
                                   public void _onSubscribe(Disposable d) {
                                      // Collected rather than stored singly, so onDestroyView
                                      // cancels every request made by repeated setData calls.
                                      OwnershipFragment.this.mDisposables.add(d);
                                   }
                                });
   }

   /**
    * Reads the instrument back with the same literal key used in newInstance; without arguments
    * mInstrumentBean stays null.
    */
   public void onCreate(final Bundle bundle) {
      super.onCreate(bundle);
      final Bundle arguments = this.getArguments();
      if (arguments != null) {
         this.mInstrumentBean = (InstrumentBean)arguments.get("ownership_instrumentbean");
      }
   }

   /**
    * Order matters: bind the views, build the adapters, then start loading, since the load
    * callbacks use both.
    */
   public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
      final View inflate = layoutInflater.inflate(R.layout.fragment_ownership, viewGroup, false);
      ButterKnife.bind(this, inflate);
      this.initView();
      this.setData();
      return inflate;
   }

   @Override
   public void onDestroyView() {
      // clear disposes every collected subscription but leaves the container usable, so a
      // recreated view can add new ones.
      this.mDisposables.clear();
      super.onDestroyView();
   }

   @Override
   public void onInstrumentChanged(InstrumentBean instrument, int type) {
      // Replaces the instrument and reloads both the text views and the lists for it.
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
            put("siteSection2", "Ownership");
            put("contentType", "Utility");
            put("stockSymbol",symbol);
         }
      };
      ADBManager.INSTANCE.trackState("msapp - Charts - Ownership", dataMap);
   }
}

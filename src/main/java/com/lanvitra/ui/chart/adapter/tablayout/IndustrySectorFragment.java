/*
 * Shows the industry and sector figures for one instrument and lets the user jump from the shown
 * industry to its own chart. The instrument arrives through the argument bundle set by newInstance
 * and read back in onCreate. Each view creation binds the views, attaches an adapter over the
 * shared mIndustrySectorDatas list, and starts an asynchronous load whose result fills the text
 * views and refills that list. onInstrumentChanged blanks everything and loads again. The single
 * stored Disposable is disposed before each new load and when the view is destroyed.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvitra.MSApplication;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.IndustrySectorBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.ui.chart.InstrumentHandler;
import com.lanvitra.ui.chart.adapter.IndustrySectorAdapter;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class IndustrySectorFragment extends ChartChildFragment implements InstrumentHandler {
    /**
     * Bundle key used by newInstance to store the instrument and by onCreate to read it back.
     */
    public static final String INDUSTRY_INSTRUMENTBEAN = "industry_instrumentbean";

    private InstrumentBean mInstrumentBean;
    private IndustrySectorAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned. Reassigning it would leave the adapter showing an orphaned list.
     */
    private List<IndustrySectorBean.IndustryAndSectorOverviewBean.SectorOverviewBean.IndustryRsRatingsBean> mIndustrySectorDatas = new ArrayList<>();
    /**
     * The only handle to the running industry request. It is replaced on every subscribe and
     * disposed by the next load or by onDestroyView.
     */
    private Disposable mIndustryDisposable;

    @BindView(R.id.Industry_Sector_Ry)
    RecyclerView mIndustrySectorRy;
    @BindView(R.id.industry_name)
    TextView mIndustryName;
    @BindView(R.id.industry_chg)
    TextView mIndustryChg;
    @BindView(R.id.industry_ytd_value)
    TextView mIndustryYTD;
    @BindView(R.id.industry_Rank_value)
    TextView mIndustryRank;
    @BindView(R.id.industry_Mkt_value)
    TextView mIndustryMkt;
    @BindView(R.id.number_stocks_value)
    TextView mNumberStocks;
    @BindView(R.id.High_stocks_value)
    TextView mHighStocks;
    @BindView(R.id.Low_stocks_value)
    TextView mLowStocks;
    @BindView(R.id.EpsRating_value)
    TextView mEpsRating;
    @BindView(R.id.RsRating_value)
    TextView mRsRating;
    @BindView(R.id.AccRating_value)
    TextView mAccRating;
    @BindView(R.id.SmrRating_value)
    TextView mSmrRating;
    @BindView(R.id.CompRating_value)
    TextView mCompRating;
    @BindView(R.id.Sector_title)
    TextView mSectorTitle;

    /**
     * Industry overview from the last successful response, read by selectIndustry. It is null
     * before the first load and after clearIndustryViews.
     */
    private IndustrySectorBean.IndustryAndSectorOverviewBean.StockIndustryOverviewBean lastStockIndustryOverviewData;


    /**
     * The instrument is stored as a Serializable argument so it survives the framework recreating
     * the fragment, not just this first construction.
     */
    public static IndustrySectorFragment newInstance(InstrumentBean mInstrumentBean) {

        Bundle args = new Bundle();
        args.putSerializable(INDUSTRY_INSTRUMENTBEAN, mInstrumentBean);
        IndustrySectorFragment fragment = new IndustrySectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments mInstrumentBean stays null. setData reads its type and id
            // unconditionally, so the fragment must be built through newInstance.
            mInstrumentBean = (InstrumentBean) args.get(INDUSTRY_INSTRUMENTBEAN);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_industry_sector, container, false);
        // Binding must precede initView and setData, which use the bound views.
        ButterKnife.bind(this, root);
        initView();
        // The data is requested anew on every view creation, not once per fragment, since a
        // recreated view starts empty.
        setData();
        return root;
    }

    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mIndustrySectorRy.setItemAnimator(new DefaultItemAnimator());
        mIndustrySectorRy.setNestedScrollingEnabled(false);
        mIndustrySectorRy.setHasFixedSize(true);
        mIndustrySectorRy.setLayoutManager(mLinearLayoutManager);
        mAdapter = new IndustrySectorAdapter(getActivity(), R.layout.recycleview_item_industrysector, mIndustrySectorDatas);
        mIndustrySectorRy.setAdapter(mAdapter);
    }

    private void setData() {
        // io_main runs the request off the main thread and delivers the result on it, as _onNext
        // writes to views. Each call disposes the previous subscription and keeps the new Disposable.
        if (mIndustryDisposable != null) {
            mIndustryDisposable.dispose();
        }
        InstrumentService.INSTANCE.getIndustryData(mInstrumentBean.getInstrumentType(), mInstrumentBean.getInstrumentId())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<IndustrySectorBean>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Stored so that a later setData or onDestroyView can cancel this request.
                        mIndustryDisposable = d;
                    }

                    @Override
                    public void _onNext(IndustrySectorBean industrySectorBean) {
                        try {
                            // The overview is recorded before any view is touched, so a click on
                            // the sector title uses the new industry even if a later step throws.
                            lastStockIndustryOverviewData = industrySectorBean.getIndustryAndSectorOverview().getStockIndustryOverview();
                            IndustrySectorBean.IndustryAndSectorOverviewBean.StockIndustryOverviewBean tmpOverviewBean = industrySectorBean.getIndustryAndSectorOverview().getStockIndustryOverview();

                            // The list is emptied before the views are filled. If a later line
                            // throws before addAll, the catch block still notifies the adapter and
                            // the list shows empty rather than stale rows.
                            mIndustrySectorDatas.clear();
                            mIndustryName.setText(tmpOverviewBean.getIndustryName());
                            // %s%% appends a literal percent sign to the value's text, so a change
                            // of 1.25 shows as "1.25%". The color comes from
                            // SystemUtil.getTextColor with the same value.
                            mIndustryChg.setText(String.format(Locale.ENGLISH, "%s%%", tmpOverviewBean.getIndustryChangePercent()));
                            mIndustryChg.setTextColor(SystemUtil.getTextColor(tmpOverviewBean.getIndustryChangePercent()));
                            mIndustryYTD.setText(String.format(Locale.ENGLISH, "%s%%", tmpOverviewBean.getIndustryYTDChangePercent()));
                            mIndustryYTD.setTextColor(SystemUtil.getTextColor(tmpOverviewBean.getIndustryYTDChangePercent()));
                            mIndustryRank.setText(String.valueOf(tmpOverviewBean.getIndustryRank()));
                            mIndustryMkt.setText(StringUtils.processNumberFromLong(tmpOverviewBean.getIndustryMktVal()));
                            mNumberStocks.setText(String.valueOf(tmpOverviewBean.getNumStocks()));
                            mHighStocks.setText(String.valueOf(tmpOverviewBean.getNumNewHighStocks()));
                            mLowStocks.setText(String.valueOf(tmpOverviewBean.getNumNewLowStocks()));

                            // The same format resource is used for all five ratings, taking the
                            // stock's rank as the first argument and the industry's stock count as
                            // the second. It is read through the application instance, not the
                            // fragment's context.
                            mEpsRating.setText(String.format(MSApplication.getInstance().getResources().getString(R.string.rich_list_page_number), tmpOverviewBean.getStockEpsRankInIndustry(),
                                    tmpOverviewBean.getNumStocks()));
                            mRsRating.setText(String.format(MSApplication.getInstance().getResources().getString(R.string.rich_list_page_number), tmpOverviewBean.getStockRsRankInIndustry(),
                                    tmpOverviewBean.getNumStocks()));
                            mAccRating.setText(String.format(MSApplication.getInstance().getResources().getString(R.string.rich_list_page_number), tmpOverviewBean.getStockAccDisRankInIndustry(),
                                    tmpOverviewBean.getNumStocks()));
                            mSmrRating.setText(String.format(MSApplication.getInstance().getResources().getString(R.string.rich_list_page_number), tmpOverviewBean.getStockSmrRankInIndustry(),
                                    tmpOverviewBean.getNumStocks()));
                            mCompRating.setText(String.format(MSApplication.getInstance().getResources().getString(R.string.rich_list_page_number), tmpOverviewBean.getStockCompRankInIndustry(),
                                    tmpOverviewBean.getNumStocks()));

                            // The title and the list rows come from the sector part of the
                            // response, while the fields above come from the industry part.
                            mSectorTitle.setText(industrySectorBean.getIndustryAndSectorOverview().getSectorOverview().getSectorName());
                            mIndustrySectorDatas.addAll(industrySectorBean.getIndustryAndSectorOverview().getSectorOverview().getIndustryRsRatings());
                            mAdapter.notifyDataSetChanged();


                        } catch (Exception e) {
                            // Any exception, such as a missing part of the response, is caught
                            // here. Views already updated keep their new text.
                            e.printStackTrace();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void _onError(String e) {

                    }


                });
    }

    @Override
    public void onInstrumentChanged(InstrumentBean instrumentBean, int sourceType) {
        // The new instrument replaces the old one and the shown values are cleared before
        // reloading. setData disposes the earlier subscription.
        mInstrumentBean = instrumentBean;
        // Clearing first means a failed or slow load never leaves the previous instrument's
        // figures on screen.
        clearIndustryViews();
        setData();
    }

    private void clearIndustryViews() {
        // mAdapter is set only in initView, so before the view exists there is nothing to clear
        // and the method returns.
        if (mAdapter == null) return;
        lastStockIndustryOverviewData = null;
        mIndustrySectorDatas.clear();
        mAdapter.notifyDataSetChanged();
        TextView[] views = {mIndustryName, mIndustryChg, mIndustryYTD, mIndustryRank, mIndustryMkt, mNumberStocks,
                mHighStocks, mLowStocks, mEpsRating, mRsRating, mAccRating, mSmrRating, mCompRating, mSectorTitle};
        for (TextView view : views) {
            view.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late result from writing into views that are being destroyed.
        if (mIndustryDisposable != null) {
            mIndustryDisposable.dispose();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.Sector_title)
    public void selectIndustry() {
        InstrumentBean mSectorBean = new InstrumentBean();
        // Nothing has loaded yet, or the views were just cleared, so there is no industry to open.
        if (lastStockIndustryOverviewData==null) return;
        // Symbol, name and id are copied from the last industry overview into a fresh bean that
        // stands for the industry itself.
        mSectorBean.setSymbol(lastStockIndustryOverviewData.getIndustrySymbol());
        mSectorBean.setName(lastStockIndustryOverviewData.getIndustryName());
        mSectorBean.setInstrumentId(lastStockIndustryOverviewData.getIndustryId());
        mSectorBean.setInstrumentType(3);
        // On tablets the industry is broadcast through NotificationCenter under a fixed key. On
        // other devices it goes to the listener, and the click does nothing if no listener was
        // set.
        if (SystemUtil.isTabletDevice(getContext())){
            NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION",mSectorBean);
        }else {
            if (mListener != null){
                mListener.onInstrumentSelected(mSectorBean);
            }
        }
    }

    @Override
    public void trackState() {
        // Reports this screen with fixed section values plus the current instrument's symbol. The
        // symbol is captured in a final local for the anonymous HashMap initializer.
        final String symbol = mInstrumentBean.getSymbol();
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("channel", "msapp - Charts");
                put("siteSection1", "Charts");
                put("siteSection2", "Industry and Sector");
                put("contentType", "Utility");
                put("stockSymbol", symbol);
            }
        };
        ADBManager.INSTANCE.trackState("msapp - Charts - Industry and Sector", params);
    }

    /**
     * The listener is used only by selectIndustry on non-tablet devices.
     */
    public void setChartIndustryClickHandler(ChartIndustryClickHandler mListener) {
        this.mListener = mListener;
    }

    /**
     * Callback receiving the industry bean built from the last loaded overview when the sector
     * title is clicked.
     */
    public interface ChartIndustryClickHandler {
        void onInstrumentSelected(InstrumentBean mInstrumentBean);
    }

    /**
     * Null until setChartIndustryClickHandler is called.
     */
    private ChartIndustryClickHandler mListener;
}

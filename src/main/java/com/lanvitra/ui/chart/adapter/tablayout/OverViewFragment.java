/*
 * Shows ratings, group statistics and two ranking histories for one instrument on a chart tab.
 * newInstance stores the instrument under OVERVIEW_INSTRUMENTBEAN and onCreate reads it back.
 * onCreateView binds the views, gives each RecyclerView an adapter over one of two lists the
 * fragment owns, and then fetches the overview. setData fills the text views and refills those
 * same lists in place. Only one fetch is kept alive at a time: a new subscription disposes the
 * previous one. onDestroyView disposes the current fetch, and onInstrumentChanged repeats the
 * fetch for the new instrument.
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
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.OverViewBean;
import com.lanvitra.ui.chart.InstrumentHandler;
import com.lanvitra.ui.chart.adapter.OverViewIndustryAdapter;
import com.lanvitra.ui.chart.adapter.OverViewRankAdapter;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  chart 界面的overview界面
 */
public class OverViewFragment extends ChartChildFragment implements InstrumentHandler {
    /**
     * Argument key shared by newInstance and onCreate.
     */
    static final String OVERVIEW_INSTRUMENTBEAN = "overview_instrumentbean";
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and nulled by the matching
     * binding's unbind.
     */
    @BindView(R.id.Overview_RsRating_value)
    TextView mRsRating;
    @BindView(R.id.Overview_IndustryGroupRank_value)
    TextView mIndustryGroup;
    @BindView(R.id.Overview_GroupMarket_value)
    TextView mGroupMarket;
    @BindView(R.id.Overview_Number_value)
    TextView mNumber;
    @BindView(R.id.Overview_High_value)
    TextView mHigh;
    @BindView(R.id.Overview_Low_value)
    TextView mLow;
    @BindView(R.id.Overview_Sector_value)
    TextView mSector;
    @BindView(R.id.Overview_Relative_Ry)
    RecyclerView mRelativeRy;
    @BindView(R.id.Overview_Rank_Ry)
    RecyclerView mRankRy;
    /**
     * Created once in the constructor and never reassigned, because the adapters keep these same
     * list instances; setData only clears and refills them.
     */
    private List<OverViewBean.OverviewBean.RsRankHistoryBean> mOverViewIndustryDates;
    private List<OverViewBean.OverviewBean.IndustryRankHistoryBean> mOverViewRankDates;
    private OverViewIndustryAdapter mIndustryAdapter;
    private OverViewRankAdapter mRankAdapter;
    private InstrumentBean mInstrumentBean;
    /**
     * The latest overview request, kept so it can be disposed when a newer one starts or the view
     * is destroyed.
     */
    private Disposable mDisposable;

    public static OverViewFragment newInstance(InstrumentBean instrumentBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(OVERVIEW_INSTRUMENTBEAN, instrumentBean);
        OverViewFragment overViewFragment = new OverViewFragment();
        overViewFragment.setArguments(bundle);
        return overViewFragment;
    }

    public OverViewFragment() {
        // The lists exist before any view does, so initView can hand them straight to the
        // adapters.
        mOverViewIndustryDates = new ArrayList<>();
        mOverViewRankDates = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mInstrumentBean = (InstrumentBean) args.get(OVERVIEW_INSTRUMENTBEAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View root = inflater.inflate(R.layout.fragment_overview, container, false);
        // Binding must come before initView and setData, since both use the bound views.
        ButterKnife.bind(this, root);
        initView();
        setData();
        return root;
    }

    private void initView() {
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRelativeRy.setItemAnimator(new DefaultItemAnimator());
        mRelativeRy.setNestedScrollingEnabled(false);
        mRelativeRy.setHasFixedSize(true);
        mRelativeRy.setLayoutManager(layoutManager);
        mIndustryAdapter = new OverViewIndustryAdapter(getActivity(), R.layout.recycleview_item_industrysector, mOverViewIndustryDates);
        mRelativeRy.setAdapter(mIndustryAdapter);

        LinearLayoutManager rankLayoutManager = new LinearLayoutManager(getActivity());
        mRankRy.setItemAnimator(new DefaultItemAnimator());
        mRankRy.setNestedScrollingEnabled(false);
        mRankRy.setHasFixedSize(true);
        mRankRy.setLayoutManager(rankLayoutManager);
        // Both adapters use the same item layout; only the list they read differs.
        mRankAdapter = new OverViewRankAdapter(getActivity(), R.layout.recycleview_item_industrysector, mOverViewRankDates);
        mRankRy.setAdapter(mRankAdapter);
    }

    private void setData() {
        // Needs mInstrumentBean to be non-null, set either from the arguments or by
        // onInstrumentChanged.
        InstrumentService.INSTANCE.getOverViewData(mInstrumentBean.getInstrumentType(), mInstrumentBean.getInstrumentId())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<OverViewBean>() {
                    @Override
                    public void _onNext(OverViewBean overViewBean) {
                        OverViewBean.OverviewBean overview = overViewBean.getOverview();
                        // A response without an overview leaves the previous values and lists on
                        // screen.
                        if (null == overview) {
                            return;
                        }
                        // The lists are cleared first so a repeated load replaces the rows instead
                        // of adding to them.
                        mOverViewIndustryDates.clear();
                        mOverViewRankDates.clear();
                        // Numeric fields go through String.valueOf, so a rating of 87 shows as
                        // "87"; the market value and sector name are set as given.
                        mRsRating.setText(String.valueOf(overview.getRsRating()));
                        mIndustryGroup.setText(String.valueOf(overview.getGroupRank()));
                        mGroupMarket.setText(overview.getGroupMktVal());
                        mNumber.setText(String.valueOf(overview.getNumStocks()));
                        mHigh.setText(String.valueOf(overview.getNumNewHighStocks()));
                        mLow.setText(String.valueOf(overview.getNumNewLowStocks()));
                        mSector.setText(overview.getSectorName());
                        mOverViewIndustryDates.addAll(overview.getRsRankHistory());
                        mOverViewRankDates.addAll(overview.getIndustryRankHistory());

                        // Both adapters are told to redraw only after both lists hold the new
                        // rows.
                        mIndustryAdapter.notifyDataSetChanged();
                        mRankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(String msg) {
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Disposing the earlier request keeps a late response for a previous
                        // instrument from overwriting the newer one.
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                        mDisposable = d;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a pending response from writing to views that are being torn down.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onInstrumentChanged(InstrumentBean returnSmartInstrumentBean, int pageIndex) {
        mInstrumentBean = returnSmartInstrumentBean;
        // The existing views and adapters are reused; setData's subscribe step cancels any request
        // still running.
        setData();
    }

    @Override
    public void trackState() {
        // Reports the page view with fixed section names plus the current instrument's symbol.
        final String currentInstument = mInstrumentBean.getSymbol();
        final String currentEvent = "msapp - Charts - Overview";
        HashMap<String, String> data = new HashMap<String, String>() {
            {
                put("channel", "msapp - Charts");
                put("siteSection1", "Charts");
                put("siteSection2", "Overview");
                put("contentType", "Utility");
                put("stockSymbol", currentInstument);
            }
        };

        ADBManager.INSTANCE.trackState(currentEvent, data);
    }

}

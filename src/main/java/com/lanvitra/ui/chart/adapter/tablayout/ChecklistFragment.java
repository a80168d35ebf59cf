/*
 * Shows one checklist screen for the current instrument. A summary component, placed in a child
 * container, reports the selected checklist through summaryCheckListScreenerSelected, which fills
 * the header texts and refills the criteria list that ContentCheckListAdapter displays. The
 * instrument arrives in the argument bundle under "itemData" and is read in onCreate.
 * onInstrumentChanged replaces it and rebuilds the summary component. trackState reads the
 * instrument's symbol, so the instrument must be set before trackState is called.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.model.CheckListBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.UserInitResponseBean;
import com.lanvitra.ui.chart.InstrumentHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 检查表
 */

public class ChecklistFragment extends ChartChildFragment implements SummaryCheckListComponent.SummaryCheckListListener, InstrumentHandler {


    @BindView(R.id.tv_check_list_list_name)
    TextView tvCheckListName;

    @BindView(R.id.tv_check_list_num_Criteria_Passed)
    TextView tvCheckListNumCriteriaPassed;

    @BindView(R.id.tv_check_list_num_Criteria_percent)
    TextView tvCheckListNumCriteriaPercent;

    @BindView(R.id.rv_check_list_content)
    RecyclerView mRecycleView;

    /**
     * This list instance is handed to the adapter in initView and is refilled in place, never
     * reassigned.
     */
    private List<CheckListBean.ChecklistResultsBean.ChecklistCriteriaResultsBean> mDatas = new ArrayList<>();
    private ContentCheckListAdapter mAdapter;
    private SummaryCheckListComponent summaryListComponent;
    private UserInitResponseBean.GuruScreensBean GuruScreensBean;
    private InstrumentBean instrumentBean;

    @BindString(R.string.rich_list_page_number)
    String rich_list_page_number;

    @BindString(R.string.checklist_percent)
    String checklist_percent;

    /**
     * Stores the instrument as a serializable argument so it survives fragment recreation and can
     * be read back in onCreate.
     */
    public static ChecklistFragment newInstance(InstrumentBean instrumentBean) {

        ChecklistFragment fragment = new ChecklistFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemData", instrumentBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            instrumentBean = (InstrumentBean) args.get("itemData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_check_list, container, false);
        // Binding comes first because initView uses mRecycleView. initView must also run before
        // any selection callback arrives, because that callback calls mAdapter.
        ButterKnife.bind(this, rootView);
        initTopComponent();
        initView();
        return rootView;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new ContentCheckListAdapter(getActivity(), R.layout.recycleview_item_content_check_list, mDatas);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void trackState() {
        String symbol = instrumentBean.getSymbol();
        // Double-brace initialisation builds an anonymous HashMap subclass. symbol is captured
        // from the enclosing method.
        HashMap<String, String> map = new HashMap<String, String>() {{
            put("channel", "msapp - Charts");
            put("siteSection1", "Charts");
            put("siteSection2", "Checklist");
            put("contentType", "Utility");
            put("stockSymbol", symbol);
        }};
        ADBManager.INSTANCE.trackState("msapp - Charts - Checklist", map);
    }

    private void initTopComponent() {
        summaryListComponent = SummaryCheckListComponent.newInstance(instrumentBean);
        summaryListComponent.setListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes any summary component already in the container, so repeated calls leave
        // exactly one.
        transaction.replace(R.id.fl_summary_list, summaryListComponent);
        transaction.commit();
    }

    @Override
    public void summaryCheckListScreenerSelected(CheckListBean.ChecklistResultsBean checkList, float percent) {
        // Cleared first so the new checklist's criteria replace the previous selection instead of
        // being appended to it.
        mDatas.clear();
        // The format string receives the passed count and then the total count, for example 3 and
        // 5.
        String Passed = String.format(rich_list_page_number, checkList.getNumCriteriaPassed(), checkList.getNumCriteria());
        DecimalFormat df = new DecimalFormat();
        // The 0% pattern multiplies by 100 and rounds to a whole number, so a percent of 0.756 is
        // shown as 76%.
        df.applyPattern("0%");
        String percentStr = String.format(checklist_percent, df.format(percent));
        tvCheckListName.setText(checkList.getScreenName());
        tvCheckListNumCriteriaPassed.setText(Passed);
        tvCheckListNumCriteriaPercent.setText(percentStr);
        mDatas.addAll(checkList.getChecklistCriteriaResults());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInstrumentChanged(InstrumentBean instrumentBean, int instrumentIndex) {
        this.instrumentBean = instrumentBean;
        // The bundle is updated as well, so a recreated fragment reloads the new instrument
        // instead of the one it was created with.
        Bundle args = getArguments();
        if (args != null) {
            args.putSerializable("itemData", instrumentBean);
        }
        initTopComponent();
    }
}

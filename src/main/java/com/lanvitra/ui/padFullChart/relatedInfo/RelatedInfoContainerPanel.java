/*
 * Fills the related_panel container with one content page at a time, built for the last instrument
 * stored in AppSettings. Three tabs choose a snapshot page, a journal or alerts. For stocks, the
 * snapshot page reports item taps back here, and those swap in checklist, news, fundamentals,
 * industry/sector or ownership pages. Every switch sets mCurrentFragment and then calls
 * beginTransaction, which replaces the container without adding a back stack entry. Journal add
 * and edit pages are the exception: they are pushed on the back stack, and cancel or save pops
 * them off.
 */
package com.lanvitra.ui.padFullChart.relatedInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.JournalNoteBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.data.model.StockSnapshotData;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.chart.adapter.FundamentalListAdapter;
import com.lanvitra.ui.chart.adapter.tablayout.AlertsFragments;
import com.lanvitra.ui.chart.adapter.tablayout.ChecklistFragment;
import com.lanvitra.ui.chart.adapter.tablayout.FundamentalsFragment;
import com.lanvitra.ui.chart.adapter.tablayout.IndustrySectorFragment;
import com.lanvitra.ui.chart.adapter.tablayout.NewsFragment;
import com.lanvitra.ui.chart.adapter.tablayout.OverViewFragment;
import com.lanvitra.ui.chart.adapter.tablayout.OwnershipFragment;
import com.lanvitra.ui.chart.adapter.tablayout.ProFileFragment;
import com.lanvitra.ui.chart.adapter.tablayout.journal.JournalFragment;
import com.lanvitra.ui.padFullChart.relatedInfo.snapshot.NewsFundOverSnapshotComponent;
import com.lanvitra.ui.padFullChart.relatedInfo.snapshot.PadAddOrEditJournalFragment;
import com.lanvitra.ui.padFullChart.relatedInfo.snapshot.SymbolSnapshotComponent;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as listener for the tab group, the stock snapshot page, the journal list and the
 * journal editor, so all navigation inside the panel passes through these callbacks.
 */
public class RelatedInfoContainerPanel extends BaseFragment implements RadioGroup.OnCheckedChangeListener, SymbolSnapshotComponent.SymbolSnapshotComponentListener, JournalFragment.ClickAddOrEditJournalListener, PadAddOrEditJournalFragment.JournalChangeListener {
    /**
     * Order matters: index 0 is snapshot, 1 is journal and 2 is alerts, and onCheckedChanged
     * matches ids by these indexes.
     */
    @BindViews({R.id.rb_related_info_snapshot,R.id.rb_related_info_journal, R.id.rb_related_info_alerts})
    List<RadioButton> mRelatedInfoButton;

    @BindView(R.id.rg_related_info_tab)
    RadioGroup mRGtab;
    /**
     * Set only by loadPanelData; loadSnapshotData reads its type and id, so loadPanelData has to
     * run first.
     */
    private InstrumentBean  lastInstrumentData;
    private Constants.SymbolSnapshotItemType snapshotItemTypeState;

    /**
     * The page most recently committed to the container; changeUi checks its class so the same tab
     * stays open when the instrument changes.
     */
    private Fragment mCurrentFragment;

    public static RelatedInfoContainerPanel newInstance() {
        Bundle args = new Bundle();
        RelatedInfoContainerPanel fragment = new RelatedInfoContainerPanel();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fullchart_related_info, container, false);
        ButterKnife.bind(this, view);
        // Needs a last instrument in AppSettings, since initUI calls getInstrumentType on it
        // without a null check.
        initUI(AppSettings.INSTANCE.getLastInstrument());
        return view;
    }

    private void initUI(InstrumentBean instrumentBean) {
        // Stocks get SymbolSnapshotComponent with this panel as its listener; every other
        // instrument type gets NewsFundOverSnapshotComponent built for the instrument.
        if (instrumentBean.getInstrumentType() == Constants.InstrumentType.STOCK) {
            SymbolSnapshotComponent symbolSnapshotComponent = SymbolSnapshotComponent.newInstance();
            symbolSnapshotComponent.setSymbolSnapshotComponentListener(this);
            mCurrentFragment = symbolSnapshotComponent;
        }else {
            mCurrentFragment = NewsFundOverSnapshotComponent.newInstance(instrumentBean);
        }
        beginTransaction();

        mRGtab.setOnCheckedChangeListener(this);
    }
    /**
     * Rebuilds the current page for a new instrument while keeping the tab. A journal stays a
     * journal and alerts stay alerts, both read from AppSettings. Any other page, whether the
     * snapshot or a detail page opened from it, falls back to the snapshot for instrumentBean.
     * Example: with a news page open, a new instrument returns the user to the snapshot.
     */
    private void changeUi(InstrumentBean instrumentBean) {
        if (mCurrentFragment instanceof JournalFragment){
            JournalFragment journalFragment = JournalFragment.newInstance(AppSettings.INSTANCE.getLastInstrument(), AppSettings.INSTANCE.getLastPeriodicity());
            journalFragment.setmChangeListerer(this);
            mCurrentFragment = journalFragment;
        }else  if (mCurrentFragment instanceof AlertsFragments)
        {
            mCurrentFragment = AlertsFragments.newInstance(AppSettings.INSTANCE.getLastInstrument());
        }else {
            if (instrumentBean.getInstrumentType() == Constants.InstrumentType.STOCK) {
                SymbolSnapshotComponent symbolSnapshotComponent = SymbolSnapshotComponent.newInstance();
                symbolSnapshotComponent.setSymbolSnapshotComponentListener(this);
                mCurrentFragment = symbolSnapshotComponent;
            }else {
                mCurrentFragment = NewsFundOverSnapshotComponent.newInstance(instrumentBean);
            }
        }
        beginTransaction();
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab builds a new fragment from the instrument in AppSettings, not from
        // lastInstrumentData.
        if(checkedId == mRelatedInfoButton.get(0).getId()){
            if (AppSettings.INSTANCE.getLastInstrument().getInstrumentType() == Constants.InstrumentType.STOCK) {
                SymbolSnapshotComponent symbolSnapshotComponent = SymbolSnapshotComponent.newInstance();
                symbolSnapshotComponent.setSymbolSnapshotComponentListener(this);
                mCurrentFragment = symbolSnapshotComponent;
            }else{
                mCurrentFragment = NewsFundOverSnapshotComponent.newInstance(AppSettings.INSTANCE.getLastInstrument());
            }
        }else if(checkedId == mRelatedInfoButton.get(1).getId()){
            JournalFragment journalFragment = JournalFragment.newInstance(AppSettings.INSTANCE.getLastInstrument(), AppSettings.INSTANCE.getLastPeriodicity());
            journalFragment.setmChangeListerer(this);
            mCurrentFragment = journalFragment;
        }else if (checkedId == mRelatedInfoButton.get(2).getId()){
            mCurrentFragment = AlertsFragments.newInstance(AppSettings.INSTANCE.getLastInstrument());
        }
        // If checkedId matches none of the three buttons, mCurrentFragment is unchanged and the
        // same fragment is placed into the container again.
        beginTransaction();
    }

    @Override
    public void snapshotItemPressed(int itemIndex) {
        switch (itemIndex) {
            case 0:
                loadCheckListData();
                break;
            case 1:
                loadNewsData();
                break;
            case 2:
                loadFundamentalData();
                break;
            case 3:
                loadIndustryAndSectorData();
                break;
            case 4:
                loadOwnershipData();
                break;
            default:
                break;
        }
    }

    //替换fragment
    private void beginTransaction(Fragment fm) {
        // Replaces the container with fm and records a back stack entry so backToransaction can
        // return. It runs only when mCurrentFragment is set, and it leaves mCurrentFragment
        // pointing at the page underneath, so changeUi still sees the journal while the editor is
        // open.
        if (mCurrentFragment != null) {
            FragmentManager m = getFragmentManager();
            if (m != null) {
                FragmentTransaction fragmentTransaction = m.beginTransaction();
                fragmentTransaction.replace(R.id.related_panel, fm, "Fragment[related_panel]");
                fragmentTransaction.addToBackStack("");

                // commitAllowingStateLoss lets the swap go through even after the host has saved
                // its state, though the change is then lost if that saved state is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }
    //回退fragment
    private void backToransaction() {
        // Pops the top entry of the host's back stack; within this panel, only
        // beginTransaction(Fragment) adds entries.
        FragmentManager m = getFragmentManager();
        if (m != null) {
            m.popBackStack();
        }
    }

    private void beginTransaction() {
        if (mCurrentFragment != null) {
            // Uses the manager that holds this panel, not its child manager; when the panel is
            // detached that manager is null and nothing is swapped.
            FragmentManager m = getFragmentManager();
            if (m != null) {
                FragmentTransaction fragmentTransaction = m.beginTransaction();
                fragmentTransaction.replace(R.id.related_panel, mCurrentFragment, "Fragment[related_panel]");
                // No back stack entry is added, so popBackStack does not undo these swaps.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void clickCacel() {
        backToransaction();
    }

    @Override
    public void clickSave(JournalNoteBean journalNoteModel) {
        backToransaction();
    }

    @Override
    public void addJournaleToAddJournalFragment(InstrumentBean instrumentBean) {
        // Opens the editor for a new note on instrumentBean's msid and symbol, with this panel as
        // the change listener that later pops it.
        beginTransaction(PadAddOrEditJournalFragment.newInstance(instrumentBean.getMsid(),instrumentBean.getSymbol(),this));
    }

    @Override
    public void editJournaleToAddJournalFragment(JournalNoteBean journalNoteModel) {
        // When editing, the msid comes from the instrument in AppSettings rather than from the
        // note.
        beginTransaction(PadAddOrEditJournalFragment.newInstance(journalNoteModel,AppSettings.INSTANCE.getLastInstrument().getMsid(),this));
    }
    //更新股票信息
    public void loadPanelData(InstrumentBean instrumentBean) {
        // Called when the chart switches instrument; it stores the instrument for loadSnapshotData
        // and rebuilds the current page through changeUi.
        this.lastInstrumentData = instrumentBean;
        changeUi(instrumentBean);
    }

    private void pushSnapshotItemComponent(){
        // toggle only changes a radio button that is not yet checked; when it does, the group
        // listener runs onCheckedChanged and commits a page before the snapshot below is
        // committed.
        mRelatedInfoButton.get(0).toggle();
        SymbolSnapshotComponent symbolSnapshotComponent = SymbolSnapshotComponent.newInstance();
        symbolSnapshotComponent.setSymbolSnapshotComponentListener(this);
        mCurrentFragment = symbolSnapshotComponent;
        beginTransaction();
    }

    private void loadSnapshotData() {
        InstrumentService.INSTANCE.getSnapshotData(lastInstrumentData.getInstrumentType(),
                        lastInstrumentData.getInstrumentId(),
                        AppSettings.INSTANCE.getScreenerId(),
                        AppSettings.INSTANCE.getRSSFeedSelection())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<StockSnapshotData>() {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(StockSnapshotData stockSnapshotData) {

                    }

                    @Override
                    public void _onError(String s) {

                    }
                });
    }

    /**
     * Each detail page replaces the container without a back stack entry, so the user leaves it by
     * picking a tab or through changeUi.
     */
    public void loadNewsData() {
        mCurrentFragment = NewsFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
        beginTransaction();
    }

    public void loadFundamentalData() {
        // Runs when a listed instrument code is tapped: it searches for that code and broadcasts
        // the first match as UPDATE_MAINACTIVITY_NOTIFICATION.
        mCurrentFragment = FundamentalsFragment.getInstance(AppSettings.INSTANCE.getLastInstrument(),new FundamentalListAdapter.InstrumentClickHandler() {
            @Override
            public void onInstrumentClicked(String code) {
                InstrumentService.INSTANCE.getSearchData(code, new Callback<SearchBean>() {
                    @Override
                    public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                        SearchBean searchBean = response.body();
                        if (searchBean != null) {
                            List<InstrumentBean> results = searchBean.getResults();
                            // A null body, or a missing or empty result list, broadcasts nothing.
                            if (results != null && results.size()>0){

                                InstrumentBean result = results.get(0);
                                NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", result);
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<SearchBean> call, Throwable t) {
                        // The request can finish after the panel has left its activity; without an
                        // activity there is no context to show the toast.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Please connect to internet for market updates", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        beginTransaction();
    }

    public void loadIndustryAndSectorData() {
        mCurrentFragment = IndustrySectorFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
        beginTransaction();
    }

    public void loadOwnershipData() {
        mCurrentFragment = OwnershipFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
        beginTransaction();
    }

    public void loadCheckListData() {
        mCurrentFragment = ChecklistFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
        beginTransaction();
    }

    public void loadFundProfileData() {
       mCurrentFragment = ProFileFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
        beginTransaction();
    }

    private void loadOverViewData() {
        mCurrentFragment = OverViewFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
        beginTransaction();
    }
}

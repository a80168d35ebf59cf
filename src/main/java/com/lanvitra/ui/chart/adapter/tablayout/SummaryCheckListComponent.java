/*
 * A fragment that shows screeners for one instrument in two tabs and asks the server how many
 * checklist criteria that instrument passes for the chosen screener. Guru screens come from cached
 * init data, and user screens are browsed as nested folders fetched on demand. The instrument
 * comes in through newInstance's arguments and is read in onCreate. onCreateView binds the views,
 * then initView sets up both adapters and the tab, and initInitialData loads the last screener.
 * Folder levels and their titles are kept as two parallel stacks, pushed by loadUserScreen and
 * popped by the back bar, and onDestroyView cancels all pending requests.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.CheckListBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.UserInitResponseBean;
import com.lanvitra.ui.chart.adapter.SummaryCheckListAdapter;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives row taps from both adapters through the adapter callback, and tab changes through the
 * radio group.
 */
public class SummaryCheckListComponent extends Fragment implements SummaryCheckListAdapter.SummaryCheckListCallback,
        RadioGroup.OnCheckedChangeListener{

    /**
     * Gets the first checklist result and its pass ratio each time a checklist request returns
     * data.
     */
    private SummaryCheckListListener mListener;
    /**
     * Each tab has its own adapter over its own list, so switching tabs only swaps the
     * RecyclerView's adapter.
     */
    private SummaryCheckListAdapter mGurusAdapter;
    private SummaryCheckListAdapter mUsersAdapter;

    @BindView(R.id.rg_check_list)
    RadioGroup mRGCheckList;
    @BindView(R.id.rb_summary_list_gurus)
    RadioButton mRBSummaryListGurus;
    @BindView(R.id.rb_summary_list_screens)
    RadioButton mRBSummaryListScreens;
    @BindView(R.id.rv_summary_list)
    RecyclerView mRecycleView;
    @BindView(R.id.im_summary_lis_back)
    ImageView mBack;
    @BindView(R.id.cl_summary_list_title_back)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_summary_lis_title)
    TextView mTitle;

    /**
     * Which tab is shown; loadByScreenerId uses it to pick the adapter that receives a rating.
     */
    enum ScreenerType {
        ScreenerTypeGuru,
        ScreenerTypeUser
    }

    private ScreenerType showScreenerType;


    /**
     * Replaced in onCreate by the cached guru screens, before initView builds the guru adapter
     * over it, and kept empty when either is null.
     */
    private List<UserInitResponseBean.GuruScreensBean> guruScreenList = new ArrayList<>();
    /**
     * Rows shown in the user tab; showUserScreen and showScreenerType refill it in place, and it
     * is never reassigned.
     */
    private List<ListExplorerBean.ListExplorerNodeBean> userStockScreenList = new ArrayList<>();
    /**
     * Stack of folder levels with the root at index 0; each successful loadUserScreen pushes one,
     * and the back bar pops one.
     */
    private List<List<ListExplorerBean.ListExplorerNodeBean>> userStockScreenListArr = new ArrayList<>();
    /**
     * Titles of the opened folders, kept shorter than the level stack by trimUserScreenTitles.
     */
    private List<String> userStockScreenTitle = new ArrayList<>();

    private InstrumentBean instrumentBean;
    /**
     * Only the latest folder request; each new subscription overwrites it.
     */
    private Disposable mDisposable;
    /**
     * All checklist requests; cleared rather than disposed in onDestroyView, so the container
     * stays usable for a new view.
     */
    private final CompositeDisposable mCheckListDisposables = new CompositeDisposable();

    public SummaryCheckListComponent() {
    }

    /**
     * loadByScreenerId reads the instrument's type and id, so the fragment is expected to be built
     * here with the instrument under the "itemData" key that onCreate reads.
     */
    public static SummaryCheckListComponent newInstance(InstrumentBean itemData) {
        Bundle args = new Bundle();
        args.putSerializable("itemData", itemData);
        SummaryCheckListComponent fragment = new SummaryCheckListComponent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            instrumentBean = (InstrumentBean) bundle.get("itemData");
        }

        if (AppSettings.INSTANCE.getLastUserInitializationData() != null
                && AppSettings.INSTANCE.getLastUserInitializationData().getGuruScreens() != null) {
            guruScreenList = AppSettings.INSTANCE.getLastUserInitializationData().getGuruScreens();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summary_list_component, container, false);

        // Binding comes first because initView and initInitialData use the bound views.
        ButterKnife.bind(this, view);

        initView();

        // Runs after initView, which sets showScreenerType and builds the adapters this step
        // reads.
        initInitialData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels the folder request and every checklist request so their results never touch the
        // destroyed views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mCheckListDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The saved flag is false for the guru tab and true for the user tab; initView reads it to
        // restore the tab.
        if (i == mRBSummaryListGurus.getId()) {
            AppSettings.INSTANCE.setUserOrGuruList(false);
            showScreenerType(ScreenerType.ScreenerTypeGuru);
        } else if (i == mRBSummaryListScreens.getId()) {
            AppSettings.INSTANCE.setUserOrGuruList(true);
            showScreenerType(ScreenerType.ScreenerTypeUser);
        }

    }

    @Override
    public void summaryCheckListScreenerSelected(final UserInitResponseBean.GuruScreensBean gs) {
        loadByScreenerId(gs);
    }

    @Override
    public void summaryCheckListUserFolderSelected(ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean) {
        // The title is pushed now, but the level is pushed only when the response arrives in
        // loadUserScreen, which also updates the header.
        loadUserScreen(listExplorerNodeBean.getListId());
        // Trims the titles to fewer than the levels, so a second tap before the first response
        // replaces the pending title. Example: 1 level, titles ["A"] pending; trim removes "A",
        // then "B" is added.
        trimUserScreenTitles();

        userStockScreenTitle.add(listExplorerNodeBean.getName());
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        // Fixed size, since only the contents change, not the RecyclerView's own size.
        mRecycleView.setHasFixedSize(true);

        mRecycleView.setLayoutManager(layoutManager);

        mGurusAdapter = new SummaryCheckListAdapter(
                getActivity(),
                R.layout.recycleview_item_summary_list_gurus,
                guruScreenList);

        mUsersAdapter = new SummaryCheckListAdapter(
                getActivity(),
                R.layout.recycleview_item_summary_list_gurus,
                userStockScreenList);

        // Routes row taps from both tabs back to this fragment.
        mGurusAdapter.setCallback(this);
        mUsersAdapter.setCallback(this);

        // The listener is attached before the two setChecked calls, so a change they make also
        // comes through onCheckedChanged.
        mRGCheckList.setOnCheckedChangeListener(this);

        mRBSummaryListScreens.setChecked(AppSettings.INSTANCE.getUserOrGuruList());
        mRBSummaryListGurus.setChecked(!AppSettings.INSTANCE.getUserOrGuruList());


        ScreenerType type;
        if (AppSettings.INSTANCE.getUserOrGuruList()) {
            type = ScreenerType.ScreenerTypeUser;
        } else {
            type = ScreenerType.ScreenerTypeGuru;
        }

        // Set before the call so initInitialData sees the restored tab.
        showScreenerType = type;
        showScreenerType(type);

        // Pops one folder level. Example: levels [root, A, B] with titles [A, B] become [root, A]
        // and [A], the header shows "A", and A is shown with the back bar; from [root, A] and [A]
        // the result is [root] and [], an empty header and the root without the back bar.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 中断当前的网络请求
                if (mDisposable != null && !mDisposable.isDisposed()){
                    // Cancelling first keeps a late response from pushing a level after this pop.
                    mDisposable.dispose();
                }

                userStockScreenListArr.remove(userStockScreenListArr.size() - 1);

                // After the pop, trimming keeps the titles fewer than the levels.
                trimUserScreenTitles();

                mTitle.setText(userStockScreenTitle.size() > 0
                        ? userStockScreenTitle.get(userStockScreenTitle.size() - 1)
                        : "");

                // -2 marks the root level. Any deeper level is passed as -1, so showUserScreen
                // shows the back bar for it.
                showUserScreen(userStockScreenListArr.get(userStockScreenListArr.size() - 1),
                        userStockScreenListArr.size() == 1 ? -2 : -1);
            }
        });
    }

    /**
     * The guru tab reloads the saved guru index only if it is in range; for example, index 3 with
     * two guru screens loads nothing. The user tab builds a bean holding only the saved screen id
     * and loads that.
     */
    private void initInitialData() {
        if (showScreenerType == ScreenerType.ScreenerTypeGuru) {
            int selectedGuru = AppSettings.INSTANCE.getCheckListLastGuru();
            if (guruScreenList.size() > selectedGuru) {
                mGurusAdapter.setSelectItem(selectedGuru);
                loadByScreenerId(guruScreenList.get(selectedGuru));
            }
        } else {
            UserInitResponseBean.GuruScreensBean guruScreensBean = new UserInitResponseBean.GuruScreensBean();
            guruScreensBean.setScreenId(AppSettings.INSTANCE.getScreenerId());

            loadByScreenerId(guruScreensBean);
        }
    }

    /**
     * Switching to gurus cancels the folder request and hides the back bar. Switching to users
     * collapses navigation to the root: only level 0 is kept and the titles are cleared; if no
     * root was loaded yet, it is requested with -2 and its response pushes it as level 0.
     */
    private void showScreenerType(ScreenerType type) {
        showScreenerType = type;

        if (type == ScreenerType.ScreenerTypeGuru) {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }

            mGurusAdapter.resetSelectItem();
            mRecycleView.setAdapter(mGurusAdapter);
            mConstraintLayout.setVisibility(View.GONE);
        } else {

            userStockScreenList.clear();
            userStockScreenTitle.clear();

            if (userStockScreenListArr.size() > 0) {
                List<ListExplorerBean.ListExplorerNodeBean> firstArr = userStockScreenListArr.get(0);
                userStockScreenList.addAll(firstArr);
                userStockScreenListArr.clear();
                userStockScreenListArr.add(firstArr);
            } else {
                loadUserScreen(-2);
            }

            mUsersAdapter.resetSelectItem();
            mRecycleView.setAdapter(mUsersAdapter);

            // Needed because the list was refilled in place.
            mUsersAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(SummaryCheckListListener listener) {
        mListener = listener;
    }

    /**
     * Fetches the children of listId, drops system nodes and funds, shows them, pushes them as a
     * new level, then sets the header from the last title. Errors are ignored in _onError, so a
     * failed load leaves rows and stacks unchanged.
     */
    private void loadUserScreen(final int listId) {
        ListService.INSTANCE.getListExplorerData(0, listId).
                compose(RxSchedulersHelper.io_main()).
                subscribe(new RxOberverver<ListExplorerBean>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Kept so the back bar, the guru tab and onDestroyView can cancel it.
                        mDisposable = d;
                    }

                    @Override
                    public void _onNext(ListExplorerBean data) {
                        try {
                            List<ListExplorerBean.ListExplorerNodeBean>
                                    array = new ArrayList<>();

                            for (ListExplorerBean.ListExplorerNodeBean bean : data.getListExplorerNodes()) {
                                if (!bean.isSystemNode() && !bean.isFund()) {
                                    array.add(bean);
                                }
                            }

                            // Shown before the push; the header update below therefore sees the
                            // new level count only for the title lookup.
                            showUserScreen(array, listId);
                            userStockScreenListArr.add(array);
                            mTitle.setText(userStockScreenTitle.size() > 0
                                    ? userStockScreenTitle.get(userStockScreenTitle.size() - 1)
                                    : "");
                        } catch (Exception e) {
                            // An exception before the push leaves the level stack as it was.
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }

    /**
     * Replaces the user rows in place and shows the back bar for any level other than -2 or 0.
     */
    private void showUserScreen(List<ListExplorerBean.ListExplorerNodeBean> dataArr, int listId) {
        userStockScreenList.clear();
        userStockScreenList.addAll(dataArr);

        // the root list (-2) and the first level (0) show no back bar
        if (listId == -2 || listId == 0) {
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mConstraintLayout.setVisibility(View.VISIBLE);
        }

        showScreenerType = ScreenerType.ScreenerTypeUser;
        mUsersAdapter.resetSelectItem();
        mUsersAdapter.notifyDataSetChanged();
    }

    /**
     * Removes titles from the end until there are fewer titles than levels or none left. Example:
     * 2 levels and 3 titles leave 1 title.
     */
    private void trimUserScreenTitles() {
        while (!userStockScreenTitle.isEmpty()
                && userStockScreenTitle.size() >= userStockScreenListArr.size()) {
            userStockScreenTitle.remove(userStockScreenTitle.size() - 1);
        }
    }

    /**
     * Requests the checklist for screener gs and this instrument. Only the first result is used;
     * its pass ratio goes to the adapter of the tab captured at request time and to the listener.
     */
    private void loadByScreenerId(final UserInitResponseBean.GuruScreensBean gs) {
        // The disposable is kept so that these requests are cancelled when the view is destroyed.
        final ScreenerType requestType = showScreenerType;
        InstrumentService.INSTANCE.getCheckListData(gs.getScreenId(),
                instrumentBean.getInstrumentType(), instrumentBean.getInstrumentId()).
                compose(RxSchedulersHelper.io_main()).
                subscribe(new RxOberverver<CheckListBean>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        mCheckListDisposables.add(d);
                    }

                    @Override
                    public void _onNext(CheckListBean data) {
                        if (data != null && data.getChecklistResults() != null && !data.getChecklistResults().isEmpty()) {

                            CheckListBean.ChecklistResultsBean resultsBean = data.getChecklistResults().get(0);

                            // Pass ratio, with 0 when either count is 0; for example, 3 of 4
                            // criteria passed gives 0.75.
                            float rank = resultsBean.getNumCriteriaPassed() == 0 || resultsBean.getNumCriteria() == 0 ? 0 :
                                    ((float) resultsBean.getNumCriteriaPassed()) / resultsBean.getNumCriteria();
                            // The rating goes to the tab that was shown when the request was made.
                            if (requestType == ScreenerType.ScreenerTypeGuru) {
                                mGurusAdapter.setScreenerRating(gs.getScreenId(), rank);
                            } else {
                                mUsersAdapter.setScreenerRating(gs.getScreenId(), rank);
                            }

                            if(mListener != null){
                                mListener.summaryCheckListScreenerSelected(data.getChecklistResults().get(0), rank);
                            }

                            // Saved so that the user tab's initInitialData reloads this screener.
                            AppSettings.INSTANCE.setScreenerId(resultsBean.getScreenId());
                        }
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                });

    }

    /**
     * Implemented by the host to receive the first checklist result and its pass ratio.
     */
    public interface SummaryCheckListListener {
        void summaryCheckListScreenerSelected(CheckListBean.ChecklistResultsBean checkListData, float rank);
    }

}

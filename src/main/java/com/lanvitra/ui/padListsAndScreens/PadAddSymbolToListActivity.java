/*
 * Popup activity for browsing list folders and adding the last viewed instrument to a chosen list.
 * The folder path is saved through AppSettings under one history type. On create, saved entries
 * are replayed as a stack of PadListAndScreenFragment pages; if the history is empty, the root is
 * fetched and its "My Lists" node becomes the first page. Picking a folder pushes a page and
 * appends to the history, and going back pops both. Picking a list checks whether the instrument
 * is already there, adds it if not, and then finishes. currentNodeBean tracks the top folder and
 * serves as the parent for the add form.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.ui.padSetting.PadBasePopActivity;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PadAddSymbolToListActivity extends PadBasePopActivity implements PadBasePopActivity.PadBaseListener, PadListAndScreenFragment.PadSelectListRowListener {

    @BindView(R.id.pad_arrow)
    ImageView mArrowImageView;
    @BindView(R.id.pad_edit)
    LinearLayout mEditLinear;
    @BindView(R.id.pad_add_tv)
    ImageView mAddTv;
    @BindView(R.id.pad_edit_tv)
    TextView mEditTextView;
    private List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans = new ArrayList<>();
    /**
     * The node whose page is on top; it stays null until the history replay or the root fetch sets
     * it.
     */
    private ListExplorerBean.ListExplorerNodeBean currentNodeBean;

    /**
     * The base class's mRefresh, mBackLinear and mTitleTv are set by hand before ButterKnife binds
     * this class's own fields. setmListener makes this activity receive the base's stack
     * callbacks.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_add_symbol_to_list_layout);
        mRefresh = findViewById(R.id.pad_list_progress);
        mBackLinear = findViewById(R.id.pad_back_layout);
        mTitleTv = findViewById(R.id.pad_title);
        ButterKnife.bind(this);

        setmListener(this);

        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start shows the add icon and hides the edit label inside the edit area.
        mEditLinear.setVisibility(View.VISIBLE);
        mEditTextView.setVisibility(View.GONE);
        mAddTv.setVisibility(View.VISIBLE);
    }

    private void initData() {
        List<ListExplorerBean.ListExplorerNodeBean> listExplorerNodeBeans = getHistory();

        // An empty saved history triggers the root fetch; otherwise the saved path is rebuilt.
        if (listExplorerNodeBeans != null && listExplorerNodeBeans.size() == 0) {
            getMyListsFolderData();
        } else {
            // The first node becomes the base page and each later one is pushed, tagged with its
            // list id. currentNodeBean ends up as the last node: history [My Lists, Work] gives
            // base My Lists, Work pushed on top, current Work.
            for (int i = 0; i < listExplorerNodeBeans.size(); i++) {
                PadListAndScreenFragment padListAndScreenFragment = PadListAndScreenFragment.newInstance(true, listExplorerNodeBeans.get(i));
                padListAndScreenFragment.setmSelectListener(this);
                if (i == 0) {
                    initWithFragment(padListAndScreenFragment, R.id.padList_screenFrameLayout);
                } else {
                    addFragmnetToStack(padListAndScreenFragment, listExplorerNodeBeans.get(i).getListId() + "", "");
                }
                currentNodeBean = listExplorerNodeBeans.get(i);
            }
        }
    }

    @Optional
    @OnClick(R.id.pad_back_layout)
    public void onClickBack() {
        backToStack();
    }

    @Optional
    @OnClick(R.id.pad_add_tv)
    public void onClickAdd() {
        // Without a current folder there is no parent id, so the add form is not opened.
        if (currentNodeBean == null) {
            return;
        }
        PadAddListOrFolderFragment padAddListOrFolderFragment = PadAddListOrFolderFragment.newInstance(currentNodeBean.getListId());
        // backToStackCallback checks this tag to tell the form apart from folder pages, which are
        // tagged with list ids.
        addFragmnetToStack(padAddListOrFolderFragment, "AddListOrFolder", "");
        showBackImageView();
    }

    private List<ListExplorerBean.ListExplorerNodeBean> getHistory() {
        // getHistory and saveHistory both use ListHistoryTypeHistoryType1, so they read and write
        // the same saved path.
        return AppSettings.INSTANCE.getListHistory(Constants.ListHistoryType.ListHistoryTypeHistoryType1);
    }

    private void saveHistory(List<ListExplorerBean.ListExplorerNodeBean> listExplorerNodeBeans) {
        AppSettings.INSTANCE.setListHistory(listExplorerNodeBeans, Constants.ListHistoryType.ListHistoryTypeHistoryType1);
    }

    public void getMyListsFolderData() {

        // The progress view is shown before the root request starts.
        showRefreshView();

        ListService.INSTANCE.getRootListExplorerData(1).compose(RxSchedulersHelper.<ListExplorerBean>io_main()).subscribe(new RxOberverver<ListExplorerBean>() {

            @Override
            public void _onSubscribe(Disposable d) {

            }

            @Override
            public void _onNext(ListExplorerBean listExplorerBean) {
                List<ListExplorerBean.ListExplorerNodeBean> listExplorerNodes = listExplorerBean.getListExplorerNodes();
                for (ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean : listExplorerNodes) {
                    // Only a root node whose name is exactly "My Lists" becomes the base page. It
                    // is appended to the saved history; when initData leads here that history was
                    // empty, so afterwards it holds just this node.
                    if (listExplorerNodeBean.getName().equals("My Lists")) {
                        currentNodeBean = listExplorerNodeBean;
                        List<ListExplorerBean.ListExplorerNodeBean> listExplorerNodeBeans = getHistory();
                        PadListAndScreenFragment padListAndScreenFragment = PadListAndScreenFragment.newInstance(true, listExplorerNodeBean);
                        padListAndScreenFragment.setmSelectListener(PadAddSymbolToListActivity.this);
                        initWithFragment(padListAndScreenFragment, R.id.padList_screenFrameLayout);
                        listExplorerNodeBeans.add(listExplorerNodeBean);
                        saveHistory(listExplorerNodeBeans);
                    }
                }
            }

            @Override
            public void _onError(String msg) {

                // On error the message is logged and the progress view hidden; the page stack is
                // left as it was.
                Logger.i(msg);
                hideRefreshView();
            }
        });
    }

    /**
     * The currentNodeBean parameter is the list the user tapped and hides the field of the same
     * name. The method fetches that list's instruments and compares symbols with equals. A match
     * shows a toast and stops; no match goes on to addInstrumentInList.
     */
    private void checkInstrumentInList(InstrumentBean instrument, ListExplorerBean.ListExplorerNodeBean
            currentNodeBean) {

        ListService.INSTANCE.getListInstrumentsDataCallback(currentNodeBean.getListType(), currentNodeBean.getListId()
                , new Callback<ListInstrumentsBean>() {

                    @Override
                    public void onResponse(Call<ListInstrumentsBean> call, Response<ListInstrumentsBean> response) {
                        // A non-success response or an empty body counts as a failed load and
                        // nothing is added.
                        if (!response.isSuccessful() || response.body() == null) {
                            Toast.makeText(PadAddSymbolToListActivity.this, "Unable to load " + currentNodeBean.getName()
                                    + " list.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        List<ListInstrumentBean> listInstrumentResultsBean = response.body().getListInstrumentResults()
                                .getListInstrumentResults();
                        for (ListInstrumentBean listInstrumentBean : listInstrumentResultsBean){
                            // For example, with symbol XYZ already present in a list named Tech,
                            // the toast reads "The symbol XYZ is already in Tech list." and no add
                            // request is sent.
                            if (listInstrumentBean.getInstrumentBasic().getSymbol().equals(instrument.getSymbol())){
                                Toast.makeText(PadAddSymbolToListActivity.this, "The symbol " + instrument.getSymbol() + " is already in " + currentNodeBean.getName()
                                        + " list.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        addInstrumentInList(instrument, currentNodeBean);
                    }

                    @Override
                    public void onFailure(Call<ListInstrumentsBean> call, Throwable t) {
                        Toast.makeText(PadAddSymbolToListActivity.this, "Please connect to internet for market updates", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A successful add shows a confirmation and finishes the popup; a non-success response shows
     * an error and leaves it open for another choice.
     */
    private void addInstrumentInList(InstrumentBean instrument, ListExplorerBean.ListExplorerNodeBean
            currentNodeBean) {
        ListService.INSTANCE.addInstrumentToList(currentNodeBean.getListType(), currentNodeBean.getListId(),
                instrument.getInstrumentId(), instrument.getInstrumentType(), new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                        if (!response.isSuccessful()) {
                            Toast.makeText(PadAddSymbolToListActivity.this, instrument.getSymbol() + " could not be added to " + currentNodeBean.getName()
                                    + " list.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(PadAddSymbolToListActivity.this, instrument.getSymbol() + " has been added to " + currentNodeBean.getName()
                                + " list.", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {
                        Toast.makeText(PadAddSymbolToListActivity.this, "Please connect to internet for market updates", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Places the popup by the x and y intent extras, each 0 if missing. The window gets top-left
     * gravity and is shifted 10dp left of x, and the arrow gets a 10dp left margin, so the arrow
     * starts at x. With x = 300, the window's left edge is 300 - dp2px(10) and the arrow begins at
     * 300 px.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Intent intent1 = getIntent();
        int x = intent1.getIntExtra("x", 0);
        int y = intent1.getIntExtra("y", 0);
        View decorView = getWindow().getDecorView();
        ViewGroup.LayoutParams params = decorView.getLayoutParams();
        WindowManager.LayoutParams params1 = (WindowManager.LayoutParams) params;
        params1.gravity = Gravity.TOP | Gravity.LEFT;
        params1.x = x - SystemUtil.dp2px(10);
        params1.y = y;
        getWindowManager().updateViewLayout(decorView, params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mArrowImageView.getLayoutParams();
        params2.setMargins(SystemUtil.dp2px(10), 0, 0, 0);

        mArrowImageView.setLayoutParams(params2);
    }

    /**
     * Finishing on stop means a popup that leaves the screen is discarded instead of resuming
     * later.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    public void onEditFolderClicked(ListExplorerBean.ListExplorerNodeBean bean) {

    }

    @Override
    public void onEditItemClicked(ListExplorerBean.ListExplorerNodeBean bean) {

    }

    /**
     * Closing the add form hides the back icon only if the current folder is "My Lists". Popping a
     * folder page drops the last history entry and makes the one before it current. For example,
     * [My Lists, A, B] becomes [My Lists, A] with A current and the back icon still shown; one
     * more pop leaves [My Lists] and hides it.
     */
    @Override
    public void backToStackCallback(String tag) {
        if (tag.equals("AddListOrFolder")) {
            if (currentNodeBean.getName().equals("My Lists")) {
                hideBackImageView();
            }
        } else {
            List<ListExplorerBean.ListExplorerNodeBean> listExplorerNodeBeans = getHistory();
            listExplorerNodeBeans.remove(listExplorerNodeBeans.size() - 1);
            currentNodeBean = listExplorerNodeBeans.get(listExplorerNodeBeans.size() - 1);
            saveHistory(listExplorerNodeBeans);
            if (listExplorerNodeBeans.size() == 1) {
                hideBackImageView();
            }
        }
    }

    @Override
    public void addFragmnetToStackCallback(String tag, String name) {

    }

    @Override
    public void selectRowAtIndexAndNodeData(int selectIndex, ListExplorerBean.ListExplorerNodeBean mListNodeBean) {
        // A null node is ignored.
        if (mListNodeBean == null) {
            return;
        }

        List<ListExplorerBean.ListExplorerNodeBean> listExplorerNodeBeans = getHistory();
        // A folder gets a page pushed on top and is appended to the saved history, so a later
        // replay reopens it.
        if (mListNodeBean.isFolder()) {
            PadListAndScreenFragment padListAndScreenFragment = PadListAndScreenFragment.newInstance(true, mListNodeBean);
            padListAndScreenFragment.setmSelectListener(this);
            addFragmnetToStack(padListAndScreenFragment, mListNodeBean.getListId() + "", "");
            currentNodeBean = mListNodeBean;
            listExplorerNodeBeans.add(mListNodeBean);
            saveHistory(listExplorerNodeBeans);
        } else {
            // Only nodes of type Constants.ListType.LIST go on to the add flow; other non-folder
            // nodes do nothing.
            if (mListNodeBean.getListType() == Constants.ListType.LIST) {
                // The history is saved unchanged. The chosen list is then stored as the last list,
                // the list/screen selector is set to 1 and both selected indexes are reset to 0,
                // before the last instrument is checked against the list.
                saveHistory(listExplorerNodeBeans);
                AppSettings.INSTANCE.setLastListId(mListNodeBean.getListId(), Constants.ListHistoryType.ListHistoryTypeHistoryType1);
                AppSettings.INSTANCE.setLastListsOrScreens(1);
                AppSettings.INSTANCE.setLastListSelectedIndex(0);
                AppSettings.INSTANCE.setLastChartPanelSearchSelectedIndex(0);
                checkInstrumentInList(AppSettings.INSTANCE.getLastInstrument(), mListNodeBean);
            }

        }
    }

}

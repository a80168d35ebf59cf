/*
 * Lets the user pick an instrument and returns it to the caller as the Serializable "itemData"
 * extra with RESULT_OK, or returns resultGoToList when the bottom text is tapped. Typing sends the
 * upper-cased query to InstrumentService, and each reply refills mSearchBeans only if it still
 * matches the current query. A blank query shows the recent results kept in AppSettings instead.
 * mSearchBeans is one list, filled in place and shown through the adapter and its EmptyWrapper. A
 * layout-change listener shows the popular-index bars when the root layout shrinks by more than a
 * third of the screen height and hides them when it grows by that much. Each selection path also
 * adds the chosen item to the recent results.
 */
package com.lanvitra.ui.chart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.data.model.UserInitResponseBean;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.ui.chart.ChartsFragment;
import com.lanvitra.ui.list.adapter.SearchAdapter;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvitra.utils.adapter.recyclerview.wrapperUtils.EmptyWrapper;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * search interface
 */
public class SearchActivity extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.search_stock)
    SearchView mSearchview;

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    /**
     * Exactly four bars, bound in this order; addPopularIndicesBar fills them by index from 0 to
     * 3.
     */
    @BindViews({R.id.popularIndicesBar1, R.id.popularIndicesBar2, R.id.popularIndicesBar3, R.id.popularIndicesBar4})
    List<TextView> popularIndicesBars;

    private int screenHeight = 0;
    /**
     * Set once in setInputOnChange to a third of the screen height; onLayoutChange compares height
     * jumps against it.
     */
    private int keyHeight = 0;//Soft keypad height
    /**
     * Shared with SearchAdapter and changed only in place (clear/addAll), so the adapter keeps
     * seeing the same list object.
     */
    private List<InstrumentBean> mSearchBeans=new ArrayList<>();
    private SearchAdapter mSearchAdapter;
    /**
     * Wraps mSearchAdapter so an empty list shows the empty-view layout; the RecyclerView is given
     * this wrapper and change notices go to it.
     */
    private EmptyWrapper mEmptyWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_search);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        enableActionBar("");
        // keyHeight is computed here, before onResume registers the layout listener that reads it.
        setInputOnChange();
        addPopularIndicesBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Layout changes are only tracked after the activity resumes; the listener is removed in
        // onDestroy.
        rootLayout.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rootLayout.removeOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {

        // Zero bottoms are ignored. With a 1920-pixel screen keyHeight is 640, so a bottom
        // dropping from 1800 to 1000 (800 > 640) shows the bars, a rise from 1000 to 1800 hides
        // them, and a change of 300 does nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            for (TextView popularIndicesBar : popularIndicesBars) {
                popularIndicesBar.setVisibility(View.VISIBLE);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            for (TextView popularIndicesBar : popularIndicesBars) {
                popularIndicesBar.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.textBottom)
    void goToList() {
        // Sends the custom result code with an empty intent, so the caller gets no item.
        setResult(ChartsFragment.resultGoToList, new Intent());
        finish();
    }

    private void initView() {
        // Keeps the search field expanded instead of collapsed to an icon.
        mSearchview.setIconifiedByDefault(false);
        mSearchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit only picks the first result, and only when its symbol equals the trimmed
                // query ignoring case; for example, " aapl " matches "AAPL". Otherwise it returns
                // false, so SearchView handles the submit itself.
                if(mSearchBeans!=null&&mSearchBeans.size()>0&&mSearchBeans.get(0).getSymbol().equalsIgnoreCase(query.trim())) {
                    Intent intent = new Intent();
                    intent.putExtra("itemData", (Serializable) mSearchBeans.get(0));
                    setResult(RESULT_OK, intent);
                    finish();
                    // The realtime notification is only pushed on this submit path, not on row or
                    // bar taps.
                    if (AppSettings.INSTANCE.getNASDAQClientTurnOn()) {
                        NotificationCenter.INSTANCE.pushNotification("REALTIME_ENABLED_NOTIFICATION");
                    }
                    AppSettings.INSTANCE.addRecentSearchResult(mSearchBeans.get(0));
                    return true;
                }

                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs first so that clearing the field brings back the recent list; for a
                // non-blank query it only updates the adapter's search text.
                showRecentSearchResults();
                String str = newText.trim();
                if (!str.equals("")) {
                    // The keyword is trimmed and upper-cased, which is the form onResponse
                    // compares against the current query.
                    getSearchData(str.toUpperCase());
                }
                return false;
            }
        });

        mSearchAdapter = new SearchAdapter(this, R.layout.recycleview_item_search, mSearchBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(manager);

        mEmptyWrapper = new EmptyWrapper(mSearchAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        // The adapter is set again whenever the list source changes, in showRecentSearchResults
        // and in onResponse.
        mRecycleView.setAdapter(mEmptyWrapper);

        mSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent();
                // The tapped row's position is used as an index into the shared mSearchBeans list.
                intent.putExtra("itemData",(Serializable) mSearchBeans.get(position));
                setResult(RESULT_OK,intent);
                finish();
                AppSettings.INSTANCE.addRecentSearchResult(mSearchBeans.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The query is empty at startup, so the list begins with the recent results or with
        // empty_view_2.
        showRecentSearchResults();
    }

    private void setInputOnChange() {
        // The display height in pixels, read once; later rotations do not update it.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//Get the screen height
        keyHeight = screenHeight / 3;//The height of the pop-up keyboard is defined as 1/3 of the screen height
    }

    private void getSearchData(final String keyword) {
        InstrumentService.INSTANCE.getSearchData(keyword, new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                // A response for a keyword other than the current query is ignored.
                if (!keyword.equals(mSearchview.getQuery().toString().trim().toUpperCase())) {
                    return;
                }
                // At this point the query matches the keyword and is not blank, so this call only
                // refreshes the adapter's search text.
                showRecentSearchResults();
                if(StringUtils.isNotBlank(mSearchview.getQuery().toString())){
                    // Resets the empty view to the search one, since a blank query may have
                    // switched it to empty_view_2.
                    mEmptyWrapper.setEmptyView(R.layout.empty_view);
                    mRecycleView.setAdapter(mEmptyWrapper);
                    if(response.body()!=null&&response.body().getResults()!=null) {
                        // A null body or result list skips this, so the previous rows stay on
                        // screen.
                        mSearchBeans.clear();
                        mSearchBeans.addAll(response.body().getResults());
                        mEmptyWrapper.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
                // Failures are only logged; the list keeps what it showed before.
                Logger.i(t.getMessage());
            }
        });
    }

    private void showRecentSearchResults() {
        // The raw query, untrimmed, is passed to the adapter as its search text.
        String str = mSearchview.getQuery().toString();
        mSearchAdapter.setSearchText(str);
        // Only a blank query changes the list: it is replaced by the recent results, or left empty
        // with empty_view_2 as the empty view when there are none.
        if (!StringUtils.isNotBlank(str)) {
            mSearchBeans.clear();
            if (AppSettings.INSTANCE.getRecentSearchResultsList().size() > 0) {
                mEmptyWrapper.setEmptyView(R.layout.empty_view);
                mRecycleView.setAdapter(mEmptyWrapper);
                mSearchBeans.addAll(AppSettings.INSTANCE.getRecentSearchResultsList());
            } else {
                mEmptyWrapper.setEmptyView(R.layout.empty_view_2);
                mRecycleView.setAdapter(mEmptyWrapper);
            }
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    private void addPopularIndicesBar() {
        // Without cached init data the bars keep their layout text and get no click handler.
        UserInitResponseBean lastUserInitializationData = AppSettings.INSTANCE.getLastUserInitializationData();
        if (lastUserInitializationData == null) {
            return;
        }
        List<InstrumentBean> popularIndices = lastUserInitializationData.getPopularIndices();
        if(popularIndices!=null && popularIndices.size() >= 1) {

            // Fills at most four bars; with two popular indices, only bars 1 and 2 get a name and
            // a click handler.
            for (int index = 0; index < 4 && index < popularIndices.size(); index++) {
                // Declared final so each bar's click handler captures its own item.
                final InstrumentBean data = popularIndices.get(index);
                popularIndicesBars.get(index).setText(data.getName());


                popularIndicesBars.get(index).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("itemData", data);
                        setResult(RESULT_OK, intent);
                        finish();
                        // finish() does not end this method, so the item is still added to the
                        // recent results after it.
                        AppSettings.INSTANCE.addRecentSearchResult(data);
                    }
                });

            }
        }
    }
}

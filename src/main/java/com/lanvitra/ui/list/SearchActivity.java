/*
 * Lets the user search instruments by typing and add tapped results to the list whose id comes
 * from the "ListId" intent extra, or 0 when it is absent. Every non-blank change to the query
 * calls getSearchData. It replaces the shared results list only when the response still matches
 * the current query text. A tap records the instrument id in mStockInList before
 * addInstrumentToList sends the add, and the id is removed again if the call fails or is
 * unsuccessful. Each successful add puts the symbol at the front of the comma-separated
 * mAddedStock text, and Done closes the screen.
 */
package com.lanvitra.ui.list;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.ui.list.adapter.SearchAdapter;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {
    /**
     * SearchAdapter holds this same list, so responses refill it in place.
     */
    private List<InstrumentBean> mSearchBeans = new ArrayList<>();
    @BindView(R.id.search_stock)
    SearchView mSearchview;
    @BindView(R.id.search_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.added_Layout)
    LinearLayout mAddedLayout;
    @BindView(R.id.added_stock)
    TextView mAddedStock;

    private SearchAdapter mSearchAdapter;
    /**
     * Ids of instruments added or still being added from this screen; a tap on an id already here
     * sends nothing, and failed adds take their id out so it can be tapped again.
     */
    private List<Integer> mStockInList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        enableActionBar(getString(R.string.edit_List));
        initView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lists_edit_menu, menu);
        // Of lists_edit_menu, only the Done item stays visible.
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_edit).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_done: {
                ToastUtils.showShortToastSafe("done");
                // Each add was already sent when its row was tapped, so Done only closes the
                // screen.
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    public void initView() {
        mSearchview.setIconifiedByDefault(false);
        mSearchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false keeps the SearchView's default submit handling; requests come
                // only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Blank or whitespace-only text such as "  " sends no request and leaves the
                // previous results on screen.
                if (!s.trim().equals("") && s != null) {
                    getSearchData(s.toString());

                }
                return false;
            }
        });
        mSearchAdapter = new SearchAdapter(this, R.layout.recycleview_item_search, mSearchBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The added strip becomes visible on the first tap, even if that add later fails.
                mAddedLayout.setVisibility(View.VISIBLE);
                // Repeats are checked on every tap.
                if (!mAddedStock.getText().toString().equals("")) {
                    for (int i = 0; i < mStockInList.size(); i++) {
                        if (mStockInList.get(i) == mSearchBeans.get(position).getInstrumentId()) return;
                    }
                    // The id is recorded before the request, so a second tap while the first is
                    // still pending also returns early.
                    mStockInList.add(mSearchBeans.get(position).getInstrumentId());
                    addInstrumentToList(position);
                } else {
                    if (mStockInList.contains(mSearchBeans.get(position).getInstrumentId())) return;
                    mStockInList.add(mSearchBeans.get(position).getInstrumentId());
                    addInstrumentToList(position);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void getSearchData(String data) {
        InstrumentService.INSTANCE.getSearchData(data, new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                // Responses can arrive out of order, so only the one whose query equals the
                // current text is kept: if "ap" answers after "app" was typed, it is ignored. A
                // null body is also skipped.
                if (!data.equals(mSearchview.getQuery().toString()) || response.body() == null) return;
                mSearchBeans.clear();
                mSearchBeans.addAll(response.body().getResults());
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
                // A failed search is only logged, and the last results stay shown.
                Logger.i(t.getMessage());
            }
        });
    }

    private void addInstrumentToList(final int position) {
        // The bean is captured now because a later search can refill mSearchBeans before the
        // callbacks run.
        final InstrumentBean bean = mSearchBeans.get(position);
        // The first argument is fixed at 1, and the list id falls back to 0 when the intent has no
        // "ListId" extra.
        ListService.INSTANCE.addInstrumentToList(1, getIntent().getIntExtra("ListId", 0),
                mSearchBeans.get(position).getInstrumentId(), mSearchBeans.get(position).getInstrumentType(),
                new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                        if (!response.isSuccessful()) {
                            // Integer.valueOf selects remove(Object), so the id value is removed;
                            // remove(5) with an int would remove the element at index 5.
                            mStockInList.remove(Integer.valueOf(bean.getInstrumentId()));
                            return;
                        }
                        if (!mAddedStock.getText().toString().equals("")) {
                            // New symbols go in front: adding A and then B shows "B,A".
                            mAddedStock.setText(bean.getSymbol() + "," + mAddedStock.getText().toString());
                        } else {
                            mAddedStock.setText(bean.getSymbol().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {
                        mStockInList.remove(Integer.valueOf(bean.getInstrumentId()));
                        // On a failed call the user sees a connection message, and the id is
                        // already freed for another try.
                        ToastUtils.showShortToastSafe("Please connect to internet for market updates");
                    }
                });
    }

}

/*
 * Lets the user search instruments by symbol and add chosen ones to the list whose id arrives in
 * the fragment arguments. Typed text is forced to uppercase; non-blank text fires a remote search
 * whose results refill mSearchBeans, the list the recycler adapter was built over, while blank
 * text reloads the locally stored recent results. Tapping a row, or pressing done, send or enter
 * when the first result's symbol equals the typed text, calls addInstrumentToList. That method
 * posts the add request and, on success, prepends the symbol to the added-symbols text.
 * mStockInList holds ids requested from row taps so repeat taps are skipped, and a failed request
 * removes its id again.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PadSearchSymbolNameFragment extends BaseFragment implements TextView.OnEditorActionListener{

    @BindView(R.id.pad_search_symbol_name_edit)
    EditText mSearchEdit;
    @BindView(R.id.pad_add_search_list_line)
    LinearLayout mAddedLayout;
    @BindView(R.id.pad_have_added_search_line)
    LinearLayout mHaveAddedLine;
    @BindView(R.id.pad_search_error_tv)
    TextView mErrorTv;
    @BindView(R.id.pad_have_add_tv)
    TextView mAddedStock;
    @BindView(R.id.pad_search_list_recycler)
    RecyclerView mSearchListRecycler;
    /**
     * The adapter keeps a reference to this same list object, so it is always cleared and refilled
     * in place, followed by notifyDataSetChanged, never reassigned.
     */
    private List<InstrumentBean> mSearchBeans = new ArrayList<>();
    /**
     * Ids sent from row taps whose add request has not failed; checked before sending so one
     * instrument is not requested twice.
     */
    private List<Integer> mStockInList = new ArrayList<>();
    private PadSearchListAdapter mSearchAdapter;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int mListId;
    /**
     * The id is stored under "listId", the key onCreateView reads it back with.
     */
    public static PadSearchSymbolNameFragment newInstance(int listId){
        Bundle bundle = new Bundle();
        bundle.putInt("listId",listId);
        PadSearchSymbolNameFragment padSearchSymbolNameFragment = new PadSearchSymbolNameFragment();
        padSearchSymbolNameFragment.setArguments(bundle);
        return padSearchSymbolNameFragment;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pad_search_list_symbol_name_layout,container,false);
        // Must run before initView, which uses every bound view.
        ButterKnife.bind(this, root);
        Bundle bundle = getArguments();
        if(bundle != null){
            mListId = bundle.getInt("listId");
        }
        // initView creates mSearchAdapter, which getLastSearchResult then notifies, so this order
        // is required.
        initView();
        getLastSearchResult();
        return root;
    }

    private void initView(){
        // Uppercasing also applies to the text that is searched and to the exact symbol comparison
        // in onEditorAction.
        mSearchEdit.setFilters(new InputFilter[] {new InputFilter.AllCaps()}); //set uppercase
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The blank test trims, but the search is sent with the untrimmed text, so a
                // leading space is part of the query.
                if( !mSearchEdit.getEditableText().toString().trim().equals("") && mSearchEdit.getEditableText().toString().trim() != null){
                    getSearchData(mSearchEdit.getEditableText().toString().toString());
                }
                // Clearing the field brings back the recent results; the added panel is hidden
                // only while the added-symbols line is not showing.
                if(mSearchEdit.getEditableText().toString().trim().equals("")){
                    getLastSearchResult();
                    if(mHaveAddedLine.getVisibility() != View.VISIBLE){
                        mAddedLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchEdit.setOnEditorActionListener(this);
        mSearchAdapter = new PadSearchListAdapter(getContext(),R.layout.pad_search_list_item_layout,mSearchBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mSearchListRecycler.setItemAnimator(new DefaultItemAnimator());
        mSearchListRecycler.setHasFixedSize(true);
        mSearchListRecycler.setLayoutManager(linearLayoutManager);
        mSearchListRecycler.setAdapter(mSearchAdapter);

        mSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                mAddedLayout.setVisibility(View.VISIBLE);
                // Both branches do the same: skip an id already recorded, otherwise record it
                // before sending, so a second tap while the first request is pending is also
                // skipped.
                if(!mAddedStock.getText().toString().equals("")){
                    for(int i =0;i<mStockInList.size();i++){
                        if(mStockInList.get(i) == mSearchBeans.get(pos).getInstrumentId()){
                            return;
                        }
                    }
                    mStockInList.add(mSearchBeans.get(pos).getInstrumentId());
                    addInstrumentToList(pos);
                }else{
                    if (mStockInList.contains(mSearchBeans.get(pos).getInstrumentId())) return;
                    mStockInList.add(mSearchBeans.get(pos).getInstrumentId());
                    addInstrumentToList(pos);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    /**
     * get last search result from local
     */
    private void getLastSearchResult() {
        // Replaces whatever is shown, including live search results, with the stored recent list.
        List<InstrumentBean> instrumentBeans = AppSettings.INSTANCE.getRecentSearchResultsList();
        mSearchBeans.clear();
        mSearchBeans.addAll(instrumentBeans);
        mSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so the null check and key tests group together; IME actions
        // can pass a null event, which the null check guards before it is read.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                event != null &&
                        KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                        event.getAction() == KeyEvent.ACTION_DOWN){
            if(StringUtils.isNotTrimBlank(mSearchEdit.getEditableText().toString())){
                // With no results, the action is not handled.
                if(mSearchBeans.size() == 0){
                    return false;
                }
                // Compares the first result with the untrimmed typed text: typing "AAP" while the
                // first result is "AAPL" shows the error line and hides the added line instead of
                // adding.
                if(mSearchBeans.size() > 0 && !mSearchBeans.get(0).getSymbol().equals(mSearchEdit.getEditableText().toString())){
                    mAddedLayout.setVisibility(View.VISIBLE);
                    mHaveAddedLine.setVisibility(View.GONE);
                    mErrorTv.setVisibility(View.VISIBLE);
                }else if(mSearchBeans.size() > 0 && mSearchBeans.get(0).getSymbol().equals(mSearchEdit.getEditableText().toString())){
                    // An exact match is saved to recent results and then added; unlike a row tap,
                    // this path neither checks nor records mStockInList.
                    AppSettings.INSTANCE.addRecentSearchResult(mSearchBeans.get(0));
                    addInstrumentToList(0);
                }
            }
        }
        // Every path except the empty-results case ends here, so the action is never reported as
        // consumed.
        return false;
    }

    /**
     * get search data
     */
    private void getSearchData(String input){
        // Replies can arrive out of order while the user types.
        InstrumentService.INSTANCE.getSearchData(input, new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                // An empty body leaves the current results untouched.
                if (response.body() == null) {
                    return;
                }
                // Drops a reply whose query no longer matches the field: after typing "A" then
                // "AB", a late reply for "A" is ignored, so only the latest query's results are
                // shown.
                if (!input.equals(mSearchEdit.getEditableText().toString())) {
                    return;
                }
                mSearchBeans.clear();
                mSearchBeans.addAll(response.body().getResults());
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable e) {
                // Failures are only logged; the previous results stay on screen.
                Logger.i(e.getMessage());
            }
        });
    }

    /**
     * Add the Instrument to the list
     */
    private void addInstrumentToList(int pos) {
        // Read before the request, so the callbacks use this instrument even if mSearchBeans is
        // refilled while waiting.
        final InstrumentBean instrument = mSearchBeans.get(pos);
        // The panel is shown and the error hidden at once, before the server replies.
        mAddedLayout.setVisibility(View.VISIBLE);
        mErrorTv.setVisibility(View.GONE);
        mHaveAddedLine.setVisibility(View.VISIBLE);
        ListService.INSTANCE.addInstrumentToList(1,
                mListId,
                instrument.getInstrumentId(),
                instrument.getInstrumentType(),
                new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                // A non-success status only undoes the record in mStockInList so the row can be
                // tapped again; no message is shown.
                if (!response.isSuccessful()) {
                    // Integer.valueOf makes this remove(Object), removing the id value, instead of
                    // remove(int), which would remove by index.
                    mStockInList.remove(Integer.valueOf(instrument.getInstrumentId()));
                    return;
                }
                // Newest symbols are prepended, comma-separated: adding "MSFT" and then "AAPL"
                // shows "AAPL,MSFT". The symbol is the one chosen when the request was sent.
                if(!mAddedStock.getText().toString().equals("")){
                    mAddedStock.setText(instrument.getSymbol()+","+mAddedStock.getText().toString());
                }else{
                    mAddedStock.setText(instrument.getSymbol().toString());
                }

            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                // Same undo as for a non-success status, plus a short toast.
                mStockInList.remove(Integer.valueOf(instrument.getInstrumentId()));
                ToastUtils.showShortToastSafe("Please connect to internet for market updates");
            }
        });
    }


}

/*
 * A fragment for renaming one list or folder node. For nodes that are not folders, it also shows
 * that node's instruments sorted by symbol. The node comes in through the arguments under "data"
 * and is read back in onCreateView before initView picks the folder or list layout. The list
 * layout shows the host activity's refresh indicator, gives the adapter a shared row list, and
 * starts a fetch that refills that list and hides the indicator again. A send, done or Enter
 * action on the name field sends the new name to ListService. On success it pops this page off the
 * host's stack and hides the keyboard. The host must be a PadListAndScreenActivity, because it is
 * cast to that type in several places.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanvitra.R;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PadEditListOrFolderFragment extends BaseFragment implements TextView.OnEditorActionListener{
    @BindView(R.id.pad_list_folder_edittext)
    EditText mListOrFolderNameEdit;
    @BindView(R.id.pad_edit_list_line)
    LinearLayout mListEditLinear;
    @BindView(R.id.pad_list_edit_recycler)
    RecyclerView mListRecyleView;
    /**
     * Set from the arguments in onCreateView. onStart, onClickSearch, initListView and both
     * service calls read it.
     */
    private ListExplorerBean.ListExplorerNodeBean mNodeData;
    /**
     * Adapter whose rows use R.layout.pad_list_screen_itemedit_layout.
     */
    private PadEditListOrFolderAdapter mEditAdapter;
    /**
     * The same instance is handed to the adapter. The fetch callback clears and refills this list
     * rather than replacing it, so notifyDataSetChanged shows the new rows.
     */
    private List<ListInstrumentBean> ListInstrumentResultsBeans = new ArrayList<>();


    public static PadEditListOrFolderFragment newInstance(ListExplorerBean.ListExplorerNodeBean itemData) {
        Bundle args = new Bundle();
        // The key "data" must match the one read in onCreateView.
        args.putSerializable("data",itemData);
        PadEditListOrFolderFragment fragment = new PadEditListOrFolderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_edit_list_folder_fragment_layout, container, false);
        // Binding has to come before initView, because initView uses all three bound views.
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if(bundle != null){
            mNodeData = (ListExplorerBean.ListExplorerNodeBean) bundle.getSerializable("data");
        }
        initView();
        return view;
    }

    private void initView() {
        // Only a non-null folder node skips the instrument list. Every other case takes the list
        // branch.
        if(mNodeData != null && mNodeData.isFolder()){
            mListEditLinear.setVisibility(View.GONE);
        }else {
            PadListAndScreenActivity activity = (PadListAndScreenActivity)getActivity();
            // The indicator is hidden again in both _onNext and _onError of the fetch.
            activity.showRefreshView();
            mListEditLinear.setVisibility(View.VISIBLE);
            initListView();
        }

        // Registered in both branches, so folders and lists can both be renamed.
        mListOrFolderNameEdit.setOnEditorActionListener(this);
    }

    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mListRecyleView.setItemAnimator(new DefaultItemAnimator());
        mListRecyleView.setHasFixedSize(true);
        mListRecyleView.setLayoutManager(layoutManager);
        // data generater and initadapter;
        mEditAdapter = new PadEditListOrFolderAdapter(getActivity(), R.layout.pad_list_screen_itemedit_layout, ListInstrumentResultsBeans,mNodeData.getListId());
        mListRecyleView.setAdapter(mEditAdapter);
        // Fetching after setAdapter makes sure the later notifyDataSetChanged reaches an attached
        // adapter.
        getListExplorerData();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((PadListAndScreenActivity)getActivity()).setTitle(mNodeData.getName());
        mListOrFolderNameEdit.setText(mNodeData.getName());
    }

    @OnClick(R.id.pad_search_list_edit)
    @Optional
    public void onClickSearch(){
        // The tag "SearchSymbolName" makes the activity's backToStackCallback return early,
        // leaving the folder history untouched.
        PadSearchSymbolNameFragment fragment = PadSearchSymbolNameFragment.newInstance(mNodeData.getListId());
        ((PadListAndScreenActivity)getActivity()).addFragmnetToStack(fragment,"SearchSymbolName","");
    }

    // EditText -----------------editor action
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions often come with a null event, so the key check guards against null. Matching
        // only ACTION_DOWN keeps one Enter press from submitting twice.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Names that fail StringUtils.isNotTrimBlank are dropped without any feedback.
            if(StringUtils.isNotTrimBlank(mListOrFolderNameEdit.getEditableText().toString())){
                updateListExplorerData(mListOrFolderNameEdit.getEditableText().toString(),mNodeData);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    /**
     * get list instruments data
     */
    private void getListExplorerData() {
        ListService.INSTANCE.getListInstrumentsData(mNodeData).compose(RxSchedulersHelper.io_main()).subscribe(
                new RxOberverver<ListInstrumentsBean>() {
                    @Override
                    public void _onNext(ListInstrumentsBean bean) {
                        // Clear-then-addAll replaces the rows in place, so a refetch does not
                        // duplicate them.
                        ListInstrumentResultsBeans.clear();
                        ListInstrumentResultsBeans.addAll(bean.getListInstrumentResults().getListInstrumentResults());
                        // sort in ascend

                        Collections.sort(ListInstrumentResultsBeans, new Comparator<ListInstrumentBean>() {
                            @Override
                            public int compare(ListInstrumentBean o1, ListInstrumentBean o2) {
                                // Sorts ascending by the natural order of each instrument's
                                // symbol.
                                return o1.getInstrumentBasic().getSymbol().compareTo(o2.getInstrumentBasic().getSymbol());
                            }
                        });
                        mEditAdapter.notifyDataSetChanged();
                        // getActivity() can be null if the fragment detached before the response
                        // came back.
                        PadListAndScreenActivity activity = (PadListAndScreenActivity)getActivity();
                        if (activity != null) {
                            activity.hideRefreshView();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        // Errors are logged and end the refresh indicator; the previous rows stay on screen.
                        Logger.i(msg);
                        PadListAndScreenActivity activity = (PadListAndScreenActivity)getActivity();
                        if (activity != null) {
                            activity.hideRefreshView();
                        }
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                    }
                });

    }
    // edit name
    private void updateListExplorerData(String name, ListExplorerBean.ListExplorerNodeBean bean) {
        // The parent id becomes a string by concatenation, so 42 is sent as "42". The folder flag
        // is sent as "1" or "0".
        ListService.INSTANCE.updateListExplorerData(1,bean.getListId(),name,""+bean.getParentListId(),bean.isFolder()?"1":"0").compose(RxSchedulersHelper.io_main()).subscribe(
                new RxOberverver<ListExplorerBean>() {
                    @Override
                    public void _onNext(ListExplorerBean bean) {
                        // Only success leaves the page. On error the typed name stays in the
                        // field.
                        closeKeyboardAndBack();
                    }

                    @Override
                    public void _onError(String msg) {
                        Logger.i(msg);
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                    }
                });
    }
    private void closeKeyboardAndBack(){
        ((PadListAndScreenActivity)getActivity()).backToStack();
        //隐藏键盘
        View v = getActivity().getWindow().peekDecorView();
        // peekDecorView can return null, so the keyboard is hidden only when a decor view exists
        // to supply the window token.
        if (null != v)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}

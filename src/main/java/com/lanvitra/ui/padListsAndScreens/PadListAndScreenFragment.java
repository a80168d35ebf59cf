/*
 * Shows one folder level of lists or screens in a recycler view inside a PadBasePopActivity. It
 * switches between a browsing adapter and an editing adapter that both read the same node list.
 * Arguments from newInstance pick the host activity class and the folder to load, and onCreateView
 * also decides whether the host shows its back arrow. Each onStart fetches the folder again
 * through ListService, refilling and sorting the shared list and notifying both adapters. Row
 * clicks and edit actions from the adapters are forwarded to an optional PadSelectListRowListener.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.padSetting.PadBasePopActivity;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.lanvitra.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PadListAndScreenFragment extends BaseFragment implements PadListAndScreenAdapter.ListExplorerNodesCallback, PadListAndScreenEditAdapter.EditMyListsCallback {

    @BindView(R.id.pad_list_screen_recylcler)
    RecyclerView mRecyclerView;

    /**
     * Cast from getActivity in onCreateView, and the required concrete class depends on isMyLists.
     * Hosting this fragment in any other activity fails at that cast.
     */
    private PadBasePopActivity activity;

    private PadListAndScreenAdapter mAdapter;

    private PadListAndScreenEditAdapter mEditAdapter;

    /**
     * Lives on the fragment rather than the view, so initView restores whichever adapter was last
     * shown when the view is recreated.
     */
    private boolean isEdit = false;

    /**
     * Shared by both adapters and only ever cleared and refilled in place, never reassigned, so
     * both adapters keep seeing the current data.
     */
    private List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans = new ArrayList<>();

    private ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean;

    private PadSelectListRowListener mSelectListener;
    private boolean isMyLists = false;
    /**
     * Copied from the node argument and used as the query keys for ListService.
     */
    private int mListType, mListId;

    /**
     * The "type" and "itemData" keys must match those read in onCreateView, and the node must be
     * Serializable to go into the Bundle.
     */
    public static PadListAndScreenFragment newInstance(boolean isMyLists, ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean) {
        Bundle args = new Bundle();
        args.putBoolean("type", isMyLists);
        args.putSerializable("itemData", listExplorerNodeBean);
        PadListAndScreenFragment fragment = new PadListAndScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_list_screen_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // bundle.get returns Object, so the node is cast back to its bean type before its type
            // and id are read.
            mListExplorerNodeBean = (ListExplorerBean.ListExplorerNodeBean) bundle.get("itemData");
            mListType = mListExplorerNodeBean.getListType();
            mListId = mListExplorerNodeBean.getListId();
            isMyLists = bundle.getBoolean("type");
        }
        if (isMyLists) {
            activity = (PadAddSymbolToListActivity) getActivity();
            // A node named exactly "My Lists" hides the host's back arrow, and any other name
            // shows it.
            if (mListExplorerNodeBean.getName().equals("My Lists")) {
                activity.hideBackImageView();
            } else {
                activity.showBackImageView();
            }
        } else {
            activity = (PadListAndScreenActivity) getActivity();
            // Ids -1 and -2 hide the back arrow, and any other id shows it.
            if (mListId == -1 || mListId == -2) {
                activity.hideBackImageView();
            } else {
                activity.showBackImageView();
            }
        }
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the fragment reloads the folder.
        activity.showRefreshView();
        getListExplorerData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Passing null as the node listener means row clicks reach this fragment only through the
        // position callback set next.
        mAdapter = new PadListAndScreenAdapter(getActivity(), R.layout.pad_list_screen_item_layout, mListExplorerNodeBeans, null);
        mAdapter.setCallback(this);
        mEditAdapter = new PadListAndScreenEditAdapter(getActivity(), R.layout.pad_list_screen_itemedit_layout, mListExplorerNodeBeans);
        mEditAdapter.setCallback(this);
        // isEdit starts false, so a new fragment opens with the browsing adapter.
        if (isEdit) {
            setEditAdapter();
        } else {
            setNormalAdapter();
        }
    }

    /**
     * Switching adapters needs no reload because both read the same list.
     */
    public void setNormalAdapter() {
        isEdit = false;
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setEditAdapter() {
        isEdit = true;
        mRecyclerView.setAdapter(mEditAdapter);
    }

    public void setmSelectListener(PadSelectListRowListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    /**
     * 获取数据的方法
     */
    public void getListExplorerData() {
        // The title and spinner are set before the request so they are visible while it is in
        // flight.
        activity.setTitle(mListExplorerNodeBean.getName());
        activity.showRefreshView();
        ListService.INSTANCE.getListExplorerData(mListType, mListId).compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<ListExplorerBean>() {
                    @Override
                    public void _onNext(ListExplorerBean bean) {
                        if (bean != null && bean.getListExplorerNodes() != null) {
                            mListExplorerNodeBeans.clear();
                            // Sorts by the nodes' natural ordering, so the node class must be
                            // Comparable, and the sort is done on the response's list before
                            // copying it.
                            Collections.sort(bean.getListExplorerNodes());
                            mListExplorerNodeBeans.addAll(bean.getListExplorerNodes());
                            // Both adapters are notified because both were built over this list
                            // and either may be the attached one.
                            mAdapter.notifyDataSetChanged();
                            mEditAdapter.notifyDataSetChanged();
                        }
                        // The spinner is hidden even when the response has no nodes, and in that
                        // case the previous rows stay on screen.
                        activity.hideRefreshView();
                    }
                    @Override
                    public void _onError(String errMsg) {
                        // Errors are logged, shown briefly and end the refresh indicator.
                        Logger.i(errMsg);
                        activity.hideRefreshView();
                        ToastUtils.showShortToast(errMsg);
                    }
                    @Override
                    public void _onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public void onListExplorerNodesItemClick(int position) {
        if (null != mSelectListener) {
            // The position comes from the adapter's bind time and indexes the shared list
            // directly.
            mSelectListener.selectRowAtIndexAndNodeData(position, mListExplorerNodeBeans.get(position));
        }
    }

    @Override
    public void onEditFolderClicked(ListExplorerBean.ListExplorerNodeBean folderNodeBean) {
        if (null != mSelectListener) {
            mSelectListener.onEditFolderClicked(folderNodeBean);
        }
    }

    @Override
    public void onEditItemClicked(ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean) {
        if (null != mSelectListener) {
            mSelectListener.onEditItemClicked(listExplorerNodeBean);
        }
    }

    public interface PadSelectListRowListener {
        void selectRowAtIndexAndNodeData(int position, ListExplorerBean.ListExplorerNodeBean list);

        void onEditFolderClicked(ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean);

        void onEditItemClicked(ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean);

    }
}

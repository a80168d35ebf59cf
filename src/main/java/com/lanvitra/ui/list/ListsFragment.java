/*
 * Shows the root list-explorer nodes in a pull-to-refresh list and opens a detail screen when a
 * node is tapped. onViewCreated binds the views and builds the RecyclerView around an adapter that
 * shares mListExplorerNodeBeans. It then starts a load, and every swipe starts another.
 * getListExplorerData fetches the nodes from ListService, sorts them into the shared list and
 * notifies the adapter, keeping the subscription's Disposable so onDestroyView can dispose it.
 * Taps come back through onListExplorerNodesItemClick, which replaces the detailsFragment
 * container with ListFragmentPage for folders and ListRichListFragment for other nodes.
 */
package com.lanvitra.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.list.adapter.ListExplorerNodesAdapter;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.lanvitra.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * initView registers this fragment as the adapter's callback, so adapter taps arrive at
 * onListExplorerNodesItemClick.
 */
public class ListsFragment extends BaseFragment implements ListExplorerNodesAdapter.ListExplorerNodesCallback {
    @BindView(R.id.lists_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.lists_swipe)
    SwipeRefreshLayout mLists_swipe;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans = new ArrayList<>();
    private ListExplorerNodesAdapter mAdapter;
    /**
     * Holds the subscription of the latest load; each refresh overwrites it, and onDestroyView
     * disposes whichever one is current.
     */
    private Disposable mDisposable;

    private static final String TAG = ListsFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_lists, container, false);
    }






    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, where the menu is emptied while this
        // fragment is shown.
        setHasOptionsMenu(true);
        // Binding must come before initView and the swipe setup, which both use the bound views.
        ButterKnife.bind(this, view);
        initView();
        mLists_swipe.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));//下拉刷新旋转进度条
        // The spinner is turned on by hand because the first load at the end of this method starts
        // without a swipe; the success and error paths both turn it off.
        mLists_swipe.setRefreshing(true);
        mLists_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                              @Override
                                              public void onRefresh() {
                                                  getListExplorerData();
                                              }
                                          });
        getListExplorerData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing removes items that other components added to the shared options menu.
        menu.clear();
    }
    @Override
    public void onResume() {
        super.onResume();
        mToolbar.setTitle("Lists");
    }

    @Override
    public void onDestroyView() {
        // Disposing stops result callbacks from touching views that are being torn down; nulling
        // the field makes a repeated call skip this block.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroyView();
    }
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(manager);
        // The adapter receives the shared list, so later changes to it only need a notify call to
        // show.
        mAdapter = new ListExplorerNodesAdapter(getActivity(), R.layout.recycleview_item_lists, mListExplorerNodeBeans, null);
        mAdapter.setCallback(this);
        mRecycleView.setAdapter(mAdapter);
    }

    private void getListExplorerData() {
        // Loads the root nodes with the first argument fixed at 1; the observer below handles the
        // result, the error and the subscription.
        ListService.INSTANCE.getRootListExplorerData(1).compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<ListExplorerBean>() {
                    @Override
                    public void _onNext(ListExplorerBean listExplorerBean) {
                        mListExplorerNodeBeans.clear();
                        // Sorts the response's list in place by the node type's natural ordering,
                        // and that order becomes the positions used by
                        // onListExplorerNodesItemClick.
                        Collections.sort(listExplorerBean.getListExplorerNodes());
                        mListExplorerNodeBeans.addAll(listExplorerBean.getListExplorerNodes());
                        // The whole list is replaced, so the full data set is reported as changed.
                        mAdapter.notifyDataSetChanged();
                        mLists_swipe.setRefreshing(false);
                    }

                    @Override
                    public void _onError(String msg) {
                        // Errors are logged and shown, and the spinner is stopped.
                        Logger.i(msg);
                        mLists_swipe.setRefreshing(false);
                        ToastUtils.showShortToast(msg);
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Stored so that onDestroyView can cancel a load that is still running.
                        mDisposable = d;
                    }
                });
    }

    @Override
    public void onListExplorerNodesItemClick(int position) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (mListExplorerNodeBeans.get(position).isFolder()) {
            transaction.replace(R.id.detailsFragment, ListFragmentPage.newInstance(mListExplorerNodeBeans.get(position), ListFragmentPage.ListInstanceType.LISTS));
        } else {
            // The third argument is true only when both checks match: sequence number 1 and the
            // exact name "Smart Alerts - BETA"; a node with that name and sequence number 2 gets
            // false.
            if (mListExplorerNodeBeans.get(position).getSeqNum() == 1 && mListExplorerNodeBeans.get(position).getName().equals("Smart Alerts - BETA")) {
                transaction.replace(R.id.detailsFragment, ListRichListFragment.newInstance(mListExplorerNodeBeans.get(position), new ArrayList<>(), true, ListFragmentPage.ListInstanceType.LISTS));
            } else {
                transaction.replace(R.id.detailsFragment, ListRichListFragment.newInstance(mListExplorerNodeBeans.get(position), new ArrayList<>(), false, ListFragmentPage.ListInstanceType.LISTS));
            }
        }
        // Adding to the back stack lets Back return to this list.
        transaction.addToBackStack(null);
        // Commits even if the activity state is already saved, in which case the transaction can
        // be lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }
}

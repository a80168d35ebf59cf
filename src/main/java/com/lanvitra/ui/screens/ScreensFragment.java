/*
 * Shows the root list-explorer nodes in a pull-to-refresh list and opens the chosen node in the
 * details container. The view is bound first, then the adapter is built over
 * mListExplorerNodeBeans, and then the first load starts with the spinner showing. Each load
 * subscribes to ListService.INSTANCE.getRootListExplorerData(0) and puts its Disposable in
 * mDisposables. A success sorts the nodes, refills the shared list in place, notifies the adapter
 * and stops the spinner. A tap replaces the details fragment with a folder page or a rich list
 * page and pushes the change onto the back stack.
 */
package com.lanvitra.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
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
import com.lanvitra.ui.list.ListFragmentPage;
import com.lanvitra.ui.list.ListRichListFragment;
import com.lanvitra.ui.list.adapter.ListExplorerNodesAdapter;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screens List Fragment
 */

public class ScreensFragment extends BaseFragment implements ListExplorerNodesAdapter.ListExplorerNodesCallback {

    private static final String TAG = ScreensFragment.class.getCanonicalName();
    @BindView(R.id.lists_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.lists_swipe)
    SwipeRefreshLayout mLists_swipe;
    private ListExplorerNodesAdapter mAdapter;
    /**
     * The same list object is handed to the adapter in initView and is never reassigned, only
     * cleared and refilled in place, so each load must end with notifyDataSetChanged.
     */
    private List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans = new ArrayList<>();
    /**
     * Final and only cleared, never disposed, so after clear() it still accepts the subscriptions
     * made when the view is created again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lists, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView and the swipe setup, because it fills mRecycleView and
        // mLists_swipe, which are otherwise null.
        ButterKnife.bind(this, view);
        initView();
        mLists_swipe.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Shows the spinner for the first load; _onNext and _onError turn it off.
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
    public void onResume() {
        super.onResume();
        mToolbar.setTitle("Screens");
    }

    @Override
    public void onDestroyView() {
        // Disposes any request still in flight before the views go away, so its callbacks cannot
        // touch the adapter or the swipe layout afterwards.
        mDisposables.clear();
        super.onDestroyView();
    }

    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new ListExplorerNodesAdapter(getActivity(), R.layout.recycleview_item_lists, mListExplorerNodeBeans, null);
        mAdapter.setCallback(this);
        mRecycleView.setAdapter(mAdapter);

    }

    private void getListExplorerData() {
        ListService.INSTANCE.getRootListExplorerData(0).compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<ListExplorerBean>() {
            @Override
            public void _onNext(ListExplorerBean listExplorerBean) {
                // Clears before adding, so a refresh replaces the rows instead of appending to
                // them; an error leaves the old rows in place.
                mListExplorerNodeBeans.clear();
                // Sorts the received list in place using the node bean's natural order, which
                // Collections.sort requires it to define, before the list is copied into the
                // shared list.
                Collections.sort(listExplorerBean.getListExplorerNodes());
                mListExplorerNodeBeans.addAll(listExplorerBean.getListExplorerNodes());
                mAdapter.notifyDataSetChanged();
                mLists_swipe.setRefreshing(false);
            }

            @Override
            public void _onError(String msg) {
                // The failure is only logged; the user sees the spinner stop and the list
                // unchanged.
                Logger.i(msg);
                mLists_swipe.setRefreshing(false);
            }

            @Override
            public void _onSubscribe(Disposable d) {
                mDisposables.add(d);
            }
        });
    }

    @Override
    public void onListExplorerNodesItemClick(int position) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The position indexes mListExplorerNodeBeans, the same list the adapter shows; folders
        // open a ListFragmentPage, other nodes open a ListRichListFragment with an empty list and
        // false.
        if (mListExplorerNodeBeans.get(position).isFolder()) {
            transaction.replace(R.id.detailsFragment, ListFragmentPage.newInstance(mListExplorerNodeBeans.get(position), ListFragmentPage.ListInstanceType.SCREENS));

        } else {
            transaction.replace(R.id.detailsFragment, ListRichListFragment.newInstance(mListExplorerNodeBeans.get(position), new ArrayList<>(), false, ListFragmentPage.ListInstanceType.SCREENS));
        }
        // A null back-stack name lets Back pop this replacement and return to the list.
        transaction.addToBackStack(null);
        // Commits even after the activity has saved its state, in which case the change may be
        // missing when the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}

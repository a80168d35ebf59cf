/*
 * Shows one level of a folder and list tree as a pull-to-refresh list inside the add-to-list
 * screen. Each time the page resumes, it loads one of two things. On the top-level page (isFirst)
 * it loads the root through a callback request; otherwise it loads the children of the held node
 * through a reactive request keyed by that node's list id. Either way it sorts the nodes and
 * copies them into the list the adapter reads. Tapping a folder pushes a new instance for that
 * node onto the back stack; tapping a list passes the held instrument and that node to the
 * ListEventHandler.
 */
package com.lanvitra.ui.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListExplorerBean.ListExplorerNodeBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.chart.activities.AddListSymbolActivity;
import com.lanvitra.ui.list.adapter.ListExplorerNodesAdapter;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListDialogFragment extends BaseFragment {
    @BindView(R.id.lists_recycle_sub)
    RecyclerView mRecycleView;
    @BindView(R.id.lists_swipe_sub)
    SwipeRefreshLayout mLists_swipe_sub;
    /**
     * Built in initView over mListExplorerNodeBeans; both loaders fill that list and then call
     * notifyDataSetChanged on this adapter.
     */
    private CommonAdapter<ListExplorerNodeBean> mAdapter;
    /**
     * The one list instance the adapter reads. Loaders clear and refill it instead of assigning a
     * new list, because the adapter keeps this reference.
     */
    private List<ListExplorerNodeBean> mListExplorerNodeBeans = new ArrayList<>();
    /**
     * Node this page shows, read back from the arguments in onCreate. Its list id drives
     * getListExplorerData and its name sets the toolbar title; only the top-level page can work
     * with it null.
     */
    ListExplorerNodeBean mListExplorerNodeBean;
    /**
     * Kept across view rebuilds so onCreateView can hand back the same view, already bound and
     * wired.
     */
    public View mRootView;
    private MenuItem mAction_add;
    private MenuItem mAction_done;
    private MenuItem mAction_edit;
    private MenuItem mAction_delete;
    /**
     * Instrument passed on when a list is tapped. The host sets it through setInstrumentBean; it
     * is not in the arguments bundle.
     */
    private InstrumentBean instrumentBean;
    private ListEventHandler listEventHandler;
    /**
     * True only for the top-level page; it picks which loader onResume and pull-to-refresh call.
     */
    private boolean isFirst = true;

    /**
     * itemData and isFirst go into the arguments bundle, so a page rebuilt by the system keeps
     * them. The handler is held only as a field; a rebuilt page takes its host's on a tap.
     */
    public static ListDialogFragment newInstance(ListExplorerNodeBean itemData, ListEventHandler listEventHandler, boolean isFirst) {
        Bundle args = new Bundle();
        args.putSerializable("itemData", itemData);
        args.putBoolean("isFirst", isFirst);
        ListDialogFragment fragment = new ListDialogFragment();
        fragment.setArguments(args);
        fragment.listEventHandler = listEventHandler;
        fragment.isFirst = isFirst;
        return fragment;
    }

    /*
     * oncreat进行数据初始化
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only because newInstance always sets a bundle; an instance made
        // any other way fails here.
        mListExplorerNodeBean = (ListExplorerNodeBean) getArguments().get("itemData");
        isFirst = getArguments().getBoolean("isFirst", true);
    }
    @Override
    public void onResume() {
        // Runs on every resume, including when this page shows again after a deeper folder page is
        // popped, so its content is fetched again each time.
        super.onResume();
        if (mListExplorerNodeBean != null) {
            String name = mListExplorerNodeBean.getName();
           ((TextView)getActivity().findViewById(R.id.toolbar_title)).setText(name);
        }
        // 进入的是顶级文件夹目录
        if (isFirst) {
            getRootListExplorerData();
        } else {
            getListExplorerData();
        }
    }
    /*
     * onCreateView进行视图绑定
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 吧当前view拿出来，，检测是否为空，，如果不空 直接销毁view 再添加进去
        if (mRootView == null) {
            // The view is created only once per instance, so binding, adapter and refresh listener
            // are set up only on this first pass.
            mRootView = inflater.inflate(R.layout.fragment_lists_dialog, container, false);
            ButterKnife.bind(this, mRootView);
            mLists_swipe_sub.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
            // The spinner stays on until a loader gets data and turns it off.
            mLists_swipe_sub.setRefreshing(true);
            initView();
            mLists_swipe_sub.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (isFirst) {
                        getRootListExplorerData();
                    } else {
                        getListExplorerData();
                    }
                }
            });
        } else {
            // Page coming back from the back stack: a view can have only one parent, so it is
            // detached from the old container before being returned again.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }
    public void initView() {
        setHasOptionsMenu(false);
        // 这里需要注意的是方法都必须要到 Null 之后执行。不然就是空指针
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        // The adapter reports folder taps and list taps separately through this listener.
        mAdapter = new ListExplorerNodesAdapter(getActivity(), R.layout.recycleview_item_lists, mListExplorerNodeBeans, new ListExplorerNodesAdapter.ListExplorerNodeClickListener() {
            @Override
            public void onFolderClicked(ListExplorerNodeBean itemData) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The new page gets false, so it loads by the tapped node's list id. It receives
                // this page's handler but no instrument.
                ListDialogFragment listDialogFragment = ListDialogFragment.newInstance(itemData, listEventHandler, false);
                transaction.replace(R.id.addList_fragment,listDialogFragment);
                // Each folder level adds one back-stack entry, which the host's back and home
                // handling pops to return here.
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onItemClicked(ListExplorerNodeBean itemData) {
                // The handler is null when the system rebuilt this page, since it lives only in a
                // field. It is then taken from the host, which must be an AddListSymbolActivity
                // for the cast to work.
                if (listEventHandler == null) {
                    listEventHandler = ((AddListSymbolActivity) getActivity()).listEventHandler;
                }
                listEventHandler.onInstrumentAddedToList(instrumentBean, itemData);
            }

        });
        mRecycleView.setAdapter(mAdapter);
    }

    public InstrumentBean getInstrumentBean() {
        return instrumentBean;
    }

    public void setInstrumentBean(InstrumentBean instrumentBean) {
        this.instrumentBean = instrumentBean;
    }

    /*
     * 获取列表内容（文件夹或列表）
     * */
    private void getRootListExplorerData() {
        // Top-level load through a Retrofit callback. A null body leaves the list and the spinner
        // as they were.
        ListService.INSTANCE.getMyListsFolderData(new Callback<ListExplorerBean>() {
                    @Override
                    public void onResponse(Call<ListExplorerBean> call, Response<ListExplorerBean> response) {
                        // Sorts the response's own node list in place, which needs the node type
                        // to be Comparable; the order comes from its compareTo.
                        if (response.body() != null) {
                            //将当前内容清空，不然会出现二次加载现象
                            mListExplorerNodeBeans.clear();
                            //将数据进行排序
                            Collections.sort(response.body().getListExplorerNodes());
                            //获取的数据赋值
                            mListExplorerNodeBeans.addAll(response.body().getListExplorerNodes());
                            //对rec进行刷新
                            mAdapter.notifyDataSetChanged();
                            //刷新状态为false
                            mLists_swipe_sub.setRefreshing(false);
                        }
                    }
                    @Override
                    public void onFailure(Call<ListExplorerBean> call, Throwable t) {

                    }
                });
    }
    private void getListExplorerData() {
        // Needs mListExplorerNodeBean to be non-null; the constant 1 is passed to the service as
        // is.
        ListService.INSTANCE.getListExplorerData(1, mListExplorerNodeBean.getListId())
                .compose(RxSchedulersHelper.<ListExplorerBean>io_main())
                .subscribe(new RxOberverver<ListExplorerBean>() {
                    @Override
                    public void _onError(String message) {
                        // Errors are only logged; the list and the spinner are left untouched.
                        Logger.i(message);
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                    }

                    @Override
                    public void _onNext(ListExplorerBean listExplorerBean) {
                        //将当前内容清空，不然会出现二次加载现象
                        mListExplorerNodeBeans.clear();
                        //将数据进行排序
                        Collections.sort(listExplorerBean.getListExplorerNodes());
                        //获取的数据赋值
                        mListExplorerNodeBeans.addAll(listExplorerBean.getListExplorerNodes());
                        //对rec进行刷新
                        mAdapter.notifyDataSetChanged();
                        //刷新状态为false
                        mLists_swipe_sub.setRefreshing(false);
                    }
                });
    }
}

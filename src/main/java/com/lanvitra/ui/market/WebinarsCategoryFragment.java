/*
 * Shows one webinar category as a paged list that grows as the user scrolls and starts over on
 * pull-to-refresh. onCreate turns the integer category argument into the string id sent with every
 * request. initView wraps the adapter in a LoadMoreWrapper, and loadData fetches the page in
 * mCurrentPage and passes good results to updateWebinarsList. mCurrentPage is shared state: the
 * load-more listener raises it before a request, refresh sets it back to 1, and a failed request
 * lowers it again. Pending requests are held in a CompositeDisposable and cleared with the view.
 */
package com.lanvitra.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lanvitra.R;
import com.lanvitra.data.MarketService;
import com.lanvitra.data.model.WebinarsBean;
import com.lanvitra.data.model.WebinarsCatagory;
import com.lanvitra.databinding.FragmentWebinarsCategoryBinding;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.market.adapter.RecentAdapter;
import com.lanvitra.utils.adapter.recyclerview.wrapperUtils.LoadMoreWrapper;
import com.lanvitra.utils.rxUtils.RxOberverver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class WebinarsCategoryFragment extends BaseFragment {
    private FragmentWebinarsCategoryBinding binding;
    private RecentAdapter adapter;
    /**
     * Backing list shared with RecentAdapter; it is changed in place, so the adapter keeps seeing
     * the same object after a refresh.
     */
    private ArrayList<WebinarsBean.DataBean.CommonWebinarsBean> webinarsList = new ArrayList<>();
    /**
     * Reused one-item list handed to the detail screen on each click.
     */
    private ArrayList<WebinarsBean.DataBean.CommonWebinarsBean> passList = new ArrayList<>();
    public LoadMoreWrapper mLoadMoreWrapper;
    /**
     * One-based page number sent to the server; page 1 means a fresh list.
     */
    public int mCurrentPage = 1;
    /**
     * Page size asked for, and also the test for more pages: a full page means another may follow.
     */
    private static final int DEFAULT_PAGE_COUNT = 20;
    private String categoryId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public WebinarsCategoryFragment() {
    }

    /**
     * Stores the id as an int argument so it survives fragment re-creation.
     */
    public static WebinarsCategoryFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        WebinarsCategoryFragment fragment = new WebinarsCategoryFragment();
        args.putInt("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent, so an argument bundle without the key
            // gives "0"; an id of 7 gives "7".
            categoryId = String.valueOf(getArguments().getInt("categoryId"));
        }else{
            categoryId = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webinars_category, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
    }

    public void initView() {
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        showLoading();

        adapter = new RecentAdapter(getContext(), webinarsList);
        mLoadMoreWrapper = new LoadMoreWrapper<WebinarsBean.DataBean.CommonWebinarsBean>(adapter, binding.rv);
        mLoadMoreWrapper.setLoadMoreView(null);
        mLoadMoreWrapper.setLoadMoreView(0);
        // Raises the page before the request; _onNext or _onError lower it again if that page does
        // not load.
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            WebinarsCategoryFragment.this.loadData();
        });
        binding.rv.setAdapter(mLoadMoreWrapper);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            loadData();
        });
        // Sends only the clicked item, as a one-element list with index 0, rather than the whole
        // category.
        adapter.setOnItemClickListener((key, position) -> {
            Intent intent = new Intent(getContext(), RecentWebinarsActivity.class);
            Bundle bundle = new Bundle();
            passList.clear();
            passList.add(webinarsList.get(position));
            bundle.putParcelableArrayList("recentWebinarsList", passList);
            bundle.putInt("currentWebinarsIndex", 0);
            intent.putExtras(bundle);
            startActivity(intent);
        });


    }

    public void loadData() {
        MarketService.INSTANCE.getWebinarsCategory(categoryId, mCurrentPage, DEFAULT_PAGE_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxOberverver<WebinarsCatagory>() {
                    @Override
                    public void _onNext(WebinarsCatagory webinarsCatagory) {
                        dismissLoading();
                        dismissLoadMore();
                        mLoadMoreWrapper.setLoading(false);
                        // The page counts as loaded only when _status is 200 and the error code is
                        // 0.
                        if (webinarsCatagory.get_status() == 200 && webinarsCatagory.getErrorCode() == 0) {
                            updateWebinarsList(webinarsCatagory);
                        } else if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        dismissLoading();
                        dismissLoadMore();
                        mLoadMoreWrapper.setLoading(false);
                        Log.d("burning", "_onError: " + e);
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }

                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Collected so onDestroyView can dispose the request before its callbacks
                        // touch a released binding.
                        disposables.add(d);

                    }
                });
    }

    /**
     * Adds a loaded page to the list; the first page replaces the previous items.
     *
     * @param change the loaded page
     */
    private void updateWebinarsList(WebinarsCatagory change) {
        // Exactly 20 items turns on the loading footer and further pages; 13 items, or any short
        // page, ends paging.
        if (DEFAULT_PAGE_COUNT == change.getWebinars().size()) {
            mLoadMoreWrapper.setLoadMoreView(R.layout.layout_default_loading);
            mLoadMoreWrapper.setCanLoadMore(true);
        } else {
            mLoadMoreWrapper.setCanLoadMore(false);
        }
        // Page 1 from a refresh replaces the list; the old size is read before clear so the
        // removed range matches what was shown.
        if (mCurrentPage == 1) {
            int size = webinarsList.size();
            webinarsList.clear();
            mLoadMoreWrapper.notifyItemRangeRemoved(0, size);
        }
        webinarsList.addAll(change.getWebinars());
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    private void dismissLoadMore() {
        mLoadMoreWrapper.setLoadMoreView(null);
        mLoadMoreWrapper.setLoadMoreView(0);
    }

    private void showLoading() {
        binding.swipeRefresh.setRefreshing(true);
    }

    private void dismissLoading() {
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests here keeps _onNext from calling dismissLoading on a binding
        // whose view is gone.
        disposables.clear();
        super.onDestroyView();
    }


}

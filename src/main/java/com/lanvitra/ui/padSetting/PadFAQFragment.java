/*
 * Shows the help-center FAQ list and opens an article when a row is tapped. onCreateView
 * configures Zendesk with an anonymous identity, wires the list and the refresh gesture in
 * initView, then starts the first load with setData; pull-to-refresh calls setData again. The
 * nested callbacks in setData replace the contents of mDates, which is the same list object the
 * adapter was built on, and then notify the adapter. A tapped row passes its stored title and body
 * to PadFAQContentFragment, which the hosting PadSettingActivity pushes onto its stack.
 */
package com.lanvitra.ui.padSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the help-center articles in the "LANVITRA APP" section of the "FAQ" category, with
 * pull-to-refresh.
 */
public class PadFAQFragment extends BaseFragment {
    @BindView(R.id.pad_faq_swirefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.pad_faq_recyclerView)
    RecyclerView mRecyclerView;
    public PadFAQAdapter mAdapter;
    /**
     * Each entry holds an article's "Title" and "Content". The adapter reads this exact list
     * object, so it is cleared and refilled in place rather than replaced.
     */
    List<Map<String, String>> mDates;

    {
        mDates = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_faq_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        // Zendesk has to be initialised and given an identity before setData asks its provider for
        // help-center data; the three settings come from string resources.
        ZendeskConfig.INSTANCE.init(getActivity(), getString(R.string.zendesk_url), getString(R.string.zendesk_id), getString(R.string.zendesk_auth));
        // The anonymous identity carries no name or email, so browsing the FAQ needs no user
        // details.
        Identity identity = new AnonymousIdentity.Builder().build();
        ZendeskConfig.INSTANCE.setIdentity(identity);
        initView();
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner is shown before the first load; the lookup callbacks turn it off on
        // success or failure.
        mSwipeRefresh.setRefreshing(true);
        setData();
        trackState();
        return view;
    }

    public void initView() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells the list that its own size does not depend on the adapter contents, so content
        // changes do not force the list itself to relayout.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PadFAQAdapter(getActivity(), R.layout.pad_fqa_recycleritem_ayout, mDates);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDates directly, which matches the rows because the adapter
                // shows this same list.
                PadFAQContentFragment padFAQContentFragment = PadFAQContentFragment.newInstance(mDates.get(position).get("Title"), mDates.get(position).get("Content"));
                // The cast assumes PadSettingActivity hosts this fragment; the null check covers a
                // tap that arrives after the fragment is detached.
                PadSettingActivity activity = (PadSettingActivity) getActivity();
                if (activity != null) {
                    activity.addFragmnetToStack(padFAQContentFragment, "PadFAQContentFragment", "FAQ");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });


    }

    /**
     * Three chained lookups: categories, then sections, then articles. Matching is by exact,
     * case-sensitive name, so renaming "FAQ" or "LANVITRA APP" on the server leaves the list
     * unfilled.
     */
    public void setData() {
        final HelpCenterProvider helpCenterProvider = ZendeskConfig.INSTANCE.provider().helpCenterProvider();
        helpCenterProvider.getCategories(new ZendeskCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> categories) {
                // Every category whose name is exactly "FAQ" starts its own section lookup, so
                // duplicate names would each send further requests.
                for (Category category : categories) {
                    if (category.getName().equals("FAQ")) {
                        helpCenterProvider.getSections(category.getId(), new ZendeskCallback<List<Section>>() {
                            @Override
                            public void onSuccess(List<Section> sections) {
                                for (Section section : sections) {
                                    // Each matching section fetches its own articles, and each
                                    // article response clears mDates first. With two matching
                                    // sections, the list ends up showing only whichever response
                                    // arrives last.
                                    if (section.getName().equals("LANVITRA APP")) {
                                        helpCenterProvider.getArticles(section.getId(), new ZendeskCallback<List<Article>>() {
                                            @Override
                                            public void onSuccess(List<Article> articles) {
                                                // Clearing before adding makes a refresh replace the
                                                // previous entries instead of appending duplicates.
                                                mDates.clear();
                                                for (Article article : articles) {
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("Title", article.getTitle());
                                                    map.put("Content", article.getBody());
                                                    mDates.add(map);
                                                }
                                                // The spinner stops only after the new entries are
                                                // in place, and the adapter is told about the change
                                                // after that.
                                                mSwipeRefresh.setRefreshing(false);
                                                mAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onError(ErrorResponse errorResponse) {
                                                // A failed article fetch only stops the spinner and
                                                // leaves mDates untouched, so a failed refresh keeps
                                                // the articles loaded before.
                                                mSwipeRefresh.setRefreshing(false);
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onError(ErrorResponse errorResponse) {
                                mSwipeRefresh.setRefreshing(false);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                mSwipeRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * Records the FAQ list page view once per view creation, with fixed channel and section
     * values.
     */
    private void trackState() {
        Map<String, String> contextData = new HashMap<String, String>() {{
            put("channel", "msapp - More");
            put("siteSection1", "More");
            put("siteSection2", "FAQs");
            put("contentType", "Help Content");
        }};

        ADBManager.INSTANCE.trackState("msapp - More - FAQs", contextData);
    }

}

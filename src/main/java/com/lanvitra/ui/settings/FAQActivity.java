/*
 * Lists help-center articles and opens the one the user taps. On create it configures
 * ZendeskConfig, sets an anonymous identity and starts setData with the spinner showing. setData
 * chains three asynchronous requests: categories, then sections of the category named "FAQ", then
 * articles of the section named "LANVITRA APP". The articles become Title/Content maps in mDates,
 * which both the adapter and the tap handler read. A tap passes that article's title and body to
 * FAQContentActivity, and the page is reported through ADBManager.
 */
package com.lanvitra.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.ui.settings.adapter.FAQsAdapter;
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

public class FAQActivity extends BaseActivity {
    @BindView(R.id.faq_swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.faq_recycleView)
    RecyclerView mRecyclerView;
    public FAQsAdapter mAdapter;
    /**
     * Each entry holds the keys "Title" and "Content", filled in setData; the tap handler reads
     * them by position.
     */
    List<Map<String, String>> mDates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setIdentity and before setData calls
        // ZendeskConfig.INSTANCE.provider().
        ZendeskConfig.INSTANCE.init(this, getString(R.string.zendesk_url),
                getString(R.string.zendesk_id),
                getString(R.string.zendesk_auth));
        setContentView(R.layout.activity_faq_layout);
        ButterKnife.bind(this);
        enableActionBar(getString(R.string.faqs));
        // No name or email is attached; help-center reads need only an identity to be set.
        Identity identity = new AnonymousIdentity.Builder().build();
        ZendeskConfig.INSTANCE.setIdentity(identity);
        initView();
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Shows the spinner for the first load. The request callbacks turn it off.
        mSwipeRefresh.setRefreshing(true);
        setData();
        //过程埋点
        trackState();
    }

    public void initView() {
        // A pull re-runs the whole categories, sections and articles chain from the start.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FAQsAdapter(this, R.layout.recycleview_item_faq, mDates);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(FAQActivity.this, FAQContentActivity.class);
                // The keys match those stored in setData, so the detail screen gets the article's
                // title and HTML body.
                intent.putExtra("Title", mDates.get(position).get("Title"));
                intent.putExtra("Content", mDates.get(position).get("Content"));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /***
     * 设置数据
     */
    public void setData() {
        // Final so the nested anonymous callbacks can reach it to start the next request.
        final HelpCenterProvider helpCenterProvider = ZendeskConfig.INSTANCE.provider().helpCenterProvider();
        helpCenterProvider.getCategories(new ZendeskCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> categories) {
                for (Category category : categories) {
                    // An exact, case-sensitive name match; each matching category starts its own
                    // sections request.
                    if (category.getName().equals("FAQ")) {
                        helpCenterProvider.getSections(category.getId(), new ZendeskCallback<List<Section>>() {
                            @Override
                            public void onSuccess(List<Section> sections) {
                                for (Section section : sections) {
                                    // Same exact match on the section name; each match starts an
                                    // articles request that refills mDates.
                                    if (section.getName().equals("LANVITRA APP")) {
                                        helpCenterProvider.getArticles(section.getId(), new ZendeskCallback<List<Article>>() {
                                            @Override
                                            public void onSuccess(List<Article> articles) {
                                                // Cleared only once the articles arrive, so a failed
                                                // refresh keeps the previous list on screen.
                                                mDates.clear();
                                                for (Article article : articles) {
                                                    Map<String, String> maps = new HashMap<>();
                                                    maps.put("Title", article.getTitle());
                                                    maps.put("Content", article.getBody());
                                                    mDates.add(maps);

                                                }
                                                // The spinner is stopped only at the end of the
                                                // chain or by one of the onError handlers.
                                                mSwipeRefresh.setRefreshing(false);
                                                mAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onError(ErrorResponse errorResponse) {
                                                // The user sees no error message; the spinner stops
                                                // and the old list stays.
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


    /***
     * 过程埋点
     */
    private void trackState() {
        // Double-brace initialisation creates an anonymous HashMap subclass that is filled as it
        // is built.
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("channel", "msapp - More");
            put("siteSection1", "More");
            put("siteSection2", "FAQs");
            put("contentType", "Help Content");
        }};
        // The page name is fixed; params adds the channel, site sections and content type.
        ADBManager.INSTANCE.trackState("msapp - More - FAQs", params);
    }
}

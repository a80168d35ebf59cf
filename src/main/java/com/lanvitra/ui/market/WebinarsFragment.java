/*
 * Builds the webinars tab of the market screen from one request: a featured week-in-review video
 * in a JW Player view, a list of recent webinars, a list of upcoming ones with a register button,
 * and the categories passed on to the archive screen. loadData fills the shared lists and the
 * player. It runs on view creation, on pull-to-refresh, and whenever NotificationCenter posts
 * "reload_ibd_server_request" while the fragment is started. The player follows the fragment
 * lifecycle and the pager's visibility hint, and its listeners are attached once per view.
 * Requests go into compositeDisposable and are disposed in onDestroyView.
 */
package com.lanvitra.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.MarketService;
import com.lanvitra.data.model.RegisterWebinarsBean;
import com.lanvitra.data.model.UserProfile;
import com.lanvitra.data.model.WebinarInfo;
import com.lanvitra.data.model.WebinarsBean;
import com.lanvitra.databinding.FragmentWebinarsBinding;
import com.lanvitra.ui.chart.adapter.tablayout.ChartChildFragment;
import com.lanvitra.ui.market.adapter.RecentAdapter;
import com.lanvitra.ui.market.adapter.UpcomingAdapter;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WebinarsFragment extends ChartChildFragment implements NotificationCenter.Observer, RecentAdapter.OnItemClickListener {

    private FragmentWebinarsBinding webinarsBinding;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RecentAdapter recentAdapter;
    private UpcomingAdapter upcomingAdapter;
    /**
     * ArrayList rather than List because it is put into a Bundle as a parcelable list when an item
     * is clicked.
     */
    private ArrayList<WebinarsBean.DataBean.CommonWebinarsBean> recentWebinarsList = new ArrayList<>();
    private List<WebinarsBean.DataBean.UpcomingWebinarsBean> upcomingWebinarsList = new ArrayList<>();
    /**
     * Replaced on each load and handed whole to the archive screen; stays empty if the server
     * sends no categories.
     */
    private ArrayList<WebinarsBean.DataBean.Categorie> categories = new ArrayList<>();
    /**
     * Null until the first successful load; the share button does nothing while it is null.
     */
    private WebinarsBean.DataBean.WeekInReviewBean weekInReview;
    /**
     * Keeps player listeners from stacking up, since setupPlayView runs again on every reload. It
     * is reset when the view is destroyed because the next view has a new player.
     */
    private boolean playerListenersAdded;

    public WebinarsFragment() {
    }

    public static WebinarsFragment newInstance() {
        Bundle args = new Bundle();

        WebinarsFragment fragment = new WebinarsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        webinarsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_webinars, container, false);
        return webinarsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
    }


    public void initView() {
        // The spinner starts on so the first load shows progress; _onNext and _onError turn it
        // off.
        webinarsBinding.pulseSwipe.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        webinarsBinding.pulseSwipe.setRefreshing(true);
        webinarsBinding.pulseSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        webinarsBinding.recentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        recentAdapter = new RecentAdapter(getContext(), recentWebinarsList);
        webinarsBinding.recentRv.setAdapter(recentAdapter);
        webinarsBinding.upcomingRv.setLayoutManager(new LinearLayoutManager(getContext()));
        upcomingAdapter = new UpcomingAdapter(getContext(), upcomingWebinarsList);
        webinarsBinding.upcomingRv.setAdapter(upcomingAdapter);
        recentAdapter.setOnItemClickListener(this);
        webinarsBinding.videoInfoContainer.shareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap before any data arrives is ignored.
                if (weekInReview == null) {
                    return;
                }
                // Shares the webinar link as plain text through the system chooser, titled with
                // the webinar's title.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, weekInReview.getWebinarURL());
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, weekInReview.getTitle());
                startActivity(Intent.createChooser(shareIntent, weekInReview.getTitle()));
            }
        });
        webinarsBinding.archives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebinarsCategoryActivity.class);
                // Holds the categories from the last successful loadData; the list is empty before
                // that.
                intent.putParcelableArrayListExtra("categories", categories);
                startActivity(intent);
            }
        });
        upcomingAdapter.setOnRegisterClickListener(new UpcomingAdapter.OnRegisterClickListener() {
            @Override
            public void onClick(WebinarsBean.DataBean.UpcomingWebinarsBean upcomingWebinarsBean, int position) {
                register(upcomingWebinarsBean, position);
            }
        });
    }

    /**
     * Sends the webinar id with the last stored user's first name, last name and email; with no
     * stored profile only the id is sent. Success changes nothing here. A rejection or an error
     * shows a toast and calls notifyRegisterFail with the row position, so the adapter knows which
     * row failed.
     */
    private void register(WebinarsBean.DataBean.UpcomingWebinarsBean upcomingWebinarsBean, int position) {
        WebinarInfo webinarInfo = new WebinarInfo();
        webinarInfo.setWebinarId(upcomingWebinarsBean.getWebinarId());
        UserProfile userProfile = AppSettings.INSTANCE.getLastUserProfile();
        if (userProfile != null) {
            webinarInfo.setFirstName(userProfile.getFirstName());
            webinarInfo.setLastName(userProfile.getLastName());
            webinarInfo.setEmail(userProfile.getEmail());

        }
        MarketService.INSTANCE.registerUpcomingWebinar(webinarInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxOberverver<RegisterWebinarsBean>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void _onNext(RegisterWebinarsBean registerWebinarsBean) {
                        // A response counts as failed when the error code is nonzero or the data
                        // reports no success.
                        if (registerWebinarsBean.getErrorCode() != 0 || !registerWebinarsBean.getData().isSuccess()) {
                            ToastUtils.showLongToastSafe(getString(R.string.register_fail));
                            upcomingAdapter.notifyRegisterFail(position);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        ToastUtils.showLongToastSafe(getString(R.string.register_fail));
                        upcomingAdapter.notifyRegisterFail(position);
                    }
                });
    }

    @Override
    public void trackState() {
        // Page-view tags sent with the state name for analytics.
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("channel", "msapp - Markets");
            put("siteSection1", "Markets");
            put("siteSection2", "Videos");
            put("contentType", "Listing Page");
        }};

        ADBManager.INSTANCE.trackState("msapp - Markets - Videos", params);
    }

    /**
     * Each response replaces, rather than appends to, the recent, upcoming and category lists, so
     * a refresh never duplicates rows.
     */
    public void loadData() {
        MarketService.INSTANCE.getMarketWebinarsData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxOberverver<WebinarsBean>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void _onNext(WebinarsBean webinarsBean) {
                        webinarsBinding.pulseSwipe.setRefreshing(false);
                        // The content is shown for any response, even one whose error code is
                        // nonzero.
                        webinarsBinding.content.setVisibility(View.VISIBLE);
                        if (webinarsBean.getErrorCode() == 0) {
                            weekInReview = webinarsBean.getData().getWeekInReview();
                            recentWebinarsList.clear();
                            upcomingWebinarsList.clear();
                            categories.clear();
                            recentWebinarsList.addAll(webinarsBean.getData().getRecentWebinars());
                            upcomingWebinarsList.addAll(webinarsBean.getData().getUpcomingWebinars());
                            List<WebinarsBean.DataBean.Categorie> categories1 = webinarsBean.getData().getCategories();
                            // Categories may be absent from the payload; the other two lists are
                            // added without such a check.
                            if (categories1 != null) {
                                categories.addAll(categories1);
                            }
                            // Binding the featured webinar fills the info panel; the player then
                            // gets a fresh one-item playlist.
                            webinarsBinding.setCurrentWebinar(weekInReview);
                            setupPlayView(weekInReview);
                            recentAdapter.notifyDataSetChanged();
                            upcomingAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showLongToastSafe(webinarsBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        webinarsBinding.pulseSwipe.setRefreshing(false);
                        ToastUtils.showLongToastSafe("Sorry, we're unable to load the data. Please try again later.");
                    }
                });
    }

    /**
     * Builds a one-item playlist from the video id, title, cover image and file URL, and sets up
     * the player with it on every data load.
     */
    private void setupPlayView(WebinarsBean.DataBean.WeekInReviewBean weekInReviewBean) {
        String id = weekInReviewBean.getVideoId();
        String title = weekInReviewBean.getVideoTitle();
        String cover = weekInReviewBean.getVideoImageURL();
        String url = weekInReviewBean.getVideoFileURL();
        PlaylistItem playlistItem = new PlaylistItem.Builder().mediaId(id).image(cover).title(title).file(url).build();
        List<PlaylistItem> playlist = new ArrayList<>();
        playlist.add(playlistItem);
        PlayerConfig config = new PlayerConfig.Builder()
                .playlist(playlist)
                .build();
        webinarsBinding.playerView.setup(config);
        // On later calls only the playlist is set up again; the listeners added on the first call
        // stay attached.
        if (playerListenersAdded) {
            return;
        }
        playerListenersAdded = true;

        // start playback again once the quality levels change
        webinarsBinding.playerView.addOnLevelsChangedListener(new VideoPlayerEvents.OnLevelsChangedListener() {
            @Override
            public void onLevelsChanged(LevelsChangedEvent levelsChangedEvent) {
                webinarsBinding.playerView.play();
            }
        });
        webinarsBinding.playerView.addOnFullscreenListener(new VideoPlayerEvents.OnFullscreenListener() {
            @Override
            public void onFullscreen(FullscreenEvent fullscreenEvent) {
                // Assumes the parent is MarketFragment. Its pager swipe is turned off in
                // fullscreen and back on when fullscreen ends.
                MarketFragment marketFragment = (MarketFragment) getParentFragment();
                if (fullscreenEvent.getFullscreen()) {
                    marketFragment.mViewPager.disableScroll();
                }else {
                    marketFragment.mViewPager.enableScroll();
                }
            }
        });

        webinarsBinding.playerView.addOnPlayListener(new VideoPlayerEvents.OnPlayListener() {
            @Override
            public void onPlay(PlayEvent playEvent) {
                // Counted once per play event of the featured video.
                ADBManager.INSTANCE.trackAction("videoHomeHeroVidTaps");
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        webinarsBinding.playerView.onStart();
        // Reload notifications are received only between onStart and onStop.
        NotificationCenter.INSTANCE.addObserver("reload_ibd_server_request", this);

    }

    @Override
    public void onResume() {
        super.onResume();

        webinarsBinding.playerView.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes hidden while the fragment is resumed, the player view is paused and
        // playback stops. When the tab is shown again, the view is resumed.
        if (isResumed() && isVisibleToUser) {
            webinarsBinding.playerView.onResume();
        }
        if (isResumed() && !isVisibleToUser) {
            webinarsBinding.playerView.onPause();
            webinarsBinding.playerView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webinarsBinding.playerView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        webinarsBinding.playerView.onStop();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the player and disposing pending requests keeps callbacks off the released
        // binding. Resetting the flag lets the next view attach its own listeners.
        webinarsBinding.playerView.onDestroy();
        compositeDisposable.clear();
        playerListenersAdded = false;
    }

    /**
     * Returns true when it used the back press to leave fullscreen, so the caller should skip its
     * own handling; otherwise returns false.
     */
    public boolean onBackPressed() {
        if (webinarsBinding.playerView.getFullscreen()) {
            webinarsBinding.playerView.setFullscreen(false, false);
            return true;
        }
        return false;
    }

    @Override
    public void update(Object args) {
        loadData();
    }

    @Override
    public void onItemClick(String key, int position) {
        Intent intent = new Intent(getContext(), RecentWebinarsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("recentWebinarsList", recentWebinarsList);
        for (int i = 0; i < recentWebinarsList.size(); i++) {
            if (key.equals(recentWebinarsList.get(i).getWebinarId() + "-" + recentWebinarsList.get(i).getDatetime())) {
                bundle.putInt("currentWebinarsIndex", i);
            }
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

}

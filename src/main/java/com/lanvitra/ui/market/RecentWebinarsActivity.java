/*
 * Plays one webinar in an embedded JW Player view and lists the other recent webinars below it.
 * The intent supplies the full list and the index to play; that item is removed from a working
 * copy that feeds the recent list, while the untouched original is passed on when another webinar
 * is picked, which starts a new instance of this activity. Lifecycle callbacks are forwarded to
 * the player view, the font scale is forced to 1, and the user can expand the description and
 * share the current webinar's link.
 */
package com.lanvitra.ui.market;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.model.WebinarsBean;
import com.lanvitra.databinding.ActivityRecentWebinarsBinding;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.ui.market.adapter.RecentAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecentWebinarsActivity extends BaseActivity implements RecentAdapter.OnItemClickListener {

    private ActivityRecentWebinarsBinding binding;
    /**
     * Full list as received, kept intact so onItemClick passes on indexes that match it.
     */
    private ArrayList<WebinarsBean.DataBean.CommonWebinarsBean> orginalRecentWebinarsList = new ArrayList<>();
    /**
     * Same list minus the webinar being played; RecentAdapter shows it.
     */
    private ArrayList<WebinarsBean.DataBean.CommonWebinarsBean> recentWebinarsList = new ArrayList<>();
    private RecentAdapter recentAdapter;
    private int currentWebinarsIndex;
    private WebinarsBean.DataBean.CommonWebinarsBean currentPlayWebinars;
    /**
     * Font scale applied by initFontScale whatever the system setting is.
     */
    public static final float FONT_SCALE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recent_webinars);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            currentWebinarsIndex = bundle.getInt("currentWebinarsIndex",0);
            ArrayList<WebinarsBean.DataBean.CommonWebinarsBean> recentWebinarsList = bundle.getParcelableArrayList("recentWebinarsList");
            if (recentWebinarsList != null){
                orginalRecentWebinarsList.addAll(recentWebinarsList);
                this.recentWebinarsList.addAll(recentWebinarsList);
                // currentWebinarsIndex must be a valid index into the received list; with three
                // webinars and index 1, item 1 is played and items 0 and 2 fill the recent list.
                currentPlayWebinars = this.recentWebinarsList.remove(currentWebinarsIndex);
            }
        }
        // initView hands currentPlayWebinars to setupPlayView, which reads its fields, so the
        // extras must include the list.
        initView();
    }

    private void initView(){
        enableActionBar(getString(R.string.title_webinars));
        binding.setCurrentWebinar(currentPlayWebinars);
        // The recent section is shown only when at least one other webinar remains.
        binding.setRecentSectionVisiable(recentWebinarsList.size() > 0);
        binding.recentRv.setLayoutManager(new LinearLayoutManager(this));
        recentAdapter = new RecentAdapter(this,recentWebinarsList);
        binding.recentRv.setAdapter(recentAdapter);
        setupPlayView(currentPlayWebinars);
        initFontScale();
        recentAdapter.setOnItemClickListener(this);
        binding.moreLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label decides the action: if it reads show_more the description
                // expands and the label becomes show_less, otherwise it collapses and the label
                // returns to show_more.
                String text = binding.moreLess.getText().toString();
                binding.moreLess.setText(getString(R.string.show_more).equals(text)?getString(R.string.show_less):getString(R.string.show_more));
                expand(getString(R.string.show_more).equals(text),true);
                binding.moreLess.setSelected(getString(R.string.show_more).equals(text));
            }
        });

        binding.videoInfoContainer.shareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, currentPlayWebinars.getWebinarURL());
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, currentPlayWebinars.getTitle());
                startActivity(Intent.createChooser(shareIntent, currentPlayWebinars.getTitle()));
            }
        });
    }

    private void initFontScale(){
        Configuration configuration = getResources().getConfiguration();
        // The configuration changes only when the system scale differs; scaledDensity becomes
        // density times 1, so sp text sizes match dp.
        if (configuration.fontScale != FONT_SCALE) {
            configuration.fontScale = FONT_SCALE;
            DisplayMetrics metrics = new DisplayMetrics();
            android.view.WindowManager wm = (android.view.WindowManager)getWindowManager();
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    @Override
    public void onItemClick(String webinarKey, int position) {
        Intent intent = new Intent(this,RecentWebinarsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("recentWebinarsList",orginalRecentWebinarsList);

        // Finds the index whose webinarId-datetime key equals webinarKey; if several match the
        // last wins, and if none does no index is stored and onCreate falls back to 0.
        for (int i = 0; i<orginalRecentWebinarsList.size();i++) {
            if (webinarKey.equals(orginalRecentWebinarsList.get(i).getWebinarId() + "-" + orginalRecentWebinarsList.get(i).getDatetime())){
                bundle.putInt("currentWebinarsIndex",i);
            }
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setupPlayView(WebinarsBean.DataBean.CommonWebinarsBean webinar){
        String videoId = webinar.getVideoId();
        String title = webinar.getVideoTitle();
        String imageUrl = webinar.getVideoImageURL();
        String videoUrl = webinar.getVideoFileURL();

        // The player gets a one-item playlist built from the webinar's video id, image, title and
        // file URL.
        PlaylistItem playlistItem1 = new PlaylistItem.Builder()
                .mediaId(videoId)
                .image(imageUrl)
                .title(title)
                .file(videoUrl)
                .build();

        List<PlaylistItem> playlist = new ArrayList<>();
        playlist.add(playlistItem1);
        PlayerConfig config = new PlayerConfig.Builder()
                .playlist(playlist)
                .build();
        binding.playerView.setup(config);

        // Each levels-changed event calls play(), so playback starts without a tap.
        binding.playerView.addOnLevelsChangedListener(new VideoPlayerEvents.OnLevelsChangedListener() {
            @Override
            public void onLevelsChanged(LevelsChangedEvent levelsChangedEvent) {
                binding.playerView.play();
            }
        });
        // Every play event, including one started by the levels listener, is tracked.
        binding.playerView.addOnPlayListener(new VideoPlayerEvents.OnPlayListener() {
            @Override
            public void onPlay(PlayEvent playEvent) {
                ADBManager.INSTANCE.trackAction("videoHomeHeroVidTaps");
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        binding.playerView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Besides forwarding the lifecycle call, pause() stops playback while the activity is not
        // in the foreground.
        binding.playerView.onPause();
        binding.playerView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.playerView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.playerView.onDestroy();
    }


    /**
     * Passes the flag straight to the description container, animating when animate is true.
     */
    public void expand(boolean expand,boolean animate) {
        if (expand){
            binding.recentDescContainer.setExpanded(true, animate);
        }else {
            binding.recentDescContainer.setExpanded(false, animate);
        }
    }

}

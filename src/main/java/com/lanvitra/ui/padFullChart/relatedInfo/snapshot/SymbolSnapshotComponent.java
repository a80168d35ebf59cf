/*
 * Hosts the symbol snapshot panel: a header with back, edit and title controls above a frame that
 * first shows the snapshot summary, then one detail page (checklist, news, fundamentals, industry
 * & sector or ownership) when a summary row is tapped. Opening a page replaces the frame content,
 * pushes a back stack entry, updates the header and stores the page's class simple name in
 * AppSettings. initData reads that stored name to reopen the same page when the last draw status
 * flag is set. The edit button opens a popup, and closing it reloads the news page when that is
 * the page in view.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.chart.adapter.FundamentalListAdapter;
import com.lanvitra.ui.chart.adapter.tablayout.ChecklistFragment;
import com.lanvitra.ui.chart.adapter.tablayout.FundamentalsFragment;
import com.lanvitra.ui.chart.adapter.tablayout.IndustrySectorFragment;
import com.lanvitra.ui.chart.adapter.tablayout.NewsFragment;
import com.lanvitra.ui.chart.adapter.tablayout.OwnershipFragment;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.SystemUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every detail page receives AppSettings.INSTANCE.getLastInstrument() at the moment it is created,
 * not a value held by this fragment.
 */
public class SymbolSnapshotComponent extends BaseFragment {

    @BindView(R.id.pad_snapshot_back)
    ImageView mBackImageView;
    @BindView(R.id.pad_snapshot_edit)
    ImageView mEditImageView;
    @BindView(R.id.pad_snapshot_title)
    TextView mTitleText;


    /**
     * Set through setSymbolSnapshotComponentListener; the calls shown here never read it.
     */
    private SymbolSnapshotComponentListener symbolSnapshotComponent;
    /**
     * Frame id stored by initWithFragment; addFragmnetToStack replaces into it, so
     * initWithFragment has to run before any page is pushed.
     */
    private int containerId;
    /**
     * Last detail page opened from a summary tap or restored as news; the popup's dismiss handler
     * checks it to decide whether to reload news.
     */
    private Fragment mCurrentFragment;

    /**
     * Arguments are an empty Bundle; the fragment reads its instrument from AppSettings instead.
     */
    public static SymbolSnapshotComponent newInstance() {
        Bundle args = new Bundle();
        SymbolSnapshotComponent fragment = new SymbolSnapshotComponent();
        fragment.setArguments(args);
        return fragment;
    }

    public void setSymbolSnapshotComponentListener(SymbolSnapshotComponentListener symbolSnapshotComponent) {
        this.symbolSnapshotComponent = symbolSnapshotComponent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fullchart_snapshot, container, false);
        ButterKnife.bind(this, view);
        // The summary goes in with a plain replace and no back stack entry, so it is what remains
        // after popping a detail page.
        PadSnapShotFragmnet padSnapShotFragmnet = PadSnapShotFragmnet.newInstance();
        initWithFragment(padSnapShotFragmnet, R.id.pad_snapshot_frame);


        // Restoring here, after initWithFragment has set containerId, pushes the saved detail page
        // on top of the summary.
        if (AppSettings.INSTANCE.getLastDrawStatus()) {
            initData();
        }

        // Positions map 0 checklist, 1 news, 2 fundamentals, 3 industry & sector, 4 ownership; any
        // other value returns early and leaves the title, frame and saved history unchanged.
        padSnapShotFragmnet.setmOnClickListener(new PadSnapShotFragmnet.OnClickSnapshotItemListener() {
            @Override
            public void snapshotIndustryItemPressed(int position) {


                String title = "";
                switch (position) {
                    case 0:
                        mCurrentFragment = ChecklistFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
                        title = "CHECKLIST";
                        break;
                    case 1:
                        mCurrentFragment = NewsFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
                        title = "NEWS";
                        break;
                    case 2:
                        // On a tap in the fundamentals list, the tapped symbol is searched and the
                        // first match is broadcast as UPDATE_MAINACTIVITY_NOTIFICATION; a null
                        // body or an empty or null result list broadcasts nothing.
                        mCurrentFragment = FundamentalsFragment.getInstance(AppSettings.INSTANCE.getLastInstrument(), new FundamentalListAdapter.InstrumentClickHandler() {
                            @Override
                            public void onInstrumentClicked(String symbol) {
                                InstrumentService.INSTANCE.getSearchData(symbol, new Callback<SearchBean>() {
                                    @Override
                                    public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                                        SearchBean searchBean = response.body();
                                        if (searchBean != null) {
                                            List<InstrumentBean> resultList = searchBean.getResults();
                                            if (resultList != null && resultList.size() > 0) {
                                                InstrumentBean instrumentBean = resultList.get(0);
                                                NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", instrumentBean);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SearchBean> call, Throwable t) {
                                        // The callback can arrive after the fragment has been
                                        // detached, when getActivity() is null; in that case no
                                        // toast is shown.
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), "Please connect to internet for market updates", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                        title = "FUNDAMENTALS";
                        break;
                    case 3:
                        mCurrentFragment = IndustrySectorFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
                        title = "INDUSTRY & SECTOR";
                        break;
                    case 4:
                        mCurrentFragment = OwnershipFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
                        title = "OWNERSHIP";
                        break;
                    default:
                        return;
                }
                mTitleText.setText(title);
                addFragmnetToStack(mCurrentFragment, "", title);
                // Stores the simple class name, for example "NewsFragment", which is exactly the
                // string initData switches on to reopen the page.
                AppSettings.INSTANCE.setSnapshotFragmentHistory(mCurrentFragment.getClass().getSimpleName());
            }
        });

        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToStack();
            }
        });

        mEditImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup width depends on the entitlement: 253 dp with it, 212 dp without, each
                // converted to pixels by SystemUtil.dp2px.
                View showlistview = LayoutInflater.from((getActivity())).inflate(R.layout.pad_snapshot_edit_pop_layout, null);
                //添加popupwindow 的宽度
                int padWidth;
                if (AppSettings.INSTANCE.hasIBDEntitlement()) {
                    padWidth = SystemUtil.dp2px(253);
                } else {
                    padWidth = SystemUtil.dp2px(212);
                }
                PadEditNewsPopWidnow widnow = new PadEditNewsPopWidnow(getContext(), showlistview, padWidth);

                int src_location[] = new int[2];
                view.getLocationOnScreen(src_location);
                // The arrow is centred under the edit icon: a 48 px wide icon gives an offset of
                // 24.
                widnow.setArrowCenter(view.getWidth() / 2);
                widnow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Reloads news only when the page in view is a NewsFragment; for any other
                        // page, dismissing the popup does nothing.
                        if (mCurrentFragment instanceof NewsFragment) {
                            ((NewsFragment) mCurrentFragment).loadData();
                        }

                    }
                });
                //直接添加在控件下面。
                widnow.showAsDropDown(view);

            }
        });

        return view;
    }

    /**
     * Picks the page from the stored history name; a name that matches no case adds nothing and
     * leaves the summary in place.
     */
    public void initData() {
        Log.d("====", "initData: ----------------------");
        String snapshotFragmentHistory = AppSettings.INSTANCE.getSnapshotFragmentHistory();
        switch (snapshotFragmentHistory) {
            case "ChecklistFragment":
                addFragmnetToStack(ChecklistFragment.newInstance(AppSettings.INSTANCE.getLastInstrument()), "", "CHECKLIST");
                mTitleText.setText("CHECKLIST");
                break;
            case "NewsFragment":
                // Of the five cases, only this one assigns mCurrentFragment, which lets the edit
                // popup's dismiss handler reload a restored news page.
                mCurrentFragment = NewsFragment.newInstance(AppSettings.INSTANCE.getLastInstrument());
                addFragmnetToStack(mCurrentFragment, "", "NEWS");
                mTitleText.setText("NEWS");
                break;
            case "FundamentalsFragment":
                addFragmnetToStack(FundamentalsFragment.getInstance(AppSettings.INSTANCE.getLastInstrument(), new FundamentalListAdapter.InstrumentClickHandler() {
                    @Override
                    public void onInstrumentClicked(String symbol) {
                        InstrumentService.INSTANCE.getSearchData(symbol, new Callback<SearchBean>() {
                            @Override
                            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                                SearchBean searchBean = response.body();
                                if (searchBean != null) {
                                    List<InstrumentBean> resultList = searchBean.getResults();
                                    if (resultList != null && resultList.size() > 0) {
                                        InstrumentBean instrumentBean = resultList.get(0);
                                        NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", instrumentBean);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SearchBean> call, Throwable t) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Please connect to internet for market updates", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }), "", "FUNDAMENTALS");
                mTitleText.setText("FUNDAMENTALS");
                break;
            case "IndustrySectorFragment":
                addFragmnetToStack(IndustrySectorFragment.newInstance(AppSettings.INSTANCE.getLastInstrument()), "", "INDUSTRY & SECTOR");
                mTitleText.setText("INDUSTRY & SECTOR");
                break;
            case "OwnershipFragment":
                addFragmnetToStack(OwnershipFragment.newInstance(AppSettings.INSTANCE.getLastInstrument()), "", "OWNERSHIP");
                mTitleText.setText("OWNERSHIP");
                break;
        }
    }

    /**
     * Single callback taking a row position.
     */
    public interface SymbolSnapshotComponentListener {
        void snapshotItemPressed(int position);
    }

    /**
     * Uses replace with an empty tag and no back stack, making the given fragment the base content
     * of the frame.
     */
    private void initWithFragment(Fragment fragment, int containerId) {
        this.containerId = containerId;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, "");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each call adds one back stack entry under the given tag (callers here pass "");
     * commitAllowingStateLoss lets the commit go through after state has been saved instead of
     * throwing. The edit icon is shown only when the title is exactly "NEWS", and the back icon is
     * shown for every page.
     */
    public void addFragmnetToStack(Fragment fragment, String tag, String title) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        if (title.equals("NEWS")) {
            mEditImageView.setVisibility(View.VISIBLE);
        }
        mBackImageView.setVisibility(View.VISIBLE);

    }

    /**
     * popBackStack only queues the pop, so the header is reset here at once rather than after the
     * frame changes back to the summary.
     */
    public void backToStack() {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStack();
        fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
        mEditImageView.setVisibility(View.GONE);
        mBackImageView.setVisibility(View.GONE);
        mTitleText.setText("SNAPSHOT");
    }

    /**
     * Resets the header to its summary state as backToStack does, but leaves the back stack and
     * frame content as they are.
     */
    public void setTitle() {
        mEditImageView.setVisibility(View.GONE);
        mBackImageView.setVisibility(View.GONE);
        mTitleText.setText("SNAPSHOT");
    }


}

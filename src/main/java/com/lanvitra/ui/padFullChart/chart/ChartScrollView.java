/*
 * Shows one chart page per instrument in a swipeable pager, each page a ChartPanel built for that
 * instrument and the last-used periodicity from AppSettings. The instrument list comes from
 * newInstance before the view exists. If that list is still empty when the view is created, the
 * list with the last-used id is requested over the network instead. Both paths end in
 * setupViewPager. After that, each page that becomes current is written back to AppSettings as the
 * last instrument and reported to the registered ChartScrollViewListener.
 */
package com.lanvitra.ui.padFullChart.chart;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.CustomViewPager;
import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartScrollView extends BaseFragment{

    @BindView(R.id.vp_fullchart_page)
    CustomViewPager mPager;
    /**
     * Called on every page selection with no null check, so it has to be set through
     * setChartScrollViewListener before the user can change pages.
     */
    ChartScrollViewListener mListener;
    private List<InstrumentBean> mInstruments = new ArrayList<>();
    private int mCurrentPosition;
    private FragmentStatePagerAdapter mPagerAdapter;
    /**
     * Set true by setupViewPager so that the first getItem call takes the instrument stored in
     * AppSettings instead of the list entry; that call resets it.
     */
    private boolean mFirstLoad = false;

    public ChartPanel getmCurrentChartFragment() {
        return mCurrentChartFragment;
    }

    /**
     * Holds the ChartPanel the adapter created most recently. Because the pager also builds pages
     * beside the current one, this is not necessarily the page on screen.
     */
    public ChartPanel mCurrentChartFragment;


    /**
     * Stores the chosen entry as the last instrument before the fragment exists, so the first page
     * built later picks it up; position must be a valid index or get throws.
     */
    public static ChartScrollView newInstance(List<ListInstrumentBean> instruments, int position) {
        AppSettings.INSTANCE.setLastInstrument(instruments.get(position).getInstrumentBasic());
        ChartScrollView fragment = new ChartScrollView();
        fragment.setListInstruments(instruments, position);
        return fragment;
    }

    public static ChartScrollView newInstance() {
        Bundle args = new Bundle();
        ChartScrollView fragment = new ChartScrollView();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListInstruments(List<ListInstrumentBean> instruments, int position){
        mInstruments = new ArrayList<>();
        for (ListInstrumentBean instrumentModel : instruments) {
            mInstruments.add(instrumentModel.getInstrumentBasic());
        }
        this.mCurrentPosition = position;
    }
    /**
     * Refills the existing list in place because the adapter reads mInstruments directly. Since
     * getItemPosition returns POSITION_NONE, notifyDataSetChanged then discards and rebuilds every
     * page.
     */
    public void updateListInstruments(List<ListInstrumentBean> instruments){
            mInstruments.clear();
            for (ListInstrumentBean instrumentModel : instruments) {
                mInstruments.add(instrumentModel.getInstrumentBasic());
            }
            if (mPagerAdapter!=null){
                mPagerAdapter.notifyDataSetChanged();
            }
    }
    public void setSelectChartsItem(int position){
        mPager.setCurrentItem(position);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fullchart_chart_scroll_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A list handed in through newInstance builds the pager at once; an empty one is fetched
        // first, and setupViewPager runs in the response callback.
        if (mInstruments.size()>0){
            setupViewPager();
        }else {
            loadListInstrumentResultsBean();
        }
        addListener();
    }

    private void addListener() {

    }

    private void setupViewPager() {
        mPager.setOffscreenPageLimit(0);  //充值左右都为1页，即中间3页可左右滑动显示

        mFirstLoad = true;
        mPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Example: if the first page built is index 3 and AppSettings holds instrument X,
                // that page charts X and entry 3 is overwritten with X; every later call uses the
                // list entry unchanged.
                InstrumentBean lastInstrument = mInstruments.get(position);
                if (mFirstLoad){
                    lastInstrument = AppSettings.INSTANCE.getLastInstrument();
                    mFirstLoad = false;
                    if (lastInstrument != null){
                        mInstruments.set(position, lastInstrument);
                    }
                }
               if (lastInstrument == null){
                    lastInstrument = mInstruments.get(position);
                }
                mCurrentChartFragment = ChartPanel.newInstance(lastInstrument,AppSettings.INSTANCE.getLastPeriodicity());
                return mCurrentChartFragment;
            }


            @Override
            public int getCount() {
                return mInstruments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mInstruments.get(position).getName();
            }

            // Removes the saved page fragment states from the bundle, so restored pages are built
            // again through getItem.
            @Override public Parcelable saveState() {
                Bundle bundle = (Bundle) super.saveState();
                if (bundle != null) {
                    bundle.putParcelableArray("states", null);
                }
                return bundle;
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
                // Any exception during restore is printed and swallowed so the pager still opens.
                try {
                    super.restoreState(state, loader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // Posted so that the AppSettings write runs after the current pass. It records the
                // current page's instrument, which getItem and RelatedInfoContainerPanel later
                // read.
                mPager.post(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings.INSTANCE.setLastInstrument(mInstruments.get(position));
                    }
                });

            }
        };

        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mListener.selectChartScrollView(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (mCurrentPosition >= 0 && mCurrentPosition < mInstruments.size()) {
            mPager.setCurrentItem(mCurrentPosition, false);
        }
    }

    void loadListInstrumentResultsBean() {
        // A stored id of 0 is replaced by 15; for example, 0 becomes 15 and 7 stays 7.
        int listId = AppSettings.INSTANCE.getLastListId() ==0?15:AppSettings.INSTANCE.getLastListId();
        ListService.INSTANCE.getListInstrumentsDataCallback(1, listId, new Callback<ListInstrumentsBean>() {
            @Override
            public void onResponse(Call<ListInstrumentsBean> call, Response<ListInstrumentsBean> response) {
                ListInstrumentsBean listInstrumentsBean = response.body();
                // A null body leaves the list as it was, and setupViewPager still runs over
                // whatever entries remain.
                if (listInstrumentsBean != null){
                    mInstruments.clear();
                    for (ListInstrumentBean instrumentBean: listInstrumentsBean.getListInstrumentResults().getListInstrumentResults()) {
                        mInstruments.add(instrumentBean.getInstrumentBasic());
                    }
                }
                // The response can arrive after the fragment has left its activity; in that case
                // the pager is not built.
                if (isAdded()){
                    setupViewPager();
                }
            }
            @Override
            public void onFailure(Call<ListInstrumentsBean> call, Throwable t) {
            }
        });
    }

    public void setChartScrollViewListener(ChartScrollViewListener listener){
        this.mListener = listener;
    }
    public interface ChartScrollViewListener{
        void selectChartScrollView(int position);
    }
}

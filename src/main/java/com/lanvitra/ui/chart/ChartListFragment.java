/*
 * Pages horizontally through a list of instruments, with one ChartsFragment per instrument in a
 * CustomViewPager. The list comes from a factory method; when it holds one entry or fewer, a
 * ListService request replaces it after the view is created. The page that becomes primary sets
 * the title to its symbol and is saved as AppSettings' last instrument. The first page built and
 * the no-argument factory read that value back. While started, the fragment listens for chart zoom
 * notifications and turns MainActivity's full-screen mode on or off, tracked in the static
 * sIsFullScreen. Action bar clicks are forwarded to the current page.
 */
package com.lanvitra.ui.chart;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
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
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.utils.NotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartListFragment extends BaseFragment {

    private static final String TAG = "ChartListFragment";
    /**
     * Page to show when the pager is set up; set by the factories and then updated by
     * onPageSelected.
     */
    private int mCurrentPosition;
    FragmentStatePagerAdapter mPagerAdapter;
    @BindView(R.id.pager)
    CustomViewPager mPager;
    SwipeBehaviourHandler mSwipeBehaviourHandler;
    public List<InstrumentBean> mInstruments = new ArrayList<>();
    /**
     * True only until the adapter's first getItem call, which then shows AppSettings' last
     * instrument instead of the list entry.
     */
    private boolean mFirstLoad = false;
    private NotificationCenter.Observer mChartZoomObserver;
    /**
     * Static, so one value is shared by every instance; the zoom observer compares against it, so
     * only real changes of state reach MainActivity.
     */
    public static boolean sIsFullScreen;
    private NotificationCenter.Observer mPeriodicityChangeObserver;

    /**
     * Passed to each ChartsFragment so that a page can turn the pager's swiping on and off.
     */
    public interface SwipeBehaviourHandler {
        void requestSwipeEnable();

        void requestSwipeDisable();
    }

    /**
     * Saves the chosen instrument as the last instrument before the fragment exists, so the first
     * page that getItem builds shows it. The index must be inside the list, or get throws
     * IndexOutOfBoundsException.
     */
    public static ChartListFragment newInstance(List<ListInstrumentBean> listInstrumentBeans, int index) {
        AppSettings.INSTANCE.setLastInstrument(listInstrumentBeans.get(index).getInstrumentBasic());
        ChartListFragment fragment = new ChartListFragment();
        fragment.setListInstruments(listInstrumentBeans,index);
        return fragment;
    }

    /**
     * Starts with only the last saved instrument, so onViewCreated finds one entry and fetches the
     * full list.
     */
    public static ChartListFragment newInstance() {
        ChartListFragment fragment = new ChartListFragment();
        fragment.mInstruments = new ArrayList<>();
        fragment.mInstruments.add(AppSettings.INSTANCE.getLastInstrument());
        fragment.mCurrentPosition = 0;
        return fragment;
    }

    /**
     * Keeps only each bean's basic instrument, in list order, and replaces any earlier list rather
     * than appending to it.
     */
    public void setListInstruments(List<ListInstrumentBean> listInstrumentBeans,int index) {
        mInstruments = new ArrayList<>();
        for(ListInstrumentBean instrumentBean : listInstrumentBeans){
            this.mInstruments.add(instrumentBean.getInstrumentBasic());
        }
        this.mCurrentPosition = index;
    }

    public ChartListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart_detail_list, container, false);
        ButterKnife.bind(this, view);
        mPager.tempTitle = "ChartList";
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Returns true only for back-key down events, which marks them as handled by this view;
        // all other key events are passed on.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        // One entry or none means no list was supplied, so a fetch fills it. For example,
        // newInstance() gives a size of 1 and fetches, while a supplied list of 20 does not.
        if (mInstruments.size() <= 1) {
            loadListInstrumentResultsBean();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Observers are registered in onStart and removed in onStop, so notifications are handled
        // only while the fragment is started.
        setupNotifications();
    }

    @Override
    public void onStop() {
        super.onStop();
        NotificationCenter.INSTANCE.removeObserver(mChartZoomObserver);
        NotificationCenter.INSTANCE.removeObserver(mPeriodicityChangeObserver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach and cleared on detach, so action bar clicks reach this fragment only while
        // it is attached.
        setActionbarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("-- ChartListFragment.this.setActionbarClickListener- ");
                handleActionbarClick();
            }
        });
    }

    @Override
    public void onDetach() {
        setActionbarClickListener(null);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupNotifications() {
        // Each observer is created once and then reused, so removeObserver in onStop and
        // addObserver on the next onStart act on the same object.
        if (mChartZoomObserver == null) {
            mChartZoomObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object o) {
                    // The payload must be a Boolean that means full screen is on. For example,
                    // with sIsFullScreen false, true enters full screen and a repeated true does
                    // nothing.
                    boolean isZoomChanged = (boolean) o;
                    if (sIsFullScreen != isZoomChanged) {
                        if (isZoomChanged) {
                            proceedFullScreen();
                        } else {
                            exitFullScreen();
                        }
                    }
                }
            };
        }
        if(mPeriodicityChangeObserver == null){
            mPeriodicityChangeObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object o) {
                    if(mPager !=null) {
                        ChartListFragment.this.mPager.getAdapter();
                    }
                }
            };
        }
        NotificationCenter.INSTANCE.addObserver("CHART_ZOOM_CHANGED_NOTIFICATION", mChartZoomObserver);
        NotificationCenter.INSTANCE.addObserver("PERIODICITY_CHANGED_NOTIFICATION", mPeriodicityChangeObserver);
    }

    void setupViewPager() {
        mSwipeBehaviourHandler = new SwipeBehaviourHandler() {
            @Override
            public void requestSwipeEnable() {
                mPager.enableScroll();
            }

            @Override
            public void requestSwipeDisable() {
                mPager.disableScroll();
            }
        };
        // ViewPager raises limits below 1 to 1, so the neighbouring pages are still kept alive.
        mPager.setOffscreenPageLimit(0);
        // Reset on every setup, so a recreated view also starts on the last saved instrument.
        mFirstLoad = true;
        mPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Index i is read from the list first, so it must be in range even on the first
                // call; a null last instrument falls back to that list entry.
                InstrumentBean instrument = mInstruments.get(i);
                if (mFirstLoad) {
                    instrument = AppSettings.INSTANCE.getLastInstrument();
                    mFirstLoad = false;
                }
                return ChartsFragment.newInstance(instrument == null ? mInstruments.get(i) : instrument, true, mSwipeBehaviourHandler);
            }

            @Override
            public int getCount() {
                return mInstruments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mInstruments.get(position).getName();
            }

            // Overwrites the saved per-page states with null, so pages come back without their own
            // saved state while the rest of the adapter's bundle is kept.
            @Override
            public Parcelable saveState() {
                Bundle bundle = (Bundle) super.saveState();
                bundle.putParcelableArray("states", null);
                return bundle;
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
                // Any exception during restore is printed and swallowed, so a bad saved state does
                // not crash the fragment.
                try {
                    super.restoreState(state, loader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // setPrimaryItem can run many times for the same page, so the title and
                // last-instrument updates are posted to run after the current pass. The cast holds
                // because getItem only returns ChartsFragment.
                super.setPrimaryItem(container, position, object);
                final ChartsFragment fragment = (ChartsFragment) object;
                mPager.post(new Runnable() {
                    @Override
                    public void run() {
                        setTitle(fragment.mInstrumentBean.getSymbol());
                        AppSettings.INSTANCE.setLastInstrument(fragment.mInstrumentBean);
                    }
                });
            }
        };

        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Jumps without animation, and only to an index inside the list; otherwise the pager stays
        // on page 0.
        if (mCurrentPosition >= 0 && mCurrentPosition < mInstruments.size()) {
            mPager.setCurrentItem(mCurrentPosition, false);
        }
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for the current position,
     * creating it only if it is absent. The click is passed on only when that fragment is a
     * ChartsFragment.
     */
    void handleActionbarClick() {
        int position = mPager.getCurrentItem();
        Log.d(TAG, "-- CharListFragment::handleActionbarClick ("+position+")["+mInstruments.get(position).getName()+"] --");

        Fragment page = (Fragment) mPager.getAdapter().instantiateItem(mPager, position);
        if(page != null){
            if(page instanceof ChartsFragment){
                ((ChartsFragment)page).handleActionbarClick();
            }else Log.d(TAG, "-- ChartListFragment::handleActionbarClick [page not an instanceof ChartsFragment] --");
        } else Log.d(TAG, "-- ChartListFragment::handleActionbarClick [page = null] --");
    }

    private void trackState(final String symbol) {
        ADBManager.INSTANCE.trackAction("chartView", new HashMap<String, String>() {{
            put("stockSymbol", symbol);
        }});
    }

    void loadListInstrumentResultsBean() {
        // Results replace mInstruments, in order, only when every nested level of the body is
        // non-null; a failed call leaves the list and the pager as they were.
        ListService.INSTANCE.getListInstrumentsDataCallback(1, 15, new Callback<ListInstrumentsBean>() {
            @Override
            public void onResponse(Call<ListInstrumentsBean> call, Response<ListInstrumentsBean> response) {
                ListInstrumentsBean responseBean = response.body();
                if (responseBean != null && responseBean.getListInstrumentResults() != null && responseBean.getListInstrumentResults().getListInstrumentResults() != null) {
                    mInstruments.clear();
                    for (ListInstrumentBean bean : responseBean.getListInstrumentResults().getListInstrumentResults()) {
                        mInstruments.add(bean.getInstrumentBasic());
                    }
                }

                // The response may arrive after the fragment is detached, so the pager is
                // refreshed only while the fragment is added; the list itself is updated either
                // way.
                if (isAdded()) {
                    mPagerAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<ListInstrumentsBean> call, Throwable t) {

            }
        });
    }

    /**
     * Full screen is taken to mean that the action bar is hidden.
     */
    private boolean isFullScreen() {
        return !((MainActivity) getActivity()).getSupportActionBar().isShowing();
    }

    private void proceedFullScreen() {
        // The flag is set before delegating, so the zoom observer's comparison stays in step with
        // MainActivity; exitFullScreen below does the same in reverse.
        sIsFullScreen = true;
        ((MainActivity) getActivity()).proceedFullScreen();
    }

    private void exitFullScreen() {
        sIsFullScreen = false;
        ((MainActivity) getActivity()).exitFullScreen();
    }

}

/*
 * Fragment that shows one snapshot panel for an instrument and picks its child content by
 * instrument type. newInstance stores the instrument in the arguments. onCreateView inflates the
 * layout, binds the title and edit icon, reads the instrument back, and only then runs initView.
 * initView wires the edit icon to open a news edit popup, chooses a profile, overview or news
 * child fragment with a matching title, and swaps that child into the frame through the child
 * fragment manager. The chosen child is kept in mCurrentFragment, which the popup's dismiss
 * handler checks before reloading news.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.chart.adapter.tablayout.NewsFragment;
import com.lanvitra.ui.chart.adapter.tablayout.OverViewFragment;
import com.lanvitra.ui.chart.adapter.tablayout.ProFileFragment;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.SystemUtil;

public class NewsFundOverSnapshotComponent extends BaseFragment {

    @BindView(R.id.pad_snapshot_title)
    TextView mTitleText;
    @BindView(R.id.pad_snapshot_edit)
    ImageView mEditImageView;
    /**
     * Bundle key under which newInstance stores the instrument and onCreateView reads it back.
     */
    private static final String INSTRUMENTBEAN = "INSTRUMENTBEAN";
    private static final String INSTRUMENTBEANTYPE = "INSTRUMENTBEANTYPE";

    public static NewsFundOverSnapshotComponent newInstance(InstrumentBean instrumentBean) {
        Bundle args = new Bundle();
        args.putSerializable(INSTRUMENTBEAN, instrumentBean);
        NewsFundOverSnapshotComponent fragment = new NewsFundOverSnapshotComponent();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Child fragment placed in the snapshot frame; set by initView and read when the edit popup
     * closes.
     */
    private Fragment mCurrentFragment;
    private InstrumentBean mInstrumentBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_news_fund_over_fragment_layout, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();

        // Without arguments initView is skipped, so the frame gets no child and the edit icon gets
        // no click handler.
        if (bundle != null) {
            mInstrumentBean = (InstrumentBean) bundle.getSerializable(INSTRUMENTBEAN);
            initView();
        }
        return view;
    }

    private void initView() {
        mEditImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup content is inflated with no parent and handed to PadEditNewsPopWidnow
                // along with the chosen width.
                View snapEditeView = LayoutInflater.from(NewsFundOverSnapshotComponent.this.getActivity()).inflate(R.layout.pad_snapshot_edit_pop_layout, null);
                int popWindowWidth = 0;
                // Popup width depends on an entitlement: 253 dp when it is present, otherwise 212
                // dp, converted to pixels.
                if (AppSettings.INSTANCE.hasIBDEntitlement())
                {
                    popWindowWidth = SystemUtil.dp2px(253.0F);
                } else {
                    popWindowWidth = SystemUtil.dp2px(212.0F);
                }
                final PadEditNewsPopWidnow newsPopWidnow = new PadEditNewsPopWidnow(getContext(), snapEditeView, popWindowWidth);
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                // Half the icon's width goes to setArrowCenter; for a 48 px wide icon that is 24.
                int itemWidth = view.getWidth();
                newsPopWidnow.setArrowCenter(itemWidth / 2);
                // Reload the news list after the news filter popup closes.
                newsPopWidnow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mCurrentFragment instanceof NewsFragment) {
                            ((NewsFragment) mCurrentFragment).loadData();
                        }
                    }
                });

                // Shows the popup below the edit icon, anchored at the icon's lower left corner.
                newsPopWidnow.showAsDropDown(view);
            }
        });
        // Funds and industry groups get a profile or an overview with the edit icon hidden; the
        // listed index, future, currency, option and sector types get news with the edit icon
        // shown.
        if (mInstrumentBean.getInstrumentType() == Constants.InstrumentType.FUND) {
            mCurrentFragment = ProFileFragment.newInstance(mInstrumentBean);
            mEditImageView.setVisibility(View.GONE);
            mTitleText.setText("FUND PROFILE");
        } else if (mInstrumentBean.getInstrumentType() == Constants.InstrumentType.INDUSTRY_GROUP) {
            mCurrentFragment = OverViewFragment.newInstance(mInstrumentBean);
            mEditImageView.setVisibility(View.GONE);
            mTitleText.setText("INDUSTRY GROUP OVERVIEW");
        } else if (mInstrumentBean.getInstrumentType() == Constants.InstrumentType.INDEX || mInstrumentBean.getInstrumentType() == Constants.InstrumentType.FUTURE ||
                mInstrumentBean.getInstrumentType() == Constants.InstrumentType.INDEX_MA || mInstrumentBean.getInstrumentType() == Constants.InstrumentType.INDEX_MI ||
                mInstrumentBean.getInstrumentType() == Constants.InstrumentType.FUND_INDEX || mInstrumentBean.getInstrumentType() == Constants.InstrumentType.CURRENCY ||
                mInstrumentBean.getInstrumentType() == Constants.InstrumentType.OPTIONS || mInstrumentBean.getInstrumentType() == Constants.InstrumentType.SECTOR) {
            mCurrentFragment = NewsFragment.newInstance(mInstrumentBean);
            mEditImageView.setVisibility(View.VISIBLE);
            mTitleText.setText("NEWS");
        }
        // Runs after the type choice, so the frame shows whichever fragment was picked above.
        beginTransaction(mCurrentFragment);
    }

    private void beginTransaction(Fragment fragment) {
        // The child manager ties the content fragment to this fragment's lifecycle.
        FragmentManager manager = getChildFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            // replace removes any fragment already in the frame; the same tag is used for every
            // content type.
            transaction.replace(R.id.pad_snapshot_frame, fragment, "NewsFundOverSnapshotComponent");
            transaction.commit();
        }
    }
}

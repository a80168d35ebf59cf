/*
 * Runs a settings popup as an activity window that hosts a stack of fragments beneath a toolbar
 * with back and info buttons. onCreate inflates and binds the layout, shows PadSettingFragement
 * and registers the activity as its own PadBaseListener. The callbacks of that listener change the
 * toolbar title and back button as fragments are pushed or popped. onAttachedToWindow moves the
 * window above a point passed in the intent and slides the arrow image under that point.
 * showChartLineInfo stores the title and chart type that the info button and the back callback
 * read later, and the activity finishes whenever it stops.
 */
package com.lanvitra.ui.padSetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.utils.SystemUtil;

public class PadSettingActivity extends PadBasePopActivity
		implements PadBasePopActivity.PadBaseListener {

	@BindView(R.id.pad_back_imageView)
	LinearLayout mBackImageView;

	@BindView(R.id.pad_info_imageView)
	LinearLayout mInfoImageView;

	@BindView(R.id.pad_title)
	TextView mToolBarTitle;
	@BindView(R.id.pad_arrow)
	ImageView mArrowImageView;
	@BindView(R.id.pad_setting_activity)
	ConstraintLayout mSettingLayout;

	private FragmentManager fragmentManager;
	/**
	 * Both are set only by showChartLineInfo. While unset, mChartType is null and concatenates
	 * into the tag and tracking name as the text null.
	 */
	private String mChartLineInfoTitle;
	private String mChartType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pad_setting);
		// Must follow setContentView so the BindView fields find their views in the inflated
		// layout.
		ButterKnife.bind(this);

		initWithFragment(new PadSettingFragement(), R.id.padSettingFrameLayout);
		mBackImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				backToStack();
			}
		});
		mInfoImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PadChartLineInfoFragment padChartLineInfoFragment = new PadChartLineInfoFragment();
				// The tag is the class name plus mChartType. A type of daily gives
				// PadChartLineInfoFragmentdaily, which backToStackCallback maps to Daily Chart
				// Lines.
				addFragmnetToStack(padChartLineInfoFragment, "PadChartLineInfoFragment" + mChartType, mChartLineInfoTitle);
				//track
				ADBManager.INSTANCE.trackAction(String.format("%sChartInfoTaps",mChartType));
			}
		});
		setmListener(this);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Intent data = getIntent();
		final int margineLeft = SystemUtil.dp2px(10.0F);
		// The extras center and y give the anchor position and default to 0. arrowCenter is
		// measured from the window's left edge, which is later placed margineLeft from the screen
		// edge.
		final int arrowCenter = data.getIntExtra("center", 0) - margineLeft;
		final int marginTop = data.getIntExtra("y", 0);
		final int heightImageArrow = SystemUtil.dp2px(20.0F);
		// Position the popup window above the anchor once its height is known
		mSettingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed on its first run, so the window is positioned only once, after the
				// layout has a measured height.
				mSettingLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int heightLayout = mSettingLayout.getMeasuredHeight();
				View view = PadSettingActivity.this.getWindow().getDecorView();
				WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
				layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

				layoutParams.x = margineLeft;
				// Places the window top so that the window plus the arrow ends at y. With y 900, a
				// measured height of 500 and an arrow height of 60 px, the top is 340.
				layoutParams.y = marginTop - heightLayout - heightImageArrow;
				getWindowManager().updateViewLayout(view, layoutParams);

				LinearLayout.LayoutParams layoutParamsImage = (LinearLayout.LayoutParams) mArrowImageView.getLayoutParams();
				// The left margin puts the arrow's middle at arrowCenter: with center 300 and a 30
				// px margin, a 60 px wide arrow gets margin 240. width is the layout parameter, so
				// this needs a fixed arrow width, and the cast needs a LinearLayout parent.
				layoutParamsImage.setMargins(arrowCenter - layoutParamsImage.width / 2, 0, 0, 0);
				mArrowImageView.setLayoutParams(layoutParamsImage);
			}
		});

	}

	public void showInfo(boolean show) {
		mInfoImageView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showBackImage(boolean show) {
		mBackImageView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Only stores the values. Call it before the info button is tapped, because the click reads
	 * them at that moment.
	 */
	public void showChartLineInfo(String title, String chartType) {
		this.mChartLineInfoTitle = title;
		this.mChartType = chartType;
	}

	@Override
	public void addFragmnetToStackCallback(String fragmentTag, String title) {
		showBackImage(true);
		mToolBarTitle.setText(title);
	}

	@Override
	public void backToStackCallback(String fragmentTag) {
		// fragmentTag must not be null. Tags in this first group restore the Resources title and
		// hide the back button. A tag matching no branch leaves the toolbar unchanged.
		if (fragmentTag.equals("ShoppingFragment") ||
				fragmentTag.equals("PadFAQFragment") ||
				fragmentTag.equals("PadFAQFragment") ||
				fragmentTag.equals("PadFeedbackFragment") ||
				fragmentTag.equals("PadTermFragment") ||
				fragmentTag.equals("PadChartElementFragment")) {
			mToolBarTitle.setText("Resources");
			mBackImageView.setVisibility(View.GONE);
		} else if (fragmentTag.equals("PadFAQContentFragment")) {
			mToolBarTitle.setText("FAQs");
		} else if (fragmentTag.equals("PadMovingAverageFragment")) {
			mToolBarTitle.setText("Chart Elements");
		} else if (fragmentTag.equals("PadChartLineInfoFragment")) {
			// The bare tag uses the stored title, while tags with a daily, weekly or monthly
			// suffix get fixed titles.
			mToolBarTitle.setText(mChartLineInfoTitle);
		}else if (fragmentTag.equals("PadChartLineInfoFragmentdaily")) {
			mToolBarTitle.setText("Daily Chart Lines");
		}else if (fragmentTag.equals("PadChartLineInfoFragmentweekly")) {
			mToolBarTitle.setText("Weekly Chart Lines");
		}else if (fragmentTag.equals("PadChartLineInfoFragmentmonthly")) {
			mToolBarTitle.setText("Monthly Chart Lines");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the popup on every stop, so leaving the screen in any way closes it rather than
		// keeping it for a return.
		finish();
	}
}

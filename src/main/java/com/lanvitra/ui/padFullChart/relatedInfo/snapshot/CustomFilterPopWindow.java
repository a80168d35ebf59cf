/*
 * Shows a small popup list of three alert filter choices and reports the chosen one to a listener.
 * The constructor binds the list and arrow views inside the given content view and fills the list
 * with three string resources in a fixed order. It hands the adapter the current filter so the
 * adapter can mark that row. Tapping row 0, 1 or 2 maps by position to All, Active or Triggered,
 * calls the listener and then dismisses the popup. The listener must be set through setmListener
 * before a row is tapped, because the click handler calls it directly.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.ui.padFullChart.adapter.PadFilterPopWindowAdapter;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomFilterPopWindow extends PopupWindow {

    @BindView(R.id.pad_filter_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.pad_arrow)
    ImageView mArrowImageView;
    private OnClickPopItemListener mListener;
    /**
     * Defaults to All and is replaced only when the constructor gets a non-null type; the adapter
     * receives this value to mark the selected row.
     */
    private Constants.AlertFilterType currentFilterType = Constants.AlertFilterType.AlertFilterAll;

    public void setmListener(OnClickPopItemListener mListener) {
        this.mListener = mListener;
    }

    public interface OnClickPopItemListener {
        void onClickItem(Constants.AlertFilterType currentFilterType);
    }

    /**
     * Row labels; their order must match the position switch in the click handler, or a tap would
     * report the wrong filter.
     */
    private List<String> mFliterLsit;
    PadFilterPopWindowAdapter mAdapter;

    public CustomFilterPopWindow(Context context, View contentView, Constants.AlertFilterType currentFilterType) {
        // Fixed popup size of 200 by 125 dp, converted to pixels.
        super(contentView, SystemUtil.dp2px(200.0F),
                SystemUtil.dp2px(125.0F));
        // Binding must come before any use of mRecyclerView or mArrowImageView below; the views
        // are looked up inside contentView, not inflated here.
        ButterKnife.bind(this, contentView);
        mFliterLsit = new ArrayList<>();
        mFliterLsit.add(context.getString(R.string.alerts_all));
        mFliterLsit.add(context.getString(R.string.alerts_activity));
        mFliterLsit.add(context.getString(R.string.alerts_triggered_filter));
        // Focusable and outside-touchable with a background drawable, here fully transparent, so a
        // tap outside the popup closes it.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        // A null argument keeps the All default.
        if (currentFilterType != null)
        {
            this.currentFilterType = currentFilterType;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new PadFilterPopWindowAdapter(context, R.layout.pad_filter_pop_window_item_layout, mFliterLsit, this.currentFilterType);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions follow the order the labels were added; any other position reports
                // nothing but still dismisses the popup.
                switch (position) {
                    case 0:
                        mListener.onClickItem(Constants.AlertFilterType.AlertFilterAll);
                        break;
                    case 1:
                        mListener.onClickItem(Constants.AlertFilterType.AlertFilterActive);
                        break;
                    case 2:
                        mListener.onClickItem(Constants.AlertFilterType.AlertFilterTriggered);
                        break;
                    default:
                        break;
                }
                // Dismissing after the listener call means the listener sees the choice before any
                // dismiss listener runs.
                CustomFilterPopWindow.this.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    /**
     * Sets the arrow's left margin to the given pixel value and the other three margins to zero;
     * the arrow's layout params must be LinearLayout params, or the cast fails.
     */
    public void setArrowCenter(int itemWidth) {
        LinearLayout.LayoutParams arraowParam = (LinearLayout.LayoutParams) mArrowImageView.getLayoutParams();
        arraowParam.setMargins(itemWidth, 0,0,0);
        mArrowImageView.setLayoutParams(arraowParam);
    }
}

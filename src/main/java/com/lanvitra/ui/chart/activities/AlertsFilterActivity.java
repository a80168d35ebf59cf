/*
 * Lets the user choose one of three alert filters and returns the choice to the caller. The
 * current filter arrives in the itemData extra and is passed to the adapter, which marks its row.
 * Tapping a row maps its position to a filter type, sets it as the RESULT_OK result under the same
 * key, and closes.
 */
package com.lanvitra.ui.chart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.Constants.AlertFilterType;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlertsFilterActivity extends BaseActivity {
    @BindView(R.id.filter_recycleView)
    RecyclerView mRecyclerView;

    private List<String> mDates = new ArrayList<>();
//注意：，当前页面初始化 过滤器状态是显示全部所有的;

    private AlertFilterType currentFilterType = AlertFilterType.AlertFilterAll;
    private AlertsFilterAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alters_filter);
        ButterKnife.bind(this);
        Intent intentGet = getIntent();
        if (intentGet != null) {
            // Replaces the All default with the caller's value; when the extra is absent, this
            // sets the field to null.
            currentFilterType = (AlertFilterType) intentGet.getSerializableExtra("itemData");
        }
        enableActionBar(getString(R.string.alerts_filter_name));
        initView();
    }

    public void initView() {
        // 分别是 ： 全部  ， 选中 ， 触发 。固定值
        mDates.add(getString(R.string.alerts_all));
        mDates.add(getString(R.string.alerts_activity));
        mDates.add(getString(R.string.alerts_triggered_filter));
        // 这里需要注意的是方法都必须要到 Null 之后执行。不然就是空指针
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // mDates holds the three labels; currentFilterType decides which row is marked.
        mAdapter = new AlertsFilterAdapter(this, R.layout.recycleview_item_filter, mDates, currentFilterType);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // Position 2, for example, returns AlertFilterTriggered. Any other position sets
                // no result, so the caller gets RESULT_CANCELED.
                switch (position) {
                    case 0:
                        intent.putExtra("itemData", AlertFilterType.AlertFilterAll);
                        setResult(RESULT_OK, intent);
                        break;
                    case 1:
                        intent.putExtra("itemData", AlertFilterType.AlertFilterActive);
                        setResult(RESULT_OK, intent);
                        break;
                    case 2:
                        intent.putExtra("itemData", AlertFilterType.AlertFilterTriggered);
                        setResult(RESULT_OK, intent);
                        break;
                }
                // Closes after every tap, whether or not a result was set.
                AlertsFilterActivity.this.finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}

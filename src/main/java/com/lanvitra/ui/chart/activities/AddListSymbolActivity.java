/*
 * Hosts ListDialogFragment pages for picking the list an instrument should be added to. It reads
 * the instrument and a starting node from its intent and shows the top-level page. When a list is
 * chosen, it returns the instrument and the node as its result. Back and toolbar-home step back
 * one folder level, and close the screen once only the first page is left.
 */
package com.lanvitra.ui.chart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvitra.R;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean.ListExplorerNodeBean;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.ui.chart.ListDialogFragment;
import com.lanvitra.ui.chart.ListEventHandler;

public class AddListSymbolActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_cancel)
    TextView mCancel;
    InstrumentBean mInstrumentBean;
    /**
     * Public so that a rebuilt ListDialogFragment can fetch it from this activity when its own
     * handler is null.
     */
    public ListEventHandler listEventHandler;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlist);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        enableActionBar("My Lists");
        // Must run before initView, because newInstance captures listEventHandler at that moment;
        // in the other order the page would get null.
        initBottomSheet();
        initView();
    }

    @OnClick(R.id.toolbar_cancel)
    public void ToCancle() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Pops one folder level while more than the first page is stacked; otherwise closes
            // the screen.
            if (canGoBack()) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void initView() {
        Intent intent = getIntent();
        ListExplorerNodeBean listNodeBean = (ListExplorerNodeBean) intent.getSerializableExtra("ListExplorerNodeBean");
        // Instrument later returned in the result; the handler below puts this field, not its own
        // argument, into the intent.
        mInstrumentBean = (InstrumentBean)intent.getSerializableExtra("instrumentBean");
        // true makes the page load the root level; the node from the intent only sets its title.
        ListDialogFragment fragment = ListDialogFragment.newInstance(listNodeBean, listEventHandler,true);
        fragment.setInstrumentBean(mInstrumentBean);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.addList_fragment,fragment);
        // The first page also goes on the back stack, so the count starts at 1; canGoBack accounts
        // for that.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
    @Override
    public void onBackPressed() {
        if (canGoBack()) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
    private boolean canGoBack() {
        // With the root page and two folder pages open, the count is 3, so back pops to 2; at a
        // count of 1, back finishes the activity instead of leaving the container empty.
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }
    void initBottomSheet() {
        listEventHandler = new ListEventHandler() {
            @Override
            public void onInstrumentAddedToList(InstrumentBean instrumentBean,ListExplorerNodeBean itemData) {
                Intent intent = new Intent();
                intent.putExtra("instrumentBean", mInstrumentBean);
                intent.putExtra("ListExplorerNodeBean", itemData);
                // -1 is Activity.RESULT_OK; the caller gets the activity's instrument and the
                // chosen node.
                setResult(-1, intent);
                finish();
            }

            @Override
            public void onInstrumentRemovedFromList(InstrumentBean instrumentBean,ListExplorerNodeBean mListExplorerNodeBean) {
                // Closes without setting a result, so the caller sees RESULT_CANCELED.
                finish();
            }
        };
    }
}

/*
 * Shows a policy text passed to the screen as the "policy" string extra, or a default text when
 * the extra is missing, empty or the literal word null. The screen reuses a shared options menu
 * with the delete and edit items hidden, and the done item closes it. Views are bound in onCreate
 * before initView reads the extra.
 */
package com.lanvitra.ui.chart.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.ui.BaseActivity;

public class ProFilePolicyTextActivity extends BaseActivity {


    @BindView(R.id.tv_policy)
    TextView mTvPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_policytext);
        // Binding has to follow setContentView, because the lookups search the layout just set;
        // initView needs mTvPolicy bound.
        ButterKnife.bind(this);
        enableActionBar(getString(R.string.ProFile_Policy_Statement));
        initView();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.lists_edit_menu, menu);

        // The shared menu also carries delete and edit actions; hiding them leaves done and any
        // other items in that menu.
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_edit).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            finish();
            return true;
        }


        // Items other than done fall through to the base class.
        return super.onOptionsItemSelected(item);
    }


    public void initView() {

        String policyText = getIntent().getStringExtra("policy");


        // The literal string "null" in any case, such as "NULL", is treated like a missing extra;
        // for example, "null" ends up showing the no_policy_statement text.
        if (policyText == null || policyText.isEmpty() || policyText.equalsIgnoreCase("null")) {
            policyText = getString(R.string.no_policy_statement);
        }
        mTvPolicy.setText(policyText);
    }

}

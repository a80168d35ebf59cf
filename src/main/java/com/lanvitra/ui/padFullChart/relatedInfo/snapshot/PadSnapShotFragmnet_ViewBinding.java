/*
 * Wires the snapshot summary layout to a PadSnapShotFragmnet: the constructor looks up one
 * sponsorship text view, five clickable rows and six ordered lists of text views, and stores them
 * on the fragment. Each row gets a click listener that calls one no-argument handler on the
 * fragment. The five row views are also kept in fields so that unbind can detach their listeners.
 * unbind clears the fragment's view fields and can run only once per binding; a second call
 * throws.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadSnapShotFragmnet_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private PadSnapShotFragmnet target;

    /**
     * Row views held only so unbind can remove the click listeners that the constructor attached.
     */
    private View view7f0a0132;
    private View view7f0a0136;
    private View view7f0a0134;
    private View view7f0a0135;
    private View view7f0a0137;

    /**
     * Every lookup uses findRequiredView or findRequiredViewAsType, which throw when the id is
     * absent from source or the view has the wrong type, so the layout must contain every id
     * below.
     */
    public PadSnapShotFragmnet_ViewBinding(final PadSnapShotFragmnet target, View source) {
        this.target = target;

        View view;
        target.mOwnerSponsorshitTv = Utils.findRequiredViewAsType(source, R.id.pad_owner_sponsorship_tv, "field 'mOwnerSponsorshitTv'", TextView.class);
        // Both this lookup and the listener below reuse the local view variable; the field copy
        // keeps a reference once view is reassigned for the next row.
        view = Utils.findRequiredView(source, R.id.cl_checklist, "method 'snapshotChecklistItemPressed'");
        view7f0a0132 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one is
        // handled, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.snapshotChecklistItemPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_news, "method 'snapshotNewsItemPressed'");
        view7f0a0136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.snapshotNewsItemPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_fundamentals, "method 'snapshotFundamentalsItemPressed'");
        view7f0a0134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.snapshotFundamentalsItemPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_industry_sector, "method 'snapshotIndustryItemPressed'");
        view7f0a0135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.snapshotIndustryItemPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_ownership, "method 'snapshotOwnershipItemPressed'");
        view7f0a0137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.snapshotOwnershipItemPressed();
            }
        });
        // listFilteringNull builds a list with nulls removed; required lookups never return null,
        // so the list keeps every view in the order written: index 0 is tv_screen_name, 1 is
        // tv_num_criteria_passed, 2 is tv_num_criteria_percetage_change.
        target.mCheckListTv = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_screen_name, "field 'mCheckListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_num_criteria_passed, "field 'mCheckListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_num_criteria_percetage_change, "field 'mCheckListTv'", TextView.class));
        // Index 0 is the type view, 1 the content view, 2 the source view.
        target.mNewsListTv = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pad_news_type_tv, "field 'mNewsListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_news_content_tv, "field 'mNewsListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_news_source_tv, "field 'mNewsListTv'", TextView.class));
        // Five entries in this order: eps, composite, smr, acc, time; code that reads by index
        // depends on this order.
        target.mFunListTv = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pad_fun_eps_tv, "field 'mFunListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_fun_composite_tv, "field 'mFunListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_fun_smr_tv, "field 'mFunListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_fun_acc_tv, "field 'mFunListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_fun_time_tv, "field 'mFunListTv'", TextView.class));
        // Four entries: group, name, security, busins.
        target.mIndustryListTv = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pad_industry_group_tv, "field 'mIndustryListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_industry_name_tv, "field 'mIndustryListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_industry_security_tv, "field 'mIndustryListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_industry_busins_tv, "field 'mIndustryListTv'", TextView.class));
        // The four date views line up by index with the four value views in mOwnershipListValueTv
        // below, so date index 2 pairs with the dec value view.
        target.mOwnershipListTv = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pad_owner_date1_tv, "field 'mOwnershipListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_owner_date2_tv, "field 'mOwnershipListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_owner_date3_tv, "field 'mOwnershipListTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_owner_date4_tv, "field 'mOwnershipListTv'", TextView.class));
        target.mOwnershipListValueTv = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pad_owner_jun_tv, "field 'mOwnershipListValueTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_owner_sep_tv, "field 'mOwnershipListValueTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_owner_dec_tv, "field 'mOwnershipListValueTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pad_owner_mar_tv, "field 'mOwnershipListValueTv'", TextView.class));
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled so the fragment's fields can
        // still be cleared below.
        PadSnapShotFragmnet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the fragment holding views from a layout it no longer shows;
        // touching them after unbind will hit null.
        target.mOwnerSponsorshitTv = null;
        target.mCheckListTv = null;
        target.mNewsListTv = null;
        target.mFunListTv = null;
        target.mIndustryListTv = null;
        target.mOwnershipListTv = null;
        target.mOwnershipListValueTv = null;

        // Listeners are detached before the references are dropped so that a row view still alive
        // elsewhere cannot call into the fragment.
        view7f0a0132.setOnClickListener(null);
        view7f0a0132 = null;
        view7f0a0136.setOnClickListener(null);
        view7f0a0136 = null;
        view7f0a0134.setOnClickListener(null);
        view7f0a0134 = null;
        view7f0a0135.setOnClickListener(null);
        view7f0a0135 = null;
        view7f0a0137.setOnClickListener(null);
        view7f0a0137 = null;
    }
}

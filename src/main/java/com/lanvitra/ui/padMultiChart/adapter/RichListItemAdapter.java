/*
 * Binds one row of an instrument list in a paged multi-chart screen, where each row shows up to
 * fourteen named value slots for a stock, fund, index or industry group. convert fills the slot
 * headers from the list templates that match the row's instrument type and the adapter's page, and
 * stores a ViewHolder as the item view's tag. onBindViewHolder then resets that holder's values
 * and gives it the row's position and instrument identity. Column values arrive later through
 * setColumnDataForItem, which writes them only if the view still shows the same position.
 * Templates match on instrument type, and page 1 covers template columns 0 to 13 while page 2
 * covers 14 to 27.
 */
package com.lanvitra.ui.padMultiChart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvitra.R;
import com.lanvitra.data.model.ChartDataBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListColumnDefinitionsBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentResultsBean;
import com.lanvitra.data.model.RichListBean;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.LanviTraIds;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.format.MSIDNumber;
import com.peldavex.charts.jni.ChartWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Row headers depend on the page fixed at construction, while row values depend on the page passed
 * with each setColumnDataForItem call, so the two are set independently and can disagree.
 */
public class RichListItemAdapter extends CommonAdapter<ListInstrumentBean> {

    private final List<ListInstrumentBean> mListInstrumentResultsBean;
    /**
     * Basic instrument data per adapter position, built by update; it stays null until update
     * runs, and until then onBindViewHolder leaves the holder's instrument type and id untouched.
     */
    private List<InstrumentBean> mInstruments;
    /**
     * Column templates for every instrument type; convert searches them by type and column count
     * to choose headers, and update replaces the list wholesale.
     */
    List<ListInstrumentResultsBean.ListTemplatesBean> mListTemplatesBean = new ArrayList<>();

    /**
     * Page of slots this adapter labels: 1 maps template columns 0 to 13 onto the fourteen slots,
     * 2 maps columns 14 onward; any other value leaves every header blank after the reset in
     * convert.
     */
    int mPage = 1;

    /**
     * The templates list is searched on every convert call, so it must be non-null; page selects
     * which half of each template supplies the headers.
     */
    public RichListItemAdapter(Context context, int layoutId, List<ListInstrumentBean> datas, List<ListInstrumentResultsBean.ListTemplatesBean> templatesBeans, int page) {
        super(context, layoutId, datas);
        mListInstrumentResultsBean = datas;
        mListTemplatesBean = templatesBeans;
        mPage = page;
    }

    /**
     * 设置每个item的上方的内容
     *
     * @param holder
     * @param instrumentBean
     * @param position
     */
    @Override
    protected void convert(com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder, ListInstrumentBean instrumentBean, int position) {
        // A new holder is built on each call and attached as the tag at the end, replacing any
        // holder an earlier call left on this view.
        RichListItemAdapter.ViewHolder vh = new RichListItemAdapter.ViewHolder();

        // Value views go into the holder because values are written later, from display, long
        // after this method has returned.
        vh.tvPriceValue = holder.getView(R.id.price_value);
        vh.tvCompValue = holder.getView(R.id.comp_rating_value);
        vh.tvChgValue = holder.getView(R.id.chg_value);
        vh.tvEpsValue = holder.getView(R.id.eps_rating_value);
        vh.tvPriceChgValue = holder.getView(R.id.price_chg_value);
        vh.tvRsValue = holder.getView(R.id.rs_rating_value);
        vh.tvVolumeValue = holder.getView(R.id.volume_value);
        vh.tvGroupValue = holder.getView(R.id.in_group_value);
        vh.tvVolValue = holder.getView(R.id.vol_50day_value);
        vh.tvSmrValue = holder.getView(R.id.smr_rating_value);
        vh.tvAvgValue = holder.getView(R.id.avg_vol_value);
        vh.tvADValue = holder.getView(R.id.ad_rating_value);
        vh.tvHighValue = holder.getView(R.id.off_high_value);
        vh.tvTimelinessValue = holder.getView(R.id.timeliness_rating_value);
        vh.tvProfileValue = holder.getView(R.id.profile_value);

        // Header views stay local: headers are decided only here, from the adapter's page, and are
        // never touched by the holder.
        TextView tvPriceName = holder.getView(R.id.price_name);
        TextView tvCompName = holder.getView(R.id.comp_rating_name);
        TextView tvChgName = holder.getView(R.id.chg_name);
        TextView tvEpsName = holder.getView(R.id.eps_rating_name);
        TextView tvPriceChgName = holder.getView(R.id.price_chg_name);
        TextView tvRsName = holder.getView(R.id.rs_rating_name);
        TextView tvVolumeName = holder.getView(R.id.volume_name);
        TextView tvGroupName = holder.getView(R.id.in_group_name);
        TextView tvVolName = holder.getView(R.id.vol_50day_name);
        TextView tvSmrName = holder.getView(R.id.smr_rating_name);
        TextView tvAvgName = holder.getView(R.id.avg_vol_name);
        TextView tvADName = holder.getView(R.id.ad_rating_name);
        TextView tvHighName = holder.getView(R.id.off_high_name);
        TextView tvTimelinessName = holder.getView(R.id.timeliness_rating_name);
        vh.tvProfileNeme = holder.getView(R.id.profile_name);
        vh.ProfileLayout = holder.getView(R.id.fundLayout);

        // Recycled views keep the previous row's headers, so all fourteen are blanked first; if no
        // template matches the row's type and page, the row shows no headers at all.
        tvPriceName.setText("");
        tvPriceChgName.setText("");
        tvChgName.setText("");
        tvVolumeName.setText("");
        tvVolName.setText("");
        tvAvgName.setText("");
        tvHighName.setText("");
        tvCompName.setText("");
        tvEpsName.setText("");
        tvRsName.setText("");
        tvGroupName.setText("");
        tvSmrName.setText("");
        tvADName.setText("");
        tvTimelinessName.setText("");

        // Every template is checked, not just the first match; when two templates of the row's
        // type both pass the size test, the later one's headers overwrite the earlier one's.
        for (int i = 0; i < mListTemplatesBean.size(); i++) {
            // The row's type must equal the template's type, so a group row ignores stock, fund
            // and index templates even if their sizes fit.
            if (instrumentBean.getInstrumentBasic().getInstrumentType() == Constants.InstrumentType.INDUSTRY_GROUP
                    && mListTemplatesBean.get(i).getInstrumentType() == Constants.InstrumentType.INDUSTRY_GROUP) {
                // A 21-column group template on page 1 labels all fourteen slots from columns 0 to
                // 13; a template of any other size is skipped and leaves the blank headers.
                if (mPage == 1 && mListTemplatesBean.get(i).getColumns().size() == 21) {

                    // The lookup returns an int that TextView.setText(int) treats as a string
                    // resource id, so each header shows the localized name of that column's item.
                    tvPriceName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(0).getMsItemId()));
                    tvPriceChgName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(1).getMsItemId()));
                    tvChgName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(2).getMsItemId()));
                    tvVolumeName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(3).getMsItemId()));
                    tvVolName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(4).getMsItemId()));
                    tvAvgName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(5).getMsItemId()));
                    tvHighName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(6).getMsItemId()));
                    tvCompName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(7).getMsItemId()));
                    tvEpsName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(8).getMsItemId()));
                    tvRsName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(9).getMsItemId()));
                    tvGroupName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(10).getMsItemId()));
                    tvSmrName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(11).getMsItemId()));
                    tvADName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(12).getMsItemId()));
                    tvTimelinessName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(13).getMsItemId()));

                } else if (mPage == 2 && mListTemplatesBean.get(i).getColumns().size() == 21) {
                    // On page 2 the seven remaining group columns, 14 to 20, label the first seven
                    // slots; for example column 14 goes to the price slot and column 20 to the
                    // off-high slot, and the last seven slots are blanked.
                    tvPriceName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(14).getMsItemId()));
                    tvPriceChgName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(15).getMsItemId()));
                    tvChgName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(16).getMsItemId()));
                    tvVolumeName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(17).getMsItemId()));
                    tvVolName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(18).getMsItemId()));
                    tvAvgName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(19).getMsItemId()));
                    tvHighName.setText(LanviTraIds.getPadGroupColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(20).getMsItemId()));
                    tvCompName.setText("");
                    tvEpsName.setText("");
                    tvRsName.setText("");
                    tvGroupName.setText("");
                    tvSmrName.setText("");
                    tvADName.setText("");
                    tvTimelinessName.setText("");
                }
            } else if (instrumentBean.getInstrumentBasic().getInstrumentType() == Constants.InstrumentType.INDEX
                    && mListTemplatesBean.get(i).getInstrumentType() == Constants.InstrumentType.INDEX) {
                // A 14-column index template exactly fills page 1, column k labelling the slot in
                // the same order used by setStockText for index k.
                if (mPage == 1 && mListTemplatesBean.get(i).getColumns().size() == 14) {

                    tvPriceName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(0).getMsItemId()));
                    tvPriceChgName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(1).getMsItemId()));
                    tvChgName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(2).getMsItemId()));
                    tvVolumeName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(3).getMsItemId()));
                    tvVolName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(4).getMsItemId()));
                    tvAvgName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(5).getMsItemId()));
                    tvHighName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(6).getMsItemId()));
                    tvCompName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(7).getMsItemId()));
                    tvEpsName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(8).getMsItemId()));
                    tvRsName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(9).getMsItemId()));
                    tvGroupName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(10).getMsItemId()));
                    tvSmrName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(11).getMsItemId()));
                    tvADName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(12).getMsItemId()));
                    tvTimelinessName.setText(LanviTraIds.getPadIndexColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(13).getMsItemId()));

                } else if (mPage == 2 && mListTemplatesBean.get(i).getColumns().size() == 14) {
                    // Index rows have no page 2 columns, so every header is blanked, matching
                    // display, which writes index values only on page 1.
                    tvPriceName.setText("");
                    tvPriceChgName.setText("");
                    tvChgName.setText("");
                    tvVolumeName.setText("");
                    tvVolName.setText("");
                    tvAvgName.setText("");
                    tvHighName.setText("");
                    tvCompName.setText("");
                    tvEpsName.setText("");
                    tvRsName.setText("");
                    tvGroupName.setText("");
                    tvSmrName.setText("");
                    tvADName.setText("");
                    tvTimelinessName.setText("");
                }
            } else if (instrumentBean.getInstrumentBasic().getInstrumentType() == Constants.InstrumentType.FUND
                    && mListTemplatesBean.get(i).getInstrumentType() == Constants.InstrumentType.FUND) {
                // A 15-column fund template labels page 1 from columns 0 to 13; the extra column
                // gets no slot header here, and display shows the fund profile item in its own
                // block on page 2 instead.
                if (mPage == 1 && mListTemplatesBean.get(i).getColumns().size() == 15) {

                    tvPriceName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(0).getMsItemId()));
                    tvPriceChgName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(1).getMsItemId()));
                    tvChgName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(2).getMsItemId()));
                    tvVolumeName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(3).getMsItemId()));
                    tvVolName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(4).getMsItemId()));
                    tvAvgName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(5).getMsItemId()));
                    tvHighName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(6).getMsItemId()));
                    tvCompName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(7).getMsItemId()));
                    tvEpsName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(8).getMsItemId()));
                    tvRsName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(9).getMsItemId()));
                    tvGroupName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(10).getMsItemId()));
                    tvSmrName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(11).getMsItemId()));
                    tvADName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(12).getMsItemId()));
                    tvTimelinessName.setText(LanviTraIds.getPadFundColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(13).getMsItemId()));

                } else if (mPage == 2 && mListTemplatesBean.get(i).getColumns().size() == 15) {
                    // Fund page 2 has no slot headers; the only fund content on that page is the
                    // profile block that display may reveal.
                    tvPriceName.setText("");
                    tvPriceChgName.setText("");
                    tvChgName.setText("");
                    tvVolumeName.setText("");
                    tvVolName.setText("");
                    tvAvgName.setText("");
                    tvHighName.setText("");
                    tvCompName.setText("");
                    tvEpsName.setText("");
                    tvRsName.setText("");
                    tvGroupName.setText("");
                    tvSmrName.setText("");
                    tvADName.setText("");
                    tvTimelinessName.setText("");
                }
            } else if (instrumentBean.getInstrumentBasic().getInstrumentType() == Constants.InstrumentType.STOCK
                    && mListTemplatesBean.get(i).getInstrumentType() == Constants.InstrumentType.STOCK) {
                // Stock templates come in several sizes on page 1; each size labels as many
                // leading slots as it has columns, and the slots past that stay blank from the
                // reset.
                if (mPage == 1) {
                    // The full 28-column stock template labels page 1 from columns 0 to 13 and
                    // page 2 from columns 14 to 27.
                    if (mListTemplatesBean.get(i).getColumns().size() == 28) {

                        tvPriceName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(0).getMsItemId()));
                        tvPriceChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(1).getMsItemId()));
                        tvChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(2).getMsItemId()));
                        tvVolumeName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(3).getMsItemId()));
                        tvVolName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(4).getMsItemId()));
                        tvAvgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(5).getMsItemId()));
                        tvHighName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(6).getMsItemId()));
                        tvCompName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(7).getMsItemId()));
                        tvEpsName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(8).getMsItemId()));
                        tvRsName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(9).getMsItemId()));
                        tvGroupName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(10).getMsItemId()));
                        tvSmrName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(11).getMsItemId()));
                        tvADName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(12).getMsItemId()));
                        tvTimelinessName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(13).getMsItemId()));

                    } else if (mListTemplatesBean.get(i).getColumns().size() == 5) {
                        // A 5-column template fills the price through 50-day volume slots; the
                        // other nine headers stay blank unless an earlier matching template in the
                        // loop already set them.
                        tvPriceName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(0).getMsItemId()));
                        tvPriceChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(1).getMsItemId()));
                        tvChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(2).getMsItemId()));
                        tvVolumeName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(3).getMsItemId()));
                        tvVolName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(4).getMsItemId()));

                    } else if (mListTemplatesBean.get(i).getColumns().size() == 4) {
                        // A 4-column template fills only the first four slots, price through
                        // volume.
                        tvPriceName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(0).getMsItemId()));
                        tvPriceChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(1).getMsItemId()));
                        tvChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(2).getMsItemId()));
                        tvVolumeName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(3).getMsItemId()));

                    } else if (mListTemplatesBean.get(i).getColumns().size() == 6) {
                        // A 6-column template fills the first six slots, up to average volume.
                        tvPriceName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(0).getMsItemId()));
                        tvPriceChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(1).getMsItemId()));
                        tvChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(2).getMsItemId()));
                        tvVolumeName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(3).getMsItemId()));
                        tvVolName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(4).getMsItemId()));
                        tvAvgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(5).getMsItemId()));

                    } else if (mListTemplatesBean.get(i).getColumns().size() == 11) {
                        // An 11-column template fills slots 0 to 10, up to the group slot; SMR,
                        // A/D and timeliness stay blank.
                        tvPriceName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(0).getMsItemId()));
                        tvPriceChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(1).getMsItemId()));
                        tvChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(2).getMsItemId()));
                        tvVolumeName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(3).getMsItemId()));
                        tvVolName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(4).getMsItemId()));
                        tvAvgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(5).getMsItemId()));
                        tvHighName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(6).getMsItemId()));
                        tvCompName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(7).getMsItemId()));
                        tvEpsName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(8).getMsItemId()));
                        tvRsName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(9).getMsItemId()));
                        tvGroupName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(10).getMsItemId()));
                    }
                } else if (mPage == 2 && mListTemplatesBean.get(i).getColumns().size() == 28) {
                    // Page 2 stock headers need the 28-column template; shorter stock templates
                    // have nothing beyond page 1, so their rows show blank headers there.
                    tvPriceName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(14).getMsItemId()));
                    tvPriceChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(15).getMsItemId()));
                    tvChgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(16).getMsItemId()));
                    tvVolumeName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(17).getMsItemId()));
                    tvVolName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(18).getMsItemId()));
                    tvAvgName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(19).getMsItemId()));
                    tvHighName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(20).getMsItemId()));
                    tvCompName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(21).getMsItemId()));
                    tvEpsName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(22).getMsItemId()));
                    tvRsName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(23).getMsItemId()));
                    tvGroupName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(24).getMsItemId()));
                    tvSmrName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(25).getMsItemId()));
                    tvADName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(26).getMsItemId()));
                    tvTimelinessName.setText(LanviTraIds.getPadStockColmnIdInfo(mListTemplatesBean.get(i).getColumns().get(27).getMsItemId()));
                }
            }
        }

        // The holder travels on the view's tag; onBindViewHolder, onViewRecycled and
        // setColumnDataForItem all read it back from here.
        holder.itemView.setTag(vh);
    }

    @Override
    public void onBindViewHolder(com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder, int position) {
        // The superclass call comes first because the holder read next is the one convert attaches
        // as the view's tag.
        super.onBindViewHolder(holder, position);

        ViewHolder vh = (ViewHolder) holder.itemView.getTag();
        // Values from the row that last used this view are cleared before the new position is
        // recorded, so a slow reply for the old row cannot be shown here.
        vh.prepare();
        // The recorded position is what setColumnDataForItem compares against to reject replies
        // meant for a row this view no longer shows.
        vh.position = position;
        vh.context = mContext;
        // mInstruments is indexed by adapter position, so it must hold at least as many entries as
        // the adapter has rows, in the same order; an empty or missing list leaves the holder's
        // type and id unchanged.
        if (mInstruments != null && !mInstruments.isEmpty()) {
            vh.setBasicData(mInstruments.get(position));
        }

    }

    @Override
    public void onViewRecycled(com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder) {
        // Recycling only calls the holder's clear; the superclass's onViewRecycled is not invoked
        // here.
        ViewHolder vh = (ViewHolder) holder.itemView.getTag();
        vh.clear();
    }

    //设置数据
    public void setColumnDataForItem(View itemView, int position, List<RichListBean.ListResultsBean.ListColumnBean> columnBeans, int page, List<ListInstrumentResultsBean.ListTemplatesBean> list) {
        if (itemView != null) {
            ViewHolder vh = (ViewHolder) itemView.getTag();
            // The view may have been rebound since the request was made: if it now shows position
            // 12, data sent for position 5 is dropped rather than written into the wrong row.
            if (vh.position != position) {
                return;
            }
            // The page and templates passed here decide where values land, independent of the
            // adapter's own page and template list.
            vh.setColumnDates(columnBeans, page, list);
        }
    }

    /**
     * 更新数据
     *
     * @param listInstrumentResultsBeans
     */
    public void update(List<ListInstrumentBean> listInstrumentResultsBeans, List<ListInstrumentResultsBean.ListTemplatesBean> list) {
        mInstruments = new ArrayList<>();
        for (ListInstrumentBean bean : listInstrumentResultsBeans) {
            // Only the basic part of each entry is kept, which is all setBasicData reads on bind.
            mInstruments.add(bean.getInstrumentBasic());
        }
        mListTemplatesBean = list;
        // A full rebind reruns convert for visible rows, so headers pick up the new templates at
        // once.
        notifyDataSetChanged();
    }

    /**
     * Per-row state kept on the item view's tag: the value views, the instrument identity used to
     * pick column tables, and the latest column data with its page and templates.
     */
    public static class ViewHolder {
        /**
         * Compared against template types in display and against the fund type in setStockText;
         * set on bind by setBasicData.
         */
        public int instrumentType;
        public int instrumentId;
        public Context context;
        /**
         * Adapter position this holder was last bound to; setColumnDataForItem checks it before
         * writing values.
         */
        public int position;
        ChartWidget mChart;
        public boolean hasLoaded;
        ImageView ivCompany;
        TextView tvPriceValue;
        TextView tvCompValue;
        TextView tvChgValue;
        TextView tvEpsValue;
        TextView tvPriceChgValue;
        TextView tvRsValue;
        TextView tvGroupValue;
        TextView tvVolValue;
        TextView tvVolumeValue;
        TextView tvSmrValue;
        TextView tvAvgValue;
        TextView tvADValue;
        TextView tvHighValue;
        TextView tvTimelinessValue;
        TextView tvProfileValue;
        TextView tvProfileNeme;
        RelativeLayout ProfileLayout;
        CheckBox cbFlag;
        ChartDataBean mChartData;
        /**
         * Latest column values; display does nothing while it is null, and prepare sets it back to
         * null on every bind.
         */
        private List<RichListBean.ListResultsBean.ListColumnBean> mColumnBeans;
        List<ListInstrumentResultsBean.ListTemplatesBean> mListTemplatesBean;
        /**
         * Page for values, set by setColumnDates: page 1 accepts template columns 0 to 13, page 2
         * accepts 14 to 27.
         */
        int mPage = 1;

        /**
         * Clears value texts but not their colors; a color is reset only when display writes a new
         * value to that view, and the profile header and block visibility are left as they were.
         */
        public void prepare() {
            hasLoaded = false;
            mColumnBeans = null;
            mChartData = null;
            tvPriceValue.setText("");
            tvCompValue.setText("");
            tvChgValue.setText("");
            tvEpsValue.setText("");
            tvPriceChgValue.setText("");
            tvRsValue.setText("");
            tvGroupValue.setText("");
            tvVolValue.setText("");
            tvVolumeValue.setText("");
            tvSmrValue.setText("");
            tvAvgValue.setText("");
            tvADValue.setText("");
            tvHighValue.setText("");
            tvTimelinessValue.setText("");
            tvProfileValue.setText("");
        }

        public ImageView getImageView() {
            return ivCompany;
        }

        /**
         * Runs on every bind once update has supplied data, so the type and id follow the row even
         * when the view is reused.
         */
        void setBasicData(InstrumentBean basicBean) {
            instrumentId = basicBean.getInstrumentId();
            instrumentType = basicBean.getInstrumentType();
        }

        void setName() {

        }

        public void clear() {

        }

        //设置数据
        void setColumnDates(List<RichListBean.ListResultsBean.ListColumnBean> columnBeans, int page, List<ListInstrumentResultsBean.ListTemplatesBean> list) {
            // Stores the inputs before display, because display reads them only from these fields.
            mColumnBeans = columnBeans;
            mPage = page;
            mListTemplatesBean = list;
            display();
        }

        /**
         * padIdx here is a template column position, not a name resource: columns 0 to 13 write
         * only on page 1 and 14 to 27 only on page 2, each pair sharing one slot, for example 2
         * and 16 both going to the change view; -1 and anything past 27 fall to default and write
         * nothing.
         */
        void setStockText(String text, int color, int padIdx) {
            switch (padIdx) {
                case 0:
                    if (mPage == 1) {
                        tvPriceValue.setText(text);
                        tvPriceValue.setTextColor(color);
                    }
                    break;
                case 1:
                    if (mPage == 1) {
                        tvPriceChgValue.setText(text);
                        tvPriceChgValue.setTextColor(color);
                    }
                    break;
                case 2:
                    if (mPage == 1) {
                        tvChgValue.setText(text);
                        tvChgValue.setTextColor(color);
                    }
                    break;
                case 3:
                    if (mPage == 1) {
                        tvVolumeValue.setText(text);
                        tvVolumeValue.setTextColor(color);
                    }
                    break;
                case 4:
                    if (mPage == 1) {
                        // Fund values in this slot are shown as whole numbers; text that does not
                        // parse as a float, such as N/A, is left as it came.
                        if (instrumentType == Constants.InstrumentType.FUND) {
                            try {
                                // Math.round rounds half up, so 12.6 becomes 13 and -2.5 becomes
                                // -2.
                                float value = Float.parseFloat(text);
                                long result = Math.round(value);
                                text = result + "";
                            } catch (Exception ignored) {

                            }
                        }
                        tvVolValue.setText(text);
                        tvVolValue.setTextColor(color);
                    }
                    break;
                case 5:
                    if (mPage == 1) {
                        tvAvgValue.setText(text);
                        tvAvgValue.setTextColor(color);
                    }
                    break;
                case 6:
                    if (mPage == 1) {
                        tvHighValue.setText(text);
                        tvHighValue.setTextColor(color);
                    }
                    break;
                case 7:
                    if (mPage == 1) {
                        tvCompValue.setText(text);
                        tvCompValue.setTextColor(color);
                    }
                    break;
                case 8:
                    if (mPage == 1) {
                        tvEpsValue.setText(text);
                        tvEpsValue.setTextColor(color);
                    }
                    break;
                case 9:
                    if (mPage == 1) {
                        tvRsValue.setText(text);
                        tvRsValue.setTextColor(color);
                    }
                    break;
                case 10:
                    if (mPage == 1) {
                        tvGroupValue.setText(text);
                        tvGroupValue.setTextColor(color);
                    }
                    break;
                case 11:
                    if (mPage == 1) {
                        tvSmrValue.setText(text);
                        tvSmrValue.setTextColor(color);
                    }
                    break;
                case 12:
                    if (mPage == 1) {
                        tvADValue.setText(text);
                        tvADValue.setTextColor(color);
                    }
                    break;
                case 13:
                    if (mPage == 1) {
                        tvTimelinessValue.setText(text);
                        tvTimelinessValue.setTextColor(color);
                    }
                    break;
                // From here on each column writes only when the page is 2, into the same fourteen
                // views page 1 uses.
                case 14:
                    if (mPage == 2) {
                        tvPriceValue.setText(text);
                        tvPriceValue.setTextColor(color);
                    }
                    break;
                case 15:
                    if (mPage == 2) {
                        tvPriceChgValue.setText(text);
                        tvPriceChgValue.setTextColor(color);
                    }
                    break;
                case 16:
                    if (mPage == 2) {
                        tvChgValue.setText(text);
                        tvChgValue.setTextColor(color);
                    }
                    break;
                case 17:
                    if (mPage == 2) {
                        tvVolumeValue.setText(text);
                        tvVolumeValue.setTextColor(color);
                    }
                    break;
                case 18:
                    if (mPage == 2) {
                        tvVolValue.setText(text);
                        tvVolValue.setTextColor(color);
                    }
                    break;
                case 19:
                    if (mPage == 2) {
                        tvAvgValue.setText(text);
                        tvAvgValue.setTextColor(color);
                    }
                    break;
                case 20:
                    if (mPage == 2) {
                        tvHighValue.setText(text);
                        tvHighValue.setTextColor(color);
                    }
                    break;
                case 21:
                    if (mPage == 2) {
                        tvCompValue.setText(text);
                        tvCompValue.setTextColor(color);
                    }
                    break;
                case 22:
                    if (mPage == 2) {
                        tvEpsValue.setText(text);
                        tvEpsValue.setTextColor(color);
                    }
                    break;
                case 23:
                    if (mPage == 2) {
                        tvRsValue.setText(text);
                        tvRsValue.setTextColor(color);
                    }
                    break;
                case 24:
                    if (mPage == 2) {
                        tvGroupValue.setText(text);
                        tvGroupValue.setTextColor(color);
                    }
                    break;
                case 25:
                    if (mPage == 2) {
                        tvSmrValue.setText(text);
                        tvSmrValue.setTextColor(color);
                    }
                    break;
                case 26:
                    if (mPage == 2) {
                        tvADValue.setText(text);
                        tvADValue.setTextColor(color);
                    }
                    break;
                case 27:
                    if (mPage == 2) {
                        tvTimelinessValue.setText(text);
                        tvTimelinessValue.setTextColor(color);
                    }
                    break;
                // Covers columnIdx of -1, which display passes when an item is absent from the
                // template.
                default:
                    break;
            }
        }

        /**
         * 视图呈现
         */
        void display() {
            // Values can only be placed once setColumnDates has supplied them; prepare resets them
            // to null on each bind.
            if (mColumnBeans == null) {
                return;
            }

            // Starts empty so an instrument type outside the four cases leaves no column list to
            // search, and no column position is found for its values.
            List<ListColumnDefinitionsBean> listColumln = new ArrayList<>();
            // The profile block is hidden once per display; only the fund branch for item 717
            // on page 2 makes it visible again.
            ProfileLayout.setVisibility(View.GONE);
            // Only templates of this row's instrument type are searched, and the values are placed
            // once per such template. Where two templates hold the same item, the last one decides
            // where its value lands.
            for (int i = 0; i < mListTemplatesBean.size(); i++) {
                // Templates of other types are skipped, so a row with no matching template writes
                // no values.
                if (mListTemplatesBean.get(i).getInstrumentType() != instrumentType) continue;
                // All four known types take the template's full column list; the switch only keeps
                // unknown types from replacing the list.
                switch (instrumentType) {
                    case Constants.InstrumentType.STOCK:
                        listColumln = mListTemplatesBean.get(i).getColumns();
                        break;
                    case Constants.InstrumentType.FUND:
                        listColumln = mListTemplatesBean.get(i).getColumns();
                        break;
                    case Constants.InstrumentType.INDEX:
                        listColumln = mListTemplatesBean.get(i).getColumns();
                        break;
                    case Constants.InstrumentType.INDUSTRY_GROUP:
                        listColumln = mListTemplatesBean.get(i).getColumns();
                        break;
                    default:
                        break;
                }

                // Every value is placed again for each matching template, so with one matching
                // template each value is written once.
                for (RichListBean.ListResultsBean.ListColumnBean bean : mColumnBeans) {
                    // padIdx holds the column name resource; columnIdx the column's position in the template
                    int padIdx = -1;
                    int columnIdx = -1;

                    // The type-specific lookup both filters items and supplies the name resource
                    // used for the profile header.
                    switch (instrumentType) {
                        case Constants.InstrumentType.STOCK:
                            padIdx = LanviTraIds.getPadStockColmnIdInfo(bean.getMsItemId());
                            break;
                        case Constants.InstrumentType.FUND:
                            padIdx = LanviTraIds.getPadFundColmnIdInfo(bean.getMsItemId());
                            break;
                        case Constants.InstrumentType.INDEX:
                            padIdx = LanviTraIds.getPadIndexColmnIdInfo(bean.getMsItemId());
                            break;
                        case Constants.InstrumentType.INDUSTRY_GROUP:
                            padIdx = LanviTraIds.getPadGroupColmnIdInfo(bean.getMsItemId());
                            break;
                        default:
                            break;
                    }

                    // Items without a name for this instrument type are dropped before any
                    // formatting.
                    if (padIdx == -1) continue;

                    String text;
                    String dataType = bean.getDataValue().getValueType();
                    // String and date values stay white; only numeric values get a color from
                    // MSIDNumber.
                    int color = context.getResources().getColor(R.color.white);
                    if (dataType.equals("StringValue")) {
                        text = bean.getDataValue().getStringValue();
                    } else if (dataType.equals("DateValue")) {
                        // Dates show as two-digit month, day and year separated by hyphens.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yy");
                        Date dat = bean.getDataValue().getDateValue();
                        text = sdf.format(dat);
                    } else {
                        // Numeric values take their text and color from MSIDNumber, both chosen by
                        // instrument type and item id.
                        MSIDNumber msidNumber = new MSIDNumber(bean.getDataValue(), bean.getMsItemId());
                        text = msidNumber.formattedValueForInstrumentType(instrumentType);
                        color = context.getResources().getColor(msidNumber.padTextColorForInstrumentType(instrumentType));
                    }

                    // A value flagged as missing replaces whatever text was formatted above: the
                    // upside and downside items show a dash, every other item shows N/A.
                    if (!bean.getDataValue().hasValue()) {
                        if (bean.getMsItemId() == LanviTraIds.ToUpSide || bean.getMsItemId() == LanviTraIds.ToDownSide)
                            text = "-";
                        else
                            text = "N/A";
                    }

                    switch (instrumentType) {
                        case Constants.InstrumentType.STOCK://股票
                            // The first template column with the same item id gives the slot; if
                            // none matches, columnIdx stays -1 and setStockText writes nothing.
                            for (int j = 0; j < listColumln.size(); j++) {
                                if (bean.getMsItemId() == listColumln.get(j).getMsItemId()) {
                                    columnIdx = j;
                                    break;
                                }
                            }
                            // Stock values go straight to setStockText, which applies the page
                            // gate.
                            setStockText(text, color, columnIdx);
                            break;

                        case Constants.InstrumentType.FUND://基金
                            // Same column search as for stocks, but placement below also depends
                            // on whether the item is the fund profile.
                            for (int j = 0; j < listColumln.size(); j++) {
                                if (bean.getMsItemId() == listColumln.get(j).getMsItemId()) {
                                    columnIdx = j;
                                    break;
                                }
                            }
                            // On page 1 every fund item except the profile fills a slot; on page 2
                            // only the profile is shown, and all other fund items are skipped.
                            if (mPage == 1 && bean.getMsItemId() != LanviTraIds.MutualFundProfile) {
                                setStockText(text, color, columnIdx);
                            } else if (mPage == 2 && bean.getMsItemId() == LanviTraIds.MutualFundProfile) {
                                // The profile shows in its own block rather than a slot, with
                                // padIdx as the header's string resource and the value text in its
                                // configured color.
                                ProfileLayout.setVisibility(View.VISIBLE);
                                if (text.equals("N/A")) {
                                    tvProfileNeme.setText(padIdx);
                                    tvProfileValue.setText(text);
                                } else {
                                    tvProfileNeme.setText(padIdx);
                                    tvProfileValue.setText(text);
                                }
                                tvProfileValue.setTextColor(color);
                            }

                            break;

                        case Constants.InstrumentType.INDEX://指数
                            for (int j = 0; j < listColumln.size(); j++) {
                                if (bean.getMsItemId() == listColumln.get(j).getMsItemId()) {
                                    columnIdx = j;
                                    break;
                                }
                            }
                            // Index values are written only on page 1, since index templates cover
                            // no page 2 columns.
                            if (mPage == 1) {
                                setStockText(text, color, columnIdx);
                            }
                            break;

                        case Constants.InstrumentType.INDUSTRY_GROUP://板块
                            // Group values use the same search; setStockText then keeps columns 0
                            // to 13 for page 1 and 14 onward for page 2.
                            for (int j = 0; j < listColumln.size(); j++) {
                                if (bean.getMsItemId() == listColumln.get(j).getMsItemId()) {
                                    columnIdx = j;
                                    break;
                                }
                            }
                            setStockText(text, color, columnIdx);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }
}

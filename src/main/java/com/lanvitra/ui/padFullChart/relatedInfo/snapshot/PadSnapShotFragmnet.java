/*
 * A fragment that shows a five-part snapshot of the last opened instrument: checklist result,
 * latest news, fundamental ratings, industry and fund ownership. onCreateView inflates and binds
 * the views, and each onStart requests snapshot data from InstrumentService using the stored
 * instrument, screener id and news-source mask. Results arrive on the main thread, and one update
 * method fills each part, returning early when its part is missing. onStop disposes the pending
 * request. Taps on a part pass its index, 0 to 4, to the listener set through setmOnClickListener.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.StockSnapshotData;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;

public class PadSnapShotFragmnet extends BaseFragment {

    /**
     * The id order fixes the list indexes: 0 is the screen name, 1 the passed count and 2 the
     * percentage.
     */
    @BindViews({R.id.tv_screen_name,R.id.tv_num_criteria_passed,R.id.tv_num_criteria_percetage_change})
    List<TextView> mCheckListTv;

    @BindViews({R.id.pad_news_type_tv,R.id.pad_news_content_tv,R.id.pad_news_source_tv})
    List<TextView> mNewsListTv;

    /**
     * Indexes follow the id order: 0 EPS, 1 composite, 2 SMR, 3 accumulation/distribution, 4
     * timeliness.
     */
    @BindViews({R.id.pad_fun_eps_tv,R.id.pad_fun_composite_tv,R.id.pad_fun_smr_tv,R.id.pad_fun_acc_tv,R.id.pad_fun_time_tv })
    List<TextView> mFunListTv;

    /**
     * Index 2 is the change-percent view whose color is switched between positive and default.
     */
    @BindViews({R.id.pad_industry_group_tv,R.id.pad_industry_name_tv,R.id.pad_industry_security_tv,R.id.pad_industry_busins_tv })
    List<TextView> mIndustryListTv;

    /**
     * The four date views and the four value views pair by index with fund holdings entries 0 to
     * 3.
     */
    @BindViews({R.id.pad_owner_date1_tv,R.id.pad_owner_date2_tv,R.id.pad_owner_date3_tv,R.id.pad_owner_date4_tv })
    List<TextView> mOwnershipListTv;

    @BindViews({R.id.pad_owner_jun_tv,R.id.pad_owner_sep_tv,R.id.pad_owner_dec_tv,R.id.pad_owner_mar_tv})
    List<TextView> mOwnershipListValueTv;

    @BindView(R.id.pad_owner_sponsorship_tv)
    TextView mOwnerSponsorshitTv;

    private Disposable mSnapshotDisposable;

    /**
     * Text colors of the industry change view captured before any data arrives, so a negative
     * value can undo the positive color left by an earlier update.
     */
    private ColorStateList mIndustryChangeDefaultColors;

    public static PadSnapShotFragmnet newInstance() {
        Bundle args = new Bundle();
        PadSnapShotFragmnet fragment = new PadSnapShotFragmnet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pad_snapshot_fragmnet_layout, container, false);
        ButterKnife.bind(this,v);
        mIndustryChangeDefaultColors = mIndustryListTv.get(2).getTextColors();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Data is fetched on every start, so coming back to the fragment refreshes all five parts.
        getSnapshotData();
    }

    @Override
    public void onStop() {
        // Disposing drops a result that would arrive after the fragment stopped; the next onStart
        // subscribes again.
        if (mSnapshotDisposable != null) mSnapshotDisposable.dispose();
        super.onStop();
    }

    /**
     * 监听器
     */
    private OnClickSnapshotItemListener mOnClickListener;

    public void setmOnClickListener(OnClickSnapshotItemListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * 获取SnapData的数据
     */
    private void getSnapshotData(){
        // The stored last instrument must be non-null, since its type and id are read directly.
        InstrumentBean instrumentBean = AppSettings.INSTANCE.getLastInstrument();
        // The mask passed here is the one the news-source popup edits, so the news part follows
        // that choice on the next start.
        InstrumentService.INSTANCE.getSnapshotData(instrumentBean.getInstrumentType(),
                instrumentBean.getInstrumentId(),
                AppSettings.INSTANCE.getScreenerId(),
                AppSettings.INSTANCE.getRSSFeedSelection())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<StockSnapshotData>() {
                    @Override
                    public void _onNext(StockSnapshotData datas) {
                        if(datas == null) return;
                        PadSnapShotFragmnet.this.updataCheckListWithgetSnapshotData(datas); //更新checkList
                        PadSnapShotFragmnet.this.updataNewsWithgetSnapshotData(datas);//更新news
                        PadSnapShotFragmnet.this.updataFunWithgetSnapshotData(datas);//更新fundamental
                        PadSnapShotFragmnet.this.updataIndustryWithgetSnapshotData(datas);//更新industry
                        PadSnapShotFragmnet.this.updataOwnerWithgetSnapshotData(datas);//更新ownership
                    }

                    @Override
                    public void _onError(String error) {

                    }

                    @Override
                    public void _onSubscribe(Disposable disposable) {
                        // Kept so onStop can cancel this request.
                        mSnapshotDisposable = disposable;
                    }
                });
    }


    /**
     * 更新checkList
     */
    private void updataCheckListWithgetSnapshotData(StockSnapshotData datas){
        if(datas.getSnapshot() == null) return;
        StockSnapshotData.SnapshotBean.ChecklistResultSnapshotBean checklistResultSnapshotBean = datas.getSnapshot().getChecklistResultSnapshot();
        if(checklistResultSnapshotBean == null) return;
        Log.i("data","updataCheckListWithgetSnapshotData: "+checklistResultSnapshotBean.getScreenName());
        mCheckListTv.get(0).setText(checklistResultSnapshotBean.getScreenName() != null ? checklistResultSnapshotBean.getScreenName() : "");
        // Shown as passed over total, for example "7 of 10".
        mCheckListTv.get(1).setText(checklistResultSnapshotBean.getNumCriteriaPassed() + " of " +
                checklistResultSnapshotBean.getNumCriteria());
        float per = 0;
        // The zero check skips the division when there are no criteria, leaving "(0%)". Example: 2
        // of 3 gives 66.67, which "%.0f" rounds to "(67%)".
        if(checklistResultSnapshotBean.getNumCriteria() != 0){
            per = ((float) checklistResultSnapshotBean.getNumCriteriaPassed() / checklistResultSnapshotBean.getNumCriteria()) * 100;
        }
        mCheckListTv.get(2).setText(String.format("(%.0f%%)",per));
    }

    /**
     * 更新news
     */
    private void updataNewsWithgetSnapshotData(StockSnapshotData datas){
        if(datas.getSnapshot() == null) return;

        StockSnapshotData.SnapshotBean.NewsSnapshotBean newsSnapshotBean = datas.getSnapshot().getNewsSnapshot();
        if(newsSnapshotBean == null) return;


        Date d1 = null;
        if(newsSnapshotBean != null){
             // getPublishDate is taken as epoch milliseconds by the Date constructor.
             d1 = new Date(newsSnapshotBean.getPublishDate());
        } else {
            d1 = new Date(0);
        }
        Date d2 = new Date();
        // Age in whole seconds. A publish time in the future makes it negative, and the method
        // returns, leaving the news views unchanged.
        long diff = (d2.getTime() - d1.getTime()) / 1000;
        if(diff < 0){
            return;
        }
        String str="";
        // Buckets use 60 s, 3600 s per hour, 86400 s per day and 31536000 s, which is 365 days.
        // For example, 7200 s gives "2 HOURS AGO" and 200000 s gives "2 DAYS AGO".
        if(diff <= 60 && diff > 0){
            str="1 MINUTE AGO";
        }else if(diff < 3600){
            str=String.format("%d MINUTES AGO",diff/60);
        }else if(diff == 3600){
            str="1 HOUR AGO";
        }else if(diff < 86400){
            str=String.format("%d HOURS AGO",diff/3600);
        }else if(diff == 86400){
            str="1 DAY AGO";
        }else if(diff < 31536000){
            str=String.format("%d DAYS AGO" ,diff/86400);
        }else if(diff == 31536000){
            str="1 YEAR AGO";
        }else if(diff > 31536000){
            str=String.format("%d YEARS AGO" ,diff/31536000);
        }

        mNewsListTv.get(0).setText(str);
        mNewsListTv.get(1).setText(newsSnapshotBean.getHeadline() != null ? newsSnapshotBean.getHeadline() : "");
        mNewsListTv.get(2).setText(newsSnapshotBean.getSource() != null ? newsSnapshotBean.getSource() : "");
    }

    /**
     * 更新fundamental
     */
    private void updataFunWithgetSnapshotData(StockSnapshotData datas){
        if(datas.getSnapshot() == null) return;
        StockSnapshotData.SnapshotBean.FundamentalSnapshotBean fundamentalSnapshotBean = datas.getSnapshot().getFundamentalSnapshot();
        if(fundamentalSnapshotBean == null) return;
        // Numeric ratings of 0 and string ratings that are null or empty all show "N/A".
        mFunListTv.get(0).setText(fundamentalSnapshotBean.getEpsRating() == 0 ? "N/A" : ""+fundamentalSnapshotBean.getEpsRating());
        mFunListTv.get(1).setText(fundamentalSnapshotBean.getCompositeRating() == 0 ? "N/A" : ""+fundamentalSnapshotBean.getCompositeRating());
        mFunListTv.get(2).setText(fundamentalSnapshotBean.getSmrRating() != null && !fundamentalSnapshotBean.getSmrRating().equals("") ? fundamentalSnapshotBean.getSmrRating() : "N/A");
        mFunListTv.get(3).setText(fundamentalSnapshotBean.getAccDistRating() != null && !fundamentalSnapshotBean.getAccDistRating().equals("") ? fundamentalSnapshotBean.getAccDistRating() : "N/A");
        mFunListTv.get(4).setText(fundamentalSnapshotBean.getTimelinessRating() != null && !fundamentalSnapshotBean.getTimelinessRating().equals("") ? fundamentalSnapshotBean.getTimelinessRating() : "N/A");
    }

    /**
     * 更新industry
     */
    private void updataIndustryWithgetSnapshotData(StockSnapshotData datas){
        if(datas.getSnapshot() == null) return;
        StockSnapshotData.SnapshotBean.IndustrySnapshotBean industrySnapshotBean = datas.getSnapshot().getIndustrySnapshot();
        if(industrySnapshotBean == null) return;
        mIndustryListTv.get(0).setText(""+industrySnapshotBean.getGroupRsRating());
        mIndustryListTv.get(1).setText(industrySnapshotBean.getIndustryName());
        // One decimal place. Zero and positive values get a leading plus and the positive color,
        // so 2.48 shows "+2.5%", while -0.84 shows "-0.8%" with the default color.
        String str = String.format("%.1f%%",(float)industrySnapshotBean.getIndustryChangePercent());
        if(industrySnapshotBean.getIndustryChangePercent() >= 0){
            str = String.format("+%.1f%%",industrySnapshotBean.getIndustryChangePercent());
            // getResources needs an attached fragment, so the color is only changed while
            // getActivity is non-null.
            if(getActivity() != null )mIndustryListTv.get(2).setTextColor(getResources().getColor(R.color.positive_value));
        } else if (mIndustryChangeDefaultColors != null) {
            mIndustryListTv.get(2).setTextColor(mIndustryChangeDefaultColors);
        }
        mIndustryListTv.get(2).setText(str);
        mIndustryListTv.get(3).setText(industrySnapshotBean.getSectorName());
    }

    /**
     * 更新ownership
     */
    private void updataOwnerWithgetSnapshotData(StockSnapshotData datas){
        if( datas.getSnapshot() == null) return;
        StockSnapshotData.SnapshotBean.OwnershipSnapshotBean ownershipSnapshotBean = datas.getSnapshot().getOwnershipSnapshot();
        if( ownershipSnapshotBean == null) return;
        mOwnerSponsorshitTv.setText(ownershipSnapshotBean.getSponshorshipRating());
        // The sponsorship rating is set first. Holdings fill the views only when there are exactly
        // four entries, one per view pair; otherwise the old values stay.
        if( ownershipSnapshotBean.getFundHoldings().size() != 4) return;
        List<StockSnapshotData.SnapshotBean.OwnershipSnapshotBean.FundHoldingsBean> fundHoldingsBeanList = ownershipSnapshotBean.getFundHoldings();
        for(int i=0;i<fundHoldingsBeanList.size();i ++){
            StockSnapshotData.SnapshotBean.OwnershipSnapshotBean.FundHoldingsBean fundHoldingsBean = fundHoldingsBeanList.get(i);
            mOwnershipListTv.get(i).setText(fundHoldingsBeanList.get(i).getReportedDate());
            mOwnershipListValueTv.get(i).setText(""+fundHoldingsBeanList.get(i).getNumFunds());
        }
    }

    @OnClick(R.id.snapshot_checklist_item)
    void snapshotChecklistItemPressed(){
        // Each part sends a fixed index: checklist 0, news 1, fundamentals 2, industry 3,
        // ownership 4. The listener must be set before any tap.
        mOnClickListener.snapshotIndustryItemPressed(0);
    }
    @OnClick(R.id.snapshot_news_item)
    void snapshotNewsItemPressed(){
        mOnClickListener.snapshotIndustryItemPressed(1);
    }
    @OnClick(R.id.snapshot_fundamentals_item)
    void snapshotFundamentalsItemPressed(){
        mOnClickListener.snapshotIndustryItemPressed(2);
    }
    @OnClick(R.id.snapshot_industry_item)
    void snapshotIndustryItemPressed(){
        mOnClickListener.snapshotIndustryItemPressed(3);
    }
    @OnClick(R.id.snapshot_ownership_item)
    void snapshotOwnershipItemPressed(){
        mOnClickListener.snapshotIndustryItemPressed(4);
    }


    /**
     * Receives the tapped snapshot part as an index from 0 to 4.
     */
    public interface OnClickSnapshotItemListener{
        void  snapshotIndustryItemPressed(int pos);
    }
}

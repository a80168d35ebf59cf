/*
 * Single-instance gateway from the app to instrument server calls, using two Retrofit proxies of
 * the same IInstrumentService interface: mService on RetrofitHelper's default base and
 * mToolService on the web server address. Methods either enqueue a Call with the caller's
 * Callback, so results arrive asynchronously, or hand back the Retrofit Observable for the caller
 * to schedule and subscribe to. Date-ranged requests derive a yyyyMMdd start date from the
 * periodicity and use today as the end date. It also keeps a small stack of pending instruments
 * that callers push and pop.
 */
package com.lanvitra.data;

import com.lanvitra.MSApplication;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.data.api.IInstrumentService;
import com.lanvitra.data.api.RetrofitHelper;
import com.lanvitra.data.model.CheckListBean;
import com.lanvitra.data.model.EarningsDataBean;
import com.lanvitra.data.model.FundamentalsDataResposeBean;
import com.lanvitra.data.model.IBDFundOwnShip;
import com.lanvitra.data.model.IndustrySectorBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.MultiChartDataBean;
import com.lanvitra.data.model.OverViewBean;
import com.lanvitra.data.model.OwnerShipBean;
import com.lanvitra.data.model.ProFileBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.data.model.StockSnapshotData;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.SystemUtil;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public enum InstrumentService {
    INSTANCE;
    private static final String TAG = InstrumentService.class.getName();
    /**
     * Carries most requests; it is built once when INSTANCE is created, like mToolService.
     */
    IInstrumentService mService = RetrofitHelper.INSTANCE
            .getApiService(IInstrumentService.class);

    /**
     * Same interface pointed at the web server address, which is read only once, when INSTANCE is
     * created. Search and IBD fund ownership are the only calls that go through it.
     */
    IInstrumentService mToolService = RetrofitHelper.INSTANCE
            .getApiService(IInstrumentService.class, ServerSettings.INSTANCE.getWebServerAddress());

    /**
     * Created lazily on the first push and null until then, which popPendingInstrument treats as
     * empty.
     */
    private List<InstrumentBean> mPendingInstruments;

    public void pushPendingInstrument(InstrumentBean instrument) {
        if (mPendingInstruments == null) {
            mPendingInstruments = new ArrayList<>();
        }

        mPendingInstruments.add(instrument);
    }

    /**
     * Removes from the end, so instruments come back last-in first-out, and returns null when
     * nothing is pending. Example: push A, then B; pops give B, then A, then null.
     */
    public InstrumentBean popPendingInstrument() {

        if (mPendingInstruments != null && mPendingInstruments.size() > 0) {
            return mPendingInstruments.remove(mPendingInstruments.size() - 1);
        }

        return null;
    }

    /**
     * The callback receives the result asynchronously. The overload below returns the Call without
     * running it, so the caller decides whether to execute or enqueue it.
     */
    public void getSearchData(String keyword, Callback<SearchBean> callback) {
        Call<SearchBean> call = mToolService.getSearchData(keyword);
        call.enqueue(callback);
    }
    public Call<SearchBean> getSearchData(String keyword) {
        return mToolService.getSearchData(keyword);
    }


    public void getChartData(int instrumentId, int instrumentType, int periodicity, Callback callback) {
        String startDate = getStartDate(periodicity);
        String endDate = getEndDate();
        // Each device or setting flag is sent as 1 or 0.
        int isTablet= (SystemUtil.isTabletDevice(MSApplication.getInstance())) ? 1 : 0;
        int isWebModeOn= (SystemUtil.isTabletDevice(MSApplication.getInstance())) ? 1 : 0;
        int isNasdaqClientModeOn = AppSettings.INSTANCE.getNASDAQClientTurnOn() ? 1 : 0;

        // Raw Call and Callback types, so the response type depends on IInstrumentService and on
        // what the caller's callback expects.
        Call call = mService.getChartData(instrumentId, instrumentType,periodicity, startDate, endDate,
                "0s&p5", isTablet, isWebModeOn, isNasdaqClientModeOn);

        call.enqueue(callback);
    }

    public void getPatternData(String symbol, int periodicity, Callback callback) {
        String startDate = getStartDate(periodicity);
        String endDate = getEndDate();
        Call call = mService.getPatternData(symbol, startDate, endDate, periodicity);
        call.enqueue(callback);

    }

    public void getJournalData(int msid, int start, int end, Callback callback) {
        Call call = mService.getJournalData(msid, start, end);
        call.enqueue(callback);
    }

    public void getJournalData(int msid, int start, int end, String search, Callback callback) {
        Call call = mService.getJournalData(msid, start, end, search);
        call.enqueue(callback);
    }

    public void saveJournal(int msid, RequestBody requestBody, Callback callback) {
        Call call = mService.saveJournal(msid, requestBody);
        call.enqueue(callback);
    }

    public void saveJournal(int msid, int entryId, RequestBody requestBody, Callback callback) {
        Call call = mService.saveJournal(msid, entryId, requestBody);
        call.enqueue(callback);
    }

    public void deleteJournal(int msid, int entryId, Callback callback) {
        Call call = mService.deleteJournal(msid, entryId);
        call.enqueue(callback);
    }

    public void getMultiChartDatas(String instrumentTypes, String instrumentIds, int periodicity, Callback<MultiChartDataBean> callback) {
        String startDate = getStartDate(periodicity);
        String endDate = getEndDate();
        // Types and ids arrive already joined, and one periodicity sets a single date window for
        // every chart in the request.
        Call call = mService.getMultiChartDatas(instrumentTypes, instrumentIds, periodicity, startDate, endDate, "0s&p5");

        call.enqueue(callback);
    }

    public Observable<FundamentalsDataResposeBean> getFundamentalsData(int instrumentId, int instrumentType) {
        return mService.getFundamentalsData(instrumentId, instrumentType, 1);
    }

    public void getAnnotations(int msid, int periodicity, Callback callback) {
        String startDate = getStartDate(periodicity);
        String endDate = getEndDate();
        Call call = mService.getAnnotations(msid, periodicity, startDate, endDate);
        call.enqueue(callback);
    }

    /**
     * Subtracts a span chosen by periodicity from the current time. Example: WEEKLY moves back 100
     * months, about 8 years 4 months, and INTRADAY_15MIN moves back 11 days. Value 3 and any
     * unlisted periodicity leave the calendar untouched, so the start date equals getEndDate's
     * date.
     */
    private String getStartDate(int periodicity) {
        Calendar calendar = Calendar.getInstance();

        switch (periodicity) {
            case Constants.Periodicity.DAILY: calendar.add(Calendar.DATE, -600);            break;
            case Constants.Periodicity.WEEKLY: calendar.add(Calendar.MONTH, -100);          break;
            case Constants.Periodicity.MONTHLY: calendar.add(Calendar.YEAR, -20);           break;
            case 3:                                                                         break;
            case Constants.Periodicity.INTRADAY_1MIN: calendar.add(Calendar.DATE, -1);      break;
            case Constants.Periodicity.INTRADAY_5MIN: calendar.add(Calendar.DATE, -4);      break;
            case Constants.Periodicity.INTRADAY_10MIN: calendar.add(Calendar.DATE, -7);     break;
            case Constants.Periodicity.INTRADAY_15MIN: calendar.add(Calendar.DATE, -11);    break;
            case Constants.Periodicity.INTRADAY_30MIN: calendar.add(Calendar.DATE, -22);    break;
            case Constants.Periodicity.INTRADAY_60MIN: calendar.add(Calendar.DATE, -45);    break;
            default:
        }

        Date date = calendar.getTime();
        // A new formatter on each call keeps callers from sharing a SimpleDateFormat, which is not
        // thread-safe. Both dates use the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(date);
    }

    private String getEndDate() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(date);
    }

    /**
     * true sends the flag call and false the unflag call, each for the given instrument.
     */
    public Observable<ResponseBean> setFlag(boolean setFlag, int instrumentType, int instrumentId) {
        if (setFlag) {
            return mService.flag(instrumentType, instrumentId);
        }
        else {
            return mService.unflag(instrumentType, instrumentId);
        }
    }

    public Observable<IndustrySectorBean> getIndustryData(int instrumentType, int instrumentId) {
        return mService.getIndustryData(instrumentType, instrumentId);
    }

    public Observable<OwnerShipBean> getOwnShipData(int instrumentType, int instrumentId) {
        return mService.getOwnShipData(instrumentType, instrumentId);
    }

    public Observable<IBDFundOwnShip> getIBDFundOwnShipData(int msid) {
        return mToolService.getIBDFundOwnShipData(msid);
    }

    public Observable<OverViewBean> getOverViewData(int instrumentType, int instrumentId) {
        return mService.getOverViewData(instrumentType, instrumentId);
    }

    public Observable<ProFileBean> getProFileData(int instrumentType, int instrumentId) {
        return mService.getProFileData(instrumentType, instrumentId);
    }

    public Observable<CheckListBean> getCheckListData(long screenerId, int instrumentType, int instrumentId) {
        return mService.getCheckListData(screenerId, instrumentType, instrumentId);
    }

    public void getEarningsData(int osid, String symbol, int periodicity, Callback<EarningsDataBean> callback) {
        // Periodicity only chooses the date window here and is not sent itself.
        Call<EarningsDataBean> call = mService.getEarningsData(osid, symbol, getStartDate(periodicity), getEndDate());
        call.enqueue(callback);
    }

    public Observable<StockSnapshotData> getSnapshotData(int instrumentType, int instrumentId, long screenerId, int sourceTypeFlag) {
        // Builds a comma-terminated list of source codes from the bit flags, in a fixed order.
        // Example: a flag with the IBD and BENZINGA bits set gives "1,4,", and a flag with none of
        // the four bits gives an empty string.
        StringBuilder sourceTypes = new StringBuilder();
        if (isSourceTypeEnabled(sourceTypeFlag, Constants.RssSourceType.RSSSOURCE_IBD)) {
            sourceTypes.append("1,");
        }
        if (isSourceTypeEnabled(sourceTypeFlag, Constants.RssSourceType.RSSSOURCE_NASDAQ)) {
            sourceTypes.append("3,");
        }
        if (isSourceTypeEnabled(sourceTypeFlag, Constants.RssSourceType.RSSSOURCE_BENZINGA)) {
            sourceTypes.append("4,");
        }
        if (isSourceTypeEnabled(sourceTypeFlag, Constants.RssSourceType.RSSSOURCE_SEEKINGALPHA)) {
            sourceTypes.append("5,");
        }
        return mService.getSnapshotData(instrumentType, instrumentId, screenerId, 1, sourceTypes.toString());
    }

    /**
     * A source counts as enabled when any of its bits are set in the flag.
     */
    private boolean isSourceTypeEnabled(final int sourceTypeFlag, final int enabledFlag) {
        return (sourceTypeFlag & enabledFlag) > 0;
    }
}

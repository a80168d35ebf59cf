/*
 * Single-instance gateway to the list explorer and list contents endpoints of IListService. Most
 * methods only adapt their arguments, turning booleans into "1"/"0" strings or 1/0 ints and
 * joining Integer lists with StringUtils.combine. They then either enqueue a Call with the
 * caller's Callback or return the Retrofit Observable. getListInstrumentsData reads the node's
 * saved sort settings from AppSettings before asking for its instruments. getMyListsFolderData
 * chains two requests: it loads the list type 1 root, then fetches the contents of the node named
 * "My Lists" into the caller's callback.
 */
package com.lanvitra.data;

import com.lanvitra.config.AppSettings;
import com.lanvitra.data.api.IListService;
import com.lanvitra.data.api.RetrofitHelper;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.RichListBean;
import com.lanvitra.ui.list.InstrumentSortInfo;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public enum ListService {
    INSTANCE;
    private static final String TAG = ListService.class.getName();
    private IListService mService = RetrofitHelper.INSTANCE
            .getApiService(IListService.class);

    public Observable<ListExplorerBean> getRootListExplorerData(int listType) {
        // List type 0 uses parent id -2 and every other type uses -1. For example,
        // getMyListsFolderData passes 1 and so asks for parent -1.
        return getListExplorerData(listType, listType == 0 ? -2 : -1);
    }

    public Observable<ListExplorerBean> getListExplorerData(int listType, int parentListId) {
        return mService.getListExplorerData(listType, parentListId);
    }

    public void putListExplorerData(String name, int listType, int parentListId, boolean isFolder, Callback<ResponseBean> callback) {
        // The service takes the list type before the name, unlike this method's order, and
        // receives the folder flag as a string.
        Call<ResponseBean> call = mService.putListExplorerData(listType, name, parentListId, isFolder ? "1" : "0");
        call.enqueue(callback);
    }

    public Observable<ListExplorerBean> updateListExplorerData(int listType, int listId, String name, String parentListId, String folderFlag) {
        return mService.updateListExplorerData(listType, listId, name, parentListId, folderFlag);
    }

    public Observable<ResponseBean> deleteListExplorerData(ListExplorerBean.ListExplorerNodeBean bean) {
        // Unpacks the node so callers can delete straight from a tree entry.
        return deleteListExplorerData(bean.getListType(), bean.getListId(), bean.getParentListId(), bean.isFolder());
    }

    public Observable<ResponseBean> deleteListExplorerData(int listType, int listId, int parentListId, boolean isFolder) {
        // Unlike putListExplorerData, this sends the folder flag as an int.
        return mService.deleteListExplorerData(listType, listId, parentListId, isFolder ? 1 : 0);
    }

    /**
     * Ids and folder flags go out as two separate joined strings. Callers keep the two lists
     * aligned by index.
     */
    public void deleteListExplorerDataList(int parentListId, List<Integer> listIds, List<Integer> folderFlags, Callback<ResponseBean> callback) {

        String joinedListIds = StringUtils.combine(listIds);
        String joinedFolderFlags = StringUtils.combine(folderFlags);
        Call<ResponseBean> call = mService.deleteListExplorerDataList(parentListId, joinedListIds, joinedFolderFlags);
        call.enqueue(callback);
    }

    /**
     * Turns the saved sort settings into three parallel joined lists, one entry per
     * InstrumentSortInfo: instrument types, selected ids and sort directions.
     */
    public Observable<ListInstrumentsBean> getListInstrumentsData(ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean) {

        List<InstrumentSortInfo> sortInfoList = AppSettings.INSTANCE.getSortInfoForListId(listExplorerNodeBean.getListId(),
                listExplorerNodeBean.isSystemNode());

        List<Integer> selectedInstrumentTypes = new ArrayList<>();
        List<Integer> selectedIds = new ArrayList<>();
        List<Integer> sortDirecitons = new ArrayList<>();
        // A missing sort setting counts as none, so the three joined strings are built from empty
        // lists.
        int sortInfoSize = sortInfoList != null ? sortInfoList.size() : 0;

        for (int i = 0; i < sortInfoSize; i ++) {
            InstrumentSortInfo sortInfo =  sortInfoList.get(i);
            selectedInstrumentTypes.add(sortInfo.getSelectedInstrumentType());
            selectedIds.add(sortInfo.getSelectedId());
            sortDirecitons.add(sortInfo.getSortDirection());
        }

        // INSTANCE is the same object as this, so the plain overload sends the request with the
        // node's list type as the object type.
        return ListService.INSTANCE.getListInstrumentsData( listExplorerNodeBean.getListType(),  listExplorerNodeBean.getListId(),
                StringUtils.combine(selectedInstrumentTypes), StringUtils.combine(selectedIds), StringUtils.combine(sortDirecitons));
    }

    public Observable<ListInstrumentsBean> getListInstrumentsData(int objectType, int listId, String sortTypes, String sortIds, String sortDirections) {
        return mService.getListInstrumentsData(objectType, listId, sortTypes, sortIds, sortDirections, 1);
    }

    public void getListInstrumentsDataCallback(int objectType, int listId, Callback<ListInstrumentsBean> callback) {
        // Uses the endpoint without sort parameters, so no AppSettings sort info is read.
        Call<ListInstrumentsBean> call = mService.getListInstrumentsDataWithoutSort(objectType, listId);
        call.enqueue(callback);
    }

    public void addInstrumentToList(int objectType, int listId, int instrumentId, int instrumentType, Callback<ResponseBean> callback) {
        Call<ResponseBean> call = mService.addInstrumentToList(objectType, listId, instrumentId, instrumentType);
        call.enqueue(callback);
    }

    public void deleteInstrumentFromList(int objectType, int listId, int instrumentId, int instrumentType, Callback<ResponseBean> callback) {
        // The single values become strings so they go through the same service method as the list
        // overload below.
        Call<ResponseBean> call = mService.deleteInstrumentFromList(objectType, listId, String.valueOf(instrumentId), String.valueOf(instrumentType));
        call.enqueue(callback);
    }

    public void deleteInstrumentFromList(int objectType, int listId, List<Integer> instrumentIds, List<Integer> instrumentTypes, Callback<ResponseBean> callback) {
        String joinedInstrumentIds = StringUtils.combine(instrumentIds);
        String joinedInstrumentTypes = StringUtils.combine(instrumentTypes);

        Call<ResponseBean> call = mService.deleteInstrumentFromList(objectType, listId, joinedInstrumentIds, joinedInstrumentTypes);
        call.enqueue(callback);
    }

    public Observable<RichListBean> getRichListData(int objectType, int listId, String cacheId, String instrumentTypes, String instrumentIds, String columnIds, String optionIds) {
        return mService.getRichListData(objectType, listId, cacheId, instrumentTypes, instrumentIds, columnIds, optionIds);
    }

    public void getMyListExploreData(int objectType, int listId, Callback<ListExplorerBean> callback) {
        Call<ListExplorerBean> call = mService.getMyListExploreData(objectType, listId);
        call.enqueue(callback);
    }

    public void getMyListsFolderData(final Callback<ListExplorerBean> callback) {
        // The root of list type 1 is fetched through the io_main transformer; the caller's
        // callback is used only for the second request.
        getRootListExplorerData(1)
        .compose(RxSchedulersHelper.io_main())
        .subscribe(new RxOberverver<ListExplorerBean>() {
            @Override
            public void _onSubscribe(Disposable d) {

            }

            @Override
            public void _onNext(ListExplorerBean data) {
                // Every node whose name matches exactly starts its own request. The callback
                // therefore runs once per match, and never if no node is named "My Lists".
                for (ListExplorerBean.ListExplorerNodeBean nodeBean : data.getListExplorerNodes()) {
                    if (nodeBean.getName().equals("My Lists")) {
                        Call<ListExplorerBean> call = mService.getMyListExploreData(nodeBean.getListType(), nodeBean.getListId());
                        call.enqueue(callback);
                    }
                }
            }

            @Override
            public void _onError(String error) {
                // Errors from the root request are only logged, and the caller's callback is not
                // told.
                Logger.i(error);
            }
        });
    }
}

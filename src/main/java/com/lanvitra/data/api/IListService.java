/*
 * Declares the list endpoints: browsing list folders, creating, renaming and deleting lists, and
 * reading, adding and removing a list's instruments. Some return RxJava Observables and others
 * Calls, so one endpoint can be reached either way, as with the two explorer reads.
 */
package com.lanvitra.data.api;

import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.RichListBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * List ids and types are path segments. Parent ids and folder flags travel as query parameters or
 * form fields, depending on the call.
 */
public interface IListService {
    String LIST_EXPLORER_DATA = "msservices/list/{listType}/{listId}/explore.json";
    String PUT_LIST_EXPLORER_DATA = "msservices/list/{listType}.json";
    String PUT_LIST_EXPLORER_PB = "msservices/list/{listType}.pb";

    /**
     * Same path as the next method; this form returns an Observable, the other a Call.
     */
    @GET(LIST_EXPLORER_DATA)
    Observable<ListExplorerBean> getListExplorerData(@Path("listType") int listType, @Path("listId") int listId);

    @GET(LIST_EXPLORER_DATA)
    Call<ListExplorerBean> getMyListExploreData(@Path("listType") int listType, @Path("listId") int listId);

    /**
     * Creates a list with a PUT to the list type; the name, parent and folder flag travel as query
     * parameters, which Retrofit URL-encodes.
     */
    @PUT(PUT_LIST_EXPLORER_DATA)
    Call<ResponseBean> putListExplorerData(@Path("listType") int listType, @Query("n") String name, @Query("p") int parentListId, @Query("f") String folderFlag);

    /**
     * Sends name, parent and folder flag as form fields, with the parent id as a String here and as
     * an int in the delete call.
     */
    @ FormUrlEncoded
    @POST("msservices/list/{listType}/{listId}.json")
    Observable<ListExplorerBean> updateListExplorerData(@Path("listType") int listType, @Path("listId") int listId, @Field("n") String name,
                                                    @Field("p") String parentListId, @Field("f") String folderFlag);

    /**
     * Here the folder flag is an int, while the create, update and bulk-delete calls take it as a
     * String.
     */
    @DELETE("msservices/list/{listType}/{listId}.json")
    Observable<ResponseBean> deleteListExplorerData(@Path("listType") int listType, @Path("listId") int listId, @Query("p") int parentListId, @Query("f") int folderFlag);

    @GET("msservices/list/{listType}/{listId}/instruments.json")
    Observable<ListInstrumentsBean> getListInstrumentsData(@Path("listType") int listType, @Path("listId") int listId,
                                                           @Query("st") String sortType, @Query("si") String sortId,
                                                           @Query("sd") String sortDirection, @Query("it") int itemType);

    /**
     * Same path as the sorted read, with no sort or item-type parameters added.
     */
    @GET("msservices/list/{listType}/{listId}/instruments.json")
    Call<ListInstrumentsBean> getListInstrumentsDataWithoutSort(@Path("listType") int listType, @Path("listId") int listId);

    /**
     * Removing an instrument takes its id and type as Strings, while addInstrumentToList below
     * takes ints for the same parameters.
     */
    @DELETE("msservices/list/{listType}/{listId}/instruments.json")
    Call<ResponseBean> deleteInstrumentFromList(@Path("listType") int listType, @Path("listId") int listId, @Query("i") String instrumentId, @Query("t") String instrumentType);

    /**
     * Deletes several nodes under one parent in one request; the ids and flags are each passed as
     * a single query string.
     */
    @DELETE("msservices/list/explorer/nodes.json")
    Call<ResponseBean> deleteListExplorerDataList(@Query("p") int parentListId, @Query("ids") String listIds, @Query("f") String folderFlags);

    /**
     * Every query value is a String, and Retrofit leaves out any passed as null.
     */
    @GET("msservices/list/{listType}/{listId}/results.json")
    Observable<RichListBean>getRichListData(@Path("listType") int listType, @Path("listId") int listId,
                                            @Query("c") String cacheId, @Query("t") String instrumentTypes,
                                            @Query("i") String instrumentIds, @Query("di") String columnIds,
                                            @Query("oid") String optionIds);

    @PUT("msservices/list/{listType}/{listId}/instruments.json")
    Call<ResponseBean> addInstrumentToList(@Path("listType") int listType, @Path("listId") int listId, @Query("i") int instrumentId, @Query("t") int instrumentType);
}

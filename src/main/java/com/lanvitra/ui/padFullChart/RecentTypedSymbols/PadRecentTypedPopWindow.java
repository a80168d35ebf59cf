package com.lanvitra.ui.padFullChart.RecentTypedSymbols;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.ui.padListsAndScreens.PadSearchListAdapter;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Popup that lists instruments in a recycler. On creation it shows the recent search results
 * stored in AppSettings and labels four footer items with the first four popular indices.
 * getSearchData replaces the list with server results for a keyword, and getLastSearchResult
 * restores the recent list. Both bump a shared sequence counter, so only the latest request's
 * response is applied. Choosing a row, a footer item or the "list of all" entry, or confirming
 * typed text, pushes the choice as UPDATE_MAINACTIVITY_NOTIFICATION and dismisses the popup.
 */
public class PadRecentTypedPopWindow extends PopupWindow implements View.OnClickListener {

  @BindView(R.id.pad_arrow)
  ImageView mArrowImageView;
  @BindView(R.id.pad_title)
  TextView mTitleTv;
  @BindView(R.id.pad_recent_recycler)
  RecyclerView mSearchListRecycler;
  @BindView(R.id.pad_recent_item1)
  TextView mItem1;
  @BindView(R.id.pad_recent_item2)
  TextView mItem2;
  @BindView(R.id.pad_recent_item3)
  TextView mItem3;
  @BindView(R.id.pad_recent_item4)
  TextView mItem4;
  /**
   * The adapter is given this same list, which is changed in place and then notified; reassigning
   * the field would detach it from the adapter.
   */
  private List<InstrumentBean> mSearchBeans = new ArrayList<>();
  private PadSearchListAdapter mSearchAdapter;
  /**
   * Incremented by each search and each switch back to the recent list; a search callback applies
   * its response only if its captured value still equals this one.
   */
  private int mSearchSeq;

  public PadRecentTypedPopWindow(Context context, View contentView, int width, int height) {
    super(contentView, width, height);
    // Binding must come first, because initView and the loaders below use the bound views.
    ButterKnife.bind(this, contentView);
    // The popup does not take focus, touches outside it dismiss it, and its background is fully
    // transparent.
    setFocusable(false);
    setBackgroundDrawable(new ColorDrawable(0x00000000));
    setOutsideTouchable(true);
    setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    initView(context);
    // Must follow initView, because it notifies the adapter that initView creates.
    getLastSearchResult();
    getFooterData();

  }

  private void initView(Context context) {
    mSearchAdapter = new PadSearchListAdapter(context, R.layout.pad_search_list_item_layout, mSearchBeans);
    LinearLayoutManager manager = new LinearLayoutManager(context);
    mSearchListRecycler.setItemAnimator(new DefaultItemAnimator());
    mSearchListRecycler.setHasFixedSize(true);
    mSearchListRecycler.setLayoutManager(manager);
    mSearchListRecycler.setAdapter(mSearchAdapter);

    mSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // A position outside the current list, such as -1 for a holder no longer in the adapter,
        // just closes the popup without pushing anything.
        if (position < 0 || position >= mSearchBeans.size()) {
          dismiss();
          return;
        }
        // The picked instrument is pushed to listeners, then recorded as a recent search.
        NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", mSearchBeans.get(position));
        AppSettings.INSTANCE.addRecentSearchResult(mSearchBeans.get(position));
        dismiss();
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder
          holder, int position) {
        return false;
      }
    });

    mItem1.setOnClickListener(this);
    mItem2.setOnClickListener(this);
    mItem3.setOnClickListener(this);
    mItem4.setOnClickListener(this);
  }

  public void getSearchData(String keyword) {
    mTitleTv.setText("Search Results");
    // Example: typing "AB" sends a search with seq 1 and "ABC" one with seq 2; if the response for
    // seq 1 arrives last, 1 != 2 and it is dropped.
    final int seq = ++mSearchSeq;
    InstrumentService.INSTANCE.getSearchData(keyword, new Callback<SearchBean>() {
      @Override
      public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
        // Responses to searches superseded by a newer keyword are ignored.
        if (seq != mSearchSeq) {
          return;
        }
        // The list is cleared before the body is checked, so a response with no body leaves the
        // list empty rather than stale.
        mSearchBeans.clear();
        mSearchAdapter.notifyDataSetChanged();
        if (response.body() == null) {
          return;
        }
        mSearchBeans.addAll(response.body().getResults());
        mSearchAdapter.notifyDataSetChanged();
      }

      @Override
      public void onFailure(Call<SearchBean> call, Throwable t) {
        // On failure the error is only logged and the list keeps whatever it showed before.
        Logger.i(t.getMessage());
      }
    });


  }

  public void getLastSearchResult() {
    // A search still pending must not replace the recent list.
    mSearchSeq++;
    mTitleTv.setText("Recent Typed Symbols");
    List<InstrumentBean> lastSearchResults = AppSettings.INSTANCE.getRecentSearchResultsList();
    mSearchBeans.clear();
    mSearchBeans.addAll(lastSearchResults);
    mSearchAdapter.notifyDataSetChanged();
  }

  private void getFooterData() {
    List<InstrumentBean> popularIndexList = AppSettings.INSTANCE.getLastUserInitializationData().getPopularIndices();
    // With fewer than four popular indices, the labels keep their layout text; onClick applies the
    // same threshold.
    if (popularIndexList.size() >= 4) {
      InstrumentBean item1 = popularIndexList.get(0);
      mItem1.setText(item1.getName());
      InstrumentBean item2 = popularIndexList.get(1);
      mItem2.setText(item2.getName());
      InstrumentBean item3 = popularIndexList.get(2);
      mItem3.setText(item3.getName());
      InstrumentBean item4 = popularIndexList.get(3);
      mItem4.setText(item4.getName());
    }


  }

  @Optional
  @OnClick(R.id.pad_list_of_all)
  public void onClickRecentAll() {
    ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean = new ListExplorerBean.ListExplorerNodeBean();
    // Pushes a list node with id -1 and type "List" instead of an instrument.
    listExplorerNodeBean.setListId(-1);
    listExplorerNodeBean.setListType("List");
    NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", listExplorerNodeBean);
    dismiss();
  }

  @Override
  public void onClick(View view) {
    // Re-read on every click. With fewer than four entries the click is ignored and the popup
    // stays open.
    List<InstrumentBean> popularIndexList = AppSettings.INSTANCE.getLastUserInitializationData().getPopularIndices();
    if (popularIndexList.size() < 4) {
      return;
    }
    switch (view.getId()) {
      case R.id.pad_recent_item1:
        NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", popularIndexList.get(0));
        break;
      case R.id.pad_recent_item2:
        NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", popularIndexList.get(1));
        break;
      case R.id.pad_recent_item3:
        NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", popularIndexList.get(2));
        break;
      case R.id.pad_recent_item4:
        NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", popularIndexList.get(3));
        break;
      default:
        break;
    }
    // Any other view id still closes the popup.
    dismiss();
  }

  public void setArrowCenter(int width) {
    LinearLayout.LayoutParams arrowLayoutParams = (LinearLayout.LayoutParams) mArrowImageView.getLayoutParams();
    // The given width becomes the arrow's left margin, in pixels.
    arrowLayoutParams.setMargins(width, 0, 0, 0);
    mArrowImageView.setLayoutParams(arrowLayoutParams);
  }

  /**
   * Accepts only an exact, case-sensitive match with the first listed item's symbol; the list may
   * still hold the recent entries if no search has answered. Example: typing "ABC" with first
   * symbol "ABC" records and pushes that item, while "abc" shows the not-found toast.
   */
  public void onClickDoneWithText(String text) {
    dismiss();
    if (mSearchBeans.size() == 0) {
      ToastUtils.showShortToast(String.format("The symbol '%s' could not be found", text));
      return;
    }
    if (text.equals(mSearchBeans.get(0).getSymbol())) {
      // Unlike a row click, this records the recent search before pushing the notification.
      AppSettings.INSTANCE.addRecentSearchResult(mSearchBeans.get(0));
      NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", mSearchBeans.get(0));
    } else {
      ToastUtils.showShortToast(String.format("The symbol '%s' could not be found", text));
    }
  }
}

/*
 * Edits one list node passed in the intent: it shows the node's instruments, renames the node,
 * opens search for it, and deletes instruments the adapter has marked. The node bean supplies the
 * list id, parent id and folder flag for every service call. ListInstrumentResultsBeans is the
 * list handed to the adapter; each fetch clears and refills it in place, sorts it by symbol and
 * then notifies the adapter. Data is fetched again on every onResume and after every delete
 * response.
 */
package com.lanvitra.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvitra.R;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.ui.list.adapter.EditListsAdapter;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditListsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.edit_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.name_edit)
    RelativeLayout mEditName;
    @BindView(R.id.search_edit)
    LinearLayout mSearch;
    @BindView(R.id.mylist_name)
    TextView mListName;

    private EditListsAdapter mAdapter;
    /**
     * The same instance goes to the adapter in initView and is refilled in place by
     * getListExplorerData, not reassigned.
     */
    private List<ListInstrumentBean> ListInstrumentResultsBeans = new ArrayList<>();
    /**
     * Set from the "itemData" extra in initView; its list id is used by the adapter, the search
     * intent, and the rename, delete and fetch calls.
     */
    private ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_lists);
        ButterKnife.bind(this);
        enableActionBar(getString(R.string.edit_List));
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lists_edit_menu, menu);
        // The menu's edit item is hidden on this screen; delete and done are handled in
        // onOptionsItemSelected.
        menu.findItem(R.id.action_edit).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means returning from SearchActivity shows the list as it is
        // fetched again.
        getListExplorerData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // These two lists are parallel: index i of each holds the id and the type of the
                // same instrument.
                List<Integer> instrumentIds = new ArrayList<>();
                List<Integer> outputInstrumentTypes = new ArrayList<>();
                // getDeleteStocks holds positions into ListInstrumentResultsBeans. For example,
                // positions [0, 2] add the ids and types of rows 0 and 2, in that order.
                for (int i = 0; i < mAdapter.getDeleteStocks().size(); i++) {
                    instrumentIds.add(ListInstrumentResultsBeans.get(mAdapter.getDeleteStocks().get(i)).getInstrumentBasic().getInstrumentId());
                    outputInstrumentTypes.add(ListInstrumentResultsBeans.get(mAdapter.getDeleteStocks().get(i)).getInstrumentBasic().getInstrumentType());
                }
                // With nothing marked, no request is made. The toast appears right after the
                // request is sent, before any response arrives.
                if (instrumentIds.size() > 0){
                    deleteInstrumentFromList(instrumentIds,outputInstrumentTypes);
                    ToastUtils.showShortToastSafe("delete");
                }
                return true;
            case R.id.action_done:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void initView(){

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // The extra is cast to the node bean; mListExplorerNodeBean is dereferenced further
            // down in this method.
            ListExplorerBean.ListExplorerNodeBean mInfomationBean = (ListExplorerBean.ListExplorerNodeBean) bundle.getSerializable("itemData");
            mListExplorerNodeBean = mInfomationBean ;
            mListName.setText(mInfomationBean.getName());
        }

        mEditName.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);

        // The adapter gets the node's list id at construction, so mListExplorerNodeBean must
        // already be set above.
        mAdapter = new EditListsAdapter(this, R.layout.recycleview_item_editlists, ListInstrumentResultsBeans, mListExplorerNodeBean.getListId());
        mRecycleView.setAdapter(mAdapter);
    }

    /**
     * Opens a text dialog prefilled with oldName; the input callback does nothing, and saving
     * happens only through the positive button.
     */
    public void ShowEditDialog(String oldName){
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .inputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .widgetColorRes(R.color.colorPrimary)
                .positiveColorRes(R.color.colorPrimary)
                .positiveText("SAVE")
                .negativeText("CANCEL")
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .input("", oldName, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Blank or whitespace-only names are ignored; the name is sent untrimmed.
                        if(dialog.getInputEditText().getText().toString() != null && !dialog.getInputEditText().getText().toString().trim().isEmpty()){
                            updateListExplorerData(dialog.getInputEditText().getText().toString());
                        }
                    }
                }).show();

        // Places the dialog as a strip at the top, full display width and 120dp tall, pushed down
        // by the action bar's height and with no background dim. At density 2.0 the height becomes
        // 240px.
        WindowManager windowManager = getWindowManager();
        Window window = dialog.getWindow();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window
                .getAttributes();
        lp.height = dip2px(this,120) ;
        lp.width = display.getWidth();
        lp.y = getSupportActionBar().getHeight();
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);
        window.setDimAmount(0f);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncation. For
     * example, 120dp at density 1.5 gives 180.5, which truncates to 180, and 10dp at 1.33 gives
     * 13.8, which truncates to 13.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.name_edit:
                // The name currently shown becomes the dialog's prefill.
                ShowEditDialog(mListName.getText().toString());
                break;
            case R.id.search_edit:
                // The search screen receives the shown name as "subName" and the node's list id as
                // "ListId".
                Intent intent=new Intent(this,SearchActivity.class);
                intent.putExtra("subName",mListName.getText().toString());
                intent.putExtra("ListId",mListExplorerNodeBean.getListId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void deleteInstrumentFromList(List<Integer> instrumentIds, List<Integer> outputInstrumentTypes){
        ListService.INSTANCE.deleteInstrumentFromList(1,mListExplorerNodeBean.getListId(),instrumentIds,outputInstrumentTypes, new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                // onResponse runs for any HTTP reply, including error statuses, so the list is
                // refetched even when the delete was rejected.
                getListExplorerData();
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {

            }
        });
    }

    private void updateListExplorerData(final String name){
        // The parent id is sent as a string built by concatenation, and the folder flag as "0" or
        // "1".
        ListService.INSTANCE.updateListExplorerData(1,mListExplorerNodeBean.getListId(),name,""+mListExplorerNodeBean.getParentListId()
                ,mListExplorerNodeBean.isFolder() == false ? "0" : "1")
                .compose(RxSchedulersHelper.<ListExplorerBean>io_main())
                .subscribe(new RxOberverver<ListExplorerBean>() {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(ListExplorerBean result) {
                        // The title shows the submitted name, not a value read from the result.
                        mListName.setText(name);
                    }

                    @Override
                    public void _onError(String msg) {
                        // On error the title keeps the old name; the message is only logged.
                        Logger.i(msg);
                    }
                });
    }

    private void getListExplorerData(){
        ListService.INSTANCE.getListInstrumentsData(mListExplorerNodeBean).compose(RxSchedulersHelper.<ListInstrumentsBean>io_main())
                .subscribe(new RxOberverver<ListInstrumentsBean>() {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(ListInstrumentsBean result) {

                        // Marked positions are cleared along with the rows, since they index the
                        // old order and would point at the wrong instruments after the refill and
                        // sort.
                        ListInstrumentResultsBeans.clear();
                        mAdapter.getDeleteStocks().clear();
                        ListInstrumentResultsBeans.addAll(result.getListInstrumentResults().getListInstrumentResults());
                        // Sorts ascending by symbol using String.compareTo, which is
                        // case-sensitive, so "Z" sorts before "a".
                        Collections.sort(ListInstrumentResultsBeans, new Comparator<ListInstrumentBean>() {
                            @Override
                            public int compare(ListInstrumentBean o1, ListInstrumentBean o2) {
                                return o1.getInstrumentBasic().getSymbol().compareTo(o2.getInstrumentBasic().getSymbol());
                            }
                        });
                        // Notified after sorting so the adapter draws the final order.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(String msg) {
                        Logger.i(msg);
                    }
                });
    }
}

/*
 * Shows list-explorer nodes in edit mode, where each row has a swipe menu with delete and edit
 * actions. convert styles rows like the browsing list and makes the type icon open the swipe menu.
 * onBindViewHolder wires delete to a server call, and it wires edit to the EditMyListsCallback,
 * choosing the folder or item method by the node's kind. A delete removes the node locally only
 * after the server responds. It then notifies the removal and refreshes the rows after it.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.content.Context;
import android.view.View;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.lanvitra.utils.ui.SwipeMenuLayout;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PadListAndScreenEditAdapter extends CommonAdapter<ListExplorerBean.ListExplorerNodeBean> {

    private final Context context;

    private List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans;

    /**
     * Set through setCallback and invoked by each row's edit action.
     */
    private EditMyListsCallback mCallback;

    public void setCallback(EditMyListsCallback mCallback) {

        this.mCallback = mCallback;
    }

    public PadListAndScreenEditAdapter(Context context, int layoutId, List<ListExplorerBean.ListExplorerNodeBean> listExplorerNodeBeans) {
        super(context, layoutId, listExplorerNodeBeans);
        this.context = context;
        this.mListExplorerNodeBeans = listExplorerNodeBeans;
    }

    @Override
    protected void convert(ViewHolder holder, ListExplorerBean.ListExplorerNodeBean bean, int position) {
        if (position % 2 == 1) {
            holder.setBackgroundColor(R.id.pad_list_item_line, context.getResources().getColor(R.color.pad_list_folder_item_bgcolor));
        } else {
            holder.setBackgroundColor(R.id.pad_list_item_line, context.getResources().getColor(R.color.white));
        }
        holder.setText(R.id.pad_list_screen_title, bean.getName());
        // Unlike the browsing adapter, only the last list id is compared here, never the screen
        // id.
        if (AppSettings.INSTANCE.getLastListId() == bean.getListId()) {
            holder.setBackgroundColor(R.id.pad_list_item_line, context.getResources().getColor(R.color.pad_add_list_folder_bgcolor));
        }
        // Tapping the type icon expands the row's SwipeMenuLayout with an animation instead of
        // requiring a swipe gesture.
        holder.setOnClickListener(R.id.pad_list_screen_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout) holder.getView(R.id.pad_swipmenulayout)).smoothExpand();
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Folder status is read once at bind time, so the edit click dispatches on the kind of
        // node bound here.
        final boolean isFolder = mListExplorerNodeBeans.get(position).isFolder();
        holder.setOnClickListener(R.id.pad_list_delete_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteNode(position);
            }
        });
        holder.setOnClickListener(R.id.pad_list_edit_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFolder) {

                    mCallback.onEditItemClicked(mListExplorerNodeBeans.get(position));
                } else {
                    mCallback.onEditFolderClicked(mListExplorerNodeBeans.get(position));
                }
            }
        });
    }



    private void deleteNode(final int position) {
        // The node object is captured now because the list may change before the server answers,
        // and its index is looked up again on success.
        final ListExplorerBean.ListExplorerNodeBean node = mListExplorerNodeBeans.get(position);
        ListService.INSTANCE.deleteListExplorerData(node).compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<ResponseBean>() {
                    @Override
                    public void _onNext(ResponseBean bean) {
                        // indexOf, which compares with equals, finds where the node sits now
                        // rather than trusting the old position, so earlier deletions do not shift
                        // the wrong row out. A node that is already gone yields -1 and nothing
                        // changes.
                        int index = mListExplorerNodeBeans.indexOf(node);
                        if (index < 0) {
                            return;
                        }
                        mListExplorerNodeBeans.remove(index);
                        notifyItemRemoved(index);
                        // Rows after the removed one move up, so their bound positions are
                        // refreshed. For example, removing index 2 of 5 leaves 4 items and
                        // refreshes indexes 2 and 3. Removing the last row leaves index equal to
                        // size and skips this step.
                        if (index < mListExplorerNodeBeans.size()) {
                            notifyItemRangeChanged(index, mListExplorerNodeBeans.size() - index);
                        }
                    }
                    @Override
                    public void _onError(String errMsg) {
                        // A failed delete is only logged, and the row stays in place.
                        Logger.i(errMsg);
                    }
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }
                });
    }

    public interface EditMyListsCallback {
        void onEditFolderClicked(ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean);

        void onEditItemClicked(ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean);

    }
}

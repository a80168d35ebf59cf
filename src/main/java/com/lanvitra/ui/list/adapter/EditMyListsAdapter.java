/*
 * Edit screen for list-explorer nodes, both lists and folders. Each row shows the node name, a
 * checkbox tracked in a position list, a delete area, and a body whose click goes to the callback
 * as an item or a folder. Deletion runs through ListService as an Rx stream composed with
 * RxSchedulersHelper.io_main. On success it removes the node from the caller's shared list,
 * renumbers the checked positions and notifies the RecyclerView. setCallback must be called before
 * any row body is clicked, because the click handler calls mCallback directly.
 */
package com.lanvitra.ui.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanvitra.R;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 列表/文件夹的编辑适配器
 */

public class EditMyListsAdapter extends CommonAdapter<ListExplorerBean.ListExplorerNodeBean> {
    /**
     * Same list object as the adapter's data, so removing from it here changes what the adapter
     * shows.
     */
    private List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans;
    private EditMyListsCallback mCallback;
    private final Context context;
    /**
     * Row indices that are currently checked; returned live by getDeleteList.
     */
    private List<Integer> mCheckPositionlist= new ArrayList<>();

    public EditMyListsAdapter(Context context, int layoutId, List<ListExplorerBean.ListExplorerNodeBean> ListExplorerNodeBeans) {
        super(context, layoutId, ListExplorerNodeBeans);
        this.context = context;
        mListExplorerNodeBeans = ListExplorerNodeBeans;
    }

    public void setCallback(EditMyListsCallback callback) {
        this.mCallback = callback;
    }

    public interface EditMyListsCallback {
        void onEditItemClicked(ListExplorerBean.ListExplorerNodeBean s);

        void onEditFolderClicked(ListExplorerBean.ListExplorerNodeBean s);
    }

    /**
     * Returns the live list of checked positions.
     */
    public List<Integer> getDeleteList() {
        return mCheckPositionlist;
    }

    @Override
    protected void convert(ViewHolder holder, ListExplorerBean.ListExplorerNodeBean s, int position) {
        holder.setText(R.id.mylists_name, s.getName());
        holder.setTag(R.id.checkbox, position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Captured at bind time; a rebind after a delete refreshes it for shifted rows.
        final boolean isFolder = mListExplorerNodeBeans.get(position).isFolder();
        holder.setChecked(R.id.checkbox, mCheckPositionlist.contains(position));
        final CheckBox mCheckBox = holder.getView(R.id.checkbox);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    if (!mCheckPositionlist.contains(mCheckBox.getTag())) {
                        mCheckPositionlist.add(position);
                    }
                } else if (mCheckPositionlist.contains(mCheckBox.getTag())) {
                    // The cast makes this remove the value position, not the entry at that index.
                    mCheckPositionlist.remove((Integer) position);
                }
            }
        });
        holder.setOnClickListener(R.id.mylist_delete_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind; after a delete, notifyItemRangeChanged
                // rebinds the later rows so their captured positions follow.
                deleteNode(position);
            }
        });
        holder.setOnClickListener(R.id.mylist_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFolder)
                    mCallback.onEditItemClicked(mListExplorerNodeBeans.get(position));
                else
                    mCallback.onEditFolderClicked(mListExplorerNodeBeans.get(position));
            }
        });
    }

    private void deleteNode(final int position) {
        // Keeps the node object so the reply can find it by indexOf even if indices moved
        // meanwhile.
        final ListExplorerBean.ListExplorerNodeBean node = mListExplorerNodeBeans.get(position);
        ListService.INSTANCE.deleteListExplorerData(node)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<ResponseBean>() {
                    @Override
                    public void _onNext(ResponseBean bean) {
                        int index = mListExplorerNodeBeans.indexOf(node);
                        if (index < 0) {
                            return;
                        }
                        mListExplorerNodeBeans.remove(index);
                        // Same renumbering as in the item list; for example, checks {0, 3} with
                        // index 1 deleted become {0, 2}.
                        mCheckPositionlist.remove((Integer) index);
                        for (int i = 0; i < mCheckPositionlist.size(); i++) {
                            if (mCheckPositionlist.get(i) > index) mCheckPositionlist.set(i, mCheckPositionlist.get(i) - 1);
                        }
                        notifyItemRemoved(index);
                        // Skipped when the removed node was the last row.
                        if (index < mListExplorerNodeBeans.size()) {
                            notifyItemRangeChanged(index, mListExplorerNodeBeans.size() - index);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        // Errors are only logged; the list and the checks are unchanged.
                        Logger.i(msg);
                    }

                    @Override
                    public void _onSubscribe(Disposable disposable) {
                    }
                });
    }
}

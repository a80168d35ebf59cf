/*
 * Lists list-explorer nodes for browsing. convert picks each row's icon: the folder icon for
 * folders, and the list icon for items, replaced by the smart alert icon when the item's name
 * equals the smart_alerts string. A row click first hands the node to the constructor's listener
 * as a folder or an item, then reports the position to the optional callback. Either may be null,
 * in which case it is skipped.
 */
package com.lanvitra.ui.list.adapter;

import android.content.Context;
import android.view.View;

import com.lanvitra.R;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @desc List的Folder/Item适配器
 */

public class ListExplorerNodesAdapter extends CommonAdapter<ListExplorerBean.ListExplorerNodeBean> {
    private final List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans;
    /**
     * Set once at construction and may be null; it receives the node itself rather than its
     * position.
     */
    private final ListExplorerNodeClickListener listener;
    private ListExplorerNodesCallback mCallback;

    public interface ListExplorerNodesCallback {
        void onListExplorerNodesItemClick(int position);
    }

    public void setCallback(ListExplorerNodesCallback callback) {
        this.mCallback = callback;
    }

    public ListExplorerNodesAdapter(Context context, int layoutId, List<ListExplorerBean.ListExplorerNodeBean> ListExplorerNodeBeans,
                                    ListExplorerNodeClickListener listener){
        super(context, layoutId, ListExplorerNodeBeans);
        this.mListExplorerNodeBeans = ListExplorerNodeBeans;
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, ListExplorerBean.ListExplorerNodeBean s, int position) {
        holder.setText(R.id.lists_name, s.getName());
        if (!s.isFolder()) {
            holder.setImageResource(R.id.lists_image, R.mipmap.list_icon);
            // The comparison is with the localized resource text, so it matches only names equal
            // to that text in the current locale.
            if (s.getName().equals(mContext.getString(R.string.smart_alerts)) ) {
                holder.setImageResource(R.id.lists_image, R.mipmap.smart_alert_icon);
            }
        } else
            holder.setImageResource(R.id.lists_image, R.mipmap.folder_icon);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Reads the node at the position bound when this listener was set.
                    if(mListExplorerNodeBeans.get(position).isFolder()){
                        listener.onFolderClicked(mListExplorerNodeBeans.get(position));
                    }else{
                        listener.onItemClicked(mListExplorerNodeBeans.get(position));
                    }
                }
                if (mCallback != null) {
                    // Runs after the listener, so the callback sees a click the listener has
                    // already handled.
                    mCallback.onListExplorerNodesItemClick(position);
                }
            }
        });
    }


    public interface ListExplorerNodeClickListener{
        void onItemClicked(ListExplorerBean.ListExplorerNodeBean node);
        void onFolderClicked(ListExplorerBean.ListExplorerNodeBean node);
    }

}

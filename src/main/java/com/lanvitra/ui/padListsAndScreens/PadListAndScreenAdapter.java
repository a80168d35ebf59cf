/*
 * Shows one level of list-explorer nodes as rows with striped backgrounds, a highlight for the
 * last-used list or screen, and an icon chosen by node kind. CommonAdapter calls convert to style
 * each row, and onBindViewHolder then installs a row click listener. A click goes first to the
 * optional node listener, split into folder versus item, and then to the optional position
 * callback. Either of these may be null and is then skipped. Click handling reads nodes from the
 * list passed to the constructor.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.content.Context;
import android.view.View;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PadListAndScreenAdapter extends CommonAdapter<ListExplorerBean.ListExplorerNodeBean> {

    private final Context context;

    private final ListExplorerNodeClickListener listener;

    /**
     * Set after construction through setCallback and null until then, in which case clicks reach
     * only the node listener.
     */
    private ListExplorerNodesCallback mCallback;

    private final List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans;



    public void setCallback(ListExplorerNodesCallback mCallback) {
        this.mCallback = mCallback;
    }

    public PadListAndScreenAdapter(Context context, int layoutId, List<ListExplorerBean.ListExplorerNodeBean> data,
                                   ListExplorerNodeClickListener listener) {
        super(context, layoutId, data);
        this.context = context;
        this.mListExplorerNodeBeans = data;
        this.listener = listener;

    }

    @Override
    protected void convert(ViewHolder holder, ListExplorerBean.ListExplorerNodeBean bean, int position) {

        // Odd positions get the folder row color and even ones white, so rows 0, 2 and 4 are white
        // and rows 1 and 3 are tinted. Both branches set a color because row views are recycled
        // and must be reset.
        if (position % 2 == 1) {
            holder.setBackgroundColor(R.id.pad_list_item_line, context.getResources().getColor(R.color.pad_list_folder_item_bgcolor));
        } else {
            holder.setBackgroundColor(R.id.pad_list_item_line, context.getResources().getColor(R.color.white));
        }
        holder.setText(R.id.pad_list_screen_title, bean.getName());
        // Lists and screens keep separate last-selected ids, so the node's type decides which one
        // to compare against.
        int listId = bean.getListType()==Constants.ListType.LIST? AppSettings.INSTANCE.getLastListId():AppSettings.INSTANCE.getLastScreenId();
        // Applied after the striping so that the matching row's highlight overrides its stripe
        // color.
        if (listId== bean.getListId()) {
            holder.setBackgroundColor(R.id.pad_list_item_line, context.getResources().getColor(R.color.pad_add_list_folder_bgcolor));
        }
        if (!bean.isFolder()) {
            holder.setImageResource(R.id.pad_list_screen_type, R.mipmap.list_icon);
            // A name equal to the localized smart-alerts string swaps in a dedicated icon, and the
            // list icon set just before is the fallback.
            if (bean.getName().equals(mContext.getString(R.string.smart_alerts))) {
                holder.setImageResource(R.id.pad_list_screen_type, R.mipmap.smart_alert_icon);
            }
        } else {
            holder.setImageResource(R.id.pad_list_screen_type, R.mipmap.folder_icon);
        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The listener captures the bind-time position and looks the node up in the list again
        // when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {

                    if (mListExplorerNodeBeans.get(position).isFolder()) {
                        listener.onFolderClicked(mListExplorerNodeBeans.get(position));
                    } else {
                        listener.onItemClicked(mListExplorerNodeBeans.get(position));
                    }
                }
                if (null != mCallback) {
                    mCallback.onListExplorerNodesItemClick(position);

                }
            }
        });
    }


    public interface ListExplorerNodesCallback {
        void onListExplorerNodesItemClick(int position);
    }


    public interface ListExplorerNodeClickListener {

        void onFolderClicked(ListExplorerBean.ListExplorerNodeBean folderNodeBean);

        void onItemClicked(ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean);
    }


}

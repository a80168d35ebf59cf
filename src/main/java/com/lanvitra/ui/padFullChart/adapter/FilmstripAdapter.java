/*
 * Binds each instrument in a strip list to a cell showing its symbol, a flag marker, an optional
 * delete button and a selected or unselected style. Two fields drive every cell: the selected
 * position and whether delete buttons show. Their setters redraw the whole list through
 * notifyDataSetChanged, so each visible cell picks up the new state.
 */
package com.lanvitra.ui.padFullChart.adapter;

import android.content.Context;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FilmstripAdapter extends CommonAdapter<ListInstrumentBean> {

    /**
     * Starts at 0, so the first cell shows as selected until setSelectItem is called. A position
     * outside the data range leaves every cell unselected.
     */
    private int selectItem = 0;
    private boolean isShowDeleteButton = false;


    public FilmstripAdapter(Context context, int layoutId, List<ListInstrumentBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ListInstrumentBean bean, final int position) {
        final String symbol = bean.getInstrumentBasic().getSymbol();
        holder.setText(R.id.filmstrip_item,symbol);

        // The flag shows when either the stored setting for this symbol or the bean's own flag is
        // true.
        holder.setVisible(R.id.cb_rich_list_flag, AppSettings.INSTANCE.getSymbolIsFlag(symbol) || bean.isFlagged());
        holder.setVisible(R.id.button_filmstrip_delete_item,isShowDeleteButton);
        // Both branches set the background and the text colour, because a recycled holder would
        // otherwise keep the styling of the cell it showed before.
        if (position == selectItem){
            holder.setBackgroundRes(R.id.cl_filmstrip_item,R.drawable.textview_border);
            holder.setTextColorRes(R.id.filmstrip_item,R.color.pad_filmstrip_select_item);
        }else {
            holder.setTextColorRes(R.id.filmstrip_item,R.color.pad_filmstrip_unselect_item);
            holder.setBackgroundRes(R.id.cl_filmstrip_item,R.color.pad_filmstrip_unselect_background);
        }

    }

    public void setSelectItem(int selectItem){
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }
    public int getSelectItem(){
        return selectItem ;
    }

    public  void setShowDeleteButton(boolean isShowDeleteButton){
        this.isShowDeleteButton = isShowDeleteButton;
        notifyDataSetChanged();
    }

    public boolean isShowDeleteButton(){
        return isShowDeleteButton;
    }

    private void insertItemAtIndex(){

    }
    private void removeItemAtIndex(){

    }
    private void buttonPressed(){

    }
    private void showNoSymbolsInList(){

    }
    private void showLoading(){

    }
    private void addItem(){

    }

}

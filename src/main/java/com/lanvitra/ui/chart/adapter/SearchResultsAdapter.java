/*
 * Shows instrument search results in a dropdown by turning a list of InstrumentBean into a
 * MatrixCursor, whose rows SimpleCursorAdapter feeds to bindView. setInstruments replaces the
 * stored list and the cursor together, so cursor row i and getInstrument(i) refer to the same
 * instrument. Each row view caches its two text views in a tag holder and shows the symbol and the
 * name.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.lanvitra.R;
import com.lanvitra.data.model.InstrumentBean;

import java.util.List;

public class SearchResultsAdapter extends SimpleCursorAdapter {

    /**
     * CursorAdapter requires the "_id" column for row ids; the other two columns carry the symbol
     * and the name, in that order.
     */
    private static String[] COLUMNS = new String[]{"_id", "name", "desc"};

    private static String COL_NAME = "name";
    private static String COL_DESC = "desc";

    private List<InstrumentBean> mInstruments;

    public SearchResultsAdapter(Context context) {
        // Starts with no cursor and no "to" view ids, so nothing shows until setInstruments runs,
        // and rows are filled by hand in bindView.
        super(context, R.layout.layout_spinner_actionbar_dropdown, null, COLUMNS, null, 0);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = ViewHolder.from(view);
        holder.configure(cursor);
    }

    public void setInstruments(List<InstrumentBean> instruments) {
        mInstruments = instruments;

        // Construct a new cursor from the result
        MatrixCursor searchResultsCursor = new MatrixCursor(COLUMNS);

        // A null list still yields an empty cursor, which clears the dropdown.
        if (instruments != null) {
            for (InstrumentBean instrument : instruments) {
                searchResultsCursor.newRow()
                        .add(instrument.getInstrumentId())
                        .add(instrument.getSymbol())
                        .add(instrument.getName());
            }
        }
        // changeCursor closes the previous cursor, so each new result set releases the old one.
        changeCursor(searchResultsCursor);
    }

    public InstrumentBean getInstrument(int position) {
        // Returns null when no list has been set or the position is negative.
        if (mInstruments != null && !(position < 0)) {
            return mInstruments.get(position);
        }

        return null;
    }

    private static class ViewHolder {

        private TextView mName;
        private TextView mDesc;

        public static ViewHolder from(View view) {
            // The holder is stored in the view tag, so a recycled view skips the findViewById
            // lookups.
            ViewHolder holder = (ViewHolder) view.getTag();

            if (holder == null) {
                holder = new ViewHolder();
                holder.mName = view.findViewById(R.id.symbol);
                holder.mDesc = view.findViewById(R.id.companyName);
                view.setTag(holder);
            }

            return holder;
        }

        public void configure(InstrumentBean instrument) {
            mName.setText(instrument.getSymbol());
            mDesc.setText(instrument.getName());
        }

        public void configure(Cursor cursor) {
            // Indexes 1 and 2 follow the COLUMNS order, symbol then name; column 0 is the id.
            mName.setText(cursor.getString(1));
            mDesc.setText(cursor.getString(2));
        }

    }
}

/*
 * Shows journal notes in one of two modes fixed at construction. The edit-listener constructor
 * gives rows with a date, the note text and an options panel that can be toggled open. The
 * search-listener constructor gives rows showing the symbol and text that report taps.
 * getItemViewType returns the mode's single type for every position, onCreateViewHolder inflates
 * the matching layout, and each holder's bind reads the note at its index from the shared list.
 * The add, remove, clear and replace methods change the caller's list in place, reset the
 * open-options index and notify RecyclerView.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.R;
import com.lanvitra.data.model.JournalNoteBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class JournalAdapter extends RecyclerView.Adapter<JournalAdapter.BaseViewHolder> {

    private static final int TYPE_ITEM_NORMAL = 0;
    private static final int TYPE_ITEM_SEARCH = 1;

    //Used to show options menu for corresponding item
    private int visibleOptionsItemIndex = -1;
    private int visibleSwipeMenuIndex = -1;
    private Context context;
    /**
     * Untyped list of JournalNoteBean, held by reference; every mutation method below edits this
     * same list.
     */
    private List list;
    private OnEditRequestListener listener;
    private SimpleDateFormat formatJournalTime = new SimpleDateFormat("MM/dd/yy h:m a", Locale.US);
    /**
     * Set only by the constructors, so the display mode never changes for the adapter's lifetime.
     */
    private boolean isFromSearch = false;

    private OnSearchHolderClickLister searchHolderClickLister;

    public JournalAdapter(Context context, List list, OnEditRequestListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.isFromSearch = false;
    }

    public JournalAdapter(Context context, List list, OnSearchHolderClickLister searchHolderClickLister) {
        this.context = context;
        this.list = list;
        this.searchHolderClickLister = searchHolderClickLister;
        this.isFromSearch = true;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one type because the mode applies to the whole adapter.
        if (isFromSearch) {
            return TYPE_ITEM_SEARCH;
        }
        return TYPE_ITEM_NORMAL;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_SEARCH) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_journal_fragment_items_search, parent, false);
            return new SearchViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.layout_journal_fragment_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * indexOf relies on the note's equals, so the argument must equal the stored note; a note that
     * is not in the list is ignored.
     */
    public void updateItem(JournalNoteBean note) {
        int index = list.indexOf(note);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public void removeItem(JournalNoteBean note) {
        int index = list.indexOf(note);
        if (index >= 0) {
            list.remove(index);
            // Reset because every later note shifts up one position, so a stored index could
            // otherwise open the options of a different note.
            visibleOptionsItemIndex = -1;
            notifyItemRemoved(index);
        }
    }

    public void addItem(JournalNoteBean note) {
        // Inserting at index 0 shifts every position, and the full refresh rebinds every row with
        // the options index already reset.
        list.add(0, note);
        visibleOptionsItemIndex = -1;
        notifyDataSetChanged();
    }

    public void addItems(List<JournalNoteBean> notes) {
        // New notes are appended after the existing ones, keeping their given order.
        list.addAll(notes);
        visibleOptionsItemIndex = -1;
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        visibleOptionsItemIndex = -1;
        notifyDataSetChanged();
    }

    public void replaceItems(List<JournalNoteBean> notes) {
        // Clearing first and then calling addItems means a single notifyDataSetChanged covers both
        // steps.
        this.list.clear();
        addItems(notes);
    }


    /**
     * Builds a new formatter on each call and fixes the offset at GMT-04 whatever the device zone,
     * so the " ET" suffix added in bind is always drawn from that fixed offset.
     */
    public String getTime(long dateUpdated) {
        SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yy hh:mm a");
        formater.setTimeZone(TimeZone.getTimeZone("GMT-04"));
        return formater.format(dateUpdated);
    }

    /**
     * Editable row: the date and text, a tap area that toggles the options panel, and edit and
     * delete actions that go to the listener.
     */
    public class ViewHolder extends BaseViewHolder {
        View parent, base;
        View options, journal_delete_layout;
        TextView tvDate, tvDescription, tvEdit;

        public ViewHolder(View view) {

            super(view);
            this.parent = view;
            tvDate = view.findViewById(R.id.tvDate);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvEdit = view.findViewById(R.id.tvEdit);
            journal_delete_layout = view.findViewById(R.id.journal_delete_layout);
            options = view.findViewById(R.id.options);
            base = view.findViewById(R.id.base);
        }

        @Override
        public void bind(final int index) {
            final JournalNoteBean jounal = (JournalNoteBean) list.get(index);
            tvDate.setText(String.format("%s ET", getTime(jounal.dateUpdated)));
            tvDescription.setText(jounal.content);
            // Tapping a row closes its options if they are showing, or else marks this row as the
            // open one; the full refresh then hides the panel on any other row. getAdapterPosition
            // gives the current position, not the index captured at bind time.
            base.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (options.getVisibility() == View.VISIBLE) {
                        visibleOptionsItemIndex = -1;
                    } else {
                        visibleOptionsItemIndex = getAdapterPosition();
                    }
                    notifyDataSetChanged();
                }
            });

            // Visibility is worked out again on every bind because recycled holders keep the
            // previous row's state.
            if (index == visibleOptionsItemIndex) {
                options.setVisibility(View.VISIBLE);
            } else {
                options.setVisibility(View.GONE);
            }

            // Both actions report the note captured at bind time and do nothing when no edit
            // listener was given.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEditRequested(jounal);
                    }
                }
            });
            journal_delete_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteRequested(jounal);
                    }
                }
            });
        }
    }

    public interface OnEditRequestListener {

        void onEditRequested(JournalNoteBean note);
        void onDeleteRequested(JournalNoteBean note);

    }


    /**
     * Binds by position rather than by element, so each holder reads the note from the adapter's
     * list itself.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int index);
    }

    public interface OnSearchHolderClickLister {
        void onClick();
    }

    /**
     * Search result row: the whole row is the click target, registered once when the holder is
     * created, and the callback carries neither the note nor its position.
     */
    public class SearchViewHolder extends BaseViewHolder implements View.OnClickListener{

        View parent;
        TextView tvDescription;

        public SearchViewHolder(View view) {
            super(view);

            parent = view;

            tvDescription = view.findViewById(R.id.tvDescription);

            view.setOnClickListener(this);
        }

        @Override
        public void bind(int index) {
            JournalNoteBean note = (JournalNoteBean) list.get(index);
            // Joins symbol and text with " : ", so symbol "ABC" with content "note" shows "ABC :
            // note".
            tvDescription.setText(note.intrumentSymbol + " : " + note.content);
        }

        @Override
        public void onClick(View v) {
            if (searchHolderClickLister != null) {
                searchHolderClickLister.onClick();
            }
        }
    }
}

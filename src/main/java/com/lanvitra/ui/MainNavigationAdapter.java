/*
 * Drives the navigation menu list. Position 0 is a header, positions 1 to 6 are the six menu
 * entries, and an optional footer view takes the last position. Each entry shows a name and an
 * active or inactive icon depending on selectPos, and the alerts entry also shows a count badge. A
 * tap updates the selection, redraws every row and forwards the tap to the ItemClickListener;
 * setSelectPos and setManualSelectionId change the selection without calling it. Entry indices
 * start at 0 and are one less than their adapter position because of the header.
 */
package com.lanvitra.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.R;
import com.lanvitra.ui.alerts.BadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainNavigationAdapter extends RecyclerView.Adapter<MainNavigationAdapter.BaseViewHolder> {

    /**
     * Header and item rows inflate layouts, while footer rows are an empty FrameLayout that
     * receives footerView when bound.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;

    private Context context;

    /**
     * The three lists are filled in the same order and read by the same index, so an entry added
     * to one must go into all three at that index.
     */
    private List<String> listOfCollectionNames;
    private List<Integer> listOfCollectionImages;
    private List<Integer> listOfCollectionActiveImages;

    private TextView textViewPrevious;
    private ImageView previousMenuIcon;

    private int badgeNum = 0;

    private MainNavigationAdapter.ItemClickListener clickListener;

    private View footerView = null;
    private boolean hasFooter = false;

    /**
     * Entry index, not adapter position, of the highlighted entry; the first entry is highlighted
     * at start.
     */
    private int selectPos = 0;

    /**
     * Entry index to select on its next bind without calling the listener; -9 matches no index and
     * means nothing is pending.
     */
    private int manualSelectionId = -9;

    public MainNavigationAdapter(Context context) {
        this.context = context;

        listOfCollectionNames = new ArrayList<>();

        //Set the original Collections List
        listOfCollectionNames.add(context.getString(R.string.market));
        listOfCollectionNames.add(context.getString(R.string.charts));
        listOfCollectionNames.add(context.getString(R.string.lists));
        listOfCollectionNames.add(context.getString(R.string.screens));
        listOfCollectionNames.add(context.getString(R.string.alerts));
        listOfCollectionNames.add(context.getString(R.string.settings));


        listOfCollectionImages = new ArrayList<>();

        //Set the original Collections List Images
        listOfCollectionImages.add(R.drawable.markets_inactive);
        listOfCollectionImages.add(R.drawable.charts_inactive);
        listOfCollectionImages.add(R.drawable.lists_inactive);
        listOfCollectionImages.add(R.drawable.screens_inactive);
        listOfCollectionImages.add(R.drawable.alerts_inactive);
        listOfCollectionImages.add(R.drawable.settings_inactive);



        listOfCollectionActiveImages = new ArrayList<>();

        //Set the original Collections List Active Images
        listOfCollectionActiveImages.add(R.drawable.markets_active);
        listOfCollectionActiveImages.add(R.drawable.charts_active);
        listOfCollectionActiveImages.add(R.drawable.lists_active);
        listOfCollectionActiveImages.add(R.drawable.screen_active);
        listOfCollectionActiveImages.add(R.drawable.alerts_active);
        listOfCollectionActiveImages.add(R.drawable.settings_active);

    }

    /**
     * A null view removes the footer row; no notify call is made, so the list shows the change at
     * its next refresh.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        this.hasFooter = (footerView != null);
    }

    public void setClickListener(MainNavigationAdapter.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public MainNavigationAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainNavigationAdapter.BaseViewHolder viewHolder;
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycleview_header, parent, false);
            viewHolder = new MainNavigationAdapter.ViewHolder(view, viewType);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycleview_item, parent, false);
            viewHolder = new MainNavigationAdapter.ViewHolder(view, viewType);
        } else if (viewType == TYPE_FOOTER) {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Footer holders wrap a new FrameLayout that fills the parent's width; the footer view
            // itself is attached in bind.
            return viewHolder = new MainNavigationAdapter.HeaderFooterViewHolder(frameLayout);
        } else return null;
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MainNavigationAdapter.BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == TYPE_ITEM) {

            MainNavigationAdapter.ViewHolder holder1 = (MainNavigationAdapter.ViewHolder) holder;
            // Position 1 maps to entry 0 because the header takes position 0; for example,
            // position 5 is the alerts entry at index 4.
            String text = listOfCollectionNames.get(position - 1);

            if (position - 1 == selectPos) {
                holder1.textViewTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder1.menuIcon.setImageResource(listOfCollectionActiveImages.get(position - 1));

            } else {
                holder1.menuIcon.setImageResource(listOfCollectionImages.get(position - 1));
                holder1.textViewTitle.setTextColor(context.getResources().getColor(R.color.black));
            }
            // The alerts row is found by comparing its name with the alerts string. Rows are
            // reused, so every other row hides its badge explicitly.
            if (text.equals(context.getString(R.string.alerts))) {
                if (badgeNum == 0) {
                    holder1.badgeView.hide();
                } else {
                    holder1.badgeView.show();
                    // For example, a badgeNum of 12 shows "12"; the English locale keeps the
                    // digits ASCII whatever the device language.
                    holder1.badgeView.setText(String.format(Locale.ENGLISH, "%d", badgeNum));
                }
            } else {
                holder1.badgeView.hide();
            }

            holder1.textViewTitle.setText(text);
            // The tag carries the entry index that onClick reads back as the new selection.
            holder1.menuIcon.setTag(position - 1);
            // Passes the entry index so that a pending manual selection for this entry is applied
            // when its row binds.
            holder1.bind(position - 1);

        } else if (viewType == TYPE_FOOTER) {

            holder.bind(position);

        } else {

            MainNavigationAdapter.ViewHolder holder1 = (MainNavigationAdapter.ViewHolder) holder;

        }

    }

    @Override
    public int getItemCount() {
        // Six entries plus the header give 7 rows, or 8 with a footer.
        int count = listOfCollectionNames.size() + 1;

        return hasFooter ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        if (isPositionFooter(position))
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }


    private boolean isPositionFooter(int position) {
        // With six entries, any position above 6 is the footer; position 7 is the only such
        // position when a footer is set.
        return position > listOfCollectionNames.size();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public int getManualSelectionId() {
        return manualSelectionId;
    }

    public void setManualSelectionId(int manualSelectionId) {
        this.manualSelectionId = manualSelectionId;
    }

    /**
     * Redraws every row so the alerts badge picks up the new count; a count of 0 hides the badge.
     */
    public void setBadge(int num) {
        badgeNum = num;
        notifyDataSetChanged();
    }
    /**
     * Takes an entry index; all rows are redrawn, but the click listener is not called.
     */
    public void setSelectPos(int position) {
        selectPos = position;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * bind receives the entry index for item rows and the adapter position for the footer.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {

            super(itemView);
        }


        public abstract void bind(int pos);
    }

    class HeaderFooterViewHolder extends BaseViewHolder {

        FrameLayout base;

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            base = (FrameLayout) itemView;
        }

        @Override
        public void bind(int pos) {
            // Emptying first lets a recycled holder add footerView again; addView throws if
            // footerView still has a parent elsewhere.
            base.removeAllViews();
            base.addView(footerView);
        }
    }

    public class ViewHolder extends BaseViewHolder implements View.OnClickListener {

        private ImageView menuIcon;
        private TextView textViewTitle;
        private BadgeView badgeView;
        private ImageView profileImage;

        int Holderid;
        View parent;

        public ViewHolder(View itemView, int ViewType) {
            super(itemView);

            // Only item rows look up their views and listen for taps; header holders leave these
            // fields null.
            if (ViewType == TYPE_ITEM) {
                Holderid = 1;
                parent = itemView;
                menuIcon = parent.findViewById(R.id.ivMenuIcon);
                textViewTitle = parent.findViewById(R.id.titleTextView);
                badgeView = parent.findViewById(R.id.bvBadgeView);
                parent.setOnClickListener(this);
            }
        }

        @Override
        public void bind(int pos) {
            // For example, after setManualSelectionId(2) the lists entry is highlighted when its
            // row next binds, and the id goes back to -9 so later binds don't repeat it.
            if (manualSelectionId == pos) {
                ItemClickListener listener = clickListener;
                clickListener = null;
                // Selected as a tap selects it, without the callback. The redraw waits until the
                // layout that binds this row is over.
                selectPos = pos;
                itemView.post(MainNavigationAdapter.this::notifyDataSetChanged);
                clickListener = listener;
                manualSelectionId = -9;
            }

        }

        @Override
        public void onClick(View v) {
            // The tag gives the entry index, but the listener receives getLayoutPosition, which
            // counts the header; tapping the first entry sets selectPos to 0 and reports position
            // 1.
            int selection = (int) menuIcon.getTag();

            selectPos = selection;

            // Every row redraws so the old highlight turns inactive and the new one active.
            notifyDataSetChanged();

            if (clickListener != null)
                clickListener.onClick(v, getLayoutPosition());
        }
    }

}

/*
 * Feeds a RecyclerView with zodiac rows, a single footer row when the list is null or empty, and a
 * trailing loading row when hasMore is set. getItemCount, getItemViewType and bindItem must agree
 * on these same three cases. Holders get the adapter's own callback objects, which forward to
 * whichever item listener is current, so setItemListener works even after holders exist.
 */
package com.velrobex.yunocalendar.revamp.ui.month.zodiac;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.cellview.ProgressHolder;

import java.util.ArrayList;
import java.util.List;

public class ZodiacListAdapter extends RecyclerView.Adapter {
    // View types: footer shown when the list is empty, zodiac item, loading row.
    private static final int EMPTY = 0;
    private static final int ITEM = 1;
    private static final int LOADER = 2;

    protected ZodiacItemViewModel.ZodiacItemListener itemListener;
    ArrayList<ChineseZodiac> zodiacs;
    /**
     * When true, hasMore adds one extra position after the last zodiac; clearZodiacs resets it to
     * false.
     */
    boolean hasMore = false;
    /**
     * This indirection means holders never hold itemListener directly, and calls are dropped while
     * no listener is set.
     */
    protected ZodiacItemViewModel.ZodiacItemListener itemCallbacks = new ZodiacItemViewModel.ZodiacItemListener() {
        @Override
        public void onClick() {
            if (itemListener != null) {
                itemListener.onClick();
            }
        }

        @Override
        public void onZodiacClicked(ChineseZodiac zodiac) {
            if (itemListener != null) {
                itemListener.onZodiacClicked(zodiac);
            }
        }
    };
    /**
     * A footer click is routed through itemCallbacks.onClick, so it reaches the item listener's
     * onClick.
     */
    protected ZodiacFooterHandler.ZodiacFooterListener footerCallbacks = new ZodiacFooterHandler.ZodiacFooterListener() {
        @Override
        public void onClick() {
            itemCallbacks.onClick();
        }
    };

    /**
     * Create new ZodiacListAdapter instance.
     *
     * @param zodiacs (ArrayList<ChineseZodiac>) Array of chinese zodiac.
     */
    public ZodiacListAdapter(ArrayList<ChineseZodiac> zodiacs) {
        // The list is kept by reference, not copied.
        this.zodiacs = zodiacs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    /**
     * Set item listener.
     *
     * @param listener (ZodiacItemViewModel.ZodiacItemListener) item listener
     */
    public void setItemListener(ZodiacItemViewModel.ZodiacItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Any type other than ITEM or LOADER, including EMPTY, yields the footer holder.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM:
                return ZodiacItemHolder.create(parent, itemCallbacks);
            case LOADER:
                return ProgressHolder.create(parent);
            default:
                return ZodiacFooterHolder.create(parent, footerCallbacks);
        }
    }

    /**
     * Bind view holder.
     *
     * @param holder   (BaseViewHolder<ChineseZodiac>) current view holder.
     * @param position (int) position
     */
    public void bindItem(BaseViewHolder<ChineseZodiac> holder, int position) {
        // When the list is null or empty, the only position is the footer, which is bound with
        // null.
        if (zodiacs != null && !zodiacs.isEmpty()) {
            // With 12 zodiacs and hasMore true, position 12 is past the last index (11) and binds
            // null for the loading row.
            if (hasMore && position > zodiacs.size() - 1) {
                holder.bind(position, null);
            } else holder.bind(position, zodiacs.get(position));
        } else holder.bind(position, null);
    }

    @Override
    public int getItemCount() {
        // For example, 12 zodiacs give 12 rows, or 13 with hasMore; an empty list still gives 1
        // row for the footer.
        if (zodiacs != null && !zodiacs.isEmpty()) {
            if (hasMore) return zodiacs.size() + 1;
            else return zodiacs.size();
        } else return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This check comes first, so an empty list always reports the footer type regardless of
        // hasMore.
        if (zodiacs == null || zodiacs.isEmpty()) return EMPTY;
        else if (hasMore && position == zodiacs.size()) return LOADER;
        else return ITEM;
    }


    /**
     * Replace Zodiacs.
     *
     * @param items (List<ChineseZodiac>) zodiac list.
     */
    public void replaceZodiacs(List<ChineseZodiac> items) {
        // Clearing first resets hasMore, and the list given to the constructor is refilled in
        // place, so a caller holding that same list sees the new contents.
        clearZodiacs();
        zodiacs.addAll(items);
        // A single full refresh is sent after the list has been refilled.
        notifyDataSetChanged();
    }

    /**
     * Clear zodiacs.
     */
    public void clearZodiacs() {
        // Does not notify the RecyclerView itself; replaceZodiacs does so after adding the new
        // items.
        hasMore = false;
        zodiacs.clear();
    }
}

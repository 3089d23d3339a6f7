/*
 * Feeds a RecyclerView calendar grid from a list of CalCell items. getItemViewType maps each
 * cell's type constant to a small integer, createCellHolder turns that integer into a holder
 * class, and bindViewHolder gives the holder its cell by position. Clicks from holders pass
 * through one forwarding listener to whichever listener was set last. The cell list is held by
 * reference and changed in place by replaceCells and clearCells.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar.grid;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.cell.CalCellHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.copyright.CopyrightCellHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.detail.CalCellDetailHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.festival.FestivalCellHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.festive.FestiveCellViewHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.standard.StandardCellHolder;

import java.util.ArrayList;
import java.util.List;

public class CalendarCellAdapter extends RecyclerView.Adapter {

    /**
     * This is the same list object the caller passed in, so changes made by replaceCells and
     * clearCells are visible to that caller too.
     */
    ArrayList<CalCell> cells;
    boolean hasLoaded = false;
    private AppDataSource repository;
    boolean topToDown = false;

    private CellClickListener externalListener;
    private boolean selectable = false;

    /**
     * Holders receive this object when they are created, and it reads externalListener only at
     * click time. A listener set after holders exist therefore still gets their clicks, and clicks
     * are dropped while no listener is set.
     */
    protected CellClickListener cellListener = new CellClickListener() {
        @Override
        public void onCellClick(CalCell cell) {
            if (externalListener != null) {
                externalListener.onCellClick(cell);
            }
        }

        @Override
        public void onCellLongClick(CalCell cell) {
            if (externalListener != null) {
                externalListener.onCellLongClick(cell);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCellHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast means every holder returned by createCellHolder must extend BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public CalendarCellAdapter(ArrayList<CalCell> cells, AppDataSource repository) {
        this.cells = cells;
        this.repository = repository;
    }

    /**
     * topToDown goes to the holders for types 2 to 6, and FestiveCellViewHolder uses it as its
     * delayed-load flag. The two-argument constructor leaves it false.
     */
    public CalendarCellAdapter(ArrayList<CalCell> cells, AppDataSource repository, boolean topToDown) {
        this.cells = cells;
        this.repository = repository;
        this.topToDown = topToDown;
    }

    public void setCellListener(CellClickListener listener) {
        this.externalListener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    // viewType values are the ones returned by getItemViewType()
    public BaseViewHolder createCellHolder(ViewGroup parent, int viewType) {
        // Types 3 and 4 (Saturday and Sunday cells) share CalCellDetailHolder, and type 0 gets no
        // click listener. The null default is never reached through getItemViewType, which only
        // returns 0 to 6.
        switch (viewType) {
            case 0:
                return CopyrightCellHolder.create(parent, selectable);
            case 1:
                return CalCellHolder.create(parent, cellListener, selectable);
            case 2:
                // For the holders below, selectable is passed in the fourth argument position.
                // FestiveCellViewHolder receives it as topToDownLayout and uses it to set the
                // layout direction of its container.
                return StandardCellHolder.create(parent, cellListener, topToDown, selectable, repository);
            case 3:
                return CalCellDetailHolder.create(parent, cellListener, topToDown, selectable, repository);
            case 4:
                return CalCellDetailHolder.create(parent, cellListener, topToDown, selectable, repository);
            case 5:
                return FestivalCellHolder.create(parent, cellListener, topToDown, selectable, repository);
            case 6:
                return FestiveCellViewHolder.create(parent, cellListener, topToDown, selectable, repository);
            default:
                return null;
        }
    }

    public void bindViewHolder(BaseViewHolder<CalCell> viewHolder, int position) {
        // Binding is skipped when the adapter has no cells.
        if (getItemCount() != 0) {
            viewHolder.bind(position, cells.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no holders are requested or bound until there are
        // cells.
        return cells == null ? 0 : cells.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (cells.get(position).getType() == CalCell.VIEW_TYPE_EMPTY) {
            return 0;
        } else if (cells.get(position).getType() == CalCell.VIEW_TYPE_WEEKDAY_LABEL) {
            return 1;
        } else if (cells.get(position).getType() == CalCell.VIEW_TYPE_NORMAL_DAY) {
            return 2;
        } else if (cells.get(position).getType() == CalCell.VIEW_TYPE_SATURDAY) {
            return 3;
        } else if (cells.get(position).getType() == CalCell.VIEW_TYPE_SUNDAY) {
            return 4;
        } else if (cells.get(position).getType() == CalCell.VIEW_TYPE_SINGLE_FESTIVE_DAY) {
            return 5;
        } else if (cells.get(position).getType() == CalCell.VIEW_TYPE_DOUBLE_FESTIVE_DAY) {
            return 6;
        }
        return 0;
    }

    /**
     * The list is cleared before adding, so the grid holds only the new items, and then a single
     * full refresh redraws every cell. Calling clearCells on its own sends no notification to the
     * RecyclerView.
     */
    public void replaceCells(List<CalCell> list) {
        clearCells();
        cells.addAll(list);
        notifyDataSetChanged();
    }

    public void clearCells() {
        hasLoaded = false;
        cells.clear();
    }

}

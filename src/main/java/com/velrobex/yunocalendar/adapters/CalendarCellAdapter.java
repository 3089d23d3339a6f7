/*
 * Feeds a list of CalCell items to a RecyclerView and picks one view holder class for each cell's
 * type value. getItemViewType passes each cell's type to onCreateViewHolder. That method builds
 * the matching holder and gives it the shared context, listener and header flag. onBindViewHolder
 * then casts the holder by that same type and hands it the cell at that position. The adapter
 * keeps a reference to the caller's list, so the item count and binding read whatever the list
 * holds at the time of the call.
 */
package com.velrobex.yunocalendar.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.adapter.EmptyCellViewHolder;
import com.velrobex.yunocalendar.adapter.FestiveDayCellViewHolder;
import com.velrobex.yunocalendar.adapter.FestiveDayCellViewHolder2;
import com.velrobex.yunocalendar.adapter.NormalDayCellViewHolder;
import com.velrobex.yunocalendar.adapter.NormalDayCellViewHolder2;
import com.velrobex.yunocalendar.adapter.SaturdayCellViewHolder;
import com.velrobex.yunocalendar.adapter.WeekdayLabelViewHolder;
import com.velrobex.yunocalendar.listener.CellListener;

import java.util.ArrayList;

public class CalendarCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected ArrayList<CalCell> cells;
    boolean showHeaders;
    CellListener listener;
    int selectedPosition = 0;




    /**
     * The list passed in is stored as is rather than copied, so later edits to it change what
     * getItemCount and binding see.
     */
    public CalendarCellAdapter(Context context, ArrayList<CalCell> cells,
                               boolean showHeaders)
    {
        this.context = context;
        this.cells = cells;
        this.showHeaders = showHeaders;
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The cell's own type is used as the RecyclerView view type, so only cells of the same type
     * share recycled holders. For example, a cell whose type is VIEW_TYPE_SATURDAY leads
     * onCreateViewHolder to build a SaturdayCellViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
            return cells.get(position).getType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType)
    {
        // Each type constant maps to one holder class. The Sunday type uses
        // NormalDayCellViewHolder2, and the single festive type uses FestiveDayCellViewHolder2.
        if (viewType == CalCell.VIEW_TYPE_EMPTY)
        {
            return new EmptyCellViewHolder(parent);
        }
        else if (viewType == CalCell.VIEW_TYPE_WEEKDAY_LABEL)
        {
            return WeekdayLabelViewHolder.create(parent, context, listener, showHeaders);
        }
        else if (viewType == CalCell.VIEW_TYPE_NORMAL_DAY)
        {
            return NormalDayCellViewHolder.create(parent, context, listener, showHeaders);
        }
        else if (viewType == CalCell.VIEW_TYPE_SATURDAY)
        {
            return SaturdayCellViewHolder.create(parent, context, listener, showHeaders);
        }
        else if (viewType == CalCell.VIEW_TYPE_SUNDAY)
        {
            return NormalDayCellViewHolder2.create(parent, context, listener, showHeaders);
        }
        else if (viewType == CalCell.VIEW_TYPE_SINGLE_FESTIVE_DAY)
        {
            return FestiveDayCellViewHolder2.create(parent, context, listener, showHeaders);
        }
        else if (viewType == CalCell.VIEW_TYPE_DOUBLE_FESTIVE_DAY)
        {
            return FestiveDayCellViewHolder.create(parent, context, listener, showHeaders);
        }
        else
        {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen from the holder's view type, not from the cell's. Because that is
        // the type the holder was created for, each cast lands on the class that
        // onCreateViewHolder built.
        if (holder.getItemViewType() == CalCell.VIEW_TYPE_EMPTY)
        {
            // empty cells have nothing to bind
        }
        else if (holder.getItemViewType() == CalCell.VIEW_TYPE_WEEKDAY_LABEL)
        {
            ((WeekdayLabelViewHolder)holder).bind(cells.get(position));
        }
        else if (holder.getItemViewType() == CalCell.VIEW_TYPE_NORMAL_DAY)
        {
            ((NormalDayCellViewHolder)holder).bind(cells.get(position));
        }
        else if (holder.getItemViewType() == CalCell.VIEW_TYPE_SATURDAY)
        {
            ((SaturdayCellViewHolder)holder).bind(cells.get(position));
        }
        else if (holder.getItemViewType() == CalCell.VIEW_TYPE_SUNDAY)
        {
            ((NormalDayCellViewHolder2)holder).bind(cells.get(position));
        }
        else if (holder.getItemViewType() == CalCell.VIEW_TYPE_SINGLE_FESTIVE_DAY)
        {
            ((FestiveDayCellViewHolder2)holder).bind(cells.get(position));
        }
        else if (holder.getItemViewType() == CalCell.VIEW_TYPE_DOUBLE_FESTIVE_DAY)
        {
            ((FestiveDayCellViewHolder)holder).bind(cells.get(position));
        }
    }

}

/*
 * Placeholder cell holder with no bind step that inflates the empty-cell layout without a root, so
 * the parent's layout params are not applied to it.
 */
package com.velrobex.yunocalendar.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.hongkongcalendar.R;

public class EmptyCellViewHolder extends RecyclerView.ViewHolder {

	public EmptyCellViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_empty_cell_view_non_mvvm, null));
	}
}

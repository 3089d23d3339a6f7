/*
 * Abstract base holding the views of the notes screen layout (an icon, a bottom area, a list, an
 * ad container and a toolbar) together with a NotesPresenter field kept in viewModel. A concrete
 * binding passes each view to the constructor, which stores it once in a final field, while it
 * keeps viewModel itself up to date.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.notes.NotesPresenter;

public abstract class NotesScreenBaseBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass assigns it.
     */
    protected NotesPresenter viewModel;
    public final IconTextView iconView;

    public final LinearLayout bottomPortion;

    public final RecyclerView recyclerView;
    public final RelativeLayout adLayout;
    public final Toolbar toolbar;

    protected NotesScreenBaseBinding(Object bindingComponent, View root, int localFieldCount, IconTextView iconView, LinearLayout bottomPortion, RecyclerView recyclerView, RelativeLayout adLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.bottomPortion = bottomPortion;
        this.recyclerView = recyclerView;
        this.adLayout = adLayout;
        this.toolbar = toolbar;
    }
}

/*
 * Abstract binding for a gallery list screen holding an icon text view, a progress bar and a
 * recycler view as public final fields, plus the GalleryViewModel that a subclass binds.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items.GalleryViewModel;

public abstract class GalleryBaseBinding extends ViewDataBinding {
    public final com.joanzapata.iconify.widget.IconTextView iconTextView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    protected GalleryViewModel viewModel;

    /**
     * Stores the three view references once for the life of the binding; the superclass receives
     * the local observable count.
     */
    protected GalleryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.joanzapata.iconify.widget.IconTextView iconTextView,
                                 ProgressBar progressBar,
                                 RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconTextView = iconTextView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}

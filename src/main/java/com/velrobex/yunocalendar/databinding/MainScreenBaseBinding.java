/*
 * Abstract binding for the year action screen holding a progress bar, a recycler view and a text
 * view as public final fields, plus the YearActionViewModel a subclass binds.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.main.yearaction.YearActionViewModel;

public abstract class MainScreenBaseBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final TextView textView;
    protected YearActionViewModel viewModel;

    /**
     * Stores the three views once; the superclass receives the count of observables the subclass
     * registers.
     */
    protected MainScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar,
                                    androidx.recyclerview.widget.RecyclerView recyclerView,
                                    TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}

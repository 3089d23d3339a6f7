/*
 * Binds a YearActionViewModel to a year action screen: action items fill the recycler view, an
 * integer progress and maximum drive loadingProgress, a date string fills the text view, and two
 * booleans pick which of the list, progress bar, text and loadingProgress are visible. Six
 * observable callbacks and setViewModel set bits in a dirty mask under the object lock;
 * executeBindings takes that mask, rereads only the observables whose bits are set, and writes
 * only views whose inputs changed. The visibility rules need both booleans, so they are resolved
 * in a second step once isEmpty is known.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.main.yearaction.YearActionViewModel;

public class MainScreenActionBinding extends MainScreenBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;
    /**
     * The bar that receives setMax and setProgress; the base class's progressBar only has its
     * visibility set.
     */
    private final ProgressBar loadingProgress;
    // 0x1-0x20: observable fields, 0x40: view model, 0x80: invalidate all
    private long mDirtyFlags = -1L;

    public MainScreenActionBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root layout, 1 recycler view, 2 text view, 3 loadingProgress, 4 the base
        // class's progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MainScreenActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, in order: actionItems, progressValue, maxProgress, displayDate,
        // isProgressVisible and the observable from getIsLoading; each id n matches dirty bit 1 <<
        // n.
        super(bindingComponent, root, 6
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[3];
        this.loadingProgress.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((YearActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(YearActionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every read mask, so the next pass rereads all six observables from
            // the new view model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id that updateRegistration used; an id outside 0 to 5
        // returns false and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelActionItems((androidx.databinding.ObservableList<MainScreenActionItem>) object, fieldId);
            case 1:
                return onChangeViewModelProgress((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelMax((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelIsEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelActionItems(androidx.databinding.ObservableList<MainScreenActionItem> object, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an observable reports; returning true makes the
            // framework schedule executeBindings.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelProgress(ObservableInt object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMax(ObservableInt object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsEmpty(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear under the lock so changes during this pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        YearActionViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableList<MainScreenActionItem> viewModelActionItems = null;
        int viewModelProgress = 0;
        int viewModelMax = 0;
        String viewModelTitle = null;
        boolean viewModelIsEmptyGet = false;
        int recyclerViewVisibility = 0;

        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is one observable's bit plus 0x40 and 0x80, so a field change rereads only
            // that field, while a new view model or invalidateAll rereads all.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.actionItems
                viewModelActionItems = viewModel != null ? viewModel.getActionItems() : null;
                updateRegistration(0, viewModelActionItems);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.progress
                ObservableInt viewModelProgressField = viewModel != null ? viewModel.progressValue : null;
                updateRegistration(1, viewModelProgressField);
                // An unset view model or observable yields progress and max of 0.
                viewModelProgress = viewModelProgressField != null ? viewModelProgressField.get() : 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.max
                ObservableInt viewModelMaxField = viewModel != null ? viewModel.maxProgress : null;
                updateRegistration(2, viewModelMaxField);
                viewModelMax = viewModelMaxField != null ? viewModelMaxField.get() : 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel.title
                ObservableField<String> viewModelTitleField = viewModel != null ? viewModel.displayDate : null;
                updateRegistration(3, viewModelTitleField);
                viewModelTitle = viewModelTitleField != null ? viewModelTitleField.get() : null;
            }
            // 0xf0 adds isProgressVisible's bit 0x10 to isEmpty's 0x20, since the visibility
            // results below depend on both and must be redone when either changes.
            if ((dirtyFlags & 0xf0L) != 0) {
                // read viewModel.isEmpty
                ObservableBoolean viewModelIsEmpty = viewModel != null ? viewModel.getIsLoading() : null;
                updateRegistration(5, viewModelIsEmpty);
                viewModelIsEmptyGet = viewModelIsEmpty != null ? viewModelIsEmpty.get() : false;
                if ((dirtyFlags & 0xf0L) != 0) {
                    if (viewModelIsEmptyGet) {
                        // Bits 0x800 and 0x20000 mark isEmpty true, the only case in which
                        // isProgressVisible is read below.
                        dirtyFlags |= 0x800L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModelIsEmptyGet) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // The list is GONE while the observable from getIsLoading is true; with no view
                // model it stays VISIBLE.
                recyclerViewVisibility = ((dirtyFlags & 0xe0L) != 0 && viewModelIsEmptyGet) ? View.GONE : View.VISIBLE;
            }
        }

        // isLoading is only read while isEmpty is set
        boolean viewModelIsLoadingGet = false;
        boolean showIndeterminateProgress = false;
        // Until isEmpty is first seen true, isProgressVisible is not registered; that is harmless
        // because both results below fall to false whenever isEmpty is false.
        if ((dirtyFlags & 0x20800L) != 0) {
            // read viewModel.isLoading
            ObservableBoolean viewModelIsLoading = viewModel != null ? viewModel.isProgressVisible : null;
            updateRegistration(4, viewModelIsLoading);
            viewModelIsLoadingGet = viewModelIsLoading != null ? viewModelIsLoading.get() : false;
            // The progress bar is a candidate only when isProgressVisible is false.
            showIndeterminateProgress = (dirtyFlags & 0x800L) != 0 && !viewModelIsLoadingGet;
        }

        int loadingProgressVisibility = 0;
        int progressBarVisibility = 0;
        int textViewVisibility = 0;
        if ((dirtyFlags & 0xf0L) != 0) {
            // Forcing both to false makes the rules: progress bar VISIBLE only for isEmpty true
            // and isProgressVisible false; text and loadingProgress VISIBLE only when both are
            // true.
            if (!viewModelIsEmptyGet) {
                showIndeterminateProgress = false;
                viewModelIsLoadingGet = false;
            }
            if ((dirtyFlags & 0xf0L) != 0) {
                if (showIndeterminateProgress) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xf0L) != 0) {
                if (viewModelIsLoadingGet) {
                    dirtyFlags |= 0x200L | 0x8000L;
                } else {
                    dirtyFlags |= 0x100L | 0x4000L;
                }
            }
            // Trace: isEmpty true and isProgressVisible false gives progressBar VISIBLE, textView
            // INVISIBLE, loadingProgress GONE, list GONE; both true gives progressBar GONE,
            // textView and loadingProgress VISIBLE; isEmpty false gives progressBar and
            // loadingProgress GONE, textView INVISIBLE, list VISIBLE.
            progressBarVisibility = showIndeterminateProgress ? View.VISIBLE : View.GONE;
            // INVISIBLE rather than GONE keeps the text view's space in the layout while it is
            // hidden.
            textViewVisibility = viewModelIsLoadingGet ? View.VISIBLE : View.INVISIBLE;
            loadingProgressVisibility = viewModelIsLoadingGet ? View.VISIBLE : View.GONE;
        }

        // Max is set before progress because ProgressBar clamps progress to the current max: with
        // old max 100, new max 365 and progress 200, setting progress first would store 100 and
        // leave it there.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.loadingProgress.setMax(viewModelMax);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.loadingProgress.setProgress(viewModelProgress);
        }
        // The three visibilities share one mask because they all come from the same two booleans.
        if ((dirtyFlags & 0xf0L) != 0) {
            this.loadingProgress.setVisibility(loadingProgressVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.textView.setVisibility(textViewVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.setMainScreenActionItems(this.recyclerView, viewModelActionItems);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // A null title, as when no view model is set, goes to the adapter as null.
            TextViewBindingAdapter.setText(this.textView, viewModelTitle);
        }
    }
}

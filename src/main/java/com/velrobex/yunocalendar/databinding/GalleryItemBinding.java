/*
 * Binds a GalleryViewModel to a gallery screen: the items list is pushed into the recycler view
 * through BindingAdapters.setGalleryItems, and three observables decide which of the list,
 * progress bar and icon is shown. Observable callbacks and setViewModel set bits in a shared dirty
 * mask under the object lock; executeBindings takes the mask, rereads the observables whose bits
 * are set, and writes only the affected views. The progress bar depends on two observables at
 * once, so its value is worked out in a second step after both are known.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items.GalleryViewModel;

public class GalleryItemBinding extends GalleryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;
    // 0x1-0x4: observable fields, 0x8: view model, 0x10: invalidate all
    private long mDirtyFlags = -1L;

    public GalleryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the recycler view, 2 the icon text view and 3 the
        // progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GalleryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields 0, 1 and 2 are the items list, the observable from getIsLoading and
        // loading, matching the ids passed to updateRegistration.
        super(bindingComponent, root, 3
                , (com.joanzapata.iconify.widget.IconTextView) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.iconTextView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            setViewModel((GalleryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GalleryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast is unchecked; field 0 is registered only with the items list, so the
                // object here is that list.
                return onChangeViewModelItems((androidx.databinding.ObservableList<GalleryItem>) object, fieldId);
            case 1:
                return onChangeViewModelIsEmpty((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<GalleryItem> object, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole observable changed; returning true makes the framework
            // schedule executeBindings.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean object, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so changes during this pass set new bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        GalleryViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableList<GalleryItem> viewModelItems = null;
        boolean viewModelIsEmptyGet = false;
        boolean viewModelLoadingGet = false;
        int recyclerViewVisibility = 0;
        int iconTextViewVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.items
                viewModelItems = viewModel != null ? viewModel.getItems() : null;
                updateRegistration(0, viewModelItems);
            }
            // 0x1e includes the loading bit 0x4 as well as isEmpty's 0x2, because the progress bar
            // below depends on both and must be recomputed when either changes.
            if ((dirtyFlags & 0x1eL) != 0) {
                // read viewModel.isEmpty
                ObservableBoolean viewModelIsEmpty = viewModel != null ? viewModel.getIsLoading() : null;
                updateRegistration(1, viewModelIsEmpty);
                viewModelIsEmptyGet = viewModelIsEmpty != null ? viewModelIsEmpty.get() : false;
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (viewModelIsEmptyGet) {
                        // 0x400 records that isEmpty is true, which is the only case where loading
                        // must be consulted for the progress bar.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelIsEmptyGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // The list is GONE while the observable from getIsLoading is true and VISIBLE
                // otherwise, including when no view model is set.
                recyclerViewVisibility = ((dirtyFlags & 0x1aL) != 0 && viewModelIsEmptyGet) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.loading
                viewModelLoading = viewModel != null ? viewModel.loading : null;
                updateRegistration(2, viewModelLoading);
                viewModelLoadingGet = viewModelLoading != null ? viewModelLoading.get() : false;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelLoadingGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // The icon is shown exactly when loading is true.
                iconTextViewVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            }
        }

        // loading is read again when isEmpty is set
        boolean showProgressBar = false;
        // Rereads loading here because, when only bit 0x2 is dirty, the block above that reads it
        // is skipped and its locals would still hold the defaults.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            }
            updateRegistration(2, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (!viewModelLoadingGet) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Provisional value; the next block forces it to false whenever isEmpty is false.
            showProgressBar = !viewModelLoadingGet;
        }

        int progressBarVisibility = 0;
        if ((dirtyFlags & 0x1eL) != 0) {
            if (!viewModelIsEmptyGet) {
                showProgressBar = false;
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                if (showProgressBar) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Trace: isEmpty true and loading false gives progress VISIBLE, icon GONE and list
            // GONE; isEmpty true and loading true gives progress GONE and icon VISIBLE; isEmpty
            // false gives progress GONE and list VISIBLE.
            progressBarVisibility = showProgressBar ? View.VISIBLE : View.GONE;
        }

        // Each write is guarded by the same mask that computed its value, so views whose inputs
        // did not change keep their state.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.iconTextView.setVisibility(iconTextViewVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Passes null when no view model is set; the adapter receives it as is.
            BindingAdapters.setGalleryItems(this.recyclerView, viewModelItems);
        }
    }
}

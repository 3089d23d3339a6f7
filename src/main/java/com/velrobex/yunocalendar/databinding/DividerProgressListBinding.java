/*
 * Sets the visibility of a list, a progress bar and an empty icon from three observable booleans
 * on a MoreInfoPresenter, one boolean per view. Observable callbacks and setViewModel set bits in
 * a dirty mask under the object lock, requestRebind schedules a pass, and executeBindings takes
 * and clears that mask and updates only the views whose bits are set. With no presenter set, every
 * boolean reads false and all three views are GONE.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoPresenter;

public class DividerProgressListBinding extends FragmentMoreInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an ID but no binding expression; divider_top goes to slot 4 of the bindings
     * array, which the constructor hands to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider_top, 4);
    }

    private final RelativeLayout rootLayout;
    // 0x1-0x4: observable fields, 0x8: view model, 0x10: invalidate all
    private long mDirtyFlags = -1L;

    public DividerProgressListBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout, 1 the recycler view, 2 the icon text view, 3 the
        // progress bar and 4 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DividerProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per registered observable: 0 contentVisible, 1 the one from
        // getIsLoading, 2 emptyVisible; field id n maps to dirty bit 1 << n.
        super(bindingComponent, root, 3
                , (android.view.View) bindings[4]
                , (com.joanzapata.iconify.widget.IconTextView) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // Clears the tags the layout put on each view, which were needed only to locate it.
        this.emptyIcon.setTag(null);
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
            // Assigns rather than ORs: 0x10 alone passes every mask tested in executeBindings, so
            // older bits add nothing.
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
            setViewModel((MoreInfoPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MoreInfoPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registered observable's local field id to its dirty bit; an unknown id returns
        // false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsEmpty((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelHasItems((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that ObservableBoolean.set reports; returning
            // true makes the framework schedule a rebind.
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

    private boolean onChangeViewModelHasItems(ObservableBoolean object, int fieldId) {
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
            // Take and clear under the lock, so a change arriving during this pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MoreInfoPresenter viewModel = this.viewModel;
        int iconTextViewVisibility = 0;
        int recyclerViewVisibility = 0;
        int progressBarVisibility = 0;

        // 0x1f is all five bits; each inner mask joins one observable's bit with the presenter bit
        // 0x8 and the invalidate bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.contentVisible
                ObservableBoolean viewModelIsLoading = viewModel != null ? viewModel.contentVisible : null;
                // Moves the listener to the current observable, or drops it when null, so its
                // later changes reach onFieldChange as field 0.
                updateRegistration(0, viewModelIsLoading);
                boolean viewModelIsLoadingGet = viewModelIsLoading != null ? viewModelIsLoading.get() : false;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                recyclerViewVisibility = viewModelIsLoadingGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.isLoading
                ObservableBoolean viewModelIsEmpty = viewModel != null ? viewModel.getIsLoading() : null;
                updateRegistration(1, viewModelIsEmpty);
                boolean viewModelIsEmptyGet = viewModelIsEmpty != null ? viewModelIsEmpty.get() : false;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelIsEmptyGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // Example: the observable from getIsLoading is set true, field 1 sets only bit
                // 0x2, so only this block runs and only the progress bar is written, becoming
                // VISIBLE.
                progressBarVisibility = viewModelIsEmptyGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.emptyVisible
                ObservableBoolean viewModelHasItems = viewModel != null ? viewModel.emptyVisible : null;
                updateRegistration(2, viewModelHasItems);
                boolean viewModelHasItemsGet = viewModelHasItems != null ? viewModelHasItems.get() : false;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelHasItemsGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                iconTextViewVisibility = viewModelHasItemsGet ? View.VISIBLE : View.GONE;
            }
        }
        // Writes are guarded by the same masks, so a view whose input was not reread is left alone
        // instead of receiving the default 0, which is VISIBLE.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.emptyIcon.setVisibility(iconTextViewVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }
}

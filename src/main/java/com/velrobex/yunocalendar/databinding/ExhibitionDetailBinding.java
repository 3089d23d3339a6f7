/*
 * Binds an ExhibitionViewModel to an exhibition detail layout. Five ObservableBoolean values set
 * the visibility of the filter icon, the loading view, the recycler view and the two spinners, and
 * an observable exhibition list goes to a binding adapter for the recycler view. Setting the view
 * model, or a change in any watched observable, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads only the affected values,
 * re-registers listeners on the current observables and pushes the results to the views. Every
 * read and write of the flags happens inside synchronized(this).
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;

import com.velrobex.hongkongcalendar.R;

public class ExhibitionDetailBinding extends com.velrobex.yunocalendar.databinding.ExhibitionDetailBindingBase  {

    /**
     * Null means this layout passes no included layouts to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 6 to 8 belong to views that have ids but
     * no bound expression, so mapBindings can still place them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linear_layout_spinners, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.divider_top, 8);
    }
    /**
     * Root RelativeLayout taken from slot 0; it is kept so its tag can be cleared like the other
     * bound views.
     */
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the view tree into an array of 9 slots: slot 0 is the root, slots 1 to 5
     * are the bound views, and slots 6 to 8 come from sViewsWithIds.
     */
    public ExhibitionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ExhibitionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange
        // and the updateRegistration calls. Each cast must match the view type at that slot, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (fr.ganfra.materialspinner.MaterialSpinner) bindings[1]
            , (fr.ganfra.materialspinner.MaterialSpinner) bindings[2]
            );
        // Clears the tag on each bound view now that mapBindings has placed it in the array.
        this.filterIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingView.setTag(null);
        this.recyclerView.setTag(null);
        this.spinnerCategory.setTag(null);
        this.spinnerRegion.setTag(null);
        setRootTag(root);
        // Called last, so the first executeBindings runs only after every view field is assigned.
        invalidateAll();
    }
    // bits 0-5: observed view model fields, bit 6: viewModel, bit 7: full rebind
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns only bit 7 instead of OR-ing. Every group mask in executeBindings contains
            // bit 7, so this alone forces all six values to be recomputed, and any other pending
            // bits are covered by it.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Because the field starts at -1, this reports pending work before the first binding
            // pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts. Any other id returns false, so the caller
        // can tell the variable does not belong here.
        if (1 == variableId) {
            setViewModel((com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged(1) tells listeners on this binding that variable 1 changed.
        // requestRebind then schedules executeBindings, which sees bit 6 and re-reads every value
        // from the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 is listVisible, 1
        // regionsVisible, 2 contentVisible, 3 the exhibition items, 4 the result of getIsLoading
        // and 5 emptyVisible. The slot decides the bit, not the handler's name. An unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :{
                return onChangeViewModelFirstObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 1 :{
                return onChangeViewModelSecondObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 2 :{
                return onChangeViewModelThirdObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 3 :{
                return onChangeViewModelExhibitionList((androidx.databinding.ObservableList<com.velrobex.yunocalendar.revamp.data.model.Exhibition>) object, fieldId);
            }
            case 4 :{
                return onChangeViewModelFourthObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 5 :{
                return onChangeViewModelFifthObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Each handler reacts only to field id 0. It sets its slot's bit and returns true, so a rebind
     * is requested; any other id returns false and is ignored.
     */
    private boolean onChangeViewModelFirstObservable(androidx.databinding.ObservableBoolean ViewModelFirstObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondObservable(androidx.databinding.ObservableBoolean ViewModelSecondObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdObservable(androidx.databinding.ObservableBoolean ViewModelThirdObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 3: an item change in the registered exhibition list sets bit 3, which
     * reloads the recycler view.
     */
    private boolean onChangeViewModelExhibitionList(androidx.databinding.ObservableList<com.velrobex.yunocalendar.revamp.data.model.Exhibition> ViewModelExhibitionList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFourthObservable(androidx.databinding.ObservableBoolean ViewModelFourthObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFifthObservable(androidx.databinding.ObservableBoolean ViewModelFifthObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being updated sets new bits and causes another pass, instead of being wiped out at the
        // end of this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelListVisibileValueFileExhibitionDetail = 0;
        int viewModelRegionsVisibileValueFileExhibitionDetail = 0;
        int viewModelContentVisibileValueFileExhibitionDetail = 0;
        androidx.databinding.ObservableList<com.velrobex.yunocalendar.revamp.data.model.Exhibition> viewModelExhibitionList = null;
        int viewModelLoadingVisibileValueFileExhibitionDetail = 0;
        int viewModelEmptyVisibileValueFileExhibitionDetail = 0;
        // The view model is read once, so every group below uses the same instance even if
        // setViewModel runs meanwhile.
        com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelListVisibile = null;
        androidx.databinding.ObservableBoolean viewModelRegionsVisibile = null;
        androidx.databinding.ObservableBoolean viewModelContentVisibile = null;
        androidx.databinding.ObservableBoolean viewModelLoadingVisibile = null;
        androidx.databinding.ObservableBoolean viewModelEmptyVisibile = null;
        // These start false, so a null view model or null observable makes the matching views
        // GONE.
        boolean viewModelListVisibileValueInt0Visi = false;
        boolean viewModelRegionsVisibileValueInt0Visi = false;
        boolean viewModelContentVisibileValueInt0Visi = false;
        boolean viewModelLoadingVisibileValueInt0Visi = false;
        boolean viewModelEmptyVisibileValueInt0Visi = false;


        // 0xff covers all eight tracked bits. Bits above it are not part of this test.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is bit 0 (listVisible) plus bit 6 (view model) plus bit 7 (full rebind). For
            // example, if only regionsVisible flips, the flags are 0x2, so only the 0xc2 group
            // below runs and only spinnerRegion is updated.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.listVisible
                        viewModelListVisibile = viewModel.listVisible;
                    }
                    // Points slot 0 at the current observable, which moves the listener when the
                    // view model is replaced. A null observable leaves the slot with nothing to
                    // watch.
                    updateRegistration(0, viewModelListVisibile);


                    if (viewModelListVisibile != null) {
                        // read viewModel.listVisible.get()
                        viewModelListVisibileValueInt0Visi = viewModelListVisibile.get();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelListVisibileValueInt0Visi) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.listVisible.get() ? View.VISIBLE : View.GONE
                    viewModelListVisibileValueFileExhibitionDetail = viewModelListVisibileValueInt0Visi ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.regionsVisible
                        viewModelRegionsVisibile = viewModel.regionsVisible;
                    }
                    updateRegistration(1, viewModelRegionsVisibile);


                    if (viewModelRegionsVisibile != null) {
                        // read viewModel.regionsVisible.get()
                        viewModelRegionsVisibileValueInt0Visi = viewModelRegionsVisibile.get();
                    }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelRegionsVisibileValueInt0Visi) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.regionsVisible.get() ? View.VISIBLE : View.GONE
                    viewModelRegionsVisibileValueFileExhibitionDetail = viewModelRegionsVisibileValueInt0Visi ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // contentVisible (slot 2, mask 0xc4) decides the recycler view's visibility,
            // separately from its items.
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contentVisible
                        viewModelContentVisibile = viewModel.contentVisible;
                    }
                    updateRegistration(2, viewModelContentVisibile);


                    if (viewModelContentVisibile != null) {
                        // read viewModel.contentVisible.get()
                        viewModelContentVisibileValueInt0Visi = viewModelContentVisibile.get();
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelContentVisibileValueInt0Visi) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read viewModel.contentVisible.get() ? View.VISIBLE : View.GONE
                    viewModelContentVisibileValueFileExhibitionDetail = viewModelContentVisibileValueInt0Visi ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The list is registered in slot 3, so changes to its items reach
            // onChangeViewModelExhibitionList.
            if ((dirtyFlags & 0xc8L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getExhibitionItems()
                        viewModelExhibitionList = viewModel.getExhibitionItems();
                    }
                    updateRegistration(3, viewModelExhibitionList);


            }
            if ((dirtyFlags & 0xd0L) != 0) {




                    // The loading value comes from getIsLoading() rather than a field. Mask 0xd0
                    // is bit 4 plus bits 6 and 7.
                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisibile = viewModel.getIsLoading();
                    }


                        updateRegistration(4, viewModelLoadingVisibile);




                            if (viewModelLoadingVisibile != null) {
                                // read viewModel.loadingVisible.get()
                                viewModelLoadingVisibileValueInt0Visi = viewModelLoadingVisibile.get();
                            }
                        if((dirtyFlags & 0xd0L) != 0) {
                            if(viewModelLoadingVisibileValueInt0Visi) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                            // read viewModel.loadingVisible.get() ? View.VISIBLE : View.GONE
                            viewModelLoadingVisibileValueFileExhibitionDetail = viewModelLoadingVisibileValueInt0Visi ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // emptyVisible (mask 0xe0 = bit 5 plus bits 6 and 7) controls the filter icon's
            // visibility.
            if ((dirtyFlags & 0xe0L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.emptyVisible
                        viewModelEmptyVisibile = viewModel.emptyVisible;
                    }


                        updateRegistration(5, viewModelEmptyVisibile);




                            if (viewModelEmptyVisibile != null) {
                                // read viewModel.emptyVisible.get()
                                viewModelEmptyVisibileValueInt0Visi = viewModelEmptyVisibile.get();
                            }
                        if((dirtyFlags & 0xe0L) != 0) {
                            if(viewModelEmptyVisibileValueInt0Visi) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                            // read viewModel.emptyVisible.get() ? View.VISIBLE : View.GONE
                            viewModelEmptyVisibileValueFileExhibitionDetail = viewModelEmptyVisibileValueInt0Visi ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Each view is written only when its group's bits were set, so views whose source did not
        // change are left alone.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.filterIcon.setVisibility(viewModelEmptyVisibileValueFileExhibitionDetail);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.loadingView.setVisibility(viewModelLoadingVisibileValueFileExhibitionDetail);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The adapter receives the list as read, which is null when there is no view model.
            com.velrobex.yunocalendar.revamp.binding.BindingAdapters.setExhibitions(this.recyclerView, viewModelExhibitionList);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.recyclerView.setVisibility(viewModelContentVisibileValueFileExhibitionDetail);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.spinnerCategory.setVisibility(viewModelListVisibileValueFileExhibitionDetail);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.spinnerRegion.setVisibility(viewModelRegionsVisibileValueFileExhibitionDetail);
        }
    }
}

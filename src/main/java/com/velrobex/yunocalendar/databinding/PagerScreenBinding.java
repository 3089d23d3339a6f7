/*
 * Binds a pager screen layout and sends taps on its icon to an InteractiveScreensPresenter, which
 * it keeps in the presenter field of its base binding. setPresenter, or setVariable with id 1,
 * stores the presenter, marks bit 0 and requests a rebind. executeBindings attaches the icon's
 * single PositionClickListener only on a full rebind, since no view depends on the presenter's
 * data. On a tap, onItemClick reads the current presenter and calls showCopyrightPrompt when one
 * is set.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensPresenter;
import com.velrobex.yunocalendar.widget.ViewPagerFixed;

public class PagerScreenBinding extends ImageViewerBaseBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final View.OnClickListener clickCallback;
    private final FrameLayout rootLayout;
    // bit 0 (0x1): presenter changed, bit 1 (0x2): full rebind
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are found by view id; slots 0 and 1, the root and the icon, are read from
        // the array without an entry here.
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.toolbar, 2);
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.tabs, 3);
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.linear_layout_bottom_portion, 4);
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.relative_layout_adview, 5);
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.view_pager, 6);
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.image_view_pinch_zoom, 7);
    }

    public PagerScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots, indexes 0 to 7, cover every cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private PagerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (IconTextView) bindings[1], (ImageView) bindings[7], (LinearLayout) bindings[4], (RelativeLayout) bindings[5], (TabLayout) bindings[3], (Toolbar) bindings[2], (ViewPagerFixed) bindings[6]);
        this.iconView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Position 1 is passed back to onItemClick, which has only one target.
        this.clickCallback = new PositionClickListener(this, 1);
        // This first full rebind is what attaches the icon's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 1 alone; assigning rather than OR-ing drops the initial -1.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 1 is refused and returns false.
        if (1 == variableId) {
            setPresenter((InteractiveScreensPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The presenter is stored before the dirty bit is set. Bit 0 alone changes no view, since the
     * presenter is read only when a tap happens.
     */
    public void setPresenter(InteractiveScreensPresenter viewModel) {
        this.presenter = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying then clearing under the lock keeps a change made during binding pending for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InteractiveScreensPresenter viewModel = this.presenter;
        // Only the full-rebind bit attaches the listener; a new presenter needs no re-attach.
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void onItemClick(int position, View param1) {
        InteractiveScreensPresenter copyrightPrompt = this.presenter;
        boolean viewModelJavaLangObjectNull = false;
        // true when a presenter is set
        viewModelJavaLangObjectNull = (copyrightPrompt) != (null);
        // With no presenter set, a tap on the icon is ignored.
        if (viewModelJavaLangObjectNull) {
            copyrightPrompt.showCopyrightPrompt();
        }
    }
}

/*
 * Binds a layout of a root linear layout, a button, an image and a message text, and forwards taps
 * on the button to an ActionCardClickHandler. The handler arrives through setActions, or
 * setVariable with id 1, which stores it, marks it dirty and requests a rebind. executeBindings
 * attaches a single PositionClickListener to the button, and only on a full rebind. On a tap that
 * listener calls onItemClick, which reads the handler current at that moment. The dirtyFlags field
 * is read and written only while synchronized on this.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.ui.listener.PositionClickListener;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;

public class EmptyStateBinding extends EmptyStateBaseBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Only slots 2 and 3 are found by view id here; the constructor still reads slots 0 and 1 from
     * the same array.
     */
    private static final SparseIntArray viewsWithIds;
    private final View.OnClickListener clickCallback;
    // bit 0 (0x1): handler changed, bit 1 (0x2): full rebind
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.imageViewEmpty, 2);
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.tv_message, 3);
    }

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots, indexes 0 to 3, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3]);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This one listener is created with position 1, and onItemClick receives that position
        // back.
        this.clickCallback = new PositionClickListener(this, 1);
        // Setting the full-rebind bit here makes the first executeBindings attach the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces the initial -1 with just bit 1.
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
        // Id 1 is the only variable accepted; any other id leaves the binding unchanged and
        // returns false.
        if (1 == variableId) {
            setActions((ActionCardClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setActions(ActionCardClickHandler actions) {
        this.handler = actions;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionCardClickHandler actionCardClickHandler = this.handler;
        // A handler change alone (bit 0) updates no view, because onItemClick reads the handler
        // when the tap happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void onItemClick(int position, View param1) {
        // With no handler set, a tap does nothing.
        ActionCardClickHandler actionCardClickHandler = this.handler;
        boolean handlerJavaLangObjectNull = false;
        // true when a handler is set
        handlerJavaLangObjectNull = (actionCardClickHandler) != (null);
        if (handlerJavaLangObjectNull) {
            actionCardClickHandler.dispatchClick();
        }
    }
}

/*
 * Abstract binding for a region screen: it exposes a select button, an image view, a photo view
 * and a prompt layout as public final fields, plus a SchoolTermsViewModel reference for
 * subclasses.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.velrobex.yunocalendar.revamp.ui.schoolterms.SchoolTermsViewModel;

public abstract class PhotoRegionBaseBinding extends ViewDataBinding {
    public final Button selectRegionButton;
    public final ImageView imageView;
    public final PhotoView photoView;
    public final RelativeLayout promptRegionLayout;
    protected SchoolTermsViewModel viewModel;

    /**
     * Assigns each view once; with final fields a binding cannot be repointed to other views
     * later.
     */
    protected PhotoRegionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button selectRegionButton,
                                     ImageView imageView,
                                     PhotoView photoView,
                                     RelativeLayout promptRegionLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectRegionButton = selectRegionButton;
        this.imageView = imageView;
        this.photoView = photoView;
        this.promptRegionLayout = promptRegionLayout;
    }
}

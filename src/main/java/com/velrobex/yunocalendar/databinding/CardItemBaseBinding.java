/*
 * Abstract binding for a card item: it holds the card, rounded image, title and subtitle views as
 * public final fields and keeps a cell-event view model that concrete subclasses receive through
 * setViewModel.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.yunocalendar.revamp.ui.celldetails.CellEventViewModel;

public abstract class CardItemBaseBinding extends ViewDataBinding {
    public final CardView cardView;
    public final RoundedImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    protected CellEventViewModel viewModel;

    /**
     * Stores the four view references once; they are final, so a binding stays tied to the views
     * it was built with.
     */
    protected CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView,
                                  RoundedImageView imageView,
                                  TextView titleText,
                                  TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(CellEventViewModel viewModel);
}

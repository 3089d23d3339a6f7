/*
 * Renders one holiday row from a HolidayCellViewModel: a rounded image, background color, title,
 * date label, countdown and region details, with clicks on the row and on the details text routed
 * back to the cell model. Nine observable slots map to bits 0–8 of the dirty mask, the cell model
 * to 0x200 and invalidate-all to 0x400; executeBindings reruns only the blocks whose mask meets
 * the pending bits. A row is created through inflate, and setCellModel can give it a new model,
 * which marks every value block dirty. Click listeners are attached once and read the current cell
 * model when clicked.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter.HolidayCellViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds item_holiday, one holiday row: image, title, date, countdown and region details.
 */
public class HolidayCellBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  private final RoundedImageView imageView;
  private final TextView titleText;
  private final TextView dateText;
  private final TextView countdownText;
  private final TextView detailsText;
  /**
   * mCallback1 (id 1) goes on the row root and mCallback2 (id 2) on the details text; the ids must
   * match the cases in onItemClick.
   */
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  protected HolidayCellViewModel cellModel;
  // bits 0-8: observable fields, 0x200: cellModel, 0x400: invalidate all
  private long mDirtyFlags = -1L;

  public HolidayCellBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private HolidayCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Nine slots, 0 to 8; slot numbers don't follow view order, e.g. backgroundColor is slot 1 and
    // imageUrl is slot 2.
    super(bindingComponent, root, 9);
    ((View) bindings[0]).setTag(null);
    this.imageView = (RoundedImageView) bindings[1];
    this.imageView.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.dateText = (TextView) bindings[3];
    this.dateText.setTag(null);
    this.countdownText = (TextView) bindings[4];
    this.countdownText.setTag(null);
    this.detailsText = (TextView) bindings[5];
    this.detailsText.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  public static HolidayCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates item_holiday with no DataBindingComponent; root and attachToRoot have their usual
    // LayoutInflater meaning.
    return ViewDataBinding.<HolidayCellBinding>inflateInternal(inflater, R.layout.item_holiday, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x400 alone reruns every block, because each mask includes it, and it is the only bit the
      // listener block tests.
      mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (1 == variableId) {
      setCellModel((HolidayCellViewModel) variable);
      return true;
    }
    return false;
  }

  public void setCellModel(HolidayCellViewModel cellModel) {
    this.cellModel = cellModel;
    synchronized (this) {
      // 0x200 is in each value mask but not in the listener block, so a new cell model refreshes
      // all values without reattaching listeners.
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // fieldId 0: the observable in slot localFieldId changed as a whole
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      // For example, showCountdown in slot 6 sets 0x40, which only 0x640 matches, so only the
      // countdown's visibility changes.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HolidayCellViewModel cellModel = this.cellModel;
    // 0x605 covers slots 0 and 2 together, so a change to either the drawable id or imageUrl
    // reloads the image with both current values.
    if ((dirtyFlags & 0x605L) != 0) {
      // visibility carries the row picture's drawable id; a non-empty imageUrl wins over it
      ObservableInt visibility = cellModel != null ? cellModel.visibility : null;
      ObservableField<String> imageUrl = cellModel != null ? cellModel.imageUrl : null;
      updateRegistration(0, visibility);
      updateRegistration(2, imageUrl);
      int visibilityValue = visibility != null ? visibility.get() : 0;
      String imageUrlValue = imageUrl != null ? imageUrl.get() : null;
      BindingAdapters.loadRoundedImage(this.imageView, imageUrlValue, visibilityValue);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      ObservableInt backgroundColor = cellModel != null ? cellModel.backgroundColor : null;
      updateRegistration(1, backgroundColor);
      int backgroundColorValue = backgroundColor != null ? backgroundColor.get() : 0;
      // With no cell model, the color falls back to 0, a fully transparent ARGB value, as the row
      // background.
      ViewBindingAdapter.setBackground(this.getRoot(), Converters.convertColorToDrawable(backgroundColorValue));
    }
    if ((dirtyFlags & 0x608L) != 0) {
      ObservableField<String> title = cellModel != null ? cellModel.title : null;
      updateRegistration(3, title);
      String titleValue = title != null ? title.get() : null;
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      ObservableField<String> dateLabel = cellModel != null ? cellModel.dateLabel : null;
      updateRegistration(4, dateLabel);
      String dateLabelValue = dateLabel != null ? dateLabel.get() : null;
      TextViewBindingAdapter.setText(this.dateText, dateLabelValue);
    }
    if ((dirtyFlags & 0x620L) != 0) {
      // The local shares the view field's name, so the view is reached as this.countdownText.
      ObservableField<String> countdownText = cellModel != null ? cellModel.countdownText : null;
      updateRegistration(5, countdownText);
      String countdownTextValue = countdownText != null ? countdownText.get() : null;
      TextViewBindingAdapter.setText(this.countdownText, countdownTextValue);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      ObservableBoolean showCountdown = cellModel != null ? cellModel.showCountdown : null;
      updateRegistration(6, showCountdown);
      boolean showCountdownValue = showCountdown != null ? showCountdown.get() : false;
      // The countdown's text (slot 5) and visibility (slot 6) are separate slots, so the text can
      // update while the view is hidden.
      this.countdownText.setVisibility(showCountdownValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      ObservableField<String> details = cellModel != null ? cellModel.details : null;
      updateRegistration(7, details);
      String detailsValue = details != null ? details.get() : null;
      TextViewBindingAdapter.setText(this.detailsText, detailsValue);
    }
    if ((dirtyFlags & 0x700L) != 0) {
      ObservableBoolean hasRegionDetails = cellModel != null ? cellModel.hasRegionDetails : null;
      updateRegistration(8, hasRegionDetails);
      boolean hasRegionDetailsValue = hasRegionDetails != null ? hasRegionDetails.get() : false;
      // The details text and its visibility likewise use separate slots, 7 and 8.
      this.detailsText.setVisibility(hasRegionDetailsValue ? View.VISIBLE : View.GONE);
    }
    // Listeners are attached only on the invalidate-all pass.
    if ((dirtyFlags & 0x400L) != 0) {
      this.getRoot().setOnClickListener(mCallback1);
      this.detailsText.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    HolidayCellViewModel cellModel = this.cellModel;
    // Clicks are ignored while no cell model is set.
    if (cellModel == null) {
      return;
    }
    // Ids other than 1 and 2 do nothing.
    switch (position) {
      case 1:
        cellModel.onDayClick();
        break;
      case 2:
        cellModel.onDayDetailsClick();
        break;
    }
  }
}

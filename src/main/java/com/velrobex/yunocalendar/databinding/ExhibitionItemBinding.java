/*
 * Renders one exhibition card from an ExhibitionItemViewModel: an image loaded from a URL, plus
 * name, category, location, date and countdown texts, each in its own observable slot. Setting the
 * view model or changing a slot marks bits in mDirtyFlags, and executeBindings refreshes only the
 * views those bits cover. The static inflate builds the card from item_exhibition, and a tap on
 * the root reaches the view model's onClick through onItemClick.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.exhibition.adapter.ExhibitionItemViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds item_exhibition, one exhibition card: image, name, category, place, dates and countdown.
 */
public class ExhibitionItemBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  public final ImageView imageView;
  private final TextView nameText;
  private final TextView categoryText;
  private final TextView locationText;
  private final TextView dateText;
  private final TextView countdownText;
  /**
   * Created once with position 1. It is attached to the root on the first full pass.
   */
  private final View.OnClickListener mCallback1;
  protected ExhibitionItemViewModel viewModel;
  // bits 0-5: observable fields, 0x40: viewModel, 0x80: invalidate all
  private long mDirtyFlags = -1L;

  public ExhibitionItemBinding(DataBindingComponent bindingComponent, View root) {
    // The 7 counts mapped views: the root at index 0 and six children at indices 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ExhibitionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only six of the views take observable values, so six slots, 0 to 5, are declared here.
    super(bindingComponent, root, 6);
    ((View) bindings[0]).setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.categoryText = (TextView) bindings[3];
    this.categoryText.setTag(null);
    this.locationText = (TextView) bindings[4];
    this.locationText.setTag(null);
    this.dateText = (TextView) bindings[5];
    this.dateText.setTag(null);
    this.countdownText = (TextView) bindings[6];
    this.countdownText.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public static ExhibitionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates item_exhibition into root, optionally attaching it, and returns the binding. The
    // final null means no DataBindingComponent is supplied.
    return ViewDataBinding.<ExhibitionItemBinding>inflateInternal(inflater, R.layout.item_exhibition, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 is in every mask, so a full invalidation reruns all six field blocks and the listener
      // block.
      mDirtyFlags = 0x80L;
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
      setViewModel((ExhibitionItemViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ExhibitionItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Every field mask, such as 0xc1, includes 0x40, so a new view model refreshes all six views
      // but leaves the click listener as it was.
      mDirtyFlags |= 0x40L;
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
      // For example, a change in slot 5 (countdown) sets 0x20, which matches only the 0xe0 block.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are read and reset under the lock, so changes during this pass set new bits for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ExhibitionItemViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0xc1L) != 0) {
      ObservableField<String> imageUrl = viewModel != null ? viewModel.imageUrl : null;
      updateRegistration(0, imageUrl);
      String imageUrlValue = imageUrl != null ? imageUrl.get() : null;
      // The URL, possibly null, is handed unchanged to the shared loadImage adapter.
      BindingAdapters.loadImage(this.imageView, imageUrlValue);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      ObservableField<String> eventName = viewModel != null ? viewModel.eventName : null;
      updateRegistration(1, eventName);
      String eventNameValue = eventName != null ? eventName.get() : null;
      TextViewBindingAdapter.setText(this.nameText, eventNameValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      ObservableField<String> categoryName = viewModel != null ? viewModel.categoryName : null;
      updateRegistration(2, categoryName);
      String categoryNameValue = categoryName != null ? categoryName.get() : null;
      TextViewBindingAdapter.setText(this.categoryText, categoryNameValue);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      ObservableField<String> location = viewModel != null ? viewModel.location : null;
      updateRegistration(3, location);
      String locationValue = location != null ? location.get() : null;
      TextViewBindingAdapter.setText(this.locationText, locationValue);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      // The local dateText hides the field of the same name, which is why the view is written as
      // this.dateText.
      ObservableField<String> dateText = viewModel != null ? viewModel.dateText : null;
      updateRegistration(4, dateText);
      String dateTextValue = dateText != null ? dateText.get() : null;
      TextViewBindingAdapter.setText(this.dateText, dateTextValue);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      // The same name clash as with dateText: the TextView is reached through this.countdownText.
      ObservableField<String> countdownText = viewModel != null ? viewModel.countdownText : null;
      updateRegistration(5, countdownText);
      String countdownTextValue = countdownText != null ? countdownText.get() : null;
      TextViewBindingAdapter.setText(this.countdownText, countdownTextValue);
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // Gated on 0x80 alone, so the listener is attached on full invalidation only. It reads the
      // current view model when clicked.
      this.getRoot().setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    // A tap before a view model is set is ignored.
    ExhibitionItemViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      return;
    }
    viewModel.onClick();
  }
}

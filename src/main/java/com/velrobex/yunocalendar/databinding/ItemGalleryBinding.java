/*
 * Binds one gallery row to a GalleryItemViewModel: an observable int supplies the thumbnail's
 * drawable resource, an observable string the title, and a tap anywhere on the row calls the
 * model's onClick. setViewModel, invalidateAll and onFieldChange mark dirty bits and request a
 * rebind; executeBindings then consumes those bits and refreshes only the matching views.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.main.gallery.adapter.GalleryItemViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds layout_gallery_item, one gallery row: thumbnail, title and the tap on the row.
 */
public class ItemGalleryBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  public final ImageView imageView;
  public final TextView titleText;
  private final View.OnClickListener mCallback1;
  protected GalleryItemViewModel viewModel;
  // bits 0-1: observable fields, 0x4: viewModel, 0x8: invalidate all
  private long mDirtyFlags = -1L;

  public ItemGalleryBinding(DataBindingComponent bindingComponent, View root) {
    // Three binding slots: the root row at index 0, then the thumbnail and the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2);
    ((View) bindings[0]).setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public static ItemGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates layout_gallery_item with no custom binding component; attachToRoot decides whether
    // the row is added to root right away.
    return ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, R.layout.layout_gallery_item, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
      setViewModel((GalleryItemViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(GalleryItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x4 lies in both field masks, 0xd and 0xe, but not in the 0x8 listener mask, so swapping
      // the model refreshes thumbnail and title only.
      mDirtyFlags |= 0x4L;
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
      // Slot 0, the thumbnail, sets 0x1 and slot 1, the title, sets 0x2; other property ids are
      // rejected with false.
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
    GalleryItemViewModel viewModel = this.viewModel;
    // 0xd is 0x1 | 0x4 | 0x8: the thumbnail's own change, a new model, or a full refresh.
    if ((dirtyFlags & 0xdL) != 0) {
      ObservableInt thumbnail = viewModel != null ? viewModel.thumbnail : null;
      updateRegistration(0, thumbnail);
      // Without a model or thumbnail the resource id passed on is 0.
      int thumbnailValue = thumbnail != null ? thumbnail.get() : 0;
      this.imageView.setImageResource(thumbnailValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ObservableField<String> title = viewModel != null ? viewModel.title : null;
      updateRegistration(1, title);
      String titleValue = title != null ? title.get() : null;
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    // The listener goes on the root view, so the whole row is the tap target; it is set only on a
    // full refresh.
    if ((dirtyFlags & 0x8L) != 0) {
      this.getRoot().setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    GalleryItemViewModel viewModel = this.viewModel;
    // Taps with no model are ignored.
    if (viewModel == null) {
      return;
    }
    viewModel.onClick();
  }
}

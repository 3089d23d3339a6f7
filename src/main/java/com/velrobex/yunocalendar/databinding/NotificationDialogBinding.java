/*
 * Shows a notification from six observables of a NotificationViewModel and forwards three taps
 * back to it. Value changes follow the dirty-bit path: onFieldChange or setViewModel set bits, and
 * executeBindings clears them and updates only matching views. Taps take a separate path: three
 * PositionClickListener instances built once with positions 1 to 3 are attached during a full
 * invalidation. Each tap lands in onItemClick, which reads whatever view model is current at that
 * moment.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.notification.NotificationViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds dialog_fragment_notification: title, message, optional image and website link, and the close button.
 */
public class NotificationDialogBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  private final TextView titleText;
  private final ImageView imageView;
  private final TextView messageText;
  private final TextView websiteText;
  private final Button closeButton;
  /**
   * mCallback1 to mCallback3 carry positions 1, 2 and 3 and go on the close button, the image and
   * the website text, matching the cases in onItemClick.
   */
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  protected NotificationViewModel viewModel;
  // bits 0-5: observable fields, 0x40: viewModel, 0x80: invalidate all
  private long mDirtyFlags = -1L;

  public NotificationDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private NotificationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six slots, localFieldId 0 to 5, one per observable read in executeBindings.
    super(bindingComponent, root, 6);
    ((View) bindings[0]).setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.imageView = (ImageView) bindings[2];
    this.imageView.setTag(null);
    this.messageText = (TextView) bindings[3];
    this.messageText.setTag(null);
    this.websiteText = (TextView) bindings[4];
    this.websiteText.setTag(null);
    this.closeButton = (Button) bindings[5];
    this.closeButton.setTag(null);
    setRootTag(root);
    // Created once here, so rebinding never allocates new listeners.
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    mCallback3 = new PositionClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
      setViewModel((NotificationViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(NotificationViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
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
    NotificationViewModel viewModel = this.viewModel;
    // 0xc1 is the title bit 0x1 with the view model bit 0x40 and the invalidate bit 0x80; each
    // later mask swaps in its own slot bit, 0x2 up to 0x20.
    if ((dirtyFlags & 0xc1L) != 0) {
      ObservableField<String> title = viewModel != null ? viewModel.title : null;
      updateRegistration(0, title);
      String titleValue = title != null ? title.get() : null;
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      ObservableField<String> imageUrl = viewModel != null ? viewModel.imageUrl : null;
      updateRegistration(1, imageUrl);
      String imageUrlValue = imageUrl != null ? imageUrl.get() : null;
      // Image URL and hasImage are separate slots, so toggling visibility does not reload the
      // picture, and a new URL is loaded even while the view is GONE.
      BindingAdapters.loadImage(this.imageView, imageUrlValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      ObservableBoolean hasImage = viewModel != null ? viewModel.hasImage : null;
      updateRegistration(2, hasImage);
      boolean hasImageValue = hasImage != null ? hasImage.get() : false;
      this.imageView.setVisibility(hasImageValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      ObservableField<String> message = viewModel != null ? viewModel.message : null;
      updateRegistration(3, message);
      String messageValue = message != null ? message.get() : null;
      TextViewBindingAdapter.setText(this.messageText, messageValue);
    }
    // Website text and its visibility work like the image pair: the URL string and hasWebsite
    // change independently.
    if ((dirtyFlags & 0xd0L) != 0) {
      ObservableField<String> websiteUrl = viewModel != null ? viewModel.websiteUrl : null;
      updateRegistration(4, websiteUrl);
      String websiteUrlValue = websiteUrl != null ? websiteUrl.get() : null;
      TextViewBindingAdapter.setText(this.websiteText, websiteUrlValue);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      ObservableBoolean hasWebsite = viewModel != null ? viewModel.hasWebsite : null;
      updateRegistration(5, hasWebsite);
      boolean hasWebsiteValue = hasWebsite != null ? hasWebsite.get() : false;
      this.websiteText.setVisibility(hasWebsiteValue ? View.VISIBLE : View.GONE);
    }
    // Only a full invalidation attaches listeners; a new view model needs none, because
    // onItemClick looks the model up at click time.
    if ((dirtyFlags & 0x80L) != 0) {
      this.closeButton.setOnClickListener(mCallback1);
      this.imageView.setOnClickListener(mCallback2);
      this.websiteText.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    NotificationViewModel viewModel = this.viewModel;
    // A tap before any view model is set, or after it is set to null, does nothing.
    if (viewModel == null) {
      return;
    }
    // A position outside 1 to 3 matches no case and does nothing.
    switch (position) {
      case 1:
        viewModel.onCloseClicked();
        break;
      case 2:
        viewModel.onImageClicked();
        break;
      case 3:
        viewModel.onWebsiteClicked();
        break;
    }
  }
}

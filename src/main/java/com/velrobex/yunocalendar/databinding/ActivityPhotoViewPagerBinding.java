/*
 * Binds the photo viewer screen. The banner ad area is the only part driven by data: it shows or
 * hides from PhotoViewModel.getBannerVisible(). The toolbar, pager, page indicator and zoom image
 * are exposed for the activity to drive itself. One observable slot watches the banner flag. A
 * change to that flag, a new view model or a full invalidation each set a bit that the single 0x7
 * mask in executeBindings catches.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewModel;
import com.velrobex.yunocalendar.widget.PageIndicator;
import com.velrobex.yunocalendar.widget.ViewPagerFixed;

/**
 * Binds activity_photo_view_pager: toolbar, photo pager with its page indicator, and the zoom image.
 */
public class ActivityPhotoViewPagerBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The banner area and zoom image carry no binding tag and are found by id into slots 4 and 5.
    sViewsWithIds.put(R.id.relative_layout_adview, 4);
    sViewsWithIds.put(R.id.image_view_pinch_zoom, 5);
  }

  public final Toolbar toolbar;
  public final ViewPagerFixed viewPager;
  public final PageIndicator pageIndicator;
  /**
   * Private because only executeBindings touches it, to toggle the banner.
   */
  private final RelativeLayout bannerLayout;
  public final ImageView imageView;
  protected PhotoViewModel viewModel;
  // bits 0-0: observable fields, 0x2: viewModel, 0x4: invalidate all
  private long mDirtyFlags = -1L;

  public ActivityPhotoViewPagerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityPhotoViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, for the banner flag.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    this.toolbar = (Toolbar) bindings[1];
    this.toolbar.setTag(null);
    this.viewPager = (ViewPagerFixed) bindings[2];
    this.viewPager.setTag(null);
    this.pageIndicator = (PageIndicator) bindings[3];
    this.pageIndicator.setTag(null);
    this.bannerLayout = (RelativeLayout) bindings[4];
    this.imageView = (ImageView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Leaves only the invalidate-all bit 0x4, replacing the -1 start value.
      mDirtyFlags = 0x4L;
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
      setViewModel((PhotoViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(PhotoViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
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
      // The only slot is 0, so a banner flag change always sets 0x1.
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
    PhotoViewModel viewModel = this.viewModel;
    // 0x7 covers all three bits (flag 0x1, view model 0x2, invalidate-all 0x4), so any recorded
    // change re-reads the flag.
    if ((dirtyFlags & 0x7L) != 0) {
      // Fetched again on each rebind; if it returns a different observable, updateRegistration
      // moves slot 0 onto it.
      ObservableBoolean bannerVisible = viewModel != null ? viewModel.getBannerVisible() : null;
      updateRegistration(0, bannerVisible);
      // With no view model or flag the value is false, so the banner is GONE and takes no space.
      boolean bannerVisibleValue = bannerVisible != null ? bannerVisible.get() : false;
      this.bannerLayout.setVisibility(bannerVisibleValue ? View.VISIBLE : View.GONE);
    }
  }
}

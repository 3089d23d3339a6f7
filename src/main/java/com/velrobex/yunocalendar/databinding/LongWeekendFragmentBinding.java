package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.otaliastudios.zoom.ZoomLayout;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendPresenter;
import org.apmem.tools.layouts.FlowLayout;

/**
 * Binds fragment_long_weekend: the long weekends content, moved into the zoom layout once laid out.
 */
public class LongWeekendFragmentBinding extends ViewDataBinding {
  /**
   * Views listed here are located by resource id, so the constructor has no binding tag to clear
   * on them; indices 1, 2 and 6 are found by tag instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.linear_layout_content, 3);
    sViewsWithIds.put(R.id.text_view_copyright, 4);
    sViewsWithIds.put(R.id.flow_layout, 5);
    sViewsWithIds.put(R.id.photo_view, 7);
    sViewsWithIds.put(R.id.relative_layout_prompt_region, 8);
    sViewsWithIds.put(R.id.button_select_region, 9);
  }

  public final RelativeLayout container;
  public final FrameLayout contentFrame;
  public final LinearLayout content;
  private final TextView copyrightText;
  private final FlowLayout flowLayout;
  public final ZoomLayout zoomLayout;
  private final PhotoView photoView;
  private final RelativeLayout promptLayout;
  private final Button selectRegionButton;
  protected LongWeekendPresenter viewModel;
  // bits 0-0: observable fields, 0x2: viewModel, 0x4: invalidate all
  private long mDirtyFlags = -1L;

  public LongWeekendFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 10 is the length of the bindings array: index 0 is the root and 1 to 9 are the views
    // assigned below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private LongWeekendFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, the title at localFieldId 0.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    this.container = (RelativeLayout) bindings[1];
    this.container.setTag(null);
    this.contentFrame = (FrameLayout) bindings[2];
    this.contentFrame.setTag(null);
    this.content = (LinearLayout) bindings[3];
    // Found by id, so unlike the tagged views above there is no tag to clear.
    this.copyrightText = (TextView) bindings[4];
    this.flowLayout = (FlowLayout) bindings[5];
    this.zoomLayout = (ZoomLayout) bindings[6];
    this.zoomLayout.setTag(null);
    this.photoView = (PhotoView) bindings[7];
    this.promptLayout = (RelativeLayout) bindings[8];
    this.selectRegionButton = (Button) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
      // A wrong type here fails with a ClassCastException at the cast.
      setViewModel((LongWeekendPresenter) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(LongWeekendPresenter viewModel) {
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
      // With a single slot localFieldId is 0 here, so this sets 0x1.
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
    LongWeekendPresenter viewModel = this.viewModel;
    // 0x7 covers all three bits, so a title change, a new presenter and a full invalidation all
    // rerun the same update.
    if ((dirtyFlags & 0x7L) != 0) {
      ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
      updateRegistration(0, title);
      String titleValue = title != null ? title.get() : null;
      TextViewBindingAdapter.setText(this.copyrightText, titleValue);
    }
  }
}

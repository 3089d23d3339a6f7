/*
 * Binds a calendar grid cell to a CalCellViewModel: the weekday label's text, background and
 * colour, plus the title and subtitle texts. Five observable slots (weekdayLabel, title, subtitle,
 * labelBackground, textColor) map to bits 0x1 through 0x10. executeBindings refreshes each view
 * only when its own bit, the view-model bit or the invalidate-all bit is set. Tap and long-press
 * on the root are wired once and consult the current view model when they fire.
 */
package com.velrobex.yunocalendar.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.calendar.cell.CalCellViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds layout_weekday_label, a weekday heading cell of the month grid.
 */
public class CalCellBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the weekday text is found by id, into slot 1; the title and subtitle at slots 2 and 3
    // come from binding tags.
    sViewsWithIds.put(R.id.text_view_day_of_week, 1);
  }

  public final TextView weekdayText;
  private final TextView titleText;
  private final TextView subtitleText;
  private final View.OnClickListener mCallback1;
  protected CalCellViewModel viewModel;
  // bits 0-4: observable fields, 0x20: viewModel, 0x40: invalidate all
  private long mDirtyFlags = -1L;

  public CalCellBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CalCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observable slots, one for each view-model field read in executeBindings.
    super(bindingComponent, root, 5);
    ((View) bindings[0]).setTag(null);
    this.weekdayText = (TextView) bindings[1];
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[3];
    this.subtitleText.setTag(null);
    setRootTag(root);
    // onItemClick ignores the position, as the whole cell is the one click target.
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public static CalCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CalCellBinding>inflateInternal(inflater, R.layout.layout_weekday_label, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the -1 start value with just the invalidate-all bit 0x40.
      mDirtyFlags = 0x40L;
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
      setViewModel((CalCellViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(CalCellViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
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
      // Example: a textColor change in slot 4 sets 1L << 4 = 0x10, which only the 0x70 mask
      // matches.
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
    CalCellViewModel viewModel = this.viewModel;
    // 0x61 = 0x40 | 0x20 | 0x1: full invalidation, a new view model, or a weekdayLabel change.
    if ((dirtyFlags & 0x61L) != 0) {
      ObservableField<String> weekdayLabel = viewModel != null ? viewModel.weekdayLabel : null;
      // Moves slot 0 onto the current model's field; with no view model it passes null and stops
      // watching.
      updateRegistration(0, weekdayLabel);
      String weekdayLabelValue = weekdayLabel != null ? weekdayLabel.get() : null;
      TextViewBindingAdapter.setText(this.weekdayText, weekdayLabelValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      ObservableField<String> title = viewModel != null ? viewModel.title : null;
      updateRegistration(1, title);
      String titleValue = title != null ? title.get() : null;
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      ObservableField<String> subtitle = viewModel != null ? viewModel.subtitle : null;
      updateRegistration(2, subtitle);
      String subtitleValue = subtitle != null ? subtitle.get() : null;
      TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
    }
    // The background here and the colour in the next block both go to the weekday text, not to the
    // title or subtitle.
    if ((dirtyFlags & 0x68L) != 0) {
      ObservableField<Drawable> labelBackground = viewModel != null ? viewModel.labelBackground : null;
      updateRegistration(3, labelBackground);
      Drawable labelBackgroundValue = labelBackground != null ? labelBackground.get() : null;
      ViewBindingAdapter.setBackground(this.weekdayText, labelBackgroundValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      ObservableInt textColor = viewModel != null ? viewModel.textColor : null;
      updateRegistration(4, textColor);
      // Without a view model or field the colour falls back to 0, the fully transparent colour
      // int.
      int textColorValue = textColor != null ? textColor.get() : 0;
      this.weekdayText.setTextColor(textColorValue);
    }
    // Wired only on a full invalidation; both listeners read this.viewModel when invoked, so
    // setViewModel needs no rewiring.
    if ((dirtyFlags & 0x40L) != 0) {
      this.getRoot().setOnClickListener(mCallback1);
      // With no view model the long press returns false and stays unconsumed; otherwise the view
      // model's result decides.
      this.getRoot().setOnLongClickListener(view -> this.viewModel != null && this.viewModel.onCellLongClicked());
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    CalCellViewModel viewModel = this.viewModel;
    // A tap before a view model is set does nothing.
    if (viewModel == null) {
      return;
    }
    viewModel.onCellClicked();
  }
}

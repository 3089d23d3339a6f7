/*
 * Shows one ZodiacItemViewModel in fourteen child views (an icon, a name, six years and six ages),
 * plus a background on the root. Each of the view model's fifteen observables is registered in its
 * own slot, and a change to one marks only that slot's bit, so executeBindings rewrites just the
 * matching view. A new view model or a full invalidation marks every block at once. Flags are read
 * and cleared under the binding's lock. Row taps go through one listener on the root to the
 * current view model's onClick.
 */
package com.velrobex.yunocalendar.databinding;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.month.zodiac.ZodiacItemViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds layout_monthly_chinese_zodiac, one zodiac sign with its birth years and ages.
 */
public class ZodiacItemBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  private final ImageView iconView;
  private final TextView nameText;
  private final TextView yearText1;
  private final TextView yearText2;
  private final TextView yearText3;
  private final TextView yearText4;
  private final TextView yearText5;
  private final TextView yearText6;
  private final TextView ageText1;
  private final TextView ageText2;
  private final TextView ageText3;
  private final TextView ageText4;
  private final TextView ageText5;
  private final TextView ageText6;
  private final View.OnClickListener mCallback1;
  protected ZodiacItemViewModel viewModel;
  // bits 0-14: observable fields, 0x8000: viewModel, 0x10000: invalidate all
  private long mDirtyFlags = -1L;

  public ZodiacItemBinding(DataBindingComponent bindingComponent, View root) {
    // Fifteen bindings: the root, then the icon, the name, six year and six age text views, in the
    // order cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private ZodiacItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Fifteen observable slots, one per ObservableInt or ObservableField read in executeBindings;
    // slot numbers match flag bits 0 to 14.
    super(bindingComponent, root, 15);
    ((View) bindings[0]).setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.yearText1 = (TextView) bindings[3];
    this.yearText1.setTag(null);
    this.yearText2 = (TextView) bindings[4];
    this.yearText2.setTag(null);
    this.yearText3 = (TextView) bindings[5];
    this.yearText3.setTag(null);
    this.yearText4 = (TextView) bindings[6];
    this.yearText4.setTag(null);
    this.yearText5 = (TextView) bindings[7];
    this.yearText5.setTag(null);
    this.yearText6 = (TextView) bindings[8];
    this.yearText6.setTag(null);
    this.ageText1 = (TextView) bindings[9];
    this.ageText1.setTag(null);
    this.ageText2 = (TextView) bindings[10];
    this.ageText2.setTag(null);
    this.ageText3 = (TextView) bindings[11];
    this.ageText3.setTag(null);
    this.ageText4 = (TextView) bindings[12];
    this.ageText4.setTag(null);
    this.ageText5 = (TextView) bindings[13];
    this.ageText5.setTag(null);
    this.ageText6 = (TextView) bindings[14];
    this.ageText6.setTag(null);
    setRootTag(root);
    // Must exist before invalidateAll, so the first pass can attach it to the root.
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public static ZodiacItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ZodiacItemBinding>inflateInternal(inflater, R.layout.layout_monthly_chinese_zodiac, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10000 alone suffices: every block's mask includes it, so the next pass redraws every
      // view and reattaches the root's click listener.
      mDirtyFlags = 0x10000L;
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
      setViewModel((ZodiacItemViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ZodiacItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x8000 is also in every field block's mask, so a new view model redraws every view and
      // re-registers each slot against the new model's fields, but leaves the click listener as it
      // is.
      mDirtyFlags |= 0x8000L;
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
      // Maps the slot to its bit: year3, registered in slot 5, sets 1 << 5 = 0x20, so only the
      // year3 block runs next pass. Slots stay 0 to 14, below the 0x8000 view-model bit.
      mDirtyFlags |= 1L << localFieldId;
    }
    // Returning true makes the base class schedule a rebind.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Swapped under the lock so a field change during this pass is kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ZodiacItemViewModel viewModel = this.viewModel;
    // Each block's mask is 0x18000 (invalidate all or new view model) plus its own slot bit; slot
    // 0 gives 0x18001.
    if ((dirtyFlags & 0x18001L) != 0) {
      // A null view model yields null fields, so icon resource 0 and null texts and background are
      // bound.
      ObservableInt iconRes = viewModel != null ? viewModel.iconRes : null;
      // Registering before reading lets a later change to iconRes reach onFieldChange as slot 0;
      // passing null drops the slot's previous registration.
      updateRegistration(0, iconRes);
      int iconResValue = iconRes != null ? iconRes.get() : 0;
      this.iconView.setImageResource(iconResValue);
    }
    if ((dirtyFlags & 0x18002L) != 0) {
      ObservableField<String> name = viewModel != null ? viewModel.name : null;
      updateRegistration(1, name);
      String nameValue = name != null ? name.get() : null;
      TextViewBindingAdapter.setText(this.nameText, nameValue);
    }
    if ((dirtyFlags & 0x18004L) != 0) {
      ObservableField<Drawable> background = viewModel != null ? viewModel.background : null;
      updateRegistration(2, background);
      Drawable backgroundValue = background != null ? background.get() : null;
      // The background goes on the root view, not on a child.
      ViewBindingAdapter.setBackground(this.getRoot(), backgroundValue);
    }
    if ((dirtyFlags & 0x18008L) != 0) {
      ObservableField<String> year1 = viewModel != null ? viewModel.year1 : null;
      updateRegistration(3, year1);
      String year1Value = year1 != null ? year1.get() : null;
      TextViewBindingAdapter.setText(this.yearText1, year1Value);
    }
    if ((dirtyFlags & 0x18010L) != 0) {
      ObservableField<String> year2 = viewModel != null ? viewModel.year2 : null;
      updateRegistration(4, year2);
      String year2Value = year2 != null ? year2.get() : null;
      TextViewBindingAdapter.setText(this.yearText2, year2Value);
    }
    if ((dirtyFlags & 0x18020L) != 0) {
      ObservableField<String> year3 = viewModel != null ? viewModel.year3 : null;
      updateRegistration(5, year3);
      String year3Value = year3 != null ? year3.get() : null;
      TextViewBindingAdapter.setText(this.yearText3, year3Value);
    }
    if ((dirtyFlags & 0x18040L) != 0) {
      ObservableField<String> year4 = viewModel != null ? viewModel.year4 : null;
      updateRegistration(6, year4);
      String year4Value = year4 != null ? year4.get() : null;
      TextViewBindingAdapter.setText(this.yearText4, year4Value);
    }
    if ((dirtyFlags & 0x18080L) != 0) {
      ObservableField<String> year5 = viewModel != null ? viewModel.year5 : null;
      updateRegistration(7, year5);
      String year5Value = year5 != null ? year5.get() : null;
      TextViewBindingAdapter.setText(this.yearText5, year5Value);
    }
    if ((dirtyFlags & 0x18100L) != 0) {
      ObservableField<String> year6 = viewModel != null ? viewModel.year6 : null;
      updateRegistration(8, year6);
      String year6Value = year6 != null ? year6.get() : null;
      TextViewBindingAdapter.setText(this.yearText6, year6Value);
    }
    if ((dirtyFlags & 0x18200L) != 0) {
      ObservableField<String> age1 = viewModel != null ? viewModel.age1 : null;
      updateRegistration(9, age1);
      String age1Value = age1 != null ? age1.get() : null;
      TextViewBindingAdapter.setText(this.ageText1, age1Value);
    }
    if ((dirtyFlags & 0x18400L) != 0) {
      ObservableField<String> age2 = viewModel != null ? viewModel.age2 : null;
      updateRegistration(10, age2);
      String age2Value = age2 != null ? age2.get() : null;
      TextViewBindingAdapter.setText(this.ageText2, age2Value);
    }
    if ((dirtyFlags & 0x18800L) != 0) {
      ObservableField<String> age3 = viewModel != null ? viewModel.age3 : null;
      updateRegistration(11, age3);
      String age3Value = age3 != null ? age3.get() : null;
      TextViewBindingAdapter.setText(this.ageText3, age3Value);
    }
    // Slot 12 is 0x1000, so 0x18000 plus 0x1000 gives 0x19000; the next two masks add 0x2000 and
    // 0x4000 the same way.
    if ((dirtyFlags & 0x19000L) != 0) {
      ObservableField<String> age4 = viewModel != null ? viewModel.age4 : null;
      updateRegistration(12, age4);
      String age4Value = age4 != null ? age4.get() : null;
      TextViewBindingAdapter.setText(this.ageText4, age4Value);
    }
    if ((dirtyFlags & 0x1a000L) != 0) {
      ObservableField<String> age5 = viewModel != null ? viewModel.age5 : null;
      updateRegistration(13, age5);
      String age5Value = age5 != null ? age5.get() : null;
      TextViewBindingAdapter.setText(this.ageText5, age5Value);
    }
    if ((dirtyFlags & 0x1c000L) != 0) {
      ObservableField<String> age6 = viewModel != null ? viewModel.age6 : null;
      updateRegistration(14, age6);
      String age6Value = age6 != null ? age6.get() : null;
      TextViewBindingAdapter.setText(this.ageText6, age6Value);
    }
    // Attached only on full invalidation; onItemClick reads the current view model at tap time, so
    // replacing the model needs no reattachment.
    if ((dirtyFlags & 0x10000L) != 0) {
      this.getRoot().setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    ZodiacItemViewModel viewModel = this.viewModel;
    // Taps while no view model is set are ignored.
    if (viewModel == null) {
      return;
    }
    viewModel.onClick();
  }
}

/*
 * Binds a SplashViewModel to the splash layout: four observables on the model (maxProgress,
 * message, progress, progressVisible) drive a progress bar's max, progress and visibility and a
 * text view's text. A change arrives through onFieldChange or setViewModel, and each sets a bit in
 * mDirtyFlags. requestRebind then leads to executeBindings, which takes and clears the flags under
 * the object lock and re-reads and re-applies only the values whose bits are set. Each block that
 * runs also re-registers its observable's listener, so a replaced model or observable gets the
 * listener.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel;

public class SplashBinding extends SplashBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the two views that have ids the array slots 3 and 4, which the constructor reads as the
   * relative layout and image view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.relative_layout_center, 3);
    sViewsWithIds.put(R.id.image_view, 4);
  }

  
  private final FrameLayout container;

  
  private final ProgressBar progressBar;

  
  private final TextView messageText;

  
  /**
   * Starts at -1 so that every bit is set and hasPendingBindings reports true before the first
   * bind.
   */
  private long mDirtyFlags = -1L;

  public SplashBinding(DataBindingComponent bindingComponent, View viewRoot) {
    // mapBindings fills an array of five views; slots 0–2 hold the views the layout binds
    // expressions to, and 3 and 4 come from the id table.
    this(bindingComponent, viewRoot, mapBindings(bindingComponent, viewRoot, 5, sIncludes, sViewsWithIds));
  }

  private SplashBinding(DataBindingComponent bindingComponent, View viewRoot,
      Object[] bindings) {
    // The count of 4 reserves registration slots 0–3, matching the four observables registered in
    // executeBindings.
    super(bindingComponent, viewRoot, 4
      , (ImageView) bindings[4]
      , (RelativeLayout) bindings[3]
      );
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.progressBar = (ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.messageText = (TextView) bindings[2];
    this.messageText.setTag(null);
    setRootTag(viewRoot);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is part of every mask tested in executeBindings, so all four values are re-read on
      // the next pass.
      mDirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 maps to the view model; other ids return false so the caller knows this
    // layout has no such variable.
    if (1 == variableId) {
      setViewModel((SplashViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(SplashViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is also in all four masks, so a new model, or null, makes every observable be
      // re-read and re-registered.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 maxProgress, 1 message, 2 progress,
    // 3 progressVisible; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProgressMax((ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelProgress((ObservableInt) object, fieldId);
      case 3 :
        return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelProgressMax(ObservableInt ViewModelProgressMax, int fieldId) {
    // Field id 0 is what these observables send when their value is set; other ids are ignored and
    // return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessage(ObservableField<String> ViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelProgress(ObservableInt ViewModelProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a change arriving during this pass sets
    // fresh bits and triggers another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelProgressMaxGet = 0;
    int viewModelProgressGet = 0;
    String viewModelMessageGet = null;
    int viewModelVisibleViewVISIBLEViewGONE = 0;
    boolean viewModelVisibleGet = false;
    ObservableInt ViewModelProgressMax = null;
    ObservableField<String> ViewModelMessage = null;
    ObservableInt ViewModelProgress = null;
    ObservableBoolean ViewModelVisible = null;
    com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3fL) != 0) {


      // Example: a maxProgress change sets only 0x1; 0x1 & 0x31 is nonzero while 0x1 & 0x32, 0x34
      // and 0x38 are zero, so only the max is re-read and setMax is the only view call.
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.maxProgress
          ViewModelProgressMax = viewModel.maxProgress;
        }
        // Registering even a null value drops any listener left on the previous model's
        // observable.
        updateRegistration(0, ViewModelProgressMax);


        if (ViewModelProgressMax != null) {
          // read viewModel.maxProgress.get()
          viewModelProgressMaxGet = ViewModelProgressMax.get();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.message
          ViewModelMessage = viewModel.message;
        }
        updateRegistration(1, ViewModelMessage);


        if (ViewModelMessage != null) {
          // read viewModel.message.get()
          viewModelMessageGet = ViewModelMessage.get();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.progress
          ViewModelProgress = viewModel.progress;
        }
        updateRegistration(2, ViewModelProgress);


        if (ViewModelProgress != null) {
          // read viewModel.progress.get()
          viewModelProgressGet = ViewModelProgress.get();
        }
      }
      // With no model or a null observable, viewModelVisibleGet stays false, so the bar is set to
      // GONE.
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.progressVisible
          ViewModelVisible = viewModel.progressVisible;
        }
        updateRegistration(3, ViewModelVisible);


        if (ViewModelVisible != null) {
          // read viewModel.progressVisible.get()
          viewModelVisibleGet = ViewModelVisible.get();
        }
        if((dirtyFlags & 0x38L) != 0) {
          if(viewModelVisibleGet) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }


        // read viewModel.progressVisible.get() ? View.VISIBLE : View.GONE
        viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    // View updates run after all reads, each behind the same mask as its read, so the defaults 0,
    // null and false are applied when the model is missing.
    if ((dirtyFlags & 0x31L) != 0) {

      this.progressBar.setMax(viewModelProgressMaxGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      this.progressBar.setProgress(viewModelProgressGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      this.progressBar.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      // TextViewBindingAdapter.setText skips the call when the new text equals the current one.
      TextViewBindingAdapter.setText(this.messageText, viewModelMessageGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.maxProgress
      flag 1 (0x2L): viewModel.message
      flag 2 (0x4L): viewModel.progress
      flag 3 (0x8L): viewModel.progressVisible
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
      flag 6 (0x40L): viewModel.progressVisible.get() ? View.VISIBLE : View.GONE
      flag 7 (0x80L): viewModel.progressVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

/*
 * Binds the main screen's toolbar labels, icons and three buttons to a MainViewModel and routes
 * their taps back to it. setViewModel stores the model and marks bit 7, and each of seven
 * observables from the model, once registered in executeBindings, reports changes through
 * onFieldChange, which marks bits 0 to 6. executeBindings takes and clears dirtyFlags under the
 * lock, recomputes only the texts and visibilities whose bits are set, and re-registers those
 * observables against the current model. Taps go through eight PositionClickListeners to
 * onItemClick, which picks a view-model method by position and reads the model at tap time.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;
import com.velrobex.yunocalendar.revamp.ui.main.MainViewModel;
import com.velrobex.yunocalendar.widget.NonSwipeableViewPager;

public class MainScreenBinding extends MainScreenBaseBinding2 implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final View.OnClickListener secondButtonCallback;
    private final View.OnClickListener firstButtonCallback;
    private final View.OnClickListener rightLabelCallback;
    private final View.OnClickListener leftIconCallback;
    private final View.OnClickListener thirdButtonCallback;
    private final View.OnClickListener rightIconCallback;
    private final View.OnClickListener leftLabelCallback;
    private final View.OnClickListener toolbarCallback;
    private final FrameLayout rootLayout;
    private final IconTextView leftIconView;
    private final TextView leftLabel;
    private final TextView centerLabel;
    private final TextView rightLabel;
    private final IconTextView rightIconView;
    // bits 0-6: observable fields of the view model, bit 7: view model, bit 8: full rebind
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots 10 to 13 are found by view id; slots 0 to 9 are read from the array without an
        // entry here.
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.linear_layout_bottom_portion, 10);
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.bottom_navigation_view, 11);
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.relative_layout_adview, 12);
        viewsWithIds.put(com.velrobex.hongkongcalendar.R.id.viewPager, 13);
    }

    public MainScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots, indexes 0 to 13, cover every cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local fields matches the registration ids 0 to 6 used in executeBindings and the seven
        // cases of onFieldChange. Note the button slots: first is 7, third is 8, second is 9.
        super(bindingComponent, root, 7, (BottomNavigationView) bindings[11], (Button) bindings[7], (Button) bindings[9], (Button) bindings[8], (LinearLayout) bindings[10], (RelativeLayout) bindings[12], (Toolbar) bindings[1], (NonSwipeableViewPager) bindings[13]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftIconView = (IconTextView) bindings[2];
        this.leftIconView.setTag(null);
        this.leftLabel = (TextView) bindings[3];
        this.leftLabel.setTag(null);
        this.centerLabel = (TextView) bindings[4];
        this.centerLabel.setTag(null);
        this.rightLabel = (TextView) bindings[5];
        this.rightLabel.setTag(null);
        this.rightIconView = (IconTextView) bindings[6];
        this.rightIconView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Positions are 1 toolbar, 2 left icon, 3 left label, 4 right label, 5 right icon, 6 first
        // button, 7 third button, 8 second button. onItemClick switches on these numbers, so
        // the two must change together.
        this.secondButtonCallback = new PositionClickListener(this, 8);
        this.firstButtonCallback = new PositionClickListener(this, 6);
        this.rightLabelCallback = new PositionClickListener(this, 4);
        this.leftIconCallback = new PositionClickListener(this, 2);
        this.thirdButtonCallback = new PositionClickListener(this, 7);
        this.rightIconCallback = new PositionClickListener(this, 5);
        this.leftLabelCallback = new PositionClickListener(this, 3);
        this.toolbarCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, bit 8 alone. It is inside the 0x1ff test and inside every per-view
            // mask (each includes 0x180), so a full rebind recomputes and applies every text,
            // visibility and listener.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; it goes through setViewModel so the dirty bit and
        // notification are set too.
        if (1 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 loading visible, 1 region label, 2
        // toolbar visible, 3 subtitle, 4 toolbar title, 5 notes available, 6 date title. Ids
        // outside 0 to 6 return false and schedule nothing.
        switch (localFieldId) {
            case 0: {
                return onPrimaryBoolChanged((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onPrimaryTextChanged((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onSecondaryBoolChanged((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onSecondaryTextChanged((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onTertiaryTextChanged((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return onTertiaryBoolChanged((ObservableBoolean) object, fieldId);
            }
            case 6: {
                return onQuaternaryTextChanged((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onPrimaryBoolChanged(ObservableBoolean ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0 (0x1) and returns true; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPrimaryTextChanged(ObservableField<String> ViewModel, int fieldId) {
        // Same rule as above, setting bit 1 (0x2) for the region label.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryBoolChanged(ObservableBoolean ViewModel, int fieldId) {
        // Sets bit 2 (0x4) for the toolbar-visible flag.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryTextChanged(ObservableField<String> ViewModel, int fieldId) {
        // Sets bit 3 (0x8) for the subtitle.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTertiaryTextChanged(ObservableField<String> ViewModel, int fieldId) {
        // Sets bit 4 (0x10) for the toolbar title.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTertiaryBoolChanged(ObservableBoolean ViewModel, int fieldId) {
        // Sets bit 5 (0x20) for the notes-available flag.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onQuaternaryTextChanged(ObservableField<String> ViewModel, int fieldId) {
        // Sets bit 6 (0x40) for the date title.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 (0x80) appears in every per-view mask, so a new model, or null, makes executeBindings
     * re-read and re-register all seven observables from it.
     */
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying then clearing under the lock means a change that arrives while the views are
        // being updated marks a fresh bit and triggers a later pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainViewModel viewModel = this.viewModel;
        int leftLabelVisibility;
        String rightLabelText;
        int centerLabelVisibility;
        String leftLabelText;
        String centerLabelText;
        String secondButtonText;
        int rightLabelVisibility;
        // 0x1ff covers bits 0 to 8. When none is set, the defaults below are never applied,
        // because every setter further down tests a subset of these bits.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 is bit 0, bit 7 and bit 8. Example: only the loading flag changed, so
            // dirtyFlags is 0x1 and 0x1 & 0x181 is nonzero, so the left label's visibility is
            // recomputed.
            long leftLabelFlags = dirtyFlags & 0x181L;
            if (leftLabelFlags != 0) {
                ObservableBoolean leftLabelVisible = (viewModel != null) ? viewModel.getLoadingVisible() : null;
                // Registration happens even when the observable is null, so slot 0 follows the
                // current model rather than a previous one.
                updateRegistration(0, leftLabelVisible);
                boolean visible = (leftLabelVisible != null) ? leftLabelVisible.get() : false;
                if (leftLabelFlags != 0) {
                    dirtyFlags |= visible ? 0x400L : 0x200L;
                }
                // A null model or a null observable gives false here, so the left label is hidden
                // with GONE rather than INVISIBLE.
                leftLabelVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                // 0 is View.VISIBLE, but it is never applied, because the setter at the bottom
                // uses the same 0x181 mask.
                leftLabelVisibility = 0;
            }
            // 0x182 is bit 1 plus bits 7 and 8; the region-label text feeds the right label.
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> rightText = (viewModel != null) ? viewModel.getRegionLabel() : null;
                updateRegistration(1, rightText);
                // A null model or field gives null text, which is passed to setText as is.
                rightLabelText = (rightText != null) ? rightText.get() : null;
            } else {
                rightLabelText = null;
            }
            // 0x184 is bit 2 plus bits 7 and 8; the toolbar-visible flag sets the center label's
            // visibility.
            long centerLabelFlags = dirtyFlags & 0x184L;
            if (centerLabelFlags != 0) {
                ObservableBoolean centerLabelVisible = (viewModel != null) ? viewModel.getToolbarVisible() : null;
                updateRegistration(2, centerLabelVisible);
                boolean visible = (centerLabelVisible != null) ? centerLabelVisible.get() : false;
                if (centerLabelFlags != 0) {
                    dirtyFlags |= visible ? 0x1000L : 0x800L;
                }
                centerLabelVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                centerLabelVisibility = 0;
            }
            // 0x188 is bit 3 plus bits 7 and 8; the subtitle feeds the left label.
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> leftText = (viewModel != null) ? viewModel.getSubtitle() : null;
                updateRegistration(3, leftText);
                leftLabelText = (leftText != null) ? leftText.get() : null;
            } else {
                leftLabelText = null;
            }
            // 0x190 is bit 4 plus bits 7 and 8; the toolbar title feeds the center label.
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> centerText = (viewModel != null) ? viewModel.getToolbarTitle() : null;
                updateRegistration(4, centerText);
                centerLabelText = (centerText != null) ? centerText.get() : null;
            } else {
                centerLabelText = null;
            }
            // 0x1a0 is bit 5 plus bits 7 and 8; the notes-available flag sets the right label's
            // visibility, which is GONE when false or absent.
            long rightLabelFlags = dirtyFlags & 0x1a0L;
            if (rightLabelFlags != 0) {
                ObservableBoolean rightLabelVisible = (viewModel != null) ? viewModel.getNotesAvailable() : null;
                updateRegistration(5, rightLabelVisible);
                boolean visible = (rightLabelVisible != null) ? rightLabelVisible.get() : false;
                if (rightLabelFlags != 0) {
                    dirtyFlags |= visible ? 0x4000L : 0x2000L;
                }
                rightLabelVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                rightLabelVisibility = 0;
            }
            // 0x1c0 is bit 6 plus bits 7 and 8; the date title becomes the second button's text.
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> buttonText = (viewModel != null) ? viewModel.getDateTitle() : null;
                updateRegistration(6, buttonText);
                secondButtonText = (buttonText != null) ? buttonText.get() : null;
            } else {
                secondButtonText = null;
            }
        } else {
            secondButtonText = null;
            leftLabelVisibility = 0;
            leftLabelText = null;
            centerLabelVisibility = 0;
            rightLabelText = null;
            rightLabelVisibility = 0;
            centerLabelText = null;
        }
        // Listeners are attached only on a full rebind (bit 8). Replacing the model needs no
        // re-attach, because onItemClick reads this.viewModel at tap time.
        if ((dirtyFlags & 0x100L) != 0) {
            this.firstButton.setOnClickListener(this.firstButtonCallback);
            this.secondButton.setOnClickListener(this.secondButtonCallback);
            this.thirdButton.setOnClickListener(this.thirdButtonCallback);
            this.leftIconView.setOnClickListener(this.leftIconCallback);
            this.leftLabel.setOnClickListener(this.leftLabelCallback);
            this.rightLabel.setOnClickListener(this.rightLabelCallback);
            this.rightIconView.setOnClickListener(this.rightIconCallback);
            this.toolbar.setOnClickListener(this.toolbarCallback);
        }
        // Each setter below tests the same mask that computed its value, so a value is written
        // only in the same pass that computed it.
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.secondButton, secondButtonText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.leftLabel, leftLabelText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            leftLabel.setVisibility(leftLabelVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.centerLabel, centerLabelText);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            centerLabel.setVisibility(centerLabelVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.rightLabel, rightLabelText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            rightLabel.setVisibility(rightLabelVisibility);
        }
    }

    @Override
    public final void onItemClick(int position, View caller) {
        // Taps map as follows: toolbar 1 to onAboutClicked, left icon 2 to onSettingsClicked, left
        // label 3 to onFeedbackClicked, right label 4 to onExhibitionsClicked, right icon 5 to
        // onShareClicked, first button 6 to onCalendarClicked, third button 7 to
        // onHolidaysClicked, second button 8 to onSecondButtonClick. Any other position does
        // nothing.
        switch (position) {
            case 1: {
                MainViewModel refreshRates = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (refreshRates) != (null);
                // Each case checks for null, so a tap made before a model is set, or after it is
                // cleared, does nothing.
                if (viewModelJavaLangObjectNull) {
                    refreshRates.onAboutClicked();
                }
                break;
            }
            case 2: {
                MainViewModel handleClickCenterIcon = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (handleClickCenterIcon) != (null);
                if (viewModelJavaLangObjectNull) {
                    handleClickCenterIcon.onSettingsClicked();
                }
                break;
            }
            case 3: {
                MainViewModel handleClickRightIcon = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (handleClickRightIcon) != (null);
                if (viewModelJavaLangObjectNull) {
                    handleClickRightIcon.onFeedbackClicked();
                }
                break;
            }
            case 4: {
                MainViewModel handleClickCenterText = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (handleClickCenterText) != (null);
                if (viewModelJavaLangObjectNull) {
                    handleClickCenterText.onExhibitionsClicked();
                }
                break;
            }
            case 5: {
                MainViewModel handleClickRightLabel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (handleClickRightLabel) != (null);
                if (viewModelJavaLangObjectNull) {
                    handleClickRightLabel.onShareClicked();
                }
                break;
            }
            case 6: {
                MainViewModel handleClickLeftLabel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (handleClickLeftLabel) != (null);
                if (viewModelJavaLangObjectNull) {
                    handleClickLeftLabel.onCalendarClicked();
                }
                break;
            }
            case 7: {
                MainViewModel handleClickLeftIcon = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (handleClickLeftIcon) != (null);
                if (viewModelJavaLangObjectNull) {
                    handleClickLeftIcon.onHolidaysClicked();
                }
                break;
            }
            case 8: {
                // Position 8 belongs to the second button's listener, so this case serves the
                // second button.
                MainViewModel eventThirdButtonClick = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (eventThirdButtonClick) != (null);
                if (viewModelJavaLangObjectNull) {
                    eventThirdButtonClick.onSecondButtonClick();
                }
                break;
            }
        }
    }
}

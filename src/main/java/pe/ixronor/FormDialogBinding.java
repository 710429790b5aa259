/*
 * Binds an EditFormViewModel to a form dialog with three text inputs, labels, a save button and a
 * second button. Ten LiveData values from the view model are observed in local slots 0 to 9, and
 * each has its own bit in mDirtyFlags; bit 0x400 marks a new view model and 0x800 a full
 * invalidate. A LiveData change sets its bit through onFieldChange, and executeBindings then
 * re-reads only the values whose masks match and pushes them into the views. Text typed in the
 * three edit texts flows back into the view model through inverse listeners, and a click on the
 * second button calls save.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.norsatix.android.ui.uicomponent.PccEditText;
import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.dalrolor.PositionClickListener;
import pe.mitavel.base.EditFormViewModel;
import pe.calnovan.ViewBindingAdapters;

import sdk.pendo.io.R;

public class FormDialogBinding extends EditFormBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These take slots 12 and 13 of the bindings array; slots 0 to 11 are the root and the
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.close, 13);
    }

    /**
     * Built once in the constructor and attached to secondButton only in the invalidate-all pass
     * of executeBindings; it routes clicks to onItemClick.
     */
    @Nullable
    private final View.OnClickListener closeClickListener;
    // two-way binding of the first edit text to viewModel.firstText
    private InverseBindingListener firstFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of firstEditText; if the view model or its firstText LiveData
            // is null, the edit is dropped and nothing is stored.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(firstEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstText
            MutableLiveData<java.lang.String> viewModelFirstText = null;
            // viewModel
            EditFormViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFirstText = viewModel.getFirstText();

                if ((viewModelFirstText) != (null)) {
                    // setValue must run on the main thread. The change sets bit 0x1, and the next
                    // rebind writes the same text back, which TextViewBindingAdapter.setText
                    // leaves untouched when the contents are unchanged.
                    viewModelFirstText.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // two-way binding of the second edit text to viewModel.secondText
    private InverseBindingListener secondFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(secondEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.secondText
            MutableLiveData<java.lang.String> viewModelSecondText = null;
            // viewModel
            EditFormViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSecondText = viewModel.getSecondText();

                if ((viewModelSecondText) != (null)) {
                    // Updating secondText sets bit 0x10 through slot 4, so the next rebind
                    // reapplies the text to secondEditText.
                    viewModelSecondText.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // two-way binding of the third edit text to viewModel.thirdText
    private InverseBindingListener thirdFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(thirdEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.thirdText
            MutableLiveData<java.lang.String> viewModelThirdText = null;
            // viewModel
            EditFormViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelThirdText = viewModel.getThirdText();

                if ((viewModelThirdText) != (null)) {
                    // Updating thirdText sets bit 0x100 through slot 8.
                    viewModelThirdText.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 firstText, 0x2 isValid, 0x4 isSecondInputVisible, 0x8 isActionVisible, 0x10
     * secondText, 0x20 message, 0x40 isSaveEnabled, 0x80 hint, 0x100 thirdText, 0x200
     * isFirstInputVisible, 0x400 view model replaced, 0x800 invalidateAll. Starting at -1 sets
     * every bit, so bindings count as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FormDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots: the root, the tagged views and the two views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FormDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 10 local fields matches the ten LiveData registration slots, 0 to 9, used
        // in executeBindings and onFieldChange. The view arguments must follow the parameter order
        // of the EditFormBinding constructor.
        super(bindingComponent, root, 10
            , (Button) bindings[11]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[0]
            , (PccEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (PccEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (Button) bindings[10]
            , (PccTextView) bindings[1]
            , (PccEditText) bindings[9]
            , (LinearLayout) bindings[6]
            , (PccTextView) bindings[7]
            , (TextInputLayout) bindings[8]
            , (PccTextView) bindings[12]
        );
        this.saveButton.setTag(null);
        this.buttonRow.setTag(null);
        this.firstEditText.setTag(null);
        this.firstInputLayout.setTag(null);
        this.secondEditText.setTag(null);
        this.secondInputLayout.setTag(null);
        this.secondButton.setTag(null);
        this.firstLabel.setTag(null);
        this.thirdEditText.setTag(null);
        this.thirdRow.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdInputLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so it exists when the first rebind attaches it; it is given
        // this binding as callback, along with the value 1.
        this.closeClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. Bit 0x800 is contained in every
            // block mask, so the next pass re-reads all ten values and also reattaches the text
            // watchers and the click listener.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 39 is the view model variable id; for any other id nothing is set and false is returned.
        if (39 == variableId) {
            setViewModel((EditFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditFormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x400 is part of every value mask (0xc01 through 0xe00), so a new view model
            // re-reads and re-registers all ten LiveData. The watchers are not reattached, since
            // 0x800 stays clear.
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of property 39, then schedules the rebind rather than binding at
        // once.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so each cast must match
        // what executeBindings registers there. Slot 6 holds the MediatorLiveData from
        // isSaveEnabled; the other slots hold MutableLiveData.
        switch (localFieldId) {
            case 0:
                return onNameChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onValidChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onEnabledChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onSaveEnabledChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onErrorChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onMessageChanged((MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 6:
                return onLoadingChanged((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onHintChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 8:
                return onSubtitleChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 9:
                return onVisibleChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onNameChanged(MutableLiveData<java.lang.String> object, int fieldId) {
        // Slot 0, viewModel.firstText: a fieldId of 0 sets bit 0x1 and returns true so a rebind
        // follows; any other fieldId returns false and marks nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(MutableLiveData<java.lang.Boolean> object, int fieldId) {
        // Slot 9, viewModel.isFirstInputVisible: sets bit 0x200, which only mask 0xe00 covers, for
        // firstInputLayout visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(MutableLiveData<java.lang.Boolean> object, int fieldId) {
        // Slot 2, viewModel.isSecondInputVisible: sets bit 0x4, which drives secondInputLayout
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSaveEnabledChanged(MutableLiveData<java.lang.Boolean> object, int fieldId) {
        // Slot 3, viewModel.isActionVisible: sets bit 0x8, which toggles secondButton, firstLabel
        // and thirdRow together.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(MutableLiveData<java.lang.String> object, int fieldId) {
        // Slot 7, viewModel.hint: sets bit 0x80 for the helper text of thirdInputLayout.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(MediatorLiveData<java.lang.Boolean> object, int fieldId) {
        // Slot 6, viewModel.isSaveEnabled: sets bit 0x40, which enables or disables saveButton.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onValidChanged(MutableLiveData<java.lang.Boolean> object, int fieldId) {
        // Slot 1, viewModel.isValid: sets bit 0x2, which drives secondLabel visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorChanged(MutableLiveData<java.lang.String> object, int fieldId) {
        // Slot 4, viewModel.secondText: sets bit 0x10 to refresh secondEditText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(MutableLiveData<java.lang.String> object, int fieldId) {
        // Slot 8, viewModel.thirdText: sets bit 0x100 to refresh thirdEditText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onMessageChanged(MutableLiveData<java.lang.CharSequence> object, int fieldId) {
        // Slot 5, viewModel.message: sets bit 0x20, which writes the secondLabel text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through closeClickListener. The position and view are not used, and a click with no
     * view model does nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        EditFormViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.save();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and asks for another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditFormViewModel viewModel = mViewModel;
        // These defaults apply when the view model or a LiveData is null: texts stay null and
        // booleans false, so missing data clears the texts and passes false to every visibility
        // and enabled setter.
        java.lang.String dataFirstTextJavaLangObjectNull = null;
        boolean viewModelIsValidJavaLangBooleanFalse = false;
        boolean viewModelIsSecondInputVisibleJavaLangBooleanFalse = false;
        boolean viewModelIsActionVisibleJavaLangBooleanFalse = false;
        java.lang.String dataSecondTextJavaLangObjectNull = null;
        java.lang.CharSequence viewModelMessageJavaLangObjectNull = null;
        boolean viewModelIsSaveEnabledJavaLangBooleanFalse = false;
        java.lang.String viewModelHintJavaLangObjectNull = null;
        java.lang.String dataThirdTextJavaLangObjectNull = null;
        boolean viewModelIsFirstInputVisibleJavaLangBooleanFalse = false;
        // Each block below runs when its own bit, 0x400 or 0x800 is set. For example, with only
        // bit 0x1 set, 0x1 & 0xc01 is nonzero, so firstText is re-read, while the other nine masks
        // give 0 and those blocks are skipped.
        if ((dirtyFlags & 0xfffL) != 0) {

            if ((dirtyFlags & 0xc01L) != 0) {
                MutableLiveData<java.lang.String> viewModelFirstText = null;
                if (viewModel != null) {
                    // read viewModel.firstText
                    viewModelFirstText = viewModel.getFirstText();
                }
                // Registering runs even for a null LiveData, so slot 0 always follows the current
                // view model's firstText and drops the observer on the previous one.
                updateLiveDataRegistration(0, viewModelFirstText);
                if (viewModelFirstText != null) {
                    // read viewModel.firstText.getValue()
                    dataFirstTextJavaLangObjectNull = viewModelFirstText.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelIsValid = null;
                if (viewModel != null) {
                    // read viewModel.isValid
                    viewModelIsValid = viewModel.isValid();
                }
                updateLiveDataRegistration(1, viewModelIsValid);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isValid.getValue())
                viewModelIsValidJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelIsValid != null ? viewModelIsValid.getValue() : null);
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelIsSecondInputVisible = null;
                if (viewModel != null) {
                    // read viewModel.isSecondInputVisible
                    viewModelIsSecondInputVisible = viewModel.isSecondInputVisible();
                }
                updateLiveDataRegistration(2, viewModelIsSecondInputVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSecondInputVisible.getValue())
                viewModelIsSecondInputVisibleJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelIsSecondInputVisible != null ? viewModelIsSecondInputVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelIsActionVisible = null;
                if (viewModel != null) {
                    // read viewModel.isActionVisible
                    viewModelIsActionVisible = viewModel.isActionVisible();
                }
                updateLiveDataRegistration(3, viewModelIsActionVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isActionVisible.getValue())
                viewModelIsActionVisibleJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelIsActionVisible != null ? viewModelIsActionVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                MutableLiveData<java.lang.String> viewModelSecondText = null;
                if (viewModel != null) {
                    // read viewModel.secondText
                    viewModelSecondText = viewModel.getSecondText();
                }
                updateLiveDataRegistration(4, viewModelSecondText);
                if (viewModelSecondText != null) {
                    // read viewModel.secondText.getValue()
                    dataSecondTextJavaLangObjectNull = viewModelSecondText.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                MutableLiveData<java.lang.CharSequence> viewModelMessage = null;
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                updateLiveDataRegistration(5, viewModelMessage);
                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageJavaLangObjectNull = viewModelMessage.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                MediatorLiveData<java.lang.Boolean> viewModelIsSaveEnabled = null;
                if (viewModel != null) {
                    // read viewModel.isSaveEnabled
                    viewModelIsSaveEnabled = viewModel.isSaveEnabled();
                }
                // This slot holds a MediatorLiveData, which is why onFieldChange casts slot 6
                // differently.
                updateLiveDataRegistration(6, viewModelIsSaveEnabled);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSaveEnabled.getValue())
                viewModelIsSaveEnabledJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelIsSaveEnabled != null ? viewModelIsSaveEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                MutableLiveData<java.lang.String> viewModelHint = null;
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.getHint();
                }
                updateLiveDataRegistration(7, viewModelHint);
                if (viewModelHint != null) {
                    // read viewModel.hint.getValue()
                    viewModelHintJavaLangObjectNull = viewModelHint.getValue();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                MutableLiveData<java.lang.String> viewModelThirdText = null;
                if (viewModel != null) {
                    // read viewModel.thirdText
                    viewModelThirdText = viewModel.getThirdText();
                }
                updateLiveDataRegistration(8, viewModelThirdText);
                if (viewModelThirdText != null) {
                    // read viewModel.thirdText.getValue()
                    dataThirdTextJavaLangObjectNull = viewModelThirdText.getValue();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelIsFirstInputVisible = null;
                if (viewModel != null) {
                    // read viewModel.isFirstInputVisible
                    viewModelIsFirstInputVisible = viewModel.isFirstInputVisible();
                }
                updateLiveDataRegistration(9, viewModelIsFirstInputVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFirstInputVisible.getValue())
                viewModelIsFirstInputVisibleJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelIsFirstInputVisible != null ? viewModelIsFirstInputVisible.getValue() : null);
            }
        }

        // Setters run only where the mask matched, so views whose data did not change keep their
        // state; each test repeats the mask that was used for reading.
        if ((dirtyFlags & 0xc40L) != 0) {

            this.saveButton.setEnabled(viewModelIsSaveEnabledJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // A null view model or firstText value passes null text to firstEditText.
            TextViewBindingAdapter.setText(this.firstEditText, dataFirstTextJavaLangObjectNull);
        }
        // Only invalidateAll sets 0x800, so the three text watchers and the click listener are
        // attached on the first pass and after each invalidateAll, not on ordinary value changes.
        if ((dirtyFlags & 0x800L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.firstEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(this.secondEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondFieldWatcher);
            com.appdynamics.eumagent.runtime.b.x(this.secondButton, closeClickListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, thirdFieldWatcher);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // isFirstInputVisible is the only value behind bit 0x200.
            ViewBindingAdapters.setVisibilityFlag(this.firstInputLayout, viewModelIsFirstInputVisibleJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.secondEditText, dataSecondTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            ViewBindingAdapters.setVisibilityFlag(this.secondInputLayout, viewModelIsSecondInputVisibleJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // One value, isActionVisible, drives the visibility of three views at once.
            ViewBindingAdapters.setVisibilityFlag(this.secondButton, viewModelIsActionVisibleJavaLangBooleanFalse);
            ViewBindingAdapters.setVisibilityFlag(this.firstLabel, viewModelIsActionVisibleJavaLangBooleanFalse);
            ViewBindingAdapters.setVisibilityFlag(this.thirdRow, viewModelIsActionVisibleJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.thirdEditText, dataThirdTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // secondLabel gets its visibility from isValid and its text from message, in two
            // independent blocks.
            ViewBindingAdapters.setVisibilityFlag(this.secondLabel, viewModelIsValidJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.secondLabel, viewModelMessageJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // The third input's helper text comes from hint; a null value is passed straight to
            // setHelperText.
            this.thirdInputLayout.setHelperText(viewModelHintJavaLangObjectNull);
        }
    }

}

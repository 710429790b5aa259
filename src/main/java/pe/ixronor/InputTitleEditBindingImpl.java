/*
 * Two-way binds a MutableLiveData<String> title to an editable text field. setInputTitle registers
 * the LiveData at local field 0 and sets dirty bit 0x1, and a later change in the LiveData comes
 * back through onFieldChange and sets the same bit. executeBindings then copies the value into the
 * field. invalidateAll uses bit 0x2, which also attaches the text watcher whose inverse listener
 * writes what the user types back into the LiveData. Dirty flags are read and written only under
 * the instance lock.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class InputTitleEditBindingImpl extends SearchFieldBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 of the bindings array receives the view with this id; slots 0 and 1 hold the
        // tagged root layout and the bound input field.
        sViewsWithIds.put(R.id.input_title, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public InputTitleEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InputTitleEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that the LiveData uses at
        // id 0.
        super(bindingComponent, root, 1
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.twowaybinding.BindableEditText) bindings[1]
            );
        this.inputField.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; that does no harm
                // because 0x2 alone passes the 0x3 mask that rereads the title.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the variable id for the title; any other id returns false and is ignored.
        if (20 == variableId) {
            setInputTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInputTitle(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> InputTitle) {
        // This moves the observer from any previous LiveData to the new one before storing it, so
        // changes in the new source mark the binding dirty.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.String>) InputTitle);
        this.mInputTitle = InputTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputTitle(androidx.lifecycle.MutableLiveData<java.lang.String> InputTitle, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> inputTitle = mInputTitle;
        java.lang.String inputTitleGetValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (inputTitle != null) {
                    // read inputTitle.getValue()
                    inputTitleGetValue = inputTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When the user's own edit comes back through the LiveData, the adapter finds the same
            // text and skips setText, which keeps the cursor in place and stops a write-back loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, inputTitleGetValue);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // This runs only on a 0x2 pass, so the watcher is attached once per invalidateAll and
            // not again on every title change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener inverseTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of inputTitle.getValue()
            //         is inputTitle.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            // inputTitle != null
            boolean inputTitleJavaLangObjectNull = false;
            // inputTitle
            androidx.lifecycle.MutableLiveData<java.lang.String> inputTitle = mInputTitle;



            // If no LiveData is set, the typed text is dropped instead of being stored.
            inputTitleJavaLangObjectNull = (inputTitle) != (null);
            if (inputTitleJavaLangObjectNull) {




                inputTitle.setValue(((java.lang.String) (callbackArg0)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

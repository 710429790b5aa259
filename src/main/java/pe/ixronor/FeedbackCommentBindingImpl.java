/*
 * Binds the feedback comment layout to a FeedbackCommentViewModel. Bits in mDirtyFlags record what
 * changed: 0x1 means the comment LiveData fired, 0x2 means the model was replaced and 0x4 means a
 * full invalidation. The base class runs executeBindings after requestRebind. That method reads
 * and clears the bits, copies viewModel.commentText into messageInput and registers that LiveData
 * in slot 0, so that its changes come back through onFieldChange as bit 0x1. Typed text returns to
 * the model through messageInputandroidTextAttrChanged. Clicks wrapped in mCallback1 reach
 * onItemClick, which calls viewModel.dismiss.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pe.dalrolor.PositionClickListener;

import sdk.pendo.io.R;

/**
 * Two-way binding of the comment field: viewModel.commentText fills messageInput and edits flow
 * back into it. A tap on submitButton reaches onItemClick through the
 * PositionClickListener.
 */
public class FeedbackCommentBindingImpl extends FeedbackCommentBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 to 2 hold the tagged
        // views: the root, messageInput and submitButton. Ids take 3 to 9, so the array holds 10
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.divider_top, 4);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.scroll_view, 5);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.content_container, 6);
        sViewsWithIds.put(R.id.message, 7);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.comment_container, 8);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.divider_bottom, 9);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener messageInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the watcher installed in executeBindings reports an edit. It copies the
        // field's current text into viewModel.commentText. Setting the LiveData fires its
        // observer, which marks bit 0x1 and rebinds. TextViewBindingAdapter.setText leaves the
        // view alone when the text is unchanged, and that stops the two directions from looping.
        @Override
        public void onChange() {
            // Pushes the edited text back into viewModel.commentText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageInput);
            // localize variables for thread safety
            // viewModel
            com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackCommentViewModel viewModel = FeedbackCommentBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.commentText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentText = null;
            // viewModel.commentText != null
            boolean viewModelCommentTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // When either the model or its commentText is null, the edit is dropped rather than
            // stored anywhere.
            if (viewModelJavaLangObjectNull) {


                viewModelCommentText = viewModel.getCommentText();

                viewModelCommentTextJavaLangObjectNull = (viewModelCommentText) != (null);
                if (viewModelCommentTextJavaLangObjectNull) {




                    viewModelCommentText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root once and collects 10 slots, finding views by tag and by the id
     * table above. The private constructor then casts each slot to its field type.
     */
    public FeedbackCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FeedbackCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed slot used by
        // updateLiveDataRegistration(0, ...). Slot 0, the root, becomes commentContainer. Slot 1
        // becomes messageInput and slot 2 becomes submitButton.
        super(bindingComponent, root, 1
            , (com.norsatix.android.ui.uicomponent.PccEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views. setRootTag then
        // records this binding on the root view.
        this.messageInput.setTag(null);
        this.submitButton.setTag(null);
        this.commentContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Schedules the first pass with bit 0x4 set. That pass both fills the text and installs
        // the watcher and the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone already lies inside the 0x7 mask
                // that recomputes every bound value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any change and the next executeBindings, which resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 39 is accepted. Any other id returns false, so a caller setting variables
        // generically learns that this layout does not have them.
        if (39 == variableId) {
            setViewModel((com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackCommentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Example: after a model swap the flags are 0x2. In the next pass 0x2 & 0x7 is not 0,
            // so the text is rebound and the LiveData is re-registered. But 0x2 & 0x4 is 0, so the
            // watcher is not added a second time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the commentText LiveData. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommentText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommentText, int fieldId) {
        // Only a change with fieldId 0 marks bit 0x1. Returning true tells the base class to
        // schedule a rebind.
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
        // Flags are read and cleared under the lock. A change that arrives during the pass
        // therefore sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageInputAndroidTextViewModelCommentTextGetValue = null;
        com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackCommentViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentText = null;
        java.lang.String viewModelCommentTextGetValue = null;

        // The 0x7 mask covers all three bits, so any change re-reads the model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.commentText
                    viewModelCommentText = viewModel.getCommentText();
                }
                    // Called even when the model is null. It moves the observer to the current
                    // model's LiveData or clears the slot, so a replaced model's LiveData no
                    // longer flags this binding.
                    updateLiveDataRegistration(0, viewModelCommentText);


                // A null LiveData or a null value both end in setText(null), which empties the
                // field.
                if (viewModelCommentText != null) {
                    // read viewModel.commentText.getValue()
                    viewModelCommentTextGetValue = viewModelCommentText.getValue();
                }


                // read messageInput.setText(viewModel.commentText.getValue())
                messageInputAndroidTextViewModelCommentTextGetValue = viewModelCommentTextGetValue;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, messageInputAndroidTextViewModelCommentTextGetValue);
        }
        // Runs only on a full invalidation (bit 0x4). This keeps the watcher and the callback from
        // being attached again on every text or model change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageInputandroidTextAttrChanged);
            com.appdynamics.eumagent.runtime.b.x(this.submitButton, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackCommentViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Both callbackId and the view are ignored. With no model set, the tap does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.dismiss();
        }
    }
}

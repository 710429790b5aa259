/*
 * Binds a notes tab to a NotesTabViewModel. The view model's loaded LiveData enables three text
 * views, its isNoteCreationEnabled value drives one text's visibility, and clicks on those texts
 * come back as showAllNotes, showMyNotes or showDrafts. An included loading_empty_view binding is
 * held as a child and is invalidated, checked and executed alongside this one. Four dirty bits,
 * guarded by synchronizing on this, let executeBindings redo only the work a change needs;
 * setViewModel, LiveData callbacks through onFieldChange and invalidateAll each set a bit and
 * request a rebind.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NotesTabViewModel;

public class NotesTabBindingImpl extends NotesTabBinding implements pe.dalrolor.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the loading_empty_view layout included in slot 5 (loadingFrame) has its
        // binding placed in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(5, 
            new String[] {"loading_empty_view"},
            new int[] {6},
            new int[] {com.norsatix.peandroid.R.layout.loading_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no expressions take slots 7 to 10, matching the casts in the
        // constructor.
        sViewsWithIds.put(com.norsatix.peandroid.R.id.notes_button_container, 7);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.search_view, 8);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.swipe_refresh_container, 9);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.notes_list, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout actionsContainer;
    @NonNull
    private final android.widget.FrameLayout loadingFrame;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public NotesTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NotesTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is the included binding and slot 1 is the loaded LiveData;
        // these numbers must match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (pe.solrovan.AbstractEmptyViewBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (com.norsatix.android.ui.uicomponent.search.PccSearchViewControl) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            );
        // Registers the child under field slot 0, so its changes reach
        // onChangeLoadingEmptyBinding.
        setContainedBinding(this.loadingEmptyBinding);
        this.actionsContainer = (android.widget.LinearLayout) bindings[4];
        this.actionsContainer.setTag(null);
        this.loadingFrame = (android.widget.FrameLayout) bindings[5];
        this.loadingFrame.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new pe.dalrolor.PositionClickListener(this, 3);
        mCallback1 = new pe.dalrolor.PositionClickListener(this, 1);
        mCallback2 = new pe.dalrolor.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask in executeBindings, so a full pass rereads the view
                // model and the loaded value and sets the listeners.
                mDirtyFlags = 0x8L;
        }
        // The child keeps its own flags, so it must be invalidated separately.
        loadingEmptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingEmptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setViewModel((com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NotesTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotesTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside both masks 0xe and 0xc, so a new view model rereads both
            // isNoteCreationEnabled and loaded.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData is observed only with a lifecycle owner, so the same owner is passed down to
        // the included binding.
        super.setLifecycleOwner(lifecycleOwner);

        loadingEmptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 for the included binding, 1 for the
        // LiveData registered by updateLiveDataRegistration(1, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingEmptyBinding((pe.solrovan.AbstractEmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoaded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingEmptyBinding(pe.solrovan.AbstractEmptyViewBinding LoadingEmptyBinding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled; any other id returns false and leaves the flags
            // unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoaded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoaded, int fieldId) {
        switch (fieldId) {
            // A LiveData change sets bit 0x2, which reaches the enabled step through mask 0xe but
            // not the visibility step under 0xc.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        boolean viewModelIsNoteCreationEnabled = false;
        com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NotesTabViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoaded = null;
        boolean viewModelLoadedUnboxViewModelLoadedGetValueViewModelLoaded = false;

        // Masks: 0xf means any change, 0xe means loaded, view model or full refresh, and 0xc means
        // view model or full refresh. Example: if only the LiveData changes, dirtyFlags is 0x2;
        // 0x2 & 0xe is non-zero, so the enabled state is redone, while 0x2 & 0xc is zero, so
        // isNoteCreationEnabled is not read and visibility is untouched.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xeL) != 0) {

                    if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isNoteCreationEnabled()
                            viewModelIsNoteCreationEnabled = viewModel.isNoteCreationEnabled();
                        }
                    }


                    if (viewModel != null) {
                        // read viewModel.loaded
                        viewModelLoaded = viewModel.getLoaded();
                    }
                    // Points slot 1 at the current view model's LiveData, so a swapped view model
                    // moves the observation with it. A null view model passes null, leaving
                    // nothing to read.
                    updateLiveDataRegistration(1, viewModelLoaded);


                    if (viewModelLoaded != null) {
                        // read viewModel.loaded.getValue()
                        viewModelLoadedGetValue = viewModelLoaded.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loaded.getValue())
                    viewModelLoadedUnboxViewModelLoadedGetValueViewModelLoaded = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadedGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.titleText.setEnabled(viewModelLoadedUnboxViewModelLoadedGetValueViewModelLoaded);
            this.subtitleText.setEnabled(viewModelLoadedUnboxViewModelLoadedGetValueViewModelLoaded);
            this.countText.setEnabled(viewModelLoadedUnboxViewModelLoadedGetValueViewModelLoaded);
        }
        // Only the full-refresh bit is needed here, because mCallback1 to mCallback3 are final and
        // never change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.appdynamics.eumagent.runtime.b.x(this.titleText, mCallback1);
            com.appdynamics.eumagent.runtime.b.x(this.subtitleText, mCallback3);
            com.appdynamics.eumagent.runtime.b.x(this.countText, mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null view model the flag is false.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.subtitleText, viewModelIsNoteCreationEnabled);
        }
        // Runs on every pass, after this binding's own views are set.
        executeBindingsOn(loadingEmptyBinding);
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NotesTabViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showAllNotes();
                }
                break;
            }
            case 2: {
                // viewModel
                com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NotesTabViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showMyNotes();
                }
                break;
            }
            case 3: {
                // viewModel
                com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NotesTabViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showDrafts();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingEmptyBinding
        flag 1 (0x2L): viewModel.loaded
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

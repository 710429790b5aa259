/*
 * Binds a pharmacy search screen to a SearchPharmacyViewModel in both directions. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings reads the LiveData
 * values those bits mark and registers each under a local id from 0 to 6, so later changes come
 * back through onFieldChange as further bits. It then pushes text, the enabled state and
 * visibility into the views. Edits return through five inverse listeners into the matching
 * MutableLiveData, and onItemClick turns each source id into one view-model action. The model is
 * read from searchViewModel at every step, so it may be null at any point.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel;
import pe.dalrolor.PositionClickListener;

public class SearchPharmacyBinding2 extends SearchPharmacyBinding   implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 14 to 21 are views located by id rather than by binding tag. They are handed to
        // the superclass but get no binding expression here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 14);
        sViewsWithIds.put(R.id.search_pharmacy_name_label, 15);
        sViewsWithIds.put(R.id.search_pharmacy_city_label, 16);
        sViewsWithIds.put(R.id.search_pharmacy_state_label, 17);
        sViewsWithIds.put(R.id.search_pharmacy_zip, 18);
        sViewsWithIds.put(R.id.search_pharmacy_zip_label, 19);
        sViewsWithIds.put(R.id.search_pharmacy_type_label, 20);
        sViewsWithIds.put(R.id.search_pharmacy_epcs_label, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // click callbacks, each dispatching its source id to onItemClick
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Bits 0x1 to 0x40 stand for local ids 0 to 6: StateInput, CityQuery, CanSearch, TypeInput,
     * NameInput, CityInput and SearchEnabled, in that order. 0x80 means the model was replaced and
     * 0x100 means a full rebind. The constructor's invalidateAll replaces the initial -1 with
     * 0x100. Every access holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public SearchPharmacyBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the binding array size: slots 0 to 13 come from tagged views and 14 to 21 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SearchPharmacyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local fields match registration ids 0 to 6 in executeBindings and the seven cases of
        // onFieldChange. The slot order must match the superclass constructor's parameters, or a
        // cast fails or the wrong view lands in a field.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[16]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[21]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[15]
            , (com.norsatix.android.ui.uicomponent.PccEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[17]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[20]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[19]
            , (com.norsatix.android.ui.uicomponent.PccEditText) bindings[7]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[14]
            );
        // Only views found by tag have their tag cleared. The id-mapped views at slots 14 to 21
        // keep theirs.
        this.cancelButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.searchButton.setTag(null);
        this.pharmacyLayout.setTag(null);
        this.pharmacyAddressText.setTag(null);
        this.phoneLayout.setTag(null);
        this.phoneIcon.setTag(null);
        this.searchEditText.setTag(null);
        this.resultsLayout.setTag(null);
        this.resultAddressText.setTag(null);
        this.resultPhoneLayout.setTag(null);
        this.resultFaxText.setTag(null);
        this.filterEditText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback3 = new PositionClickListener(this, 3);
        // Called last so the callbacks and views are all assigned before the first pass hands them
        // out.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x100 is set, but every mask in executeBindings includes 0x100. One
                // invalidation therefore rereads all seven LiveData, updates every view and
                // reattaches the listeners.
                mDirtyFlags = 0x100L;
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
        // Only id 39 is handled. Other ids return false and change nothing. A wrong type under id
        // 39 fails the cast.
        if (39 == variableId) {
            setViewModel((SearchPharmacyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(@Nullable SearchPharmacyViewModel viewModel) {
        // Sets 0x80, which all seven read masks include, so the next pass re-fetches and
        // re-registers each LiveData from the new model. Because 0x100 is not set, the listeners
        // are not reattached. They keep working because they read searchViewModel when they fire.
        this.searchViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration. The handler names do not
        // follow the LiveData each id holds: id 0 is StateInput, 1 CityQuery, 2 CanSearch, 3
        // TypeInput, 4 NameInput, 5 CityInput and 6 SearchEnabled. Returning true lets the base
        // class schedule a rebind. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onPharmacyNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onTypeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onMediatorStateChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onCityChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onEnabledStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 signals a new LiveData value; any other fieldId sets nothing and returns false.
     * Bit 0x1 makes the next pass reread StateInput into filterEditText.
     */
    private boolean onPharmacyNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNameInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass reread CityQuery into resultAddressText.
     */
    private boolean onTypeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTypeInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass reread CanSearch and reapply cancelButton's enabled state.
     */
    private boolean onMediatorStateChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCanSearch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass reread TypeInput into pharmacyAddressText.
     */
    private boolean onNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNameInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 makes the next pass reread NameInput into searchEditText.
     */
    private boolean onCityChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCityInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 makes the next pass reread CityInput into resultFaxText.
     */
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStateInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 makes the next pass reread SearchEnabled and reapply phoneIcon's visibility.
     */
    private boolean onEnabledStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSearchEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared together under the lock. A LiveData change or
        // setViewModel during this pass sets new bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTypeInputGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameInput = null;
        java.lang.String viewModelNameInputGetValue = null;
        boolean viewModelCanSearchGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanSearch = null;
        java.lang.String viewModelCityInputGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCityInput = null;
        java.lang.String viewModelCityQueryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCityQuery = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTypeInput = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStateInput = null;
        java.lang.String viewModelStateInputGetValue = null;
        	// The model is read once, so all seven lookups in this pass use the same model even if
        	// setViewModel runs meanwhile.
        	com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel viewModel = searchViewModel;
        boolean viewModelSearchEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSearchEnabled = null;

        // 0x1ff is every defined bit, so this outer test only skips a pass with nothing dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each inner block fires on its own bit, 0x80 or 0x100. For example, after
            // setViewModel alone the flags are 0x80. 0x80 & 0x181 is nonzero, so this block and
            // the other six rerun, while the listener block tested against 0x100 is skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.StateInput
                        viewModelStateInput = viewModel.getStateInput();
                    }
                    // Registration runs even when the model or the LiveData is null. A null
                    // therefore stops observation of whatever id 0 watched before, such as the
                    // previous model's StateInput.
                    updateLiveDataRegistration(0, viewModelStateInput);


                if (viewModelStateInput != null) {
                    // read viewModel.StateInput.getValue()
                    viewModelStateInputGetValue = viewModelStateInput.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.CityQuery
                        viewModelCityQuery = viewModel.getCityQuery();
                    }
                    updateLiveDataRegistration(1, viewModelCityQuery);


                if (viewModelCityQuery != null) {
                    // read viewModel.CityQuery.getValue()
                    viewModelCityQueryGetValue = viewModelCityQuery.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.CanSearch
                        viewModelCanSearch = viewModel.getCanSearch();
                    }
                    updateLiveDataRegistration(2, viewModelCanSearch);


                    // read viewModel.CanSearch.getValue()
                    viewModelCanSearchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSearch != null ? viewModelCanSearch.getValue() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.TypeInput
                        viewModelTypeInput = viewModel.getTypeInput();
                    }
                    updateLiveDataRegistration(3, viewModelTypeInput);


                if (viewModelTypeInput != null) {
                    // read viewModel.TypeInput.getValue()
                    viewModelTypeInputGetValue = viewModelTypeInput.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.NameInput
                        viewModelNameInput = viewModel.getNameInput();
                    }
                    updateLiveDataRegistration(4, viewModelNameInput);


                if (viewModelNameInput != null) {
                    // read viewModel.NameInput.getValue()
                    viewModelNameInputGetValue = viewModelNameInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.CityInput
                        viewModelCityInput = viewModel.getCityInput();
                    }
                    updateLiveDataRegistration(5, viewModelCityInput);


                if (viewModelCityInput != null) {
                    // read viewModel.CityInput.getValue()
                    viewModelCityInputGetValue = viewModelCityInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.SearchEnabled
                        viewModelSearchEnabled = viewModel.getSearchEnabled();
                    }
                    updateLiveDataRegistration(6, viewModelSearchEnabled);


                    // read viewModel.SearchEnabled.getValue()
                    viewModelSearchEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSearchEnabled != null ? viewModelSearchEnabled.getValue() : null);
            }
        }
        // Each view update reuses the mask of its read block. A view is touched only when its own
        // LiveData, the model or the full-rebind bit is dirty.
        if ((dirtyFlags & 0x184L) != 0) {

            this.cancelButton.setEnabled(viewModelCanSearchGetValue);
        }
        // Runs only on a full rebind. Each of the six click callbacks is handed with its view to
        // b.x, and the five edit views get an after-change watcher that calls their inverse
        // listener. Pairs: pharmacyAddressText with TypeInput, searchEditText with NameInput,
        // resultAddressText with CityQuery, resultFaxText with CityInput, filterEditText with
        // StateInput.
        if ((dirtyFlags & 0x100L) != 0) {

            com.appdynamics.eumagent.runtime.b.x(this.cancelButton, mCallback5);
            com.appdynamics.eumagent.runtime.b.x(this.searchButton, mCallback6);
            com.appdynamics.eumagent.runtime.b.x(this.pharmacyLayout, mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pharmacyAddressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInverseListener);
            com.appdynamics.eumagent.runtime.b.x(this.phoneLayout, mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityInverseListener);
            com.appdynamics.eumagent.runtime.b.x(this.resultsLayout, mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.resultAddressText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, stateInverseListener);
            com.appdynamics.eumagent.runtime.b.x(this.resultPhoneLayout, mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.resultFaxText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.filterEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, typeInverseListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text already equals
            // the value. An edit written back by the inverse listener therefore does not loop or
            // reset the text here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pharmacyAddressText, viewModelTypeInputGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // With no model or no value, false is passed, from safeUnbox above.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.phoneIcon, viewModelSearchEnabledGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, viewModelNameInputGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultAddressText, viewModelCityQueryGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultFaxText, viewModelCityInputGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterEditText, viewModelStateInputGetValue);
        }
    }
    // Inverse listeners writing the edited text back into the view model
    private  androidx.databinding.InverseBindingListener nameInverseListener = new  androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the current text of pharmacyAddressText into TypeInput. Nothing is written
            // when the model or TypeInput is null, so those edits are lost. The write comes back
            // through local id 3 as bit 0x8, and the next pass finds the view text unchanged.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pharmacyAddressText);
            // localize variables for thread safety
            // searchViewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel searchViewModel = SearchPharmacyBinding2.this.searchViewModel;
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;
            // searchViewModel.typeInput
            androidx.lifecycle.MutableLiveData<java.lang.String> searchViewModelTypeInput = null;
            // searchViewModel.typeInput != null
            boolean searchViewModelTypeInputJavaLangObjectNull = false;



            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            if (searchViewModelJavaLangObjectNull) {


                searchViewModelTypeInput = searchViewModel.getTypeInput();

                searchViewModelTypeInputJavaLangObjectNull = (searchViewModelTypeInput) != (null);
                if (searchViewModelTypeInputJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread. This listener is reached from
                    // the view's text watcher.
                    searchViewModelTypeInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private  androidx.databinding.InverseBindingListener cityInverseListener = new  androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies searchEditText into NameInput, skipping a null model or LiveData. The write
            // returns as bit 0x10.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEditText);
            // localize variables for thread safety
            // searchViewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel searchViewModel = SearchPharmacyBinding2.this.searchViewModel;
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;
            // searchViewModel.nameInput
            androidx.lifecycle.MutableLiveData<java.lang.String> searchViewModelNameInput = null;
            // searchViewModel.nameInput != null
            boolean searchViewModelNameInputJavaLangObjectNull = false;



            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            if (searchViewModelJavaLangObjectNull) {


                searchViewModelNameInput = searchViewModel.getNameInput();

                searchViewModelNameInputJavaLangObjectNull = (searchViewModelNameInput) != (null);
                if (searchViewModelNameInputJavaLangObjectNull) {




                    searchViewModelNameInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private  androidx.databinding.InverseBindingListener stateInverseListener = new  androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies resultAddressText into CityQuery, skipping a null model or LiveData. The
            // write returns as bit 0x2.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(resultAddressText);
            // localize variables for thread safety
            // searchViewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel searchViewModel = SearchPharmacyBinding2.this.searchViewModel;
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;
            // searchViewModel.cityQuery
            androidx.lifecycle.MutableLiveData<java.lang.String> searchViewModelCityQuery = null;
            // searchViewModel.cityQuery != null
            boolean searchViewModelCityQueryJavaLangObjectNull = false;



            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            if (searchViewModelJavaLangObjectNull) {


                searchViewModelCityQuery = searchViewModel.getCityQuery();

                searchViewModelCityQueryJavaLangObjectNull = (searchViewModelCityQuery) != (null);
                if (searchViewModelCityQueryJavaLangObjectNull) {




                    searchViewModelCityQuery.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private  androidx.databinding.InverseBindingListener zipInverseListener = new  androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies resultFaxText into CityInput, skipping a null model or LiveData. The write
            // returns as bit 0x20.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(resultFaxText);
            // localize variables for thread safety
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;
            // searchViewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel searchViewModel = SearchPharmacyBinding2.this.searchViewModel;
            // searchViewModel.cityInput
            androidx.lifecycle.MutableLiveData<java.lang.String> searchViewModelCityInput = null;
            // searchViewModel.cityInput != null
            boolean searchViewModelCityInputJavaLangObjectNull = false;



            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            if (searchViewModelJavaLangObjectNull) {


                searchViewModelCityInput = searchViewModel.getCityInput();

                searchViewModelCityInputJavaLangObjectNull = (searchViewModelCityInput) != (null);
                if (searchViewModelCityInputJavaLangObjectNull) {




                    searchViewModelCityInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private  androidx.databinding.InverseBindingListener typeInverseListener = new  androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies filterEditText into StateInput, skipping a null model or LiveData. The write
            // returns as bit 0x1.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(filterEditText);
            // localize variables for thread safety
            // searchViewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel searchViewModel = SearchPharmacyBinding2.this.searchViewModel;
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;
            // searchViewModel.stateInput
            androidx.lifecycle.MutableLiveData<java.lang.String> searchViewModelStateInput = null;
            // searchViewModel.stateInput != null
            boolean searchViewModelStateInputJavaLangObjectNull = false;



            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            if (searchViewModelJavaLangObjectNull) {


                searchViewModelStateInput = searchViewModel.getStateInput();

                searchViewModelStateInputJavaLangObjectNull = (searchViewModelStateInput) != (null);
                if (searchViewModelStateInputJavaLangObjectNull) {




                    searchViewModelStateInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * sourceId is the id each PositionClickListener was built with, paired with its view in
     * executeBindings. 1 (pharmacyLayout) calls requestCities and 2 (resultsLayout) calls
     * requestStates. 3 (resultPhoneLayout) calls requestTypes and 4 (phoneLayout) calls
     * toggleSearchEnabled. 5 (cancelButton) calls clear and 6 (searchButton) calls
     * searchPharmacies. An unknown id, or a null model, does nothing. For example, mCallback6 on
     * searchButton arrives as id 6 and runs searchPharmacies on the current model.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel viewModel = searchViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;


        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.requestCities();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModel.requestStates();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {

                    viewModel.requestTypes();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = false;

                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {

                    viewModel.toggleSearchEnabled();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull4 = false;

                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {

                    viewModel.clear();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull5 = false;

                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull5) {

                    viewModel.searchPharmacies();
                }
                break;
            }
        }
    }
}

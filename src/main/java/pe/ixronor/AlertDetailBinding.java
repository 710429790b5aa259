/*
 * Binds an AlertDisplay view model to an alert detail screen inside a scroll view, with one
 * section for each alert category: black box warning, allergies, interactions, duplicate
 * therapies, overdoses and unclassified allergies. Each section's visibility flag, icon and
 * message come from the model. The constructor resolves all 32 view slots through mapBindings,
 * hands them to the superclass, clears the bound views' tags and calls invalidateAll, which
 * schedules the first executeBindings. setViewModel and invalidateAll set dirty bits under the
 * instance lock. executeBindings takes a copy of those bits, clears them, reads each model value
 * once, writes it to its view and then runs the included loading view's bindings.
 */
package pe.ixronor;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;

import pe.syderen.AlertDisplay;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.calnovan.ViewBindingAdapters;

public class AlertDetailBinding extends ScrollableDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirty-two slots in total: slot 0 is the root frame, slots 1 through 18 are the
        // remaining views handed to the superclass, slot 19 holds the included loading_empty_view
        // layout and slots 20 through 31 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // Include group 0 places the loading_empty_view layout in slot 19, which the private
        // constructor casts to AbstractEmptyViewBinding, so the layout and that slot number must
        // change together.
        sIncludes.setIncludes(0
            , new String[] {"loading_empty_view"}
            , new int[] {19}
            , new int[] {com.norsatix.peandroid.R.layout.loading_empty_view});
        // Maps each id to its slot for views that are only referenced and never written by this
        // binding. The private constructor casts these slots by number, so renumbering an entry
        // here means reordering the casts there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_scroll_view, 20);
        sViewsWithIds.put(R.id.alert_detail_content, 21);
        sViewsWithIds.put(R.id.drug_allergy_detail_title, 22);
        sViewsWithIds.put(R.id.drug_allergy_list_container, 23);
        sViewsWithIds.put(R.id.unclassified_allergy_detail_title, 24);
        sViewsWithIds.put(R.id.unclassified_allergy_list_container, 25);
        sViewsWithIds.put(R.id.blackbox_detail_title, 26);
        sViewsWithIds.put(R.id.drug_interaction_detail_title, 27);
        sViewsWithIds.put(R.id.drug_interaction_list_container, 28);
        sViewsWithIds.put(R.id.duplicate_therapy_detail_title, 29);
        sViewsWithIds.put(R.id.duplicate_therapy_container, 30);
        sViewsWithIds.put(R.id.overdose_detail_title, 31);
    }
    /**
     * Root FrameLayout from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final FrameLayout rootFrame;

    /**
     * Resolves the view hierarchy once into a 32-entry array and delegates to the private
     * constructor. The count passed to mapBindings must cover every slot used by the include and
     * id tables, or the later casts read missing entries.
     */
    public AlertDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because the included loading view is the only observed
     * field, handled as local id 0 in onFieldChange. The casts fix the argument order the
     * superclass expects, and a view whose type differs from its cast throws ClassCastException
     * here.
     */
    private AlertDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[21]
            , (ScrollView) bindings[20]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (PccTextView) bindings[26]
            , (WebView) bindings[9]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (PccTextView) bindings[22]
            , (LinearLayout) bindings[23]
            , (PccTextView) bindings[3]
            , (ImageView) bindings[11]
            , (PccTextView) bindings[27]
            , (LinearLayout) bindings[28]
            , (PccTextView) bindings[12]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[14]
            , (PccTextView) bindings[29]
            , (PccTextView) bindings[15]
            , (LinearLayout) bindings[10]
            , (AbstractEmptyViewBinding) bindings[19]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[17]
            , (PccTextView) bindings[31]
            , (PccTextView) bindings[18]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (PccTextView) bindings[24]
            , (LinearLayout) bindings[25]
            , (PccTextView) bindings[6]
            );
        // Clearing the tag on each view this binding writes leaves those tags free once the views
        // have been located.
        this.summaryLayout.setTag(null);
        this.summaryIcon.setTag(null);
        this.documentWebView.setTag(null);
        this.documentLayout.setTag(null);
        this.documentIcon.setTag(null);
        this.attachmentText.setTag(null);
        this.attachmentIcon.setTag(null);
        this.noteText.setTag(null);
        this.resultDetailLayout.setTag(null);
        this.resultIcon.setTag(null);
        this.resultValue.setTag(null);
        this.reviewLayout.setTag(null);
        // Registers the included loading binding as a child so that it is driven from this
        // binding.
        setContainedBinding(this.loadingView);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.signatureLayout.setTag(null);
        this.signatureIcon.setTag(null);
        this.signatureDate.setTag(null);
        this.footerLayout.setTag(null);
        this.footerIcon.setTag(null);
        this.footerNote.setTag(null);
        // Tags the root view with this binding so the binding can be recovered from the view.
        setRootTag(root);
        // Sets the first dirty bits, so the first pass fills every section even before a view
        // model is set, using false flags, icon 0 and null text.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with 0x4, which executeBindings treats like a model change because
     * it tests mask 0x6, so every section is read again. The included loading view is invalidated
     * as well, then one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        loadingView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included loading view has
     * pending bindings. The lock is released before the child is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 39 and routes it to setViewModel, and any other id returns false so
     * the caller knows it was not taken. A value of another type for id 39 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setViewModel((AlertDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x2 under the lock, so the next pass sees the new
     * reference, then notifies id 39 and requests a rebind. A null model is accepted and leads to
     * a pass with false flags, icon 0 and null messages for every section.
     */
    @Override
    public void setViewModel(@Nullable AlertDisplay ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included loading view too, so both bindings follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the loading view, and changes reported for any other local field are
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingViewChange((AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 on the loading view sets bit 0x1 and returns true to request a rebind. That
     * bit lies outside mask 0x6, so it leads to rebinding the included view only and not to
     * reading the model again.
     */
    private boolean onLoadingViewChange(AbstractEmptyViewBinding LoadingView, int fieldId) {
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
     * Copies and clears the dirty bits inside one lock, so a change made while binding sets new
     * bits and schedules another pass instead of being lost. All later tests use the local copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so a setViewModel call during the pass cannot
        // switch models halfway through.
        AlertDisplay viewModel = mViewModel;
        // The initial values below are what the views receive when the model is null.
        java.lang.String viewModelDuplicateTherapyMessage = null;
        boolean androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasBlackBoxWarningViewModelHasBlackBoxWarning = false;
        java.lang.String viewModelInteractionMessage = null;
        boolean androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasOverdosesViewModelHasOverdoses = false;
        int viewModelOverdoseIcon = 0;
        java.lang.String viewModelAllergyMessage = null;
        int viewModelAllergyIcon = 0;
        java.lang.String viewModelUnclassifiedAllergyMessage = null;
        boolean androidTextTextUtilsIsEmptyViewModelUnclassifiedAllergyMessage = false;
        java.lang.String viewModelBlackBoxWarning = null;
        int viewModelDuplicateTherapyIcon = 0;
        boolean androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasAllergiesViewModelHasAllergies = false;
        java.lang.String viewModelOverdoseMessage = null;
        boolean androidTextTextUtilsIsEmptyViewModelBlackBoxWarningNeqNull = false;
        int viewModelBlackBoxIcon = 0;
        int viewModelInteractionIcon = 0;
        boolean viewModelUnclassifiedAllergyMessageNotEmpty = false;
        int viewModelUnclassifiedAllergyIcon = 0;
        boolean androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasUnclassifiedAllergiesViewModelHasUnclassifiedAllergies = false;
        boolean androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasInteractionsViewModelHasInteractions = false;
        boolean androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasDuplicateTherapiesViewModelHasDuplicateTherapies = false;

        // Runs when bit 0x2 (new model) or bit 0x4 (invalidateAll) is set, but not for bit 0x1
        // alone. For example, dirty bits of 0x1 give 0x1 & 0x6 = 0, so only the loading view is
        // rebound.
        if ((dirtyFlags & 0x6L) != 0) {


                // Each getter is called exactly once per pass, whether or not its value has
                // changed.
                if (viewModel != null) {
                    // read viewModel.duplicateTherapyMessage
                    viewModelDuplicateTherapyMessage = viewModel.getDuplicateTherapyMessage();
                    // read viewModel.interactionMessage
                    viewModelInteractionMessage = viewModel.getInteractionMessage();
                    // read viewModel.overdoseIcon
                    viewModelOverdoseIcon = viewModel.getOverdoseIcon();
                    // read viewModel.allergyIcon
                    viewModelAllergyIcon = viewModel.getAllergyIcon();
                    // read viewModel.hasUnclassifiedAllergies
                    androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasUnclassifiedAllergiesViewModelHasUnclassifiedAllergies = viewModel.hasUnclassifiedAllergies();
                    // read viewModel.unclassifiedAllergyMessage
                    viewModelUnclassifiedAllergyMessage = viewModel.getUnclassifiedAllergyMessage();
                    // read viewModel.duplicateTherapyIcon
                    viewModelDuplicateTherapyIcon = viewModel.getDuplicateTherapyIcon();
                    // read viewModel.hasAllergies
                    androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasAllergiesViewModelHasAllergies = viewModel.hasAllergies();
                    // read viewModel.hasBlackBoxWarning
                    androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasBlackBoxWarningViewModelHasBlackBoxWarning = viewModel.hasBlackBoxWarning();
                    // read viewModel.overdoseMessage
                    viewModelOverdoseMessage = viewModel.getOverdoseMessage();
                    // read viewModel.hasOverdoses
                    androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasOverdosesViewModelHasOverdoses = viewModel.hasOverdoses();
                    // read viewModel.blackBoxWarning
                    viewModelBlackBoxWarning = viewModel.getBlackBoxWarning();
                    // read viewModel.hasDuplicateTherapies
                    androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasDuplicateTherapiesViewModelHasDuplicateTherapies = viewModel.hasDuplicateTherapies();
                    // read viewModel.blackBoxIcon
                    viewModelBlackBoxIcon = viewModel.getBlackBoxIcon();
                    // read viewModel.interactionIcon
                    viewModelInteractionIcon = viewModel.getInteractionIcon();
                    // read viewModel.unclassifiedAllergyIcon
                    viewModelUnclassifiedAllergyIcon = viewModel.getUnclassifiedAllergyIcon();
                    // read viewModel.allergyMessage
                    viewModelAllergyMessage = viewModel.getAllergyMessage();
                    // read viewModel.hasInteractions
                    androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasInteractionsViewModelHasInteractions = viewModel.hasInteractions();
                }


                // read TextUtils.isEmpty(viewModel.unclassifiedAllergyMessage)
                androidTextTextUtilsIsEmptyViewModelUnclassifiedAllergyMessage = TextUtils.isEmpty(viewModelUnclassifiedAllergyMessage);
                // read !TextUtils.isEmpty(viewModel.blackBoxWarning)
                androidTextTextUtilsIsEmptyViewModelBlackBoxWarningNeqNull = !TextUtils.isEmpty(viewModelBlackBoxWarning);
                // read !TextUtils.isEmpty(viewModel.unclassifiedAllergyMessage)
                viewModelUnclassifiedAllergyMessageNotEmpty = !androidTextTextUtilsIsEmptyViewModelUnclassifiedAllergyMessage;
        }
        // Writes every section from the values read above. The web view's flag depends on the
        // black box warning text being non-empty rather than on hasBlackBoxWarning. The footer
        // note's flag depends on the unclassified message being non-empty, so a null or "" message
        // gives the note a false flag while footerLayout's flag can still be true.
        if ((dirtyFlags & 0x6L) != 0) {
            // summaryLayout and summaryIcon take the black box flag and icon.
            ViewBindingAdapters.setVisibilityFlag(this.summaryLayout, androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasBlackBoxWarningViewModelHasBlackBoxWarning);
            ViewBindingAdapters.setImageSource(this.summaryIcon, viewModelBlackBoxIcon);
            ViewBindingAdapters.setVisibilityFlag(this.documentWebView, androidTextTextUtilsIsEmptyViewModelBlackBoxWarningNeqNull);
            // documentLayout and documentIcon take the allergy flag and icon, while the allergy
            // message goes to attachmentText.
            ViewBindingAdapters.setVisibilityFlag(this.documentLayout, androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasAllergiesViewModelHasAllergies);
            ViewBindingAdapters.setImageSource(this.documentIcon, viewModelAllergyIcon);
            TextViewBindingAdapter.setText(this.attachmentText, viewModelAllergyMessage);
            // attachmentIcon and noteText take the interaction icon and message, and the
            // interaction flag goes to reviewLayout below.
            ViewBindingAdapters.setImageSource(this.attachmentIcon, viewModelInteractionIcon);
            TextViewBindingAdapter.setText(this.noteText, viewModelInteractionMessage);
            // The result views take the duplicate therapy flag, icon and message.
            ViewBindingAdapters.setVisibilityFlag(this.resultDetailLayout, androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasDuplicateTherapiesViewModelHasDuplicateTherapies);
            ViewBindingAdapters.setImageSource(this.resultIcon, viewModelDuplicateTherapyIcon);
            TextViewBindingAdapter.setText(this.resultValue, viewModelDuplicateTherapyMessage);
            ViewBindingAdapters.setVisibilityFlag(this.reviewLayout, androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasInteractionsViewModelHasInteractions);
            // The signature views take the overdose flag, icon and message.
            ViewBindingAdapters.setVisibilityFlag(this.signatureLayout, androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasOverdosesViewModelHasOverdoses);
            ViewBindingAdapters.setImageSource(this.signatureIcon, viewModelOverdoseIcon);
            TextViewBindingAdapter.setText(this.signatureDate, viewModelOverdoseMessage);
            // The footer views take the unclassified allergy flag, icon and message.
            ViewBindingAdapters.setVisibilityFlag(this.footerLayout, androidxDatabindingViewBindablesViewBindablesViewBindingAdapterSetVisibilityFlagViewModelHasUnclassifiedAllergiesViewModelHasUnclassifiedAllergies);
            ViewBindingAdapters.setImageSource(this.footerIcon, viewModelUnclassifiedAllergyIcon);
            TextViewBindingAdapter.setText(this.footerNote, viewModelUnclassifiedAllergyMessage);
            ViewBindingAdapters.setVisibilityFlag(this.footerNote, viewModelUnclassifiedAllergyMessageNotEmpty);
        }
        // Sits outside the dirty-bit test, so a change in the loading view alone still reaches it.
        executeBindingsOn(loadingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

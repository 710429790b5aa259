/*
 * Binds a medications screen. A MedicationSearchViewModel drives the drugs and templates sections,
 * their toggle buttons and labels, the summary container and the list title, while a
 * PharmacyDisplay goes to the included header binding. Seven of the view model's LiveData values
 * are registered as local fields 1 to 7. A change to one sets its dirty bit, and executeBindings
 * re-reads only that value; a new view model or invalidateAll re-reads them all. Toggle clicks
 * return through onItemClick. Two included bindings share this binding's invalidation, pending
 * checks, lifecycle owner and execution.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.syderen.MedicationSearchViewModel;
import pe.syderen.PharmacyDisplay;
import pe.dalrolor.PositionClickListener;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.prinotix.MedicationDetailBindingBase;
import pe.calnovan.ViewBindingAdapters;

public class PatientMedicationsBinding extends PatientChartBinding2 implements PositionClickListener.ItemClickCallback {

    /**
     * Two included layouts out of 22 slots: loading_empty_view sits inside the view at slot 3 and
     * is bound into slot 11, and list_item_default_value sits inside slot 9 and is bound into slot
     * 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit layout, guarded by this object's lock. 0x1 and 0x100 are the two included bindings. 0x2
     * to 0x80 are the seven LiveData values, in the order used by onFieldChange. 0x200 is the
     * PharmacyDisplay, 0x400 the view model, and 0x800 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout contentContainer;
    @NonNull
    private final FrameLayout loadingContainer;
    /**
     * Each listener carries a source id, 1 here and 2 for the primary one. onItemClick switches on
     * that id, so swapping the ids would swap which section a button toggles.
     */
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener primaryClickListener;
    @NonNull
    private final LinearLayout headerContainer;
    @NonNull
    private final LinearLayout summaryContainer;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(3, new String[] {"loading_empty_view"}, new int[] {11}, new int[] {R.layout.loading_empty_view});
        sIncludes.setIncludes(9, new String[] {"list_item_default_value"}, new int[] {10}, new int[] {R.layout.list_item_default_value});
        // Views found by id rather than by binding tag get slots 12 to 21 and are passed to the
        // parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 12);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 13);
        sViewsWithIds.put(R.id.search_view, 14);
        sViewsWithIds.put(R.id.scroll_view, 15);
        sViewsWithIds.put(R.id.template_title, 16);
        sViewsWithIds.put(R.id.template_list_view, 17);
        sViewsWithIds.put(R.id.medications_title, 18);
        sViewsWithIds.put(R.id.medication_list_view, 19);
        sViewsWithIds.put(R.id.loading_view_container, 20);
        sViewsWithIds.put(R.id.select_previous_pharmacy_header, 21);
    }

    public PatientMedicationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private PatientMedicationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields: slots 0 and 8 are the included bindings, and slots 1 to 7 are the
        // LiveData values registered in executeBindings.
        super(bindingComponent, root, 9
                , (MedicationDetailBindingBase) bindings[10]
                , (AbstractEmptyViewBinding) bindings[11]
                , (NestedScrollView) bindings[20]
                , (RecyclerView) bindings[19]
                , (RelativeLayout) bindings[6]
                , (PccTextView) bindings[7]
                , (PccTextView) bindings[8]
                , (PccTextView) bindings[18]
                , (PatientInfoSummaryView) bindings[13]
                , (NestedScrollView) bindings[15]
                , (SearchView) bindings[14]
                , (PccTextView) bindings[21]
                , (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[17]
                , (PccTextView) bindings[5]
                , (PccTextView) bindings[16]
                , (PccToolbar) bindings[12]
                , (PccTextView) bindings[1]
        );
        // Registers each included binding as a child of this one before the first bind, so their
        // rebinds run through this binding.
        this.setContainedBinding(this.headerView);
        this.setContainedBinding(this.sidebarView);
        this.headerContainer = (LinearLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.contentContainer = (LinearLayout) bindings[2];
        this.contentContainer.setTag(null);
        this.loadingContainer = (FrameLayout) bindings[3];
        this.loadingContainer.setTag(null);
        this.summaryContainer = (LinearLayout) bindings[9];
        this.summaryContainer.setTag(null);
        this.drugsContainer.setTag(null);
        this.drugsExpandedView.setTag(null);
        this.drugsToggleButton.setTag(null);
        this.templatesContainer.setTag(null);
        this.templatesToggleButton.setTag(null);
        this.listTitleView.setTag(null);
        this.setRootTag(root);
        // listeners
        this.secondaryClickListener = new PositionClickListener(this, 1);
        this.primaryClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 alone selects every branch of executeBindings, because each mask there
                // includes it: 0xa00, 0xc00, 0xc02 and the rest.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, so they fully rebind when executeBindingsOn
        // runs at the end of the next pass.
        this.headerView.invalidateAll();
        this.sidebarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so the screen is not reported
        // settled while a child still has changes.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (sidebarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 carries the PharmacyDisplay and id 39 the view model; any other id returns false.
        if (10 == variableId) {
            setChartSummary((PharmacyDisplay) variable);
        }
        else if (39 == variableId) {
            setPatientInfo((MedicationSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData or an included binding was registered under. Each
        // handler reacts only to fieldId 0 and sets that slot's bit, returning true so the base
        // class schedules a rebind. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingDirty((AbstractEmptyViewBinding) object, fieldId);
            case 1 :
                return onHasDataDirty((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onTitleDirty((MediatorLiveData<String>) object, fieldId);
            case 3 :
                return onRefreshingDirty((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onSubtitleDirty((MediatorLiveData<String>) object, fieldId);
            case 5 :
                return onEmptyDirty((MediatorLiveData<Boolean>) object, fieldId);
            case 6 :
                return onLoadingFlagDirty((MediatorLiveData<Boolean>) object, fieldId);
            case 7 :
                return onErrorDirty((MediatorLiveData<Boolean>) object, fieldId);
            case 8 :
                return onPharmacyDirty((MedicationDetailBindingBase) object, fieldId);
        }
        return false;
    }

    /**
     * Bits 0x1 and 0x100 are outside every mask in executeBindings. A change in an included
     * binding still causes a pass, but in that pass only the executeBindingsOn calls act.
     */
    private boolean onLoadingDirty(AbstractEmptyViewBinding Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onHasDataDirty(MediatorLiveData<Boolean> HasData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleDirty(MediatorLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshingDirty(MutableLiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleDirty(MediatorLiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyDirty(MediatorLiveData<Boolean> Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingFlagDirty(MediatorLiveData<Boolean> LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorDirty(MediatorLiveData<Boolean> Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onPharmacyDirty(MedicationDetailBindingBase Pharmacy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setChartSummary(@Nullable PharmacyDisplay ChartSummary) {
        // The PharmacyDisplay is only forwarded to the header's setItem. Its bit 0x200 is matched
        // by the 0xa00 mask, and no view-model value is re-read.
        this.pharmacyDisplay = ChartSummary;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPatientInfo(@Nullable MedicationSearchViewModel PatientInfo) {
        // A new view model sets 0x400, which every view-model mask includes. On the next pass all
        // seven LiveData values are therefore re-read and registered against the new instance.
        this.viewModel = PatientInfo;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to the included bindings, so they observe their LiveData with the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.sidebarView.setLifecycleOwner(lifecycleOwner);
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 toggles the templates section and source 2 the drugs section. With no view
        // model set yet, a click does nothing.
        switch(sourceId) {
            case 1: {
                MedicationSearchViewModel medicationsViewModel = viewModel;
                if (medicationsViewModel != null) {
                    medicationsViewModel.toggleTemplatesExpanded();
                }
                break;
            }
            case 2: {
                MedicationSearchViewModel medicationsViewModel = viewModel;
                if (medicationsViewModel != null) {
                    medicationsViewModel.toggleDrugsExpanded();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that races with this pass
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PharmacyDisplay chartSummary = pharmacyDisplay;
        MedicationSearchViewModel medicationsViewModel = viewModel;
        // 0xa00 is the PharmacyDisplay bit or a full invalidation.
        long chartSummaryDirty = dirtyFlags & 0xa00L;
        boolean templatesVisible = false;
        boolean drugsVisible;
        String templatesToggleText;
        boolean drugsExpanded;
        String drugsToggleText;
        boolean drugsToggleVisible;
        boolean summaryVisible;
        String listTitle;
        boolean templatesToggleVisible;

        // 0xcfe is the union of the seven LiveData bits with 0x400 and 0x800. When none is set,
        // for example after only setChartSummary (0x200), every view-model value falls back to its
        // default. Each view-model update below tests a mask built from these same bits, so no
        // view-model update runs.
        if ((dirtyFlags & 0xcfeL) != 0) {
                if ((dirtyFlags & 0xc02L) != 0) {
                        // Each block follows one pattern: get the LiveData from the view model,
                        // register it under its slot so later value changes reach onFieldChange,
                        // then unbox its current value. A null view model registers null and
                        // yields false. For example, a new hasDrugs value sets only 0x2, so only
                        // drugsContainer's visibility is rewritten.
                        LiveData<Boolean> drugsVisibleData = medicationsViewModel != null ? medicationsViewModel.getHasDrugs() : null;
                        updateLiveDataRegistration(1, drugsVisibleData);
                        drugsVisible = ViewDataBinding.safeUnbox(drugsVisibleData != null ? drugsVisibleData.getValue() : null);
                } else {
                        drugsVisible = false;
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                        LiveData<String> templatesToggleTextData = medicationsViewModel != null ? medicationsViewModel.getTemplatesToggleLabel() : null;
                        updateLiveDataRegistration(2, templatesToggleTextData);
                        templatesToggleText = templatesToggleTextData != null ? templatesToggleTextData.getValue() : null;
                } else {
                        templatesToggleText = null;
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                        LiveData<Boolean> drugsExpandedData = medicationsViewModel != null ? medicationsViewModel.getDrugsExpanded() : null;
                        updateLiveDataRegistration(3, drugsExpandedData);
                        drugsExpanded = ViewDataBinding.safeUnbox(drugsExpandedData != null ? drugsExpandedData.getValue() : null);
                } else {
                        drugsExpanded = false;
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                        LiveData<String> drugsToggleTextData = medicationsViewModel != null ? medicationsViewModel.getDrugsToggleLabel() : null;
                        updateLiveDataRegistration(4, drugsToggleTextData);
                        drugsToggleText = drugsToggleTextData != null ? drugsToggleTextData.getValue() : null;
                } else {
                        drugsToggleText = null;
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                        LiveData<Boolean> drugsToggleVisibleData = medicationsViewModel != null ? medicationsViewModel.getShowMoreDrugs() : null;
                        updateLiveDataRegistration(5, drugsToggleVisibleData);
                        drugsToggleVisible = ViewDataBinding.safeUnbox(drugsToggleVisibleData != null ? drugsToggleVisibleData.getValue() : null);
                } else {
                        drugsToggleVisible = false;
                }
                // isDischarging and getListTitle are plain getters, not LiveData. They are
                // refreshed only on a new view model or a full invalidation, so a later change to
                // them is not picked up by this binding.
                if ((dirtyFlags & 0xc00L) != 0 && medicationsViewModel != null) {
                        summaryVisible = medicationsViewModel.isDischarging();
                        listTitle = medicationsViewModel.getListTitle();
                } else {
                        summaryVisible = false;
                        listTitle = null;
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                        LiveData<Boolean> templatesToggleVisibleData = medicationsViewModel != null ? medicationsViewModel.getShowMoreTemplates() : null;
                        updateLiveDataRegistration(6, templatesToggleVisibleData);
                        templatesToggleVisible = ViewDataBinding.safeUnbox(templatesToggleVisibleData != null ? templatesToggleVisibleData.getValue() : null);
                } else {
                        templatesToggleVisible = false;
                }
                // When this mask misses, templatesVisible keeps its false start value. It is only
                // read below under the same mask, so the default is never written.
                if ((dirtyFlags & 0xc80L) != 0) {
                        LiveData<Boolean> templatesVisibleData = medicationsViewModel != null ? medicationsViewModel.getHasTemplates() : null;
                        updateLiveDataRegistration(7, templatesVisibleData);
                        templatesVisible = ViewDataBinding.safeUnbox(templatesVisibleData != null ? templatesVisibleData.getValue() : null);
                }
        } else {
                templatesVisible = false;
                templatesToggleVisible = false;
                drugsVisible = false;
                drugsExpanded = false;
                drugsToggleVisible = false;
                summaryVisible = false;
                templatesToggleText = null;
                drugsToggleText = null;
                listTitle = null;
        }
        // batch finished
        if (chartSummaryDirty != 0) {
            // A null PharmacyDisplay is passed on to the header as it is.
            this.headerView.setItem(chartSummary);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.summaryContainer, summaryVisible);
            TextViewBindingAdapter.setText(this.listTitleView, listTitle);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.drugsContainer, drugsVisible);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.drugsExpandedView, drugsExpanded);
        }
        // invalidateAll sets 0x800 from the constructor, so this block runs on the first pass.
        if ((dirtyFlags & 0x800L) != 0) {
            // click listeners are only attached when everything is invalidated
            com.appdynamics.eumagent.runtime.b.x(this.drugsToggleButton, primaryClickListener);
            com.appdynamics.eumagent.runtime.b.x(this.templatesToggleButton, secondaryClickListener);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The drugs toggle's text (0x10) and visibility (0x20) have separate bits, so a new
            // label does not re-apply visibility, and the reverse.
            TextViewBindingAdapter.setText(this.drugsToggleButton, drugsToggleText);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.drugsToggleButton, drugsToggleVisible);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.templatesContainer, templatesVisible);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.templatesToggleButton, templatesToggleText);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.templatesToggleButton, templatesToggleVisible);
        }
        // The included bindings run after this binding's own views on every pass, whatever bits
        // were set.
        executeBindingsOn(headerView);
        executeBindingsOn(sidebarView);
    }
}

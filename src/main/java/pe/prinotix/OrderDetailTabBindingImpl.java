/*
 * Binds an OrderViewModel and the Order it wraps onto the order detail tab's views. Construction
 * resolves the views, clears their tags and calls invalidateAll. After that, setOrderItem and
 * invalidateAll raise bits in flags and request a rebind, and executeBindings snapshots and clears
 * those bits under the lock. While binding, it adds further bits to its local copy to record which
 * branch each condition took, then reads those bits to decide whether dependent values, such as
 * the status suffix or dosage visibility, need computing. Every view write happens in one block
 * that runs only when the model bits (mask 6) are set.
 */
package pe.prinotix;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.AdministrativeOrder;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.ui.order.OrderDetailTabFragment;
import com.norsatix.peandroid.ui.uicomponent.TitleDetailView;
import pe.telneno.OrderViewModel;
import pe.calnovan.CollectionUtils;
import pe.calnovan.ViewBindingAdapters;
import pe.text.StringUtils;

import java.util.List;

public class OrderDetailTabBindingImpl extends OrderDetailTabBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views located by id. Slots 30 to 33 of the 34-slot array
     * are filled this way, and the rest come from the layout's binding markers.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        sIncludes = null;
        VIEW_IDS = new SparseIntArray();
        // Order detail container
        VIEW_IDS.put(R.id.order_detail_content_container,30);
        // Order detail
        VIEW_IDS.put(R.id.order_detail_info_container,31);
        // Slot 32 becomes the drugImage field in the constructor's super call.
        VIEW_IDS.put(R.id.expand_icon,32);
        // Order history list
        VIEW_IDS.put(R.id.order_history_list,33);
    }

    // Dirty flags of pending bindings
    private long flags = -1L;
    /**
     * Shows orderItem.overdoseText(). It is kept private because OrderDetailTabBinding declares no
     * field for slot 23.
     */
    @NonNull private final PccTextView titleText;
    /**
     * Shows orderItem.overdoseIcon(). It is kept private because OrderDetailTabBinding declares no
     * field for slot 22.
     */
    @NonNull private final ImageView thumbnail;

    public OrderDetailTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Resolves all 34 binding slots from the inflated root before the private constructor
        // casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, VIEW_IDS));
    }

    /**
     * Each slot index is cast to the type of the matching base-class parameter. The
     * index-to-parameter mapping must stay in step with the layout's slot numbering, or a cast
     * fails or a view lands in the wrong field.
     */
    private OrderDetailTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
            bindingComponent, root, 0,
            (RelativeLayout) bindings[17],
            (PccTextView) bindings[18],
            (TitleDetailView) bindings[28],
            (TitleDetailView) bindings[16],
            (TitleDetailView) bindings[26],
            (TitleDetailView) bindings[27],
            (PccTextView) bindings[2],
            (PccTextView) bindings[3],
            (TitleDetailView) bindings[8],
            (LinearLayout) bindings[19],
            (LinearLayout) bindings[20],
            (LinearLayout) bindings[21],
            (TitleDetailView) bindings[13],
            (ImageView) bindings[32],
            (TitleDetailView) bindings[9],
            (TitleDetailView) bindings[15],
            (TitleDetailView) bindings[10],
            (TitleDetailView) bindings[25],
            (LinearLayout) bindings[30],
            (LinearLayout) bindings[31],
            (LinearLayout) bindings[29],
            (RecyclerView) bindings[33],
            (TitleDetailView) bindings[24],
            (TitleDetailView) bindings[14],
            (TitleDetailView) bindings[4],
            (TitleDetailView) bindings[7],
            (TitleDetailView) bindings[12],
            (TitleDetailView) bindings[5],
            (NestedScrollView) bindings[0],
            (TitleDetailView) bindings[11],
            (TitleDetailView) bindings[1],
            (TitleDetailView) bindings[6]
                );
        // Clears the tag of each bound view. The views found only by id (drugImage,
        // notesContainer, quantityContainer and orderHistoryList) are left untouched.
        this.rootLayout.setTag(null);
        this.alertText.setTag(null);
        this.quantityRow.setTag(null);
        this.categoryRow.setTag(null);
        this.confirmedByRow.setTag(null);
        this.confirmedDateRow.setTag(null);
        this.descriptionText.setTag(null);
        this.directionsText.setTag(null);
        this.interactionRow.setTag(null);
        this.allergyContainer.setTag(null);
        this.interactionContainer.setTag(null);
        this.overdoseContainer.setTag(null);
        this.drugRow.setTag(null);
        this.thumbnail = (ImageView) bindings[22];
        this.thumbnail.setTag(null);
        this.titleText = (PccTextView) bindings[23];
        this.titleText.setTag(null);
        this.alertRow.setTag(null);
        this.dischargeRow.setTag(null);
        this.nursePharmNotesRow.setTag(null);
        this.orderTypeRow.setTag(null);
        this.warningContainer.setTag(null);
        this.scheduleRow.setTag(null);
        this.dosageRow.setTag(null);
        this.frequencyRow.setTag(null);
        this.routeRow.setTag(null);
        this.startDateRow.setTag(null);
        this.endDateRow.setTag(null);
        this.scrollView.setTag(null);
        this.priorityRow.setTag(null);
        this.statusRow.setTag(null);
        this.stopRow.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the root
        // later.
        this.setRootTag(root);
        // Sets the full-rebind bit so the first pass writes every bound view even before any order
        // item is set.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set. It takes the same lock used when flags
        // are raised and cleared.
        synchronized(this) {
            if (flags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value)
    {
        // Variable id 8 routes to setFragment and 39 routes to setOrderItem. Any other id returns
        // false, signalling that the variable does not belong to this layout.
        if (8 == variable)
        {
            this.setFragment((OrderDetailTabFragment) value);
        }
        else
        {
            if (39 != variable)
            {
                return false;
            }
            this.setOrderItem((OrderViewModel) value);
        }
        return true;
    }

    @Override
    public void setFragment(@Nullable OrderDetailTabFragment Fragment) {

        // The fragment is only stored: no dirty bit is raised and no rebind is requested, so
        // setting it alone changes no view.
        this.fragment = Fragment;
    }

    @Override
    public void setOrderItem(@Nullable pe.telneno.OrderViewModel orderItem) {

        this.orderItem = orderItem;

        synchronized (this)
        {
            // Bit 2 marks the order item as changed. executeBindings treats it like the
            // invalidateAll bit 4 through the mask 6.
            flags |= 2L;
        }

        // Notifies observers using the same id that setVariable routes to this setter, then
        // schedules executeBindings.
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshots and clears the bits in one locked step. A setOrderItem that arrives mid-pass
        // raises a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = flags;
            flags = 0L;
        }

        // Reads the field once so the whole pass works on a single model, even if setOrderItem
        // replaces it meanwhile.
        OrderViewModel orderItem = this.orderItem;
        // Nonzero when setOrderItem (bit 2) or invalidateAll (bit 4) has run; only then is
        // anything computed or written.
        long orderItemDirty = dirtyFlags & 6L;
        // Fallback visibility for the dosage row whenever its conditions do not all hold.
        boolean defaultVisible = false;
        boolean showStatusSuffix;
        Order order;
        String nursePharmNotes;
        boolean dischargeEnabled;
        boolean hasAlerts;
        String quantityString;
        boolean showCategory;
        boolean hasAdministrativeOrders;
        String confirmedDateTitle;
        String confirmedByTitle;
        boolean showRoute;
        String startDateTitle;
        boolean showPriority;
        String endDateText;
        CharSequence titleValue;
        String quantityText;
        boolean hasStartDate;
        boolean showEndDate;
        boolean showInteractionDetail;
        String priorityText;
        boolean showFrequency;
        String interactionText;
        boolean showDrug;
        String dosageText;
        String confirmedByValue;
        boolean hasQuantity;
        String scheduleDetail;
        String priorityTitle;
        String stopText;
        String routeText;
        boolean hasDrugInteraction;
        String confirmedDateValue;
        Drawable thumbnailDrawable;
        String statusText;
        String medicationDisplay;
        String orderType;
        boolean showStop;
        String frequencyText;
        CharSequence alertDisplay;
        String startDateText;
        String category;
        boolean discharge;
        String directions;
        String description;
        boolean hasOverdoseAlert;
        boolean hasDrugAllergy;
        boolean showAlert;
        if (orderItemDirty != 0L) {
            int position;
            int alertCount;
            // The row each value reaches is decided in the final write block, not by the local's
            // name. For example, showRoute holds hasAuthorizedQuantity and drives routeRow's
            // visibility.
            if (orderItem != null) {
                showRoute = orderItem.hasAuthorizedQuantity();
                startDateTitle = orderItem.startDateTitle();
                showPriority = orderItem.hasAdminNotes();
                endDateText = orderItem.endDateText();
                titleValue = orderItem.overdoseText();
                quantityText = orderItem.quantityText();
                hasStartDate = orderItem.hasStartDate();
                showEndDate = orderItem.isOnHold();
                showInteractionDetail = orderItem.hasQuantityUnit();
                priorityText = orderItem.adminNotes();
                showStatusSuffix = orderItem.isAdminMode();
                showAlert = orderItem.isPharmacyMedSource();
                showFrequency = orderItem.hasDispenseInterval();
                interactionText = orderItem.quantityDisplay();
                showDrug = orderItem.hasMedicationAttestation();
                dosageText = orderItem.pharmacyDetail();
                confirmedByValue = orderItem.confirmedByOrCreated();
                hasQuantity = orderItem.hasQuantity();
                scheduleDetail = orderItem.orderedBy();
                priorityTitle = orderItem.reasonTitle();
                stopText = orderItem.refillsText();
                position = orderItem.getPosition();
                order = orderItem.getOrder();
                routeText = orderItem.authorizedQuantityText();
                alertCount = orderItem.getAlertCount();
                confirmedDateValue = orderItem.confirmedDateOrCreated();
                thumbnailDrawable = orderItem.overdoseIcon();
                statusText = orderItem.statusText();
                medicationDisplay = orderItem.medicationAttestation();
                orderType = orderItem.orderDate();
                showStop = orderItem.hasRefills();
                frequencyText = orderItem.dispenseIntervalValue();
                alertDisplay = orderItem.alterMedSourceText();
                startDateText = orderItem.startDateText();
            } else {
                position = 0;
                showRoute = false;
                showPriority = false;
                hasStartDate = false;
                showEndDate = false;
                showInteractionDetail = false;
                showStatusSuffix = false;
                showAlert = false;
                showFrequency = false;
                showDrug = false;
                hasQuantity = false;
                showStop = false;
                alertCount = 0;
                order = null;
                startDateTitle = null;
                endDateText = null;
                titleValue = null;
                quantityText = null;
                priorityText = null;
                interactionText = null;
                dosageText = null;
                confirmedByValue = null;
                scheduleDetail = null;
                priorityTitle = null;
                stopText = null;
                routeText = null;
                confirmedDateValue = null;
                thumbnailDrawable = null;
                statusText = null;
                medicationDisplay = null;
                orderType = null;
                frequencyText = null;
                alertDisplay = null;
                startDateText = null;
            }
            // Bit 0x40 records that admin mode is on, which later adds a suffix to the status row.
            // Bit 0x20 records the opposite branch.
            if (orderItemDirty != 0L) {
                if (showStatusSuffix) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Bit 0x1000 records that the pharmacy medication source flag is set, which enables
            // the nurse/pharmacy notes check further down.
            if ((dirtyFlags & 6L) != 0L) {
                if (showAlert) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            List<AdministrativeOrder> administrativeOrders;
            String confirmedDate;
            String confirmedBy;
            // Order values fall back to false and null when there is no model or the model wraps
            // no order.
            if (order != null) {
                nursePharmNotes = order.getNursePharmNotes();
                hasDrugInteraction = order.hasDrugInteraction();
                category = order.getCategory();
                administrativeOrders = order.getAdministrativeOrders();
                confirmedDate = order.getConfirmedDate();
                discharge = order.isDischarge();
                directions = order.getDirections();
                confirmedBy = order.getConfirmedBy();
                description = order.getDescription();
                hasOverdoseAlert = order.hasOverdoseAlert();
                // Discharge enablement is asked of the order using the view model's position,
                // which was read from the same model above.
                dischargeEnabled = order.isDischargeEnabled(position);
                hasDrugAllergy = order.hasDrugAllergy();
            } else {
                dischargeEnabled = false;
                hasDrugInteraction = false;
                discharge = false;
                hasOverdoseAlert = false;
                hasDrugAllergy = false;
                nursePharmNotes = null;
                category = null;
                administrativeOrders = null;
                confirmedDate = null;
                directions = null;
                confirmedBy = null;
                description = null;
            }
            // Bit 0x10000 records discharge enablement, which gates the dosage check after this
            // block.
            if ((dirtyFlags & 6L) != 0L) {
                if (dischargeEnabled) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // Example: alertCount 3 makes hasAlerts true and selects the plural string for 3 with
            // 3 as its argument. A count of 0 hides the alert banner.
            hasAlerts = alertCount > 0;
            this.alertText.getResources().getQuantityString(R.plurals.order_alert_triggered, alertCount, Integer.valueOf(alertCount));
            quantityString = this.alertText.getResources()
                    .getQuantityString(R.plurals.order_alert_triggered, alertCount, Integer.valueOf(alertCount));
            boolean administrativeOrdersEmpty = CollectionUtils.isCollectionEmpty(administrativeOrders);
            boolean confirmedDateBlank = StringUtils.isBlank(confirmedDate);
            boolean confirmedByBlank = StringUtils.isBlank(confirmedBy);
            // Category and dosage rows depend on opposite values of dischargeEnabled: category
            // shows only when discharge is not enabled, and dosage can show only when it is.
            showCategory = !dischargeEnabled;
            // Bits 256 and 128 record whether the confirmed date was blank. Bits 16384 and 8192 do
            // the same for the confirmed-by name.
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= confirmedDateBlank ? 256L : 128L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= confirmedByBlank ? 16384L : 8192L;
            }
            hasAdministrativeOrders = !administrativeOrdersEmpty;
            // Unconfirmed orders show the created title instead of the confirmed one
            Resources dateResources;
            int dateTitleId;
            // A blank confirmed date selects created_date_title, and a non-blank one selects
            // confirmed_date_title. The value shown beside the title comes separately from
            // confirmedDateOrCreated.
            if (confirmedDateBlank) {
                dateResources = confirmedDateRow.getResources();
                dateTitleId = R.string.created_date_title;
            } else {
                dateResources = confirmedDateRow.getResources();
                dateTitleId = R.string.confirmed_date_title;
            }
            confirmedDateTitle = dateResources.getString(dateTitleId);
            Resources byResources;
            int byTitleId;
            // The same choice applies to the confirmed-by row: a blank confirmedBy selects
            // created_by_title; otherwise confirmed_by_title.
            if (confirmedByBlank) {
                byResources = confirmedByRow.getResources();
                byTitleId = R.string.created_by_title;
            } else {
                byResources = confirmedByRow.getResources();
                byTitleId = R.string.confirmed_by_title;
            }
            confirmedByTitle = byResources.getString(byTitleId);
            // Bit 16 records that administrative orders exist, which enables the warning container
            // check. Bit 8 records that there are none.
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= hasAdministrativeOrders ? 16L : 8L;
            }
        } else {
            // No model change, so the locals get defaults only to keep them definitely assigned.
            // The write block is skipped and every view keeps its current content.
            hasAdministrativeOrders = false;
            hasAlerts = false;
            dischargeEnabled = false;
            showCategory = false;
            showRoute = false;
            showStatusSuffix = false;
            showPriority = false;
            hasStartDate = false;
            showEndDate = false;
            showInteractionDetail = false;
            showAlert = false;
            showFrequency = false;
            showDrug = false;
            hasQuantity = false;
            hasDrugInteraction = false;
            showStop = false;
            discharge = false;
            hasOverdoseAlert = false;
            hasDrugAllergy = false;
            quantityString = null;
            nursePharmNotes = null;
            confirmedDateTitle = null;
            order = null;
            confirmedByTitle = null;
            dosageText = null;
            startDateTitle = null;
            endDateText = null;
            titleValue = null;
            quantityText = null;
            priorityText = null;
            interactionText = null;
            confirmedByValue = null;
            scheduleDetail = null;
            priorityTitle = null;
            stopText = null;
            routeText = null;
            confirmedDateValue = null;
            thumbnailDrawable = null;
            statusText = null;
            medicationDisplay = null;
            orderType = null;
            frequencyText = null;
            alertDisplay = null;
            startDateText = null;
            category = null;
            directions = null;
            description = null;
        }
        // Built only when bit 0x40 shows admin mode: a space followed by communicationText(true).
        // Otherwise it stays null here and becomes empty below.
        String statusSuffix = (dirtyFlags & 0x40L) != 0L ? " " + (orderItem != null ? orderItem.communicationText(true) : null) : null;
        boolean showDosage;
        // Dosage is considered only for discharge-enabled orders and shows only when the pharmacy
        // detail text is not blank.
        if ((0x10000L & dirtyFlags) != 0L) {
            showDosage = !StringUtils.isBlank(dosageText);
        } else {
            showDosage = false;
        }
        // The warning container needs administrative orders (bit 16) and admin mode off.
        boolean showWarningContainer = (dirtyFlags & 0x10L) != 0L ? !showStatusSuffix : false;
        // The notes row needs the pharmacy medication source flag (bit 0x1000) and non-blank
        // nurse/pharmacy notes.
        boolean showNursePharmNotes = (dirtyFlags & 0x1000L) != 0L ? !StringUtils.isBlank(nursePharmNotes) : false;
        long bindDirty = dirtyFlags & 6L;
        String statusValue;
        if (bindDirty != 0L) {
            // Each visibility value is forced false when its gating boolean is false, matching the
            // bits chosen above.
            if (!hasAdministrativeOrders) {
                showWarningContainer = false;
            }
            if (!showStatusSuffix) {
                statusSuffix = "";
            }
            if (!showAlert) {
                showNursePharmNotes = false;
            }
            if (!dischargeEnabled) {
                showDosage = false;
            }
            // Bit 0x400 records a visible dosage, which enables the admin-order check below.
            if (bindDirty != 0L) {
                if (showDosage) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Example: status "Active" in admin mode, with communicationText returning "Sent",
            // gives "Active Sent". Outside admin mode the suffix is empty and the value is
            // "Active".
            statusValue = statusText + statusSuffix;
        } else {
            showNursePharmNotes = false;
            showDosage = false;
            showWarningContainer = false;
            statusValue = null;
        }
        // An admin order hides the dosage row. A null order counts as not an admin order.
        boolean notAdminOrder = (dirtyFlags & 0x400L) != 0L ? !(order != null ? order.isAdminOrder() : false) : false;
        long applyDirty = dirtyFlags & 6L;
        // The dosage row shows only when the model was dirty, showDosage is true and the order is
        // not an admin order; otherwise it takes defaultVisible, which is false.
        boolean showDosageRow = applyDirty != 0L && showDosage ? notAdminOrder : defaultVisible;
        // Every pass that reaches this block rewrites all bound views, not only those whose values
        // changed.
        if (applyDirty != 0L) {
            ViewBindingAdapters.setVisibilityFlag(rootLayout, hasAlerts);
            TextViewBindingAdapter.setText(this.alertText, quantityString);
            ViewBindingAdapters.setVisibilityFlag(quantityRow, hasQuantity);
            quantityRow.setItemValue(quantityText);
            ViewBindingAdapters.setVisibilityFlag(categoryRow, showCategory);
            categoryRow.setItemValue(category);
            confirmedByRow.setItemTitle(confirmedByTitle);
            confirmedByRow.setItemValue(confirmedByValue);
            confirmedDateRow.setItemTitle(confirmedDateTitle);
            confirmedDateRow.setItemValue(confirmedDateValue);
            TextViewBindingAdapter.setText(descriptionText, description);
            TextViewBindingAdapter.setText(directionsText, directions);
            ViewBindingAdapters.setVisibilityFlag(interactionRow, showInteractionDetail);
            interactionRow.setItemValue(interactionText);
            ViewBindingAdapters.setVisibilityFlag(allergyContainer, hasDrugAllergy);
            ViewBindingAdapters.setVisibilityFlag(interactionContainer, hasDrugInteraction);
            ViewBindingAdapters.setVisibilityFlag(overdoseContainer, hasOverdoseAlert);
            ViewBindingAdapters.setVisibilityFlag(drugRow, showDrug);
            drugRow.setItemValue(medicationDisplay);
            // The private thumbnail and title views show the overdose icon and overdose text.
            ImageViewBindingAdapter.setImageDrawable(thumbnail, thumbnailDrawable);
            TextViewBindingAdapter.setText(this.titleText, titleValue);
            ViewBindingAdapters.setVisibilityFlag(alertRow, showAlert);
            alertRow.setItemValue(alertDisplay);
            // The discharge row shows for discharge orders and carries the nurse/pharmacy notes,
            // the same text that nursePharmNotesRow receives.
            ViewBindingAdapters.setVisibilityFlag(dischargeRow, discharge);
            dischargeRow.setItemValue(nursePharmNotes);
            ViewBindingAdapters.setVisibilityFlag(nursePharmNotesRow, showNursePharmNotes);
            nursePharmNotesRow.setItemValue(nursePharmNotes);
            orderTypeRow.setItemValue(orderType);
            ViewBindingAdapters.setVisibilityFlag(warningContainer, showWarningContainer);
            scheduleRow.setItemValue(scheduleDetail);
            ViewBindingAdapters.setVisibilityFlag(dosageRow, showDosageRow);
            dosageRow.setItemValue(dosageText);
            ViewBindingAdapters.setVisibilityFlag(frequencyRow, showFrequency);
            frequencyRow.setItemValue(frequencyText);
            ViewBindingAdapters.setVisibilityFlag(routeRow, showRoute);
            routeRow.setItemValue(routeText);
            ViewBindingAdapters.setVisibilityFlag(startDateRow, hasStartDate);
            startDateRow.setItemTitle(startDateTitle);
            startDateRow.setItemValue(startDateText);
            ViewBindingAdapters.setVisibilityFlag(endDateRow, showEndDate);
            endDateRow.setItemValue(endDateText);
            ViewBindingAdapters.setVisibilityFlag(priorityRow, showPriority);
            priorityRow.setItemTitle(priorityTitle);
            priorityRow.setItemValue(priorityText);
            // The status row has no visibility flag here; it only receives the combined status
            // value.
            statusRow.setItemValue(statusValue);
            ViewBindingAdapters.setVisibilityFlag(stopRow, showStop);
            stopRow.setItemValue(stopText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns bit 4 rather than OR-ing it in, which discards other pending bits. Bit 4
            // alone already forces a full pass through the mask 6.
            flags = 4L;
        }
        requestRebind();
    }

    /**
     * The binding registers zero local fields, so there is no field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingComponentArg) {return false;}
}

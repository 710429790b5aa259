/*
 * Fills one medication order row from an OrderViewModel and its Order. It sets the description,
 * directions, notes, start date, source, quantity/refills and status texts, and the visibility of
 * the narcotic icon and the optional lines. No fields are observed, so views update only after
 * setViewModel (bit 0x1) or invalidateAll (bit 0x2); a change inside the model shows only after
 * one of these calls. executeBindings snapshots the flags, computes every value from the model and
 * order in one pass, and then writes them all to the views.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.peandroid.api.order.model.Order;

import pe.telneno.OrderViewModel;
import pe.text.StringUtils;
import pe.calnovan.ViewBindingAdapters;

import sdk.pendo.io.R;

public class MedicationOrderItemBindingImpl extends MedicationOrderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // Only the right icon is found by resource id, into slot 9. executeBindings never writes to
    // it.
    VIEWS_WITH_IDS.put(R.id.right_icon, 9);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2.
   */
  private long dirtyFlags = -1L;
  public MedicationOrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
  }

  private MedicationOrderItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable local fields. Slot 0 is the root row layout, slots 1 to 8 are the bound views
    // and slot 9 is the right icon, passed in the order the base constructor declares.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
        , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[7]
        , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[8]
        , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
        , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
    );
    this.leftIcon.setTag(null);
    this.descriptionText.setTag(null);
    this.directionsText.setTag(null);
    this.container.setTag(null);
    this.sourceText.setTag(null);
    this.notesText.setTag(null);
    this.startDateText.setTag(null);
    this.titleText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 39 is the generated id of viewModel. Any other id is reported as not handled.
    if (39 == variableId) {
      setViewModel((OrderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable OrderViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change can mark this row dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and reset happen under the lock, so a model set during binding causes another
    // pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    OrderViewModel viewModel = this.viewModel;
    // Either bit, 0x1 or 0x2, recomputes the whole row; there is no finer split.
    long viewModelDirtyFlags = dirtyFlags & 0x3L;
    boolean viewModelIsNarcotic = false;
    boolean viewModelHasQuantityOrRefills;
    String viewModelDescriptionTrim;
    boolean notesVisible;
    String notesTextValue;
    boolean directionsVisible;
    String startDateTextValue;
    boolean viewModelHasSource;
    String viewModelQuantityAndRefills;
    String viewModelLocalStatus;
    String sourceTextValue;
    String viewModelDirectionsTrim;

    if (viewModelDirtyFlags != 0) {
      CharSequence alterMedSourceText;
      Order viewModelOrder;
      if (viewModel != null) {
        viewModelQuantityAndRefills = viewModel.quantityAndRefillsText();
        alterMedSourceText = viewModel.alterMedSourceText();
        viewModelLocalStatus = viewModel.localStatus();
        viewModelOrder = viewModel.getOrder();
        viewModelHasQuantityOrRefills = viewModel.hasQuantityOrRefills();
        viewModelHasSource = viewModel.isPharmacyMedSource();
      } else {
        // A null model gives null texts, false flags and a null order, so the order branch below
        // also falls back to its defaults.
        viewModelHasSource = false;
        viewModelHasQuantityOrRefills = false;
        viewModelQuantityAndRefills = null;
        alterMedSourceText = null;
        viewModelLocalStatus = null;
        viewModelOrder = null;
      }
      // The source line is formatted from its string resource even when it will be hidden, and
      // with a null argument when there is no model.
      sourceTextValue = this.sourceText.getResources().getString(com.norsatix.peandroid.R.string.medication_source, alterMedSourceText);
      String orderNursePharmNotes;
      String viewModelDescription;
      String viewModelDirections;
      String viewModelStartDate;
      if (viewModelOrder != null) {
        orderNursePharmNotes = viewModelOrder.getNursePharmNotes();
        viewModelDescription = viewModelOrder.getDescription();
        viewModelIsNarcotic = viewModelOrder.isNarcotic();
        viewModelDirections = viewModelOrder.getDirections();
        viewModelStartDate = viewModelOrder.getStartDate();
      } else {
        viewModelIsNarcotic = false;
        viewModelStartDate = null;
        orderNursePharmNotes = null;
        viewModelDescription = null;
        viewModelDirections = null;
      }
      // Notes are tested for blankness on the raw value, while directions are trimmed first and
      // then tested. For example, directions " take with food " are shown as "take with food".
      boolean notesBlank = StringUtils.isBlank(orderNursePharmNotes);
      notesTextValue = this.notesText.getResources().getString(com.norsatix.peandroid.R.string.notes_to_pharmacy, orderNursePharmNotes);
      // The raw start date string goes through StringUtils.formatDate before being put into the
      // order_start_date_format resource.
      String formattedStartDate = StringUtils.formatDate(viewModelStartDate);
      viewModelDescriptionTrim = viewModelDescription != null ? viewModelDescription.trim() : null;
      if (viewModelDirections != null) {
        viewModelDirectionsTrim = viewModelDirections.trim();
      } else {
        viewModelDirectionsTrim = null;
      }
      notesVisible = !notesBlank;
      startDateTextValue = this.startDateText.getResources().getString(com.norsatix.peandroid.R.string.order_start_date_format, formattedStartDate);
      directionsVisible = !StringUtils.isBlank(viewModelDirectionsTrim);
    } else {
      // Reached only when neither bit is set. These defaults are not used, because the view writes
      // below are skipped as well.
      directionsVisible = false;
      viewModelHasSource = false;
      notesVisible = false;
      viewModelHasQuantityOrRefills = false;
      viewModelDescriptionTrim = null;
      viewModelDirectionsTrim = null;
      sourceTextValue = null;
      notesTextValue = null;
      startDateTextValue = null;
      viewModelQuantityAndRefills = null;
      viewModelLocalStatus = null;
    }
    if (viewModelDirtyFlags != 0) {
      // The left icon shows for narcotic orders. The title line carries the quantity and refills
      // text and shows only when hasQuantityOrRefills is true.
      ViewBindingAdapters.setVisibilityFlag(this.leftIcon, viewModelIsNarcotic);
      TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionTrim);
      TextViewBindingAdapter.setText(this.directionsText, viewModelDirectionsTrim);
      ViewBindingAdapters.setVisibilityFlag(this.directionsText, directionsVisible);
      TextViewBindingAdapter.setText(this.sourceText, sourceTextValue);
      ViewBindingAdapters.setVisibilityFlag(this.sourceText, viewModelHasSource);
      TextViewBindingAdapter.setText(this.notesText, notesTextValue);
      ViewBindingAdapters.setVisibilityFlag(this.notesText, notesVisible);
      TextViewBindingAdapter.setText(this.startDateText, startDateTextValue);
      TextViewBindingAdapter.setText(this.titleText, viewModelQuantityAndRefills);
      ViewBindingAdapters.setVisibilityFlag(this.titleText, viewModelHasQuantityOrRefills);
      // Status text is only set here, and its visibility is never changed by this binding.
      TextViewBindingAdapter.setText(this.statusText, viewModelLocalStatus);
    }
  }
}

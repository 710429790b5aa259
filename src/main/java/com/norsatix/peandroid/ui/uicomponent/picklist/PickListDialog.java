/*
 * Shows a list of items in a dialog and reports the chosen items to a SelectionCallback. The
 * chained setters only store settings in fields. show() reads all of them when it builds a fresh
 * dialog, so the setters must run before show(). A choice ends in finishWithSelection, either from
 * a row tap (single-select with immediate selection) or from the confirm button (the adapter's
 * selection). Both paths call the callback and then dismiss the stored dialog. Preselected items
 * are matched to rows by id, not by object reference.
 */
package com.norsatix.peandroid.ui.uicomponent.picklist;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import pe.adapter.ListItemAdapter;
import pe.text.StringUtils;
import pe.ixronor.ListDialogBinding;
import pe.calnovan.ViewUtils;

public class PickListDialog<T extends PickListAcceptable<U>, U extends Comparable<U>> {
    private final Activity activity;
    private final SelectionCallback<T> callback;
    private final List<T> items;

    private Dialog dialog;
    private String title;
    private boolean sorted;
    private List<T> selectedItems;
    private boolean selectImmediately = false;
    private boolean multiSelect = false;
    @DrawableRes private int iconRes;
    @LayoutRes
    private int itemLayoutRes = R.layout.list_item_dialog_picklist;

    public PickListDialog(Activity activity, List<T> items, SelectionCallback<T> callback) {
        this.activity = activity;
        // A null list becomes an empty list, so the adapter and the preselection loop never see
        // null. A non-null list is kept as given, so the setSelected calls in buildDialog mark the
        // caller's own objects.
        this.items = items == null ? new ArrayList<>() : items;
        this.selectedItems = new ArrayList<>();
        this.callback = callback;
        this.iconRes = -1;
    }

    /**
     * Builds a new Dialog from the current settings each time it is called. It inflates the
     * layout, fills the adapter, checks the preselected rows and wires the buttons. show() stores
     * the result in dialog, which finishWithSelection later dismisses.
     */
    private Dialog buildDialog() {
        Dialog dialog = new Dialog(activity);
        ListDialogBinding dialogBinding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.dialog_picklist, null, false);
        dialog.setContentView(dialogBinding.getRoot());

        // A title that StringUtils reports as empty hides the title view instead of showing a
        // blank header.
        if (StringUtils.isNotEmpty(title)) {
            dialogBinding.titleText.setText(ViewUtils.boldText(title));
        } else {
            dialogBinding.titleText.setVisibility(View.GONE);
        }
        if (sorted) {
            items.sort(PickListAcceptable.PickListComparators.NAME_COMPARATOR);
        }

        final ListItemAdapter<T> adapter = new ListItemAdapter<>(activity, items,
                itemLayoutRes, multiSelect, iconRes);
        dialogBinding.itemList.setAdapter(adapter);
        com.appdynamics.eumagent.runtime.b.A(dialogBinding.itemList, this::onItemClick);
        if (multiSelect) {
            dialogBinding.itemList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        } else {
            dialogBinding.itemList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        // Collects the preselected ids into a set so each row check is a hash lookup. For example,
        // preselected ids {3, 7} against item ids [1, 3, 5, 7] check rows 1 and 3 and leave
        // firstSelectedIndex at 1.
        final Set<U> selectedIds = selectedItems.stream()
                .map(PickListAcceptable::getId).collect(Collectors.toSet());
        int firstSelectedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (selectedIds.contains(items.get(i).getId())) {
                if (firstSelectedIndex == -1) {
                    firstSelectedIndex = i;
                }
                dialogBinding.itemList.setItemChecked(i, true);
                items.get(i).setSelected(true);
            }
        }
        // Scrolls to the first checked row; if nothing matched, -1 is passed.
        dialogBinding.itemList.setSelection(firstSelectedIndex);

        // Button handlers are wired only when a confirm step is needed. In single-select immediate
        // mode, contentLayout is hidden and no button handlers are attached, so a row tap is the
        // only way to finish.
        if (multiSelect || !selectImmediately) {
            // The secondary button confirms with the adapter's current selection. The primary
            // button only dismisses and never calls the callback.
            com.appdynamics.eumagent.runtime.b.x(dialogBinding.secondaryButton, v -> onConfirmClick(adapter, v));
            com.appdynamics.eumagent.runtime.b.x(dialogBinding.primaryButton, v -> onCancelClick(dialog, v));
        } else {
            dialogBinding.contentLayout.setVisibility(View.GONE);
        }
        return dialog;
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row taps finish the dialog only in single-select immediate mode. Otherwise the ListView
        // choice mode keeps track of the checks until confirm.
        if (!multiSelect && selectImmediately) {
            finishWithSelection(Collections.singletonList(items.get(position)));
        }
    }

    private void onConfirmClick(ListItemAdapter<T> adapter, View view) {
        finishWithSelection(adapter.getSelectedItems());
    }

    private static void onCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The callback runs before dismiss, and a null callback just dismisses. This relies on show()
     * having set dialog.
     */
    private void finishWithSelection(List<T> selectedItems) {
        if (callback != null) {
            callback.onSelected(selectedItems);
        }
        dialog.dismiss();
    }

    public PickListDialog<T, U> setSelectImmediately(boolean selectImmediately) {
        this.selectImmediately = selectImmediately;
        return this;
    }

    public PickListDialog<T, U> setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    /**
     * A null item clears the preselection; otherwise the list holds exactly that one item.
     */
    public PickListDialog<T, U> setSelectedItem(T selectedItem) {
        this.selectedItems = selectedItem == null ? new ArrayList<>()
                : Collections.singletonList(selectedItem);
        return this;
    }

    public PickListDialog<T, U> setSelectedItems(List<T> selectedItems) {
        this.selectedItems = selectedItems == null ? new ArrayList<>() : selectedItems;
        return this;
    }

    public PickListDialog<T, U> setTitleRes(@StringRes int titleRes) {
        // The string is resolved once through the application instance, so the title is fixed at
        // the time of this call.
        this.title = PEApplication.getInstance().getString(titleRes);
        return this;
    }

    public PickListDialog<T, U> setTitle(String title) {
        this.title = StringUtils.normalize(title);
        return this;
    }

    /**
     * Each call builds a new dialog and replaces the stored reference, so a later finish dismisses
     * only the newest one. getWindow() can return null, hence the check before making the
     * background transparent.
     */
    public void show() {
        this.dialog = buildDialog();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Receives either a one-element list from an immediate tap or the adapter's selection on
     * confirm.
     */
    public interface SelectionCallback<T> {
        void onSelected(List<T> selectedItems);
    }
}

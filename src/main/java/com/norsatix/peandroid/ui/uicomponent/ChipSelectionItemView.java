/*
 * Shows a horizontally scrolling row of chips built from PickListAcceptable items, under a title
 * row with an optional button, a require mark and error text, and reports which items are checked.
 * Layout attributes are read once in init, then setItems builds one chip per item and stores the
 * item in the chip's tag, where getSelectedItems and setSelectedItems read it back. In
 * multi-select mode each chip's own checked listener reports the full checked list. In
 * single-select mode the ChipGroup's listener reports only the checked item and scrolls its chip
 * into view. Because addChips chooses the listeners, a later setSingleSelection changes them only
 * at the next setItems.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pe.ixronor.ChipFilterBinding;
import pe.text.StringUtils;
import pe.calnovan.PeStrings;

/**
 * A titled, horizontally scrolling group of chips, one chip per {@link PickListAcceptable} item.
 * Items, selected items and the listener are set from code.
 */
public class ChipSelectionItemView extends LinearLayout {

    /**
     * Binding for list_item_chip_selection: chipGroup holds the chips and chipScroll scrolls them
     * sideways.
     */
    private ChipFilterBinding binding;
    private SelectChangeListener selectChangeListener;
    private boolean selectionRequired;
    private boolean singleSelection;
    /**
     * Only createChip reads this, so a change affects only chips made by a later setItems.
     */
    private boolean capitalize;
    private Context context;
    @LayoutRes
    private int itemLayoutRes;
    /**
     * Display width in pixels, taken once in init and used by scrollToView as the right screen
     * edge.
     */
    private int screenWidth;

    public ChipSelectionItemView(final Context context) {
        super(context);
        init(context, null);
    }

    public ChipSelectionItemView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChipSelectionItemView(
            final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the chip without attaching it, because addChips adds it. The item goes into the tag
     * so later selection lookups can find it.
     */
    private Chip createChip(final PickListAcceptable<?> item) {
        Chip chip =
                (Chip)
                        LayoutInflater.from(context)
                                .inflate(itemLayoutRes, binding.chipGroup, false);
        chip.setText(capitalize ? PeStrings.capitalizeWords(item.getName()) : item.getName());
        chip.setClickable(true);
        chip.setFocusable(true);
        chip.setTag(item);
        return chip;
    }

    private void init(final Context context, final AttributeSet attrSet) {
        this.context = context;
        // Attributes are read by index from R.styleable.ChipSelectionView. A missing string
        // becomes empty, a missing boolean false, and a missing layout falls back to
        // R.layout.view_default_chip.
        TypedArray typedArray =
                context.getTheme()
                        .obtainStyledAttributes(attrSet, R.styleable.ChipSelectionView, 0, 0);

        String itemTitle = "";
        String buttonTitle = "";
        String errorMessage = "";
        final boolean showErrorMessage;
        final boolean showButton;
        final boolean showRequireMark;
        final boolean singleSelection;
        final boolean selectionRequired;
        final boolean capitalize;
        try {
            itemTitle = StringUtils.nullToEmpty(typedArray.getString(4));
            buttonTitle = StringUtils.nullToEmpty(typedArray.getString(0));
            errorMessage = StringUtils.nullToEmpty(typedArray.getString(3));
            showErrorMessage = typedArray.getBoolean(7, false);
            showButton = typedArray.getBoolean(6, false);
            showRequireMark = typedArray.getBoolean(8, false);
            singleSelection = typedArray.getBoolean(9, false);
            selectionRequired = typedArray.getBoolean(5, false);
            itemLayoutRes = typedArray.getResourceId(2, R.layout.view_default_chip);
            capitalize = typedArray.getBoolean(1, false);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            typedArray.recycle();
        }
        // Inflated after the attributes are read but before the setters below, since every setter
        // writes to a view in the binding.
        binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.list_item_chip_selection, this, true);
        setItemTitle(itemTitle);
        setButtonTitle(buttonTitle);
        setShowRequireMark(showRequireMark);
        setShowButton(showButton);
        setSingleSelection(singleSelection);
        setSelectionRequired(selectionRequired);
        setCapitalize(capitalize);

        setErrorMessage(errorMessage);
        setShowErrorMessage(showErrorMessage);

        final DisplayMetrics displaymetrics = getContext().getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
    }

    /**
     * Runs for every chip toggle in multi-select mode and reports the whole checked list, not just
     * the chip that changed. When selectionRequired is on and the group reports no checked chip,
     * it returns without telling the listener.
     */
    private void onChipCheckedChanged(
            final CompoundButton buttonView, final boolean isCheckedChange) {
        if (selectionRequired && binding.chipGroup.getCheckedChipIds().isEmpty()) {
            return;
        }
        if (selectChangeListener != null) {
            selectChangeListener.onSelectionChanged(getSelectedItems());
        }
    }

    private void ensureChipVisible(final Chip chip) {
        scrollToView(chip);
    }

    /**
     * Keeps only Chip children, in child order; that order is also the order of getSelectedItems.
     */
    private List<Chip> getChips() {
        final List<Chip> chips = new ArrayList<>();
        for (int i = 0; i < binding.chipGroup.getChildCount(); i++) {
            final View view = binding.chipGroup.getChildAt(i);
            if (view instanceof Chip) {
                chips.add((Chip) view);
            }
        }
        return chips;
    }

    /**
     * Single-select path, where checkedId is the id ChipGroup reports. When no chip has that id,
     * as when the check is cleared, nothing is scrolled or reported.
     */
    private void onSingleChipChecked(final ChipGroup group, final int checkedId) {
        Chip chip = group.findViewById(checkedId);
        if (chip == null) {
            return;
        }
        // Scrolling runs 200 ms later on the chip's queue, while the listener below is told at
        // once with a one-item list.
        chip.postDelayed(() -> ensureChipVisible(chip), 200);
        if (selectChangeListener != null) {
            selectChangeListener.onSelectionChanged(
                    Collections.singletonList((PickListAcceptable) chip.getTag()));
        }
    }

    /**
     * Removes every existing chip first. Multi-select gives each chip its own listener.
     * Single-select instead sets one group listener, so each change is reported once, through
     * onSingleChipChecked.
     */
    private void addChips(final List<PickListAcceptable<?>> items) {
        binding.chipGroup.removeAllViews();
        for (PickListAcceptable<?> item : items) {
            Chip chip = createChip(item);
            if (!singleSelection) {
                chip.setOnCheckedChangeListener(this::onChipCheckedChanged);
            }
            binding.chipGroup.addView(chip);
        }
        if (singleSelection) {
            binding.chipGroup.setOnCheckedChangeListener(this::onSingleChipChecked);
        }
    }

    /**
     * Scrolls chipScroll just enough to keep the view at least 70 px from both screen edges. With
     * screenWidth 1080, a chip whose left edge is at 40 scrolls by 40 - 70 = -30. A chip at 1000
     * that is 100 wide ends at 1100, past 1010, so it scrolls by 1000 + 100 - 1080 + 70 = 90.
     */
    private void scrollToView(final View view) {
        // get the view's left position on screen
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        if (viewLocation[0] < 70) {
            binding.chipScroll.smoothScrollBy(viewLocation[0] - 70, 0);
        } else if (viewLocation[0] + view.getWidth() > screenWidth - 70) {
            binding.chipScroll.smoothScrollBy(
                    viewLocation[0] + view.getWidth() - screenWidth + 70, 0);
        }
    }

    /**
     * Reads checked state from the chips themselves, so the list follows what is on screen. It is
     * empty before setItems or when nothing is checked.
     */
    public List<PickListAcceptable<?>> getSelectedItems() {
        List<PickListAcceptable<?>> list = new ArrayList<>();
        for (Chip chip : getChips()) {
            if (chip.isChecked()) {
                list.add((PickListAcceptable<?>) chip.getTag());
            }
        }
        return list;
    }

    /**
     * filterTitle is both the button's text and its click target.
     */
    public void setButtonClickListener(final View.OnClickListener listener) {
        binding.filterTitle.setOnClickListener(listener);
    }

    public void setButtonTitle(final CharSequence buttonTitle) {
        final TextView titleTextView = binding.filterTitle;
        titleTextView.setText(buttonTitle);
    }

    public void setCapitalize(final boolean capitalize) {
        this.capitalize = capitalize;
    }

    public void setErrorMessage(final CharSequence errorMessage) {
        binding.clearFilterText.setText(errorMessage);
    }

    public void setItemTitle(final CharSequence itemTitle) {
        final TextView itemTitleTextView = binding.filterCountText;
        itemTitleTextView.setText(itemTitle);
    }

    public void setItems(final List<PickListAcceptable<?>> items) {
        addChips(items);
    }

    public void setSelectChangeListener(final SelectChangeListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    /**
     * Matches chips to the given items by getId equality, so a different instance with the same id
     * still checks its chip. Null items and null ids match nothing, and chips not listed are
     * unchecked. Only chips whose state differs are changed, and each change fires the same
     * listeners as a tap.
     */
    public void setSelectedItems(final List<PickListAcceptable<?>> selectedItems) {

        for (Chip chip : getChips()) {
            boolean checked = false;
            PickListAcceptable<?> item = (PickListAcceptable<?>) chip.getTag();
            for (PickListAcceptable<?> selectedItem : selectedItems) {
                if (selectedItem != null
                        && selectedItem.getId() != null
                        && selectedItem.getId().equals(item.getId())) {
                    checked = true;
                    break;
                }
            }
            if (chip.isChecked() != checked) {
                chip.setChecked(checked);
            }
        }
    }

    /**
     * The field is what onChipCheckedChanged checks; the same value is also passed on to
     * chipGroup.
     */
    public void setSelectionRequired(final boolean selectionRequired) {
        this.selectionRequired = selectionRequired;
        binding.chipGroup.setSelectionRequired(selectionRequired);
    }

    public void setShowButton(final boolean visible) {
        final TextView button = binding.filterTitle;
        // INVISIBLE keeps the button's space in the title row, as does the require mark below.
        button.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setShowErrorMessage(final boolean visible) {
        // GONE, unlike the button and require mark, so a hidden error takes no space.
        binding.clearFilterText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowRequireMark(final boolean visible) {
        binding.applyFilterText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSingleSelection(final boolean singleSelection) {
        this.singleSelection = singleSelection;
        binding.chipGroup.setSingleSelection(singleSelection);
    }

    public interface SelectChangeListener {
        public void onSelectionChanged(List<PickListAcceptable<?>> selectedItems);
    }
}

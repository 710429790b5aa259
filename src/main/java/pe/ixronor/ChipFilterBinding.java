/*
 * Holds direct references to the views of a chip filter panel: a title, a horizontally scrolling
 * chip group, and a footer with clear, apply and count texts. A concrete subclass finds the views
 * and passes them in, and callers then reach them through these final fields instead of looking
 * them up.
 */
package pe.ixronor;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.norsatix.android.ui.uicomponent.PccTextView;

public abstract class ChipFilterBinding extends ViewDataBinding {
    @NonNull
    public final PccTextView filterTitle;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final HorizontalScrollView chipScroll;
    @NonNull
    public final PccTextView clearFilterText;
    @NonNull
    public final PccTextView applyFilterText;
    @NonNull
    public final PccTextView filterCountText;
    @NonNull
    public final RelativeLayout filterFooter;

    /**
     * The arguments are positional and four of them share the PccTextView type, so a subclass that
     * swaps two of them still compiles but wires the wrong view to each field.
     */
    protected ChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.norsatix.android.ui.uicomponent.PccTextView filterTitle
        , com.google.android.material.chip.ChipGroup chipGroup
        , android.widget.HorizontalScrollView chipScroll
        , com.norsatix.android.ui.uicomponent.PccTextView clearFilterText
        , com.norsatix.android.ui.uicomponent.PccTextView applyFilterText
        , com.norsatix.android.ui.uicomponent.PccTextView filterCountText
        , android.widget.RelativeLayout filterFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterTitle = filterTitle;
        this.chipGroup = chipGroup;
        this.chipScroll = chipScroll;
        this.clearFilterText = clearFilterText;
        this.applyFilterText = applyFilterText;
        this.filterCountText = filterCountText;
        this.filterFooter = filterFooter;
    }
}

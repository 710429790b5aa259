package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.diagnosticreports.model.DiagnosticReport;
import com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView;

/**
 * Abstract base for a diagnostic report row. It holds the bindable DiagnosticReport and nine view
 * references. Subclasses perform the binding.
 */
public abstract class DiagnosticReportItemBinding2 extends ViewDataBinding {

    @Bindable
    protected DiagnosticReport report;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView statusIconA;
    @NonNull
    public final ImageView statusIconB;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final ItemTitleValueView resultItem;
    @NonNull
    public final PccTextView noteView;
    @NonNull
    public final ItemTitleValueView valueItem;
    @NonNull
    public final ImageView arrowIcon;

    /**
     * The arguments are positional. The ImageView and ItemTitleValueView pairs, such as
     * statusIconA and statusIconB, share types, so swapping them compiles but binds the wrong
     * view.
     */
    protected DiagnosticReportItemBinding2(Object dataBindingComponent, View root, int index, LinearLayout container, ImageView icon, ImageView statusIconA, ImageView statusIconB, LinearLayout detailLayout, ItemTitleValueView resultItem, PccTextView noteView, ItemTitleValueView valueItem, ImageView arrowIcon) {
        super(dataBindingComponent, root, index);
        this.container = container;
        this.icon = icon;
        this.statusIconA = statusIconA;
        this.statusIconB = statusIconB;
        this.detailLayout = detailLayout;
        this.resultItem = resultItem;
        this.noteView = noteView;
        this.valueItem = valueItem;
        this.arrowIcon = arrowIcon;
    }
}

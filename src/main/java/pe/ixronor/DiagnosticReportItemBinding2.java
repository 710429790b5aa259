/*
 * Declares the view references and a bindable DiagnosticReport for one report row, leaving all
 * binding logic to a subclass. The constructor only stores the nine views it is given.
 */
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

public abstract class DiagnosticReportItemBinding2 extends ViewDataBinding {

    @Bindable
    protected DiagnosticReport report;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView flagIcon;
    @NonNull
    public final ImageView reportFileIcon;
    @NonNull
    public final ImageView reviewedIcon;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final ItemTitleValueView effectiveDateItem;
    @NonNull
    public final PccTextView reportNameText;
    @NonNull
    public final ItemTitleValueView reportStatusItem;
    @NonNull
    public final ImageView arrowIcon;

    /**
     * Arguments are stored by position, and their names differ from the fields: icon goes to
     * flagIcon, statusIconA to reportFileIcon, statusIconB to reviewedIcon, detailLayout to
     * itemContainer, resultItem to effectiveDateItem, noteView to reportNameText and valueItem to
     * reportStatusItem.
     */
    protected DiagnosticReportItemBinding2(Object dataBindingComponent, View root, int index, LinearLayout container, ImageView icon, ImageView statusIconA, ImageView statusIconB, LinearLayout detailLayout, ItemTitleValueView resultItem, PccTextView noteView, ItemTitleValueView valueItem, ImageView arrowIcon) {
        super(dataBindingComponent, root, index);
        this.container = container;
        this.flagIcon = icon;
        this.reportFileIcon = statusIconA;
        this.reviewedIcon = statusIconB;
        this.itemContainer = detailLayout;
        this.effectiveDateItem = resultItem;
        this.reportNameText = noteView;
        this.reportStatusItem = valueItem;
        this.arrowIcon = arrowIcon;
    }
}

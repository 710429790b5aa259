/*
 * Holds the two views of a lab result row, resultView and its resultContainer. It also holds the
 * @Bindable LabResultItem resultInfo, which a subclass binds into those views.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.ui.patientchart.result.ReportResultInfoItemView;
import pe.ixmelio.LabResultItem;

public abstract class ReportResultInfoItemBinding extends ViewDataBinding {
@NonNull
    public final ReportResultInfoItemView resultView;
    @NonNull
    public final LinearLayout resultContainer;
    @Bindable
    protected LabResultItem resultInfo;
    /**
     * The resultItemView argument is stored as resultView. Both views are taken by position.
     */
    protected ReportResultInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ReportResultInfoItemView resultItemView
        , LinearLayout resultContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultView = resultItemView;
        this.resultContainer = resultContainer;
    }
}

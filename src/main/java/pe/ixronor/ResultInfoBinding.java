/*
 * Abstract base for a result row binding: it holds a ResultInfoItemView and its LinearLayout
 * container, set once by a subclass constructor, plus a protected bindable LabReportDetail field
 * that this class never reads or sets itself.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.result.model.LabReportDetail;
import com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView;

public abstract class ResultInfoBinding extends ViewDataBinding {

    @NonNull
    public final ResultInfoItemView resultInfoView;

    @NonNull
    public final LinearLayout resultContainer;

    @Bindable
    protected LabReportDetail labReport;

    protected ResultInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                ResultInfoItemView resultInfoView, LinearLayout resultContainer) {
        super(bindingComponent, root, localFieldCount);
        this.resultInfoView = resultInfoView;
        this.resultContainer = resultContainer;
    }

}

/*
 * Exposes the patient summary view of its layout as one fixed reference, set once by the protected
 * constructor. This binding declares no bindable variables.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

public abstract class PatientInfoSummaryBinding2 extends ViewDataBinding {
    // Reference to patient summary container
    @NonNull public final PatientInfoSummaryView summaryView;

    /**
     * Receives the summary view already resolved and cast.
     */
    protected PatientInfoSummaryBinding2(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        PatientInfoSummaryView summaryView
                                        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryView = summaryView;
    }
}

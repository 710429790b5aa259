/*
 * Declares the base binding for a lab report detail layout: it holds the root LinearLayout and two
 * bindable variables, an expanded flag and the report, which subclass setters fill in.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.result.model.LabReportDetail;

public abstract class LabReportDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Protected so a subclass can write them in its setters; both start as false and null.
     */
    @Bindable
    protected boolean expanded;

    @Bindable
    protected LabReportDetail labReport;

    protected LabReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}

/*
 * Holds the views of a radiology report detail layout as final fields set by a concrete subclass:
 * several text fields, a data row, a status text and an icon. It also carries a bindable report
 * detail field.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;

public abstract class RadiologyReportDetailBinding extends ViewDataBinding {
    @NonNull
    public final PccTextView titleText;
    @NonNull
    public final PccTextView valueText;
    @NonNull
    public final PccTextView labelText;
    @NonNull
    public final LinearLayout dataRow;
    @NonNull
    public final PccTextView statusText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final PccTextView noteText;
    @Bindable
    protected RadiologyReportDetail mReportDetail;

    /**
     * Five of the seven view arguments are PccTextView in a fixed order, so a mismatch with the
     * subclass still compiles but binds the wrong text view.
     */
    protected RadiologyReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.norsatix.android.ui.uicomponent.PccTextView titleText
        , com.norsatix.android.ui.uicomponent.PccTextView valueText
        , com.norsatix.android.ui.uicomponent.PccTextView labelText
        , android.widget.LinearLayout dataRow
        , com.norsatix.android.ui.uicomponent.PccTextView statusText
        , android.widget.ImageView iconView
        , com.norsatix.android.ui.uicomponent.PccTextView noteText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.dataRow = dataRow;
        this.statusText = statusText;
        this.iconView = iconView;
        this.noteText = noteText;
    }
}

/*
 * Holds the six views of a progress note row and the bindable ProgressNote they show, storing each
 * view the concrete binding passes in a final public field, in parameter order.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.progressnote.model.ProgressNote;

public abstract class ProgressNoteBinding extends ViewDataBinding {

    /**
     * ProgressNoteBindingImpl writes this in setProgressNote and reads it in executeBindings.
     */
    @Bindable
    protected ProgressNote mProgressNote;
    // views

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView authorText;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView dateText;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView indexText;

    @NonNull
    public final LinearLayout flaggedLayout;

    @NonNull
    public final ImageView flagIcon;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView noteText;

    protected ProgressNoteBinding(Object bindingComponent, View root, int localFieldCount
            , com.norsatix.android.ui.uicomponent.PccTextView authorText
            , com.norsatix.android.ui.uicomponent.PccTextView dateText
            , com.norsatix.android.ui.uicomponent.PccTextView indexText
            , LinearLayout flaggedLayout
            , ImageView flagIcon
            , com.norsatix.android.ui.uicomponent.PccTextView noteText
    ) {
        // No abstract setter is declared here, so ProgressNoteBindingImpl adds setProgressNote
        // itself rather than overriding one.
        super(bindingComponent, root, localFieldCount);
        this.authorText = authorText;
        this.dateText = dateText;
        this.indexText = indexText;
        this.flaggedLayout = flaggedLayout;
        this.flagIcon = flagIcon;
        this.noteText = noteText;
    }
}

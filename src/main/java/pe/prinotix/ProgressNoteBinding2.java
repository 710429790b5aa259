/*
 * Declares the binding base for a progress note item, keeping one bindable ProgressNote and final
 * references to a note row and an attachment row, each made of a container, an icon and a text
 * view.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;

public abstract class ProgressNoteBinding2 extends ViewDataBinding {
    @Bindable
    protected ProgressNote mProgressNote;
    @NonNull
    public final LinearLayout noteContainer;
    @NonNull
    public final ImageView noteIcon;
    @NonNull
    public final PccTextView noteTitle;
    @NonNull
    public final LinearLayout attachmentContainer;
    @NonNull
    public final ImageView attachmentIcon;
    @NonNull
    public final PccTextView attachmentText;

    /**
     * The view references are passed in already resolved and stored once in final fields; the
     * superclass receives the binding component, the root and the number of observable fields to
     * track.
     */
    protected ProgressNoteBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout noteContainer
        , ImageView noteIcon
        , PccTextView noteTitle
        , LinearLayout attachmentContainer
        , ImageView attachmentIcon
        , PccTextView attachmentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noteContainer = noteContainer;
        this.noteIcon = noteIcon;
        this.noteTitle = noteTitle;
        this.attachmentContainer = attachmentContainer;
        this.attachmentIcon = attachmentIcon;
        this.attachmentText = attachmentText;
    }
}

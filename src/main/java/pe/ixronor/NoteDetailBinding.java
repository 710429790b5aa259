/*
 * Abstract binding for a note-detail screen. It holds final references to header, list, draft,
 * status, author and timestamp text, a toolbar and two layouts, plus a bindable
 * NoteDetailViewModel. Subclasses pass the inflated views to the constructor and implement
 * setViewModel.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NoteDetailViewModel;

public abstract class NoteDetailBinding extends ViewDataBinding {
    @NonNull
    public final PccTextView headerText;
    @NonNull
    public final RecyclerView notesList;
    @NonNull
    public final PccTextView draftText;
    @NonNull
    public final PccTextView statusText;
    @NonNull
    public final LinearLayout attachmentsLayout;
    @NonNull
    public final PccTextView authorText;
    @NonNull
    public final PccToolbar toolbar2;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final PccTextView timestampText;
    /**
     * Protected and bindable, so subclass binding code can read it; nothing in this class assigns
     * it.
     */
    @Bindable
    protected NoteDetailViewModel viewModel;

    /**
     * The views are stored in parameter order. Several share the PccTextView or LinearLayout type,
     * so a caller that swaps two of them still compiles but wires the wrong view.
     */
    protected NoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PccTextView headerText
        , RecyclerView notesList
        , PccTextView draftText
        , PccTextView statusText
        , LinearLayout attachmentsLayout
        , PccTextView authorText
        , PccToolbar toolbar2
        , LinearLayout footerLayout
        , PccTextView timestampText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.notesList = notesList;
        this.draftText = draftText;
        this.statusText = statusText;
        this.attachmentsLayout = attachmentsLayout;
        this.authorText = authorText;
        this.toolbar2 = toolbar2;
        this.footerLayout = footerLayout;
        this.timestampText = timestampText;
    }
    /**
     * Declared here so code that holds only this abstract type can supply a view model without
     * knowing the concrete subclass.
     */
    public abstract void setViewModel(@Nullable NoteDetailViewModel ViewModel);
}

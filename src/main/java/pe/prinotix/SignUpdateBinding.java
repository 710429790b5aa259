/*
 * Abstract base for the sign-update screen's binding. It holds final references to the toolbar,
 * the title and subtitle texts, a pinned-header list, a button container and a save button, all
 * passed in by a subclass constructor. It declares a bindable Resident and a bindable
 * SignUpdateFragment for subclasses to use.
 */
package pe.prinotix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.updateorders.SignUpdateFragment;

public abstract class SignUpdateBinding extends ViewDataBinding {
    @NonNull
    public final PccTextView titleView;
    @NonNull
    public final PinnedHeaderRecycleView headerList;
    @NonNull
    public final PccTextView subtitleView;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final PccTextView saveButton;
    @Bindable
    protected Resident mResident;
    /**
     * Protected so a subclass can read it while binding; it is set through the abstract
     * setFragment below.
     */
    @Bindable
    protected SignUpdateFragment mFragment;

    protected SignUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                PccTextView titleView, PinnedHeaderRecycleView headerList,
                                PccTextView subtitleView, PccToolbar toolbar, LinearLayout buttonContainer, PccTextView saveButton) {
        // The local field count is forwarded unchanged; this class adds no observable fields of
        // its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.headerList = headerList;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.buttonContainer = buttonContainer;
        this.saveButton = saveButton;
    }

    public abstract void setFragment(@Nullable SignUpdateFragment fragment);
}

/*
 * Holds typed references to the views of the feedback comment layout and the @Bindable viewModel.
 * FeedbackCommentBindingImpl hands the views in through the constructor and implements
 * setViewModel. Every view field is final and assigned once, so code can read them straight after
 * construction. Because they are marked @NonNull, callers need no null checks.
 */
package pe.ixronor;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.norsatix.android.ui.uicomponent.PccEditText;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackCommentViewModel;

public abstract class FeedbackCommentBinding extends ViewDataBinding {

    @NonNull
    public final PccEditText messageInput;

    @NonNull
    public final TextInputLayout messageLayout;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final RelativeLayout commentContainer;

    @NonNull
    public final PccTextView messageText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final PccTextView titleText;

    /**
     * Protected so that the subclass can read it while binding.
     * FeedbackCommentBindingImpl.setViewModel writes it first and only then marks its dirty bit
     * and requests a rebind.
     */
    @Bindable
    protected FeedbackCommentViewModel viewModel;

    /**
     * Arguments are taken by position, and dividerBottom comes before dividerTop here. A caller
     * that passes them the other way round swaps the two fields without any compile error.
     */
    protected FeedbackCommentBinding(Object _bindingComponent,
                                     View _root,
                                     int _localFieldCount,
                                     PccEditText messageInput,
                                     TextInputLayout messageLayout,
                                     RelativeLayout contentContainer,
                                     View dividerBottom,
                                     View dividerTop,
                                     Button submitButton,
                                     RelativeLayout commentContainer,
                                     PccTextView messageText,
                                     NestedScrollView scrollView,
                                     PccTextView titleText) {
        // _localFieldCount sizes the base class's table of observed fields.
        // FeedbackCommentBindingImpl passes 1, for its single LiveData slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.messageInput = messageInput;
        this.messageLayout = messageLayout;
        this.contentContainer = contentContainer;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.submitButton = submitButton;
        this.commentContainer = commentContainer;
        this.messageText = messageText;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    /**
     * Null is accepted. In FeedbackCommentBindingImpl a null model makes the next pass set
     * messageInput's text to null, and edits are then not written anywhere.
     */
    public abstract void setViewModel(@Nullable FeedbackCommentViewModel viewModel);
}

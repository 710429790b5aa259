/*
 * Builds the feedback screens' view models for a ViewModelProvider, giving both the same workflow
 * and giving the comment view model a page size as well. A page size of 0 falls back to 5; any
 * other value, negative ones included, is kept as given.
 */
package pe.calbelix;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.ui.feedback.FeedbackWorkflow;
import com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackCommentViewModel;
import com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackViewModel;

public class FeedbackViewModelFactory implements ViewModelProvider.Factory {

    private final FeedbackWorkflow workflow;
    private final int pageSize;

    public FeedbackViewModelFactory(FeedbackWorkflow workflow) {
        this(workflow, 0);
    }

    public FeedbackViewModelFactory(FeedbackWorkflow workflow, int pageSize) {
        this.workflow = workflow;
        // 0 usa el tamaño por defecto
        this.pageSize = pageSize == 0 ? 5 : pageSize;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when the requested class is FeedbackViewModel or any supertype
        // of it, so a request for plain ViewModel also lands here, since this check runs first.
        if (modelClass.isAssignableFrom(FeedbackViewModel.class)) {
            //noinspection unchecked
            return (T) new FeedbackViewModel(workflow);
        }
        if (modelClass.isAssignableFrom(FeedbackCommentViewModel.class)) {
            //noinspection unchecked
            return (T) new FeedbackCommentViewModel(workflow, pageSize);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}

/*
 * Supplies the ViewModelProvider factory that builds ReviewPatientListViewModel with its
 * no-argument constructor and rejects any other requested class.
 */
package pe.pelvonix;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.ui.review.viewmodel.ReviewPatientListViewModel;

public class ReviewPatientListViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype of ReviewPatientListViewModel, which still
        // receives that concrete instance.
        if (modelClass.isAssignableFrom(ReviewPatientListViewModel.class)) {
            return (T) new ReviewPatientListViewModel();
        }
        // Any class outside that hierarchy fails here with an exception rather than returning
        // null.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}

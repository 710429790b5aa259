/*
 * Creates the alert detail view model for a ViewModelProvider and passes it the alert given at
 * construction. create accepts AlertDetailViewModel or any supertype of it, such as ViewModel. It
 * throws IllegalArgumentException for any other class.
 */
package pe.zaltania;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.alerts.model.alert.PractAlertVO;
import com.norsatix.peandroid.ui.alerts.viewmodel.AlertDetailViewModel;

public class AlertDetailViewModelFactory implements ViewModelProvider.Factory {
    private final PractAlertVO alert;

    public AlertDetailViewModelFactory(PractAlertVO alert) {
        this.alert = alert;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(AlertDetailViewModel.class)) {
            return (T) new AlertDetailViewModel(alert);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}

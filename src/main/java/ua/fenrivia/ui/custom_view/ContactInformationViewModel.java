package ua.fenrivia.ui.custom_view;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

import ua.fenrivia.data.network.exception.Failure;
import ua.fenrivia.data.pojo.settings.SettingsData;
import ua.fenrivia.data.repository.ZolotoRepository;
import ua.fenrivia.functional.Either;

/**
 * Contact block (support phone, schedule) bound by view_contact_information, and the account
 * deletion the profile footer asks for. The repository calls block, so they run off the main thread.
 */
public class ContactInformationViewModel extends ViewModel {

    public final ObservableField<SettingsData> settings = new ObservableField<>();

    private final MutableLiveData<SettingsData> settingsData = new MutableLiveData<>();
    private final MutableLiveData<Object> deleteCurrentUsersData = new MutableLiveData<>();
    private final MutableLiveData<Failure> failure = new MutableLiveData<>();

    public LiveData<SettingsData> getSettingsData() {
        return settingsData;
    }

    public LiveData<Object> getDeleteCurrentUsersData() {
        return deleteCurrentUsersData;
    }

    public LiveData<Failure> getFailure() {
        return failure;
    }

    public void getSettings(ZolotoRepository zolotoRepository) {
        load(zolotoRepository::getSettings, settingsData);
    }

    public void deleteCurrentUsers(ZolotoRepository zolotoRepository) {
        load(zolotoRepository::deleteCurrentUsers, deleteCurrentUsersData);
    }

    @SuppressWarnings("unchecked")
    private <T> void load(Function0<? extends Either<Failure, ?>> call, MutableLiveData<T> result) {
        new Thread(() -> {
            Either<Failure, ?> either = call.invoke();
            if (either instanceof Either.Right) {
                // A null body (deletion answers none) still counts as done.
                Object value = ((Either.Right<?>) either).getB();
                result.postValue((T) (value == null ? Boolean.TRUE : value));
            } else {
                failure.postValue(((Either.Left<Failure>) either).getA());
            }
        }).start();
    }
}

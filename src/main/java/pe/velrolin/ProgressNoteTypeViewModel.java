/*
 * Loads the progress note types for one resident and splits them into hot-list and regular lists
 * for a selection screen. subscribeToBus resets the lists and LiveData flags and sends an
 * asynchronous request tagged with this session's id. The bus handler drops responses meant for
 * other sessions, stores the partitioned lists on success or posts the error, then marks loading
 * done. The getters and has* checks read only the current lists, so callers should consult them
 * after loaded turns true.
 */
package pe.velrolin;

import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.api.progressnote.ProgressNoteApi;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.calnovan.CollectionUtils;
import org.greenrobot.eventbus.Subscribe;

public class ProgressNoteTypeViewModel extends AddOrderBaseViewModel {

    private List<ProgressNoteTypeForMobile> hotItems;
    private List<ProgressNoteTypeForMobile> regularItems;
    private final MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hotItemsAvailable = new MutableLiveData<>();

    private final Resident resident;
    private final ProgressNoteTypeForMobile selectedType;

    public ProgressNoteTypeViewModel(Resident resident, ProgressNoteTypeForMobile selectedType) {
        this.resident = resident;
        this.selectedType = selectedType;
    }

    private void fetchNotes() {
        getLoading().postValue(true);
        // Needs a non-null resident; the target receiver id lets the handler tell this view
        // model's response apart from others on the shared bus.
        new ProgressNoteApi.ProgressNotesByTypeMobile(resident.getId())
                .setTargetReceiverId(getSessionId()).postRequestAsync();
    }

    private void applyNotes(List<ProgressNoteTypeForMobile> notes) {
        // A null or empty result yields two empty lists rather than a null pointer.
        if(CollectionUtils.isCollectionEmpty(notes)) notes = new ArrayList<>();
        hotItems = notes.stream().filter(
                ProgressNoteTypeViewModel::isHot).collect(Collectors.toList());
        regularItems = notes.stream().filter(
                ProgressNoteTypeViewModel::isNotHot).collect(Collectors.toList());
        hotItemsAvailable.postValue(hasHotItems());
    }

    private static boolean isHot(ProgressNoteTypeForMobile notes) {
        // Only an exact, case-sensitive "Y" counts as hot; null, "N" or "y" all land in
        // regularItems, so the two filters place every note in exactly one list.
        return "Y".equals(notes.getHotListItem());
    }

    private static boolean isNotHot(ProgressNoteTypeForMobile notes) {
        return !"Y".equals(notes.getHotListItem());
    }

    private boolean isSelectedInHot(ProgressNoteTypeForMobile notes) {
        return notes.isIdEqual(selectedType.getId());
    }

    private boolean isSelectedInRegular(ProgressNoteTypeForMobile notes) {
        return notes.isIdEqual(selectedType.getId());
    }

    @Override
    public void subscribeToBus() {
        super.subscribeToBus();
        // Fresh empty lists keep hasHotItems and the selection checks from failing before the
        // response arrives; setValue here must run on the main thread, unlike the postValue calls
        // in the handler.
        hotItems = new ArrayList<>();
        regularItems = new ArrayList<>();
        hotItemsAvailable.setValue(false);
        loaded.setValue(false);
        fetchNotes();
    }

    public List<ProgressNoteTypeForMobile> getHotItems() {
        return hotItems;
    }

    public ProgressNoteTypeForMobile getSelectedType() {
        return selectedType;
    }

    /**
     * ASYNC mode runs this on a background thread, hence postValue throughout.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventProgressNotesByTypeMobile(ProgressNoteApi.ProgressNotesByTypeMobile.Response response) {
        if(!response.isTargetReceiverId(getSessionId())) {
            return;
        }
        getLoading().postValue(false);
        if(response.isSuccess()) {
            applyNotes(response.getProgressNoteTypes());
        } else {
            getErrorResponse().postValue(response);
        }
        // Posted on failure too, so observers stop waiting either way.
        loaded.postValue(true);
    }

    public MutableLiveData<Boolean> getHotItemsAvailable() {
        return hotItemsAvailable;
    }

    public List<ProgressNoteTypeForMobile> getRegularItems() {
        return regularItems;
    }

    public MutableLiveData<Boolean> getLoaded() {
        return loaded;
    }

    public boolean hasHotItems() {
        return !hotItems.isEmpty();
    }

    public boolean hasSelectedHotItem() {
        // Returns false when no type was preselected. Example: a selected type whose id matches a
        // note flagged "Y" makes this true and hasSelectedRegularItem false.
        return selectedType == null ? false :
                hotItems.stream().anyMatch(this::isSelectedInHot);
    }

    public boolean hasSelectedRegularItem() {
        return selectedType == null ? false :
                regularItems.stream().anyMatch(this::isSelectedInRegular);
    }
}

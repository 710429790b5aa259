/*
 * Lets the user write or edit a progress note section by section, pick its type and effective
 * date, dictate into it, and save it after an optional authentication step. onCreate reads the
 * arguments into an AddNoteViewModel, registers with the speech controller and, when dictation is
 * on, adds a keyboard-visibility listener. onCreateView inflates the layout, binds it, attaches
 * the LiveData observers and builds one text input per note section. The view model drives the
 * screen through ViewActions, each of which opens a dialog, the type picker or the date chooser,
 * or leaves once the note is created. Results come back through onActivityResult, onDateSet and
 * onAuthenticated into the view model.
 */
package com.norsatix.peandroid.ui.patientchart.progressnote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteSection;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.AddNoteViewModel;
import com.norsatix.peandroid.ui.uicomponent.TwoWayMultiLineTextInput;
import com.norsatix.peandroid.ui.uicomponent.speech.SpeechController;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;

import pe.solrovan.UniqueKeys;
import pe.ixronor.AddNoteBinding;
import pe.mitavel.base.AuthDialogBuilder;
import pe.mitavel.base.AuthenticationResult;
import pe.mitavel.base.DatePickerHelper;
import pe.zenberix.OrderPermissions;
import pe.velrolin.factory.AddNoteViewModelFactory;
import pe.ui.KeyboardVisibilityListener;
import pe.calnovan.CollectionUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.ViewUtils;

public class AddNoteFragment extends PEBaseFragment implements DatePickerHelper.DatePickerListener, SpeechController.Dictatable {
    private AddNoteBinding binding;

    private SpeechController speechControl;
    private KeyboardVisibilityListener visibilityListener;
    private AddNoteViewModel viewModel;

    private void bindViews() {
        // Runs from onCreateView and relies on onCreate having already set viewModel and
        // speechControl.
        binding.patientInfoSummary.bind(hostActivity, viewModel.getResident());
        binding.setViewModel(viewModel);
        binding.speechBar.bind(speechControl, this, this);
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this::handleStatusResponse);
        // Resetting the action to NONE before observing stops LiveData from redelivering the last
        // stored action, such as NOTE_CREATED or a picker request, to the observer of a newly
        // created view.
        viewModel.getViewActions().setValue(AddNoteViewModel.ViewActions.NONE);
        viewModel.getViewActions().observe(getViewLifecycleOwner(), this::handleAction);
    }

    private void setupToolbar() {
        binding.toolbar.setup(hostActivity, false, null, true, R.drawable.ic_clear_white_24dp)
                .setNavigationOnClickListener(this::onNavigateBack);
    }

    /**
     * Each optional value is read only when its key is present, so an absent note type or id stays
     * null instead of becoming the getInt default of 0; createBundle and createEditBundle write
     * these keys only for non-null values.
     */
    private void readArguments(Bundle args) {
        Resident resident = null;
        ProgressNoteTypeForMobile note = null;
        ProgressNote progressNote = null;
        Integer encounterId = null;
        Integer careEventId = null;
        if (args != null) {
            resident = args.containsKey(UniqueKeys.RESIDENT) ? (Resident) args.getSerializable(UniqueKeys.RESIDENT) : null;
            progressNote = args.containsKey(UniqueKeys.PROGRESS_NOTE) ? (ProgressNote) args.getSerializable(UniqueKeys.PROGRESS_NOTE) : null;
            note = args.containsKey(UniqueKeys.NOTE_TYPE) ? (ProgressNoteTypeForMobile) args.getSerializable(UniqueKeys.NOTE_TYPE) : null;
            encounterId = args.containsKey(UniqueKeys.ENCOUNTER_ID) ? args.getInt(UniqueKeys.ENCOUNTER_ID) : null;
            careEventId = args.containsKey(UniqueKeys.CARE_EVENT_ID) ? args.getInt(UniqueKeys.CARE_EVENT_ID) : null;
        }
        AddNoteViewModelFactory factory = new AddNoteViewModelFactory(resident);
        // The factory is used only when this fragment has no view model yet, and the setters below
        // apply the argument values only then.
        final boolean[] created = {false};
        // The one-element array lets this anonymous factory set a flag that the enclosing method
        // reads, since captured locals must be effectively final; the actual creation is delegated
        // to the resident-based factory.
        ViewModelProvider.Factory creationTracker = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                created[0] = true;
                return factory.create(modelClass);
            }
        };
        viewModel = new ViewModelProvider(this, creationTracker).get(AddNoteViewModel.class);
        // On a retained model, for example after a configuration change, applying the arguments
        // again would replace a note type the user picked through onActivityResult and call
        // subscribeToBus a second time.
        if (created[0]) {
            viewModel.setProgressNote(progressNote);
            viewModel.setNoteType(note);
            viewModel.setEncounterId(encounterId);
            viewModel.setCareEventId(careEventId);
            viewModel.subscribeToBus();
        }
    }

    private void initSpeech() {
        speechControl = getSpeechComponent();
        speechControl.register(this);
    }

    private void setLoading(Boolean bool) {
        if (ViewUtils.isTrue(bool)) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
        }
    }

    /**
     * A null response does nothing; 403 and 401 go to the host's error dialog, and every other
     * status code goes to showError.
     */
    private void handleStatusResponse(PccStatusResponse response) {
        if (response != null) {
            switch (response.httpStatusCode) {
                case HttpURLConnection.HTTP_FORBIDDEN:
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    hostActivity.showErrorDialog(response);
                    break;
                default:
                    hostActivity.showError(response);
                    break;
            }
        }
    }

    /**
     * NONE and any action without a case are ignored. For NOTE_CREATED, clearUnsavedWork runs
     * before onBackPressed, pairing with the markUnsavedWork call made in showUnsavedMessage.
     */
    private void handleAction(AddNoteViewModel.ViewActions viewActions) {
        switch (viewActions) {
            case OPEN_AUTHENTICATE_DIALOG:
                showAuthenticateDialog();
                break;
            case SELECT_NOTE_TYPE:
                showNoteTypePicker();
                break;
            case SELECT_DATE:
                showDatePicker();
                break;
            case NOTE_CREATED:
                clearUnsavedWork();
                hostActivity.onBackPressed();
                break;
            case SET_UNSAVED_MSG:
                showUnsavedMessage();
        }
    }

    @SuppressWarnings({"UnusedParameters", "unused"})
    private void onNavigateBack(View v) {
        hostActivity.onBackPressed();
    }

    private void onAuthenticated(AuthenticationResult result) {
        viewModel.saveNote(result, false);
    }

    private void setDictationVisible(boolean isVisible) {
        binding.speechBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The resident is always written, even when null, while the note type and encounter id are
     * added only when present. NoteDetailFragment uses this for a follow-up, passing the viewed
     * note's id as the encounter id.
     */
    public static Bundle createBundle(Resident resident, ProgressNoteTypeForMobile noteType, Integer encounterId) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(UniqueKeys.RESIDENT, resident);
        if (noteType != null) bundle.putSerializable(UniqueKeys.NOTE_TYPE, noteType);
        if (encounterId != null) bundle.putInt(UniqueKeys.ENCOUNTER_ID, encounterId);
        return bundle;
    }

    /**
     * Adds the draft and its care event id on top of createBundle; NotesTabFragment passes a null
     * encounter id and the draft's pnId here when a draft is reopened.
     */
    public static Bundle createEditBundle(Resident resident, ProgressNoteTypeForMobile noteType, Integer encounterId, ProgressNote progressNote, Integer careEventId) {
        Bundle bundle = createBundle(resident, noteType, encounterId);
        if (progressNote != null)
            bundle.putSerializable(UniqueKeys.PROGRESS_NOTE, progressNote);
        if (careEventId != null) bundle.putInt(UniqueKeys.CARE_EVENT_ID, careEventId);
        return bundle;
    }

    private void showDatePicker() {
        // Passes the view model's current date, the resident date shifted back 30 days and the
        // resident date itself, with this fragment as listener, so the choice returns through
        // onDateSet.
        Date residentDate = viewModel.getResident().getResidentDate();
        new DatePickerHelper(hostActivity, false)
                .show("create_date", viewModel.getResidentDate(), DateUtils.addDays(residentDate, -30L), residentDate, this);
    }

    private void showNoteTypePicker() {
        // The 1 passed here equals the request code that onActivityResult checks before reading
        // the selected note type.
        NotesTypePickListFragment notesTypePickListFragment = NotesTypePickListFragment
                .newInstance(this, 1, viewModel.getResident(), viewModel.getNoteType());
        hostActivity.replaceFragment(notesTypePickListFragment);
    }

    /**
     * Runs on every onCreateView, and the old inputs are removed first so a recreated view does
     * not stack duplicates. With a null or empty section list the layout is left as inflated.
     */
    private void setupSectionInputs() {
        if (CollectionUtils.isCollectionNotEmpty(viewModel.getSections())) {
            binding.contentLayout.removeAllViews();
            List<ProgressNoteSection> progressNoteSectionList = viewModel.getSections();

            for (int i = 0; i < progressNoteSectionList.size(); i++) {
                ProgressNoteSection section = progressNoteSectionList.get(i);

                TwoWayMultiLineTextInput textInput = new TwoWayMultiLineTextInput(getContext(), this);
                // Every input shares the same view id, and its text is looked up by the section's
                // id in the view model's section texts.
                textInput.setId(R.id.note_section);
                textInput.setItemTitle(section.getSectionDescription());
                // Inputs are editable only when the view model reports note signing as enabled.
                textInput.setEnabled(viewModel.isNoteSigningEnabled());
                textInput.setData(viewModel.getSectionTexts().get(section.getSectionId()));

                binding.contentLayout.addView(textInput);
            }
            // The speech bar scans the whole root for dictatable views, so this must come after
            // the loop that adds the inputs.
            binding.speechBar.setupDictatableViews((ViewGroup) binding.getRoot());
        }
    }

    private void showUnsavedMessage() {
        markUnsavedWork(getString(R.string.unsaved_progress_note));
    }

    private void observeDictation() {
        // When dictation is enabled, a keyboard-visibility listener is added to the host's
        // overlay, so the speech bar becomes visible or GONE as that visibility changes; onDestroy
        // removes the same listener.
        if (viewModel.isDictationEnabled()) {
            visibilityListener = this::setDictationVisible;
            hostActivity.addOverlayItem(visibilityListener);
        } else {
            hostActivity.removeOverlayItem(visibilityListener);
        }
    }

    @Override
    public String getScreenName() {
        return "Add Progress Note";
    }

    /**
     * Checks the resident's facility for the two note authentication methods. When either is
     * allowed, a cancelable dialog is registered with the host and shown, and a successful login
     * reaches onAuthenticated. With neither, the note is saved at once with an
     * AuthenticationResult whose three values are null. Both paths call saveNote with false.
     */
    public void showAuthenticateDialog() {
        Resident resident = viewModel.getResident();
        boolean methodTwo = OrderPermissions.isProgressNoteAuthMethodTwo(resident.getFacId());
        boolean methodOne = OrderPermissions.isProgressNoteAuthMethodOne(resident.getFacId());

        if (methodOne || methodTwo) {
            Dialog dialog = new AuthDialogBuilder(hostActivity)
                    .setAuthMethodOne(methodOne)
                    .setAuthMethodTwo(methodTwo)
                    .setCancelable(true)
                    .setOnAuthenticated(this::onAuthenticated)
                    .build();
            hostActivity.addDialog(dialog);
            dialog.show();
        } else {
            viewModel.saveNote(new AuthenticationResult(null, null, null), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1, the note type picker, changes the view
        // model; the chosen type travels in the intent under SELECTED_ITEM.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                ProgressNoteTypeForMobile progressNoteTypeForMobile = (ProgressNoteTypeForMobile) data.getSerializableExtra(UniqueKeys.SELECTED_ITEM);
                viewModel.setNoteType(progressNoteTypeForMobile);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readArguments must run first, because observeDictation reads the view model it creates.
        readArguments(getArguments());
        initSpeech();
        observeDictation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_note, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // bindViews and observeViewModel need the binding inflated above, and setupSectionInputs
        // ends by handing the whole root to the speech bar.
        bindViews();
        setupToolbar();
        observeViewModel();
        setupSectionInputs();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onCreate: the speech controller registration and the
        // overlay listener.
        speechControl.unregister(this);
        hostActivity.removeOverlayItem(visibilityListener);
        super.onDestroy();
    }

    @Override
    public void onDateSet(String tag, Date date) {
        // A date later than the view model's resident date is refused with an alert and not
        // stored; an equal or earlier date becomes the effective date and marks the note as
        // unsaved.
        if (date.compareTo(viewModel.getResidentDate()) > 0) {
            hostActivity.createAlertDialog(getContext(), getString(R.string.error_title),
                    getString(R.string.pn_effective_date_error),
                    getString(R.string.ok),
                    null, null, null).show();

        } else {
            viewModel.setEffectiveDate(date);
            showUnsavedMessage();
        }
    }

    /**
     * Dictation is accepted only while isFragmentAlive reports this fragment alive.
     */
    @Override
    public boolean isDictatable() {
        return isFragmentAlive();
    }
}

/*
 * Edits one text field whose initial value, name and maximum length arrive in the arguments bundle
 * and are passed through a factory into a text-edit view model. Save first stores the edited text
 * on the host activity under the target fragment with the FIELD_VALUE key, clearing the
 * unsaved-work flag, and then posts RESULT_OK with no intent. So the subscriber must read the text
 * from the host, not from the result. Cancel sets the unsaved-work flag only when the view model
 * reports a change, then asks the host to go back. The keyboard is shown on every resume.
 */
package com.norsatix.peandroid.ui.addorders;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEBaseFragment;

import pe.solrovan.UniqueKeys;
import pe.calnovan.ViewUtils;
import pe.factories.TextEditViewModelFactory;
import pe.syderen.TextEditViewModel;
import pe.ixronor.EditFieldBinding;

/**
 * Uses {@link EditFieldBinding} for editing a customized text field, usually from the arguments.
 */
public class NoteInputFragment extends PEBaseFragment {

    /**
     * Assigned in onCreateView; onResume uses its input field, so it relies on the view existing
     * by then.
     */
    private EditFieldBinding binding;
    private TextEditViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_note_input,
                container,
                false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindViewModel();

        setupToolbar();
        return binding.getRoot();
    }

    private void bindViewModel() {
        binding.setItem(viewModel);
    }

    private void setupToolbar() {
        binding.toolbar
                .setup(hostActivity, false, null,
                        true, null)
                .showActionButton(true)
                .setActionButtonClickListener(this::onSaveClicked)
                .setNavigationOnClickListener(this::onCancelClicked);
    }

    private void initViewModel() {
        // Defaults used when no arguments were set: null text and name, and a maximum length of 0.
        String value = null;
        String name = null;
        int maxLength = 0;

        final Bundle bundle = getArguments();
        if (null != bundle) {
            value = bundle.getString(UniqueKeys.FIELD_VALUE);
            name = bundle.getString(UniqueKeys.FIELD_NAME);
            // Bundle.getInt returns 0 when the key is missing, matching the default above.
            maxLength = bundle.getInt(UniqueKeys.MAX_LENGTH);
        }

        final TextEditViewModelFactory viewModelFactory = new TextEditViewModelFactory(value, name, maxLength);
        viewModel = new ViewModelProvider(this,
                viewModelFactory)
                .get(TextEditViewModel.class);
    }

    private void onSaveClicked(View view) {
        // Storing the text before posting the result means the value is already on the host when
        // the subscriber handles RESULT_OK; the null intent carries nothing.
        saveAndClose();
        postResult(Activity.RESULT_OK, null);
    }

    private void onCancelClicked(View view) {
        // The unsaved-work flag is set or cleared before back is requested, so it matches whether
        // the text changed at that moment.
        confirmDiscardOrClose();

        hostActivity.onBackPressed();
    }

    public static NoteInputFragment newInstance(Fragment subscriberFragment,
                                                int requestCode,
                                                String value,
                                                String name,
                                                int maxLength) {
        NoteInputFragment fragment = new NoteInputFragment();

        final Bundle bundle = new Bundle();
        bundle.putString(UniqueKeys.FIELD_NAME, name);
        bundle.putString(UniqueKeys.FIELD_VALUE, value);
        bundle.putInt(UniqueKeys.MAX_LENGTH, maxLength);

        fragment.setArguments(bundle);
        // The target fragment is the one whose host-stored value receives the saved text, and the
        // request code comes back with the result.
        fragment.setTargetFragment(subscriberFragment, requestCode);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return to this screen, so the keyboard comes back up
        // for the input field.
        ViewUtils.setSoftInputVisible(binding.inputField, true);
    }

    protected void saveAndClose() {
        clearUnsavedWork();
        // The text is keyed to the target fragment, not to this one, so the subscriber finds it
        // under its own values.
        hostActivity.setFragmentValue(getTargetFragment(), UniqueKeys.FIELD_VALUE, viewModel.getText());
    }

    protected void confirmDiscardOrClose() {
        if (viewModel.isChanged()) {
            markUnsavedWork(getString(R.string.unsaved_warning_dialog_text));
        } else {
            clearUnsavedWork();
        }
    }

}

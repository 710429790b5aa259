package com.norsatix.peandroid.ui.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackViewModel;

import pe.solrovan.UniqueKeys;
import pe.ixronor.FeedbackBinding;
import pe.calbelix.FeedbackViewModelFactory;
import pe.calnovan.ViewUtils;

/**
 * First step of the feedback flow. On NAVIGATE_COMMENT it opens the comment sheet and closes
 * itself. On any other close it reports DISMISS.
 */
public class FeedbackFragment extends BottomSheetDialogFragment {

    private FeedbackBinding binding;
    private FeedbackViewModel viewModel;

    /**
     * Link a view model to the view created by this fragment
     */
    private void bindViewModel() {
        binding.setViewModel(viewModel);
    }

    /**
     * Observe actions announced/invoked by the view model
     */
    private void observeActions() {
        // Observe view actions
        viewModel.getViewActions().observe(getViewLifecycleOwner(), this::onViewAction);
    }

    /**
     * Initialize a view model for the fragment using fragment arguments
     */
    private void initViewModel() {
        FeedbackWorkflow workflow = FeedbackWorkflow.GENERAL;

        // Get parameters from arguments if available
        if (getArguments() != null) {
            // newInstance always writes this key. Unknown codes map to GENERAL.
            workflow = FeedbackWorkflow.fromCode((int) getArguments().get(UniqueKeys.WORKFLOW_KEY));
        }

        // Instance a view model for this fragment
        FeedbackViewModelFactory factory = new FeedbackViewModelFactory(workflow);
        // Scoped to this fragment, so it survives configuration changes and keeps visibleCount and
        // submitted.
        viewModel = new ViewModelProvider(this, factory).get(FeedbackViewModel.class);
    }

    /**
     * Execute an action announced by the view model
     */
    private void onViewAction(FeedbackViewModel.ViewActions viewAction) {
        if (FeedbackViewModel.ViewActions.NAVIGATE_COMMENT.equals(viewAction)) {
            // Returning here also skips the dismissal below, so this sheet stays open.
            if (getFragmentManager() == null) {
                return;
            }

            // The chosen visibleCount becomes the comment step's sourceId. The navigation call
            // chooses the count, and it is 5 if none was chosen.
            FeedbackCommentFragment.newInstance(viewModel.getWorkflow(), viewModel.getVisibleCount())
                    .show(getFragmentManager(), "feedback_comment");
        }

        // Only DISMISS and NAVIGATE_COMMENT close the sheet. NONE, which observers receive first,
        // is ignored.
        if (!FeedbackViewModel.ViewActions.DISMISS.equals(viewAction)
                && !FeedbackViewModel.ViewActions.NAVIGATE_COMMENT.equals(viewAction)) {
            return;
        }

        // After navigation, onDismissed sees submitted set and posts no DISMISS outcome.
        dismissAllowingStateLoss();
    }

    /**
     * Create a new fragment from feedback workflow
     *
     * @param workflow Feedback workflow - see {@link FeedbackWorkflow}
     */
    public static FeedbackFragment newInstance(FeedbackWorkflow workflow) {
        FeedbackFragment fragment = new FeedbackFragment();

        // Save initial values to the fragment arguments
        Bundle args = new Bundle();
        args.putInt(UniqueKeys.WORKFLOW_KEY, workflow.getCode());

        fragment.setArguments(args);

        // Return a new instance
        return fragment;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Instance a view model for this fragment
        initViewModel();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Use data binding to inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false);

        // Set binding with view model and lifecycle owner
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // viewModel is already set by onCreate at this point.
        bindViewModel();
        observeActions();

        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Set result from associated view model, unless the sheet only closes for a configuration
        // change and reopens.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            viewModel.onDismissed();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resize according orientation and screen size
        ViewUtils.sizeDialogForTablet(getContext(), getDialog(), binding.getRoot());
    }
}

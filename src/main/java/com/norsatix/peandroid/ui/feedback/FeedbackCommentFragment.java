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
import com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackCommentViewModel;

import pe.solrovan.UniqueKeys;
import pe.ixronor.FeedbackCommentBinding;
import pe.calbelix.FeedbackViewModelFactory;
import pe.calnovan.ViewUtils;

/**
 * Bottom sheet for the comment step. When the sheet closes for any reason, its view model posts
 * the feedback.
 */
public class FeedbackCommentFragment extends BottomSheetDialogFragment {
    private FeedbackCommentBinding binding;
    private FeedbackCommentViewModel viewModel;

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

    private void initViewModel() {
        FeedbackWorkflow workflow = FeedbackWorkflow.GENERAL;
        int sourceId = 0;

        // Get parameters from arguments
        if (getArguments() != null) {
            // newInstance always writes both keys as ints. fromCode falls back to GENERAL for an
            // unknown code.
            workflow = FeedbackWorkflow.fromCode((int) getArguments().get(UniqueKeys.WORKFLOW_KEY));
            sourceId = (int) getArguments().get(UniqueKeys.SOURCE_ID_KEY);
        }

        // Instance a view model for this fragment
        FeedbackViewModelFactory factory = new FeedbackViewModelFactory(workflow, sourceId);
        // The view model is scoped to this fragment, so it outlives configuration changes. The
        // factory arguments only matter the first time it is created.
        viewModel = new ViewModelProvider(this, factory).get(FeedbackCommentViewModel.class);
    }

    /**
     * Execute an action announced by the view model
     */
    private void onViewAction(FeedbackCommentViewModel.ViewActions viewAction) {
        if (FeedbackCommentViewModel.ViewActions.DISMISS.equals(viewAction)) {
            // This variant does not throw when the dismissal arrives after the fragment state was
            // saved.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Create a new fragment instance
     *
     * @param workflow Feedback workflow - see {@link FeedbackWorkflow}
     */
    public static FeedbackCommentFragment newInstance(FeedbackWorkflow workflow, int sourceId) {
        FeedbackCommentFragment fragment = new FeedbackCommentFragment();

        // Save initial values to the fragment arguments
        Bundle args = new Bundle();
        args.putInt(UniqueKeys.WORKFLOW_KEY, workflow.getCode());
        args.putInt(UniqueKeys.SOURCE_ID_KEY, sourceId);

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
        // Passing getTheme() applies BottomSheetDialogTheme to the dialog itself.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Use data binding to inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_comment, container, false);

        // Set binding with viewmodel and lifecycle owner
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // viewModel was set in onCreate, which runs before onCreateView, so it is ready to bind
        // and observe here.
        bindViewModel();
        observeActions();

        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Every dismissal other than one caused by a configuration change posts the comment,
        // including a swipe or outside tap and an empty comment. It is posted before the base
        // class finishes dismissing.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            viewModel.submitFeedback();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // Runs on each resume, after the dialog and binding root exist.
        super.onResume();

        // Resize the dialog to fit the screen
        ViewUtils.sizeDialogForTablet(getContext(), getDialog(), binding.getRoot());
    }
}

/*
 * Lists diagnostic reports in a paginated adapter and lets the user flip a report's reviewed flag
 * from a row's long-press context menu. When the menu opens, the holder checks the adapter-wide
 * permission id and adds a review or unreview item only if that direction is allowed. Choosing the
 * item sends the opposite of the current flag through ReviewReportHandler. On success the holder
 * flips the flag on its own item and rebinds the row.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.diagnosticreports.model.DiagnosticReport;

import pe.mitavel.base.FilterableListAdapter;
import pe.mitavel.base.PaginatedAdapter;
import pe.zenberix.OrderPermissions;
import pe.calnovan.ViewUtils;

public class DiagnosticReportAdapter extends PaginatedAdapter<DiagnosticReport> {

    /**
     * Set once in the constructor and read by every view holder when it decides whether to offer
     * the menu item.
     */
    private final Integer permissionId;

    public DiagnosticReportAdapter(Context context, int layoutId, int permissionId) {
        super(context, layoutId);
        this.permissionId = permissionId;
    }

    @Override
    protected DiagnosticReportViewHolder createDataViewHolder(ViewDataBinding binding, int viewType) {
        return new DiagnosticReportViewHolder(binding);
    }

    // region Diagnostic Reports view holder
    public class DiagnosticReportViewHolder extends FilterableListAdapter<DiagnosticReport>.ItemViewHolder {

        public DiagnosticReportViewHolder(ViewDataBinding binding) {
            super(binding);
            binding.getRoot().setOnCreateContextMenuListener((menu, v, menuInfo)-> {
                addReviewMenuItem(menu, v, menuInfo);
            });
        }

        /**
         * Does nothing on failure, so the row keeps its old state. On success it flips whatever
         * the flag is now rather than storing the value that was sent.
         */
        private void toggleReviewed(boolean status) {
            if(status) {
                this.item.setReviewed(!ViewUtils.isTrue(this.item.getReviewed()));
                bind(this.item);
            }
        }

        /**
         * The request asks for the inverse of the current flag, so a reviewed report is sent false
         * and an unreviewed one true. Returning true marks the menu click as handled.
         */
        private boolean onReviewSelected(MenuItem menuItem) {
            new ReviewReportHandler(context).setListener(success -> {
                toggleReviewed(success);
            }).updateReviewStatus(this.item.getReportId(),
                    !ViewUtils.isTrue(this.item.getReviewed()), ReviewReportHandler.From.REPORT_LIST);
            return true;
        }

        private void addReviewMenuItem(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            boolean reviewed = ViewUtils.isTrue(this.item.getReviewed());
            // Each direction has its own permission check, so a user may be allowed to mark
            // reports reviewed but not to undo it, or the reverse.
            if((reviewed && OrderPermissions.canMarkLabReportUnreviewed(permissionId)) ||
                    (!reviewed && OrderPermissions.canMarkLabReportReviewed(permissionId))) {
                // The label matches the action that will happen: an already reviewed report shows
                // the unreview text.
                menu.add(reviewed ? R.string.report_unreview_report : R.string.report_review_report)
                        .setOnMenuItemClickListener(item -> {
                            return onReviewSelected(item);
                        });
            }
        }
    }
    // endregion
}

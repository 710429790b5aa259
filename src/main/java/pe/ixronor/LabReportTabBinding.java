/*
 * Binds a lab report tab header to a DiagnosticReportItem: the report name fills titleView, the
 * reviewed state picks the action button's text, colour and background, and canAccessReport and
 * isReportFile are passed to setVisibilityFlag for the button and avatarView. Clicks return
 * through two PositionClickListener objects that call onItemClick with ids 1 and 2, which read the
 * current view model at click time. setViewModel raises dirty bit 0x1 and invalidateAll raises
 * 0x2. executeBindings consumes both under the object lock, and the listener calls run only on
 * 0x2.
 */
package pe.ixronor;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.norsatix.peandroid.R;
import pe.dalrolor.PositionClickListener;
import pe.ixmelio.DiagnosticReportItem;
import pe.calnovan.ViewBindingAdapters;

public class LabReportTabBinding extends PatientChartBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 7 are found by id; slots 0 to 3 are not listed and are read by the
        // constructor as root, title, avatar and action button.
        sViewsWithIds.put(R.id.toolbar_actionbar, 4);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 5);
        sViewsWithIds.put(R.id.lab_report_tab, 6);
        sViewsWithIds.put(R.id.lab_report_tab_container, 7);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener reviewListener;
    @Nullable
    private final android.view.View.OnClickListener toggleListener;
    @NonNull
    private final LinearLayout rootLayout;

    public LabReportTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 array slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LabReportTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow the superclass parameters: 6 tab layout, 7 view pager, 5 summary
        // view, 3 action button, 4 toolbar, 1 title, 2 avatar.
        super(bindingComponent, root, 0
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (androidx.viewpager.widget.ViewPager) bindings[7]
                , (com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView) bindings[5]
                , (android.widget.Button) bindings[3]
                , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[4]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        // listeners
        this.reviewListener = new PositionClickListener(this, 1);
        this.toggleListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        boolean viewModelNotNull = false;
        // viewModel
        DiagnosticReportItem viewModel = mViewModel;
        // viewModel != null
        viewModelNotNull = (viewModel) != (null);


        switch (callbackId) {
            // Id 1 comes from reviewListener, which executeBindings passes along with avatarView.
            case 1: {
                if (viewModelNotNull) {
                    // viewModel.onAcceptClicked()
                    viewModel.onAcceptClicked();
                }
                break;
            }
            // Id 2 comes from toggleListener, passed along with actionButton; safeUnbox turns a
            // null reviewed into false, so null toggles to TRUE and TRUE toggles to FALSE.
            case 2: {
                if (viewModelNotNull) {

                    // viewModel.onReviewToggled(!viewModel.getReviewed())
                    viewModel.onReviewToggled(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getReviewed())));
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(
            @Nullable DiagnosticReportItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 40 is the same id setVariable accepts; the two must stay equal.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            setViewModel((DiagnosticReportItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReportName = null;
        boolean viewModelCanAccessReport = false;
        boolean viewModelIsReportFile = false;
        int actionButtonTextColor = 0;
        Drawable actionButtonBackground = null;
        java.lang.String actionButtonText = null;
// variable values
        DiagnosticReportItem viewModel = mViewModel;


        if ((dirtyFlags & 0x3L) != 0) {
            // viewModel.reviewed
            java.lang.Boolean viewModelReviewed = null;
            // safe unbox viewModel.reviewed
            boolean viewModelReviewedUnboxed = false;

            // With a null view model the name stays null, both visibility inputs stay false and
            // reviewed stays null.
            if (viewModel != null) {
                viewModelReportName = viewModel.getReportName();
                viewModelCanAccessReport = viewModel.canAccessReport();
                viewModelReviewed = viewModel.getReviewed();
                viewModelIsReportFile = viewModel.isReportFile();
            }

            // Example: getReviewed() returning TRUE selects unreview_button_fg_color,
            // round_border_grey_button and report_unreview_report; FALSE or null selects
            // button_text_color, round_border_button and report_review_report.
            viewModelReviewedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReviewed);
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelReviewedUnboxed) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }

            // getColorFromResource resolves the colour resource to an int through the action
            // button's context.
            actionButtonTextColor = getColorFromResource(this.actionButton, viewModelReviewedUnboxed ? R.color.unreview_button_fg_color : R.color.button_text_color);
            actionButtonBackground = AppCompatResources.getDrawable(this.actionButton.getContext(), viewModelReviewedUnboxed ? R.drawable.round_border_grey_button : R.drawable.round_border_button);
            actionButtonText = viewModelReviewedUnboxed ? this.actionButton.getResources().getString(R.string.report_unreview_report) : this.actionButton.getResources().getString(R.string.report_review_report);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackground);
            // The button's visibility input is canAccessReport alone, separate from the reviewed
            // state that styles it.
            ViewBindingAdapters.setVisibilityFlag(this.actionButton, viewModelCanAccessReport);
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            this.actionButton.setTextColor(actionButtonTextColor);
            TextViewBindingAdapter.setText(this.titleView, viewModelReportName);
            ViewBindingAdapters.setVisibilityFlag(this.avatarView, viewModelIsReportFile);
        }
        // Only bit 0x2 reaches these calls, and the constructor raises it through invalidateAll;
        // setViewModel raises only 0x1, which is enough because the listeners look up mViewModel
        // at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            com.appdynamics.eumagent.runtime.b.x(this.actionButton, toggleListener);
            com.appdynamics.eumagent.runtime.b.x(this.avatarView, reviewListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

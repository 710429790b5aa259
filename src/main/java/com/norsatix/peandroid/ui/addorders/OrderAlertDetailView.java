/*
 * Renders the alert details for an order: a caller hands in raw alert data or a ready
 * AlertDisplay, which becomes the view model, and updateViews either fills four containers and a
 * web view or shows an error message. Each of the three setters hides the loading spinner that
 * init shows, so the spinner stays visible until one of them runs. Allergies, unclassified
 * allergies, duplicate therapies and interactions each get one vertical list item per entry. Each
 * item is built from TitleDetailView rows, and duplicate therapies and interactions also get a
 * leading text row.
 */
package com.norsatix.peandroid.ui.addorders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.databinding.DataBindingUtil;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.medicationalert.model.ClinicalOrderAlerts;
import com.norsatix.peandroid.api.order.model.DrugAllergy;
import com.norsatix.peandroid.api.order.model.DrugInteraction;
import com.norsatix.peandroid.api.order.model.DuplicateTherapy;
import com.norsatix.peandroid.api.order.model.OrderAlerts;
import com.norsatix.peandroid.ui.uicomponent.TitleDetailView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.ZoneId;

import pe.syderen.AlertDisplay;
import pe.syderen.ClinicalAlertDisplay;
import pe.syderen.OrderAlertsDisplay;
import pe.ixronor.ScrollableDetailBinding;
import pe.text.StringUtils;
import pe.calnovan.ViewUtils;

/**
 * Shows a list of order alerts or medication alerts.
 */
public class OrderAlertDetailView extends LinearLayout {

    /**
     * Context passed to init; every child view the helpers build programmatically is created with
     * it.
     */
    private Context context;
    private ScrollableDetailBinding binding;
    /**
     * Null until a setter runs; updateViews and every populate method dereference it, so none of
     * them may be called before setAlertInfo or setViewModel.
     */
    private AlertDisplay alertViewModel;

    public OrderAlertDetailView(Context context) {
        super(context);
        init(context, null);
    }

    public OrderAlertDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderAlertDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With a blank title only the detail is shown; otherwise title and detail go through ViewUtils
     * with a trailing newline after the detail, which spaces this row from the rows that follow.
     * The row always gets the top margin from setLinearLayoutMargins.
     */
    private void addTextRow(ViewGroup parent, String title, String detail) {
        TextView textView = new PccTextView(context);
        textView.setTextAppearance(context, R.style.BodyTextPrimaryStyle);
        if (StringUtils.isBlank(title)) {
            textView.setText(detail);
        } else {
            ViewUtils.setTitleAndSubtitle(textView, title, detail + "\n");
        }
        setLinearLayoutMargins(textView);
        parent.addView(textView);
    }

    /**
     * A null list adds nothing. Null titles or details become empty strings, so a missing field
     * still yields a row with an empty value. When setMargins is true only the first row gets the
     * top margin, which separates one list item from the previous one instead of spacing every
     * row.
     */
    private void addAlertRows(ViewGroup parent, boolean setMargins, List<AlertRow> rows) {
        if (rows == null) {
            return;
        }
        boolean first = true;
        for (AlertRow row : rows) {
            View view = new TitleDetailView(context,
                    StringUtils.nullToEmpty(row.title), StringUtils.nullToEmpty(row.detail),
                    R.style.titleDetailViewStyleForAlertDetails);
            if (setMargins && first) {
                setLinearLayoutMargins(view);
                first = false;
            }
            view.setId(row.id);
            parent.addView(view);
        }
    }

    /**
     * Every list item of one category gets the same id, so the id marks the category rather than a
     * single entry; the row ids inside each item repeat the same way.
     */
    private LinearLayout createListItemLayout(@IdRes int id) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setId(id);
        return layout;
    }

    /**
     * The layout is inflated and attached to this view (attachToRoot true); the spinner stays
     * visible until alert data arrives.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.order_alert_detail_view, this, true);
        binding.loadingView.loadingSpinner.setVisibility(VISIBLE);
    }

    /**
     * The black box warning string is loaded into the web view as an HTML document, encoded as
     * UTF-8.
     */
    private void loadDetailsHtml() {
        binding.documentWebView.loadData(alertViewModel.getBlackBoxWarning(),
                "text/html", "utf-8");
    }

    /**
     * Fixes the fill order: allergies, black box warning, unclassified allergies, duplicate
     * therapies, interactions. Each populate method clears its own container first, so calling
     * this again replaces earlier content rather than appending to it.
     */
    private void populateAlerts() {
        populateAllergies();
        loadDetailsHtml();
        populateUnclassifiedAllergies();
        populateDuplicateTherapies();
        populateInteractions();
    }

    /**
     * Allergies go into attachmentLayout, one list item with five labelled rows per allergy. The
     * container is emptied even when there are no allergies, so stale entries from an earlier view
     * model disappear.
     */
    private void populateAllergies() {
        binding.attachmentLayout.removeAllViews();

        if (alertViewModel.hasAllergies()) {
            for (DrugAllergy drugAllergy : alertViewModel.getDrugAllergies()) {
                LinearLayout listItem = createListItemLayout(R.id.drug_allergy_list_item);

                addAlertRows(listItem, true, Arrays.asList(
                        new AlertRow(R.id.allergen,
                                context.getString(R.string.allergen), drugAllergy.getAllergen()),
                        new AlertRow(R.id.severity,
                                context.getString(R.string.severity), drugAllergy.getSeverity()),
                        new AlertRow(R.id.allergy_type,
                                context.getString(R.string.allergy_type), drugAllergy.getAllergyType()),
                        new AlertRow(R.id.reaction_type,
                                context.getString(R.string.reaction_type), drugAllergy.getReactionType()),
                        new AlertRow(R.id.onset_date,
                                context.getString(R.string.onset_date), drugAllergy.getAllergyOnsetDate())));

                binding.attachmentLayout.addView(listItem);
            }
        }
    }

    /**
     * Interactions go into noteLayout. An entry that failed to load gets a null title and the
     * shared error message as detail, so addTextRow shows just that message; its severity and
     * details rows are still added. Rows here get no extra top margin.
     */
    private void populateInteractions() {
        binding.noteLayout.removeAllViews();
        if (alertViewModel.hasInteractions()) {
            for (DrugInteraction interaction : alertViewModel.getDrugInteractions()) {
                LinearLayout listItem = createListItemLayout(R.id.drug_interaction_list_item);

                String title, detail;
                if (!interaction.isLoaded()) {
                    title = null;
                    detail = alertViewModel.getInteractionErrorMessage();
                } else {
                    title = interaction.getDescription();
                    detail = interaction.getDirections();
                }
                addTextRow(listItem, title, detail);
                addAlertRows(listItem, false, Arrays.asList(
                        new AlertRow(R.id.severity,
                                context.getString(R.string.severity), interaction.getSeverity()),
                        new AlertRow(R.id.details,
                                context.getString(R.string.details), interaction.getInteractionDetails())));
                binding.noteLayout.addView(listItem);
            }
        }
    }

    /**
     * Duplicate therapies go into resultLayout and follow the same pattern as interactions: an
     * unloaded entry shows only the shared loading error, followed by its status, order date,
     * reason and match criteria rows.
     */
    private void populateDuplicateTherapies() {
        binding.resultLayout.removeAllViews();

        if (alertViewModel.hasDuplicateTherapies()) {
            for (DuplicateTherapy duplicateTherapy : alertViewModel.getDuplicateTherapies()) {
                LinearLayout listItem = createListItemLayout(R.id.duplicate_therapy_list_item);

                String title, detail;
                if (!duplicateTherapy.isLoaded()) {
                    title = null;
                    detail = alertViewModel.getDuplicateLoadingError();
                } else {
                    title = duplicateTherapy.getDescription();
                    detail = duplicateTherapy.getDirections();
                }
                addTextRow(listItem, title, detail);

                addAlertRows(listItem, false, Arrays.asList(
                        new AlertRow(R.id.status,
                                context.getString(R.string.status_title), duplicateTherapy.getStatus()),
                        new AlertRow(R.id.order_date,
                                context.getString(R.string.order_date_title), duplicateTherapy.getOrderDate()),
                        new AlertRow(R.id.reason,
                                context.getString(R.string.duplicate_reason_title), duplicateTherapy.getDuplicateType()),
                        new AlertRow(R.id.criteria,
                                context.getString(R.string.match_criteria_title), duplicateTherapy.getDuplicateDesc())));

                binding.resultLayout.addView(listItem);
            }
        }
    }

    /**
     * Unclassified allergies go into footerContainer with only the allergen row each.
     */
    private void populateUnclassifiedAllergies() {
        binding.footerContainer.removeAllViews();
        if (alertViewModel.hasUnclassifiedAllergies()) {
            for (DrugAllergy unclassifiedDrugAllergy : alertViewModel.getUnclassifiedDrugAllergies()) {
                LinearLayout listItem = createListItemLayout(R.id.unclassified_drug_allergy_list_item);
                addAlertRows(listItem, true, Collections.singletonList(
                        new AlertRow(R.id.allergen, context.getString(R.string.allergen),
                                unclassifiedDrugAllergy.getAllergen())));
                binding.footerContainer.addView(listItem);
            }
        }
    }

    /**
     * Any layout params the view already had are replaced by full width and wrapped height before
     * the top margin is set. getDimension returns pixels as a float and the cast truncates, so a
     * dimension of 12.5 px gives a 12 px margin.
     */
    private void setLinearLayoutMargins(View view) {
        int marginTop = (int) getResources().getDimension(R.dimen.alert_detail_item_margin_top);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.setMargins(0, marginTop, 0, 0);
    }

    /**
     * Without order alerts the populate methods are skipped, the header is hidden and the loading
     * view shows the alert loading error instead.
     */
    private void updateViews() {
        if (alertViewModel.hasOrderAlerts()) {
            populateAlerts();
            binding.headerLayout.setVisibility(VISIBLE);
            binding.loadingView.messageText.setVisibility(GONE);
        } else {
            binding.headerLayout.setVisibility(GONE);
            binding.loadingView.messageText.setVisibility(VISIBLE);
            binding.loadingView.messageText.setText(R.string.alert_loading_error);
        }
        // Bound last so the layout's binding expressions read the view model just assigned.
        binding.setViewModel(alertViewModel);
    }

    /**
     * Wraps clinical alerts in a ClinicalAlertDisplay, which also receives the client time zone.
     */
    public void setAlertInfo(ClinicalOrderAlerts alerts, ZoneId clientTimezone) {
        binding.loadingView.loadingSpinner.setVisibility(GONE);
        alertViewModel = new ClinicalAlertDisplay(alerts, clientTimezone);
        updateViews();
    }

    public void setAlertInfo(OrderAlerts alerts) {
        binding.loadingView.loadingSpinner.setVisibility(GONE);
        alertViewModel = new OrderAlertsDisplay(alerts);
        updateViews();
    }

    public void setViewModel(AlertDisplay alert) {
        binding.loadingView.loadingSpinner.setVisibility(GONE);
        alertViewModel = alert;
        updateViews();
    }

    /**
     * One labelled row of an alert list item; id becomes the view id of the TitleDetailView built
     * from it.
     */
    private static class AlertRow {
        public int id;
        public String title;
        public String detail;

        public AlertRow(int id, String title, String detail) {
            this.id = id;
            this.title = title;
            this.detail = detail;
        }
    }
}

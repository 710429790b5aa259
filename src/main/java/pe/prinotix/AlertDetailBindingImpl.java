/*
 * Fills a card of seven TitleDetailView rows from a PractCICAlertVO alert. setAlert stores the
 * alert and marks it dirty, and invalidateAll marks everything dirty. Later, executeBindings reads
 * the alert's getters and pushes the values into the rows. The bit mask mDirtyFlags is the state
 * these methods share; it is changed under the object's lock and cleared by executeBindings before
 * any view is touched. Row seven is special: when the acknowledging user is empty it shows a
 * placeholder string from resources, in the secondary text color instead of the primary one.
 */
package pe.prinotix;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.alert.PractCICAlertVO;
import com.norsatix.peandroid.ui.uicomponent.TitleDetailView;

public class AlertDetailBindingImpl extends AlertBinding {

    /**
     * Null tables tell mapBindings there are no included layouts and no views to collect by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TitleDetailView mboundView1;
    @NonNull
    private final TitleDetailView mboundView2;
    @NonNull
    private final TitleDetailView mboundView3;
    @NonNull
    private final TitleDetailView mboundView4;
    @NonNull
    private final TitleDetailView mboundView5;
    @NonNull
    private final TitleDetailView mboundView6;
    @NonNull
    private final TitleDetailView mboundView7;
    /**
     * Starts at -1L, with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x2. Bit 0x1 means the alert changed and bit 0x2
     * means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public AlertDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns 8 slots, one per bound view: slot 0 is the
        // CardView and slots 1 to 7 are the rows, which the private constructor casts in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AlertDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to react to and returns
        // false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (CardView) bindings[0];
        // Tags only serve mapBindings to locate views; once a view is found its tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TitleDetailView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TitleDetailView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TitleDetailView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TitleDetailView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TitleDetailView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TitleDetailView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TitleDetailView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so the first rebind sees every field assigned and fills all
        // rows in one pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings uses to swap the flags out, so a
        // concurrent setAlert is not missed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false, so the caller can tell the
        // value was not taken.
        if (4 == variableId) {
            setAlert((PractCICAlertVO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAlert(@Nullable PractCICAlertVO Alert) {
        this.alert = Alert;
        synchronized (this) {
            // OR-ing keeps an earlier pending 0x2 from invalidateAll; for example 0x2 | 0x1 = 0x3,
            // which still needs only one rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row collapse into one pass.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: a pending 0x1 is dropped, since 0x2 alone already passes
            // the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * @see androidx.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags atomically; a setter running after this point sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PractCICAlertVO alert = this.alert;
        String alertAssessmentType = null;
        String stringBooleanJavaLangString = null;
        String alertAcknowledgedBy = null;
        String alertTriggeringResponse = null;
        String alertTriggeringQuestion = null;
        boolean alertIsAcknowledgedByEmpty = false;
        String alertAssessmentDescription = null;
        String alertAlertDescription = null;
        String alertEffectiveDate = null;
        int alertIsAcknowledgedByEmptyTextColor = 0;

        // Mask 0x3 covers both an alert change and a full invalidation; for example flags of 0x2
        // after construction pass, while flags of 0 skip all reads and writes.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null alert every string stays null, so acknowledgedBy is null and
            // TextUtils.isEmpty reports true. Row seven then falls back to the placeholder text
            // and the secondary color.
            if (alert != null) {
                // read alert.assessmentType
                alertAssessmentType = alert.getAssessmentType();
                // read alert.triggeringResponse
                alertTriggeringResponse = alert.getTriggeringResponse();
                // read alert.triggeringQuestion
                alertTriggeringQuestion = alert.getTriggeringQuestion();
                // read alert.acknowledgedBy
                alertAcknowledgedBy = alert.getAcknowledgedBy();
                // read alert.alertDescription
                alertAlertDescription = alert.getAlertDescription();
                // read alert.effectiveDate
                alertEffectiveDate = alert.getEffectiveDate();
                // read alert.assessmentDescription
                alertAssessmentDescription = alert.getAssessmentDescription();
            }
                // read TextUtils.isEmpty(alert.acknowledgedBy)
                alertIsAcknowledgedByEmpty = TextUtils.isEmpty(alertAcknowledgedBy);

                if((dirtyFlags & 0x3L) != 0) {
                    if(alertIsAcknowledgedByEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read TextUtils.isEmpty(alert.acknowledgedBy) ? @string/alert_detail_acknowledged_by_empty_text : alert.acknowledgedBy
                    if(alertIsAcknowledgedByEmpty) {
                        // The placeholder is read through the row view's own resources.
                        stringBooleanJavaLangString = mboundView7.getResources().getString(R.string.alert_detail_acknowledged_by_empty_text);
                    }
                    else {
                        stringBooleanJavaLangString = alertAcknowledgedBy;
                    }

                if((dirtyFlags & 0x3L) != 0) {
                    if(alertIsAcknowledgedByEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read TextUtils.isEmpty(alert.acknowledgedBy) ? @color/secondaryText : @color/primaryText
                    alertIsAcknowledgedByEmptyTextColor = getColorFromResource(mboundView7, alertIsAcknowledgedByEmpty ? R.color.secondaryText : R.color.primaryText);

        }
        // Rows are written in one block after all values are computed. Rows 1 to 6 get the raw
        // getter values, null included, and row seven gets both text and color so the two never
        // disagree.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setItemValue(alertEffectiveDate);
            this.mboundView2.setItemValue(alertTriggeringQuestion);
            this.mboundView3.setItemValue(alertTriggeringResponse);
            this.mboundView4.setItemValue(alertAlertDescription);
            this.mboundView5.setItemValue(alertAssessmentDescription);
            this.mboundView6.setItemValue(alertAssessmentType);
            this.mboundView7.setItemValue(stringBooleanJavaLangString);
            this.mboundView7.setValueTextColor(alertIsAcknowledgedByEmptyTextColor);
        }
    }
}

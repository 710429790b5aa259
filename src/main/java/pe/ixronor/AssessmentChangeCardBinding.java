/*
 * Binds one entry of an assessment-change feed to a card: a position label shown only when several
 * changes exist, the card width, and the triggering question and response. setChange stores the
 * holder, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the bits
 * under the lock, reads the count, index and current change, and writes five view properties in
 * one pass. A null question or response becomes an empty string before it is shown.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.feed.AssessmentChange;
import pe.feedmodel.AssessmentChangeHolder;
import pe.calnovan.ViewBindingAdapters;

public class AssessmentChangeCardBinding extends AssessmentChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The card container has an id but no expression, so it takes slot 4 after the four bound
        // slots, which gives mapBindings 5 slots.
        sViewsWithIds.put(R.id.feed_view_container, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    // 0x1: change variable set, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public AssessmentChangeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AssessmentChangeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (the CardView) comes first because the arguments follow the base-class parameter
        // order, not slot order; each cast must line up with its parameter.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (PccTextView) bindings[3]
            , (PccTextView) bindings[1]
            , (PccTextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // A full rebind is queued here, so a card with no holder still shows index and count as 0,
        // a hidden title and the list width.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted. A value that is not a holder fails the cast at once, while a
        // holder of another element type only fails where getCurrent's result is assigned.
        if (9 == variableId) {
            setChange((AssessmentChangeHolder<AssessmentChange>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChange(@Nullable AssessmentChangeHolder<AssessmentChange> Change) {
        this.mChange = Change;
        synchronized(this) {
            // This is the bit executeBindings tests together with the full-rebind bit 0x2 under
            // mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed together under the lock, so a setChange that arrives
            // during the pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssessmentChangeHolder<AssessmentChange> change = mChange;
        float mboundView0AndroidDimenFeed_content_list_width = 0f;
        boolean changeTotalCountMoreThanOne = false;
        java.lang.String mboundView1AndroidStringFeed_cic_content_index = null;
        java.lang.String changeTriggeringQuestion = null;
        java.lang.String changeTriggeringResponse = null;
        boolean changeTriggeringQuestionNull = false;
        boolean changeTriggeringResponseNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
                int changeTotalCount = 0;
                int changeIndex = 0;
                AssessmentChange changeCurrent = null;

                // A null holder leaves the total count and index at 0 and current at null.
                if (change != null) {
                    // read change.totalCount
                    changeTotalCount = change.getTotalCount();
                    // read change.current
                    changeCurrent = change.getCurrent();
                    // read change.index
                    changeIndex = change.getIndex();
                }

                // read change.totalCount > 1
                changeTotalCountMoreThanOne = (changeTotalCount) > (1);
            // read change.totalCount == 1
            boolean changeTotalCountIsOne = (changeTotalCount) == (1);
            // The label is built from feed_cic_content_index with the index first and the total
            // second. For index 2 of 3 it gets 2 and 3 and is visible because 3 > 1; with a count
            // of 1 the text is still built but hidden.
            mboundView1AndroidStringFeed_cic_content_index = titleText.getResources().getString(R.string.feed_cic_content_index,
                changeIndex,
                changeTotalCount);
            if((dirtyFlags & 0x3L) != 0) {
                if(changeTotalCountIsOne) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // A null current change leaves both the question and the response null, which the
                // empty-string fallback below covers.
                if (changeCurrent != null) {
                    // read change.current.triggeringQuestion
                    changeTriggeringQuestion = changeCurrent.getTriggeringQuestion();
                    // read change.current.triggeringResponse
                    changeTriggeringResponse = changeCurrent.getTriggeringResponse();
                }

                // a single card fills the width, otherwise the list item width is used
                mboundView0AndroidDimenFeed_content_list_width = ((changeTotalCountIsOne) ? (-1f) : (mboundView0.getResources().getDimension(R.dimen.feed_content_list_width)));

                changeTriggeringQuestionNull = (changeTriggeringQuestion) == (null);
                changeTriggeringResponseNull = (changeTriggeringResponse) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(changeTriggeringQuestionNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(changeTriggeringResponseNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        java.lang.String subtypeTextValue = null;
        java.lang.String timestampTextValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null question or response becomes "", so the text views are cleared rather
                // than given null; a non-null empty string passes through unchanged.
                subtypeTextValue = ((changeTriggeringQuestionNull) ? ("") : (changeTriggeringQuestion));
                timestampTextValue = ((changeTriggeringResponseNull) ? ("") : (changeTriggeringResponse));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, mboundView1AndroidStringFeed_cic_content_index);
            // Visibility uses count > 1, a separate test from the count == 1 check that picks the
            // width. A count of 0 therefore hides the title and uses the list width.
            ViewBindingAdapters.setVisibilityFlag(this.titleText, changeTotalCountMoreThanOne);
            // The width is -1f only when exactly one change exists. Otherwise it is
            // feed_content_list_width in pixels from getDimension.
            ViewBindingAdapters.setLayoutWidth(this.mboundView0, mboundView0AndroidDimenFeed_content_list_width);
            TextViewBindingAdapter.setText(this.subtitleText, subtypeTextValue);
            TextViewBindingAdapter.setText(this.dateText, timestampTextValue);
        }
    }
}

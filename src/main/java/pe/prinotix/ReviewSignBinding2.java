/*
 * Binds the review sign screen to a ReviewSignFragment and a Resident, both plain variables with
 * no observed fields. setFragment sets bit 0x1, setResident sets 0x2 and invalidateAll assigns
 * 0x4. executeBindings takes and clears the mask, recomputes the fragment-driven texts and
 * scrollView flag when 0x1 or 0x4 is set, recomputes the next-review-date text when 0x2 or 0x4 is
 * set, and pairs the two click listeners only on 0x4. Taps on dateText and the summary item come
 * back through onItemClick as positions 1 and 2 and call into the fragment.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.review.ReviewSignFragment;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;

import java.util.Date;

import pe.calnovan.ViewBindingAdapters;

/**
 * Each position listener is given this object as its callback; their positions 1 and 2 match the
 * cases in onItemClick.
 */
public class ReviewSignBinding2 extends ReviewSignBinding implements pe.dalrolor.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Toolbar views without binding expressions take slots 8 to 10; slots 0 to 7 come from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.toolbar_actionbar, 8);
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.toolbar_title, 10);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slots 4 and 5 are kept only in private fields; the base class does not receive them.
     */
    @NonNull
    private final PccTextView nextReviewDateView;
    @NonNull
    private final PccTextView dateHeaderView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;
    // runtime
    private long dirtyFlags = -1L;

    public ReviewSignBinding2(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ReviewSignBinding2(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // No local fields are reserved because fragment and resident are plain variables. Each
        // cast must match the view type at its slot, or construction throws.
        super(bindingComponent, root, 0
                , (ScrollView) bindings[2]
                , (PccTextView) bindings[7]
                , (SingleLineDisplayItemView) bindings[6]
                , (PccTextView) bindings[1]
                , (PccTextView) bindings[3]
                , (PccToolbar) bindings[8]
                , (RelativeLayout) bindings[9]
                , (PccTextView) bindings[10]
        );
        // init view fields
        this.headerText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextReviewDateView = (PccTextView) bindings[4];
        this.nextReviewDateView.setTag(null);
        this.dateHeaderView = (PccTextView) bindings[5];
        this.dateHeaderView.setTag(null);
        this.scrollView.setTag(null);
        this.summaryItem.setTag(null);
        this.dateText.setTag(null);
        this.signatureText.setTag(null);
        setRootTag(root);
        // init view listeners
        this.primaryClickListener = new pe.dalrolor.PositionClickListener(this, 1);
        // executeBindings pairs position 1 with dateText (submitDate) and position 2 with
        // summaryItem (showDatePicker).
        this.secondaryClickListener = new pe.dalrolor.PositionClickListener(this, 2);
        // Starts with only the full bit 0x4, which selects both the fragment group (0x5) and the
        // resident group (0x6) as well as the listener step.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // mFragment is read once into a local so the null check and the call see the same object.
        // With no fragment, or with any other position, the tap is ignored.
        switch (position) {
            case 1: {
                // localize variables for thread safety
                // fragment
                ReviewSignFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.submitDate();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                ReviewSignFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showDatePicker();
                }
                break;
            }
        }
    }

    @Override
    public void setFragment(@Nullable ReviewSignFragment Fragment) {
        // Bit 0x1 makes the next pass re-read every fragment value but does not pair the listeners
        // again.
        this.mFragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 8 is the id that setVariable routes to this setter.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setResident(@Nullable Resident Resident) {
        this.mResident = Resident;
        synchronized (this) {
            // Bit 0x2 recomputes only the next-review-date text.
            dirtyFlags |= 0x2L;
        }
        // 33 is the id that setVariable routes to setResident.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * called when a variable is changed notified
     *
     * @param localFieldId local field id
     * @param object       value
     * @param fieldId      id of field changed.
     * @return always false; this layout observes no fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Executes data binding.
     */
    @Override
    protected void executeBindings() {
        // Copies and zeroes the mask under the lock, so setter calls made during binding leave
        // bits for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        ReviewSignFragment fragment = mFragment;
        // resident
        Resident resident = mResident;
        // 0x5 selects the fragment bit or the full bit; for example, a mask of 0x2 from
        // setResident alone gives 0 here, so the fragment texts are left untouched.
        long fragmentDirtyFlags = dirtyFlags & 0x5L;
        // fragment.getReviewDateInfo()
        java.lang.String fragmentReviewDateInfo = null;
        // fragment.getSelectedDateText()
        java.lang.String fragmentSelectedDateText = null;
        // fragment.getResidentDate() != null
        boolean fragmentResidentDateNotNull = false;
        // dateHeaderView.getResources().getString(isChangingDate ? R.string.review_date_change_header : R.string.review_date_change_header_sign)
        java.lang.String dateHeaderViewText = null;
        // dateText.getResources().getString(isChangingDate ? R.string.done : R.string.sign_button_title)
        java.lang.String dateTextText = null;
        // fragment.buildSignHeader()
        java.lang.CharSequence fragmentBuildSignHeader = null;


        if (fragmentDirtyFlags != 0) {
            // fragment.getResidentDate()
            Date fragmentResidentDate = null;
            // fragment.isChangingDate()
            boolean isChangingDate = false;
            // With a null fragment every fragment value stays null and isChangingDate stays false.
            // The sign variants of the header and button strings are then chosen, and scrollView's
            // flag is false.
            if (fragment != null) {
                fragmentResidentDate = fragment.getResidentDate();
                fragmentReviewDateInfo = fragment.getReviewDateInfo();
                isChangingDate = fragment.isChangingDate();
                fragmentBuildSignHeader = fragment.buildSignHeader();
                fragmentSelectedDateText = fragment.getSelectedDateText();
            }
            if (fragmentDirtyFlags != 0) {
                if (isChangingDate) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // scrollView's flag depends only on whether the fragment has a resident date, not on
            // what that date is.
            fragmentResidentDateNotNull = (fragmentResidentDate) != (null);
            // isChangingDate picks the header string and, for dateText, the button string. For
            // example, true gives review_date_change_header and done, while false gives
            // review_date_change_header_sign and sign_button_title.
            dateHeaderViewText = isChangingDate ? dateHeaderView.getResources().getString(R.string.review_date_change_header) : dateHeaderView.getResources().getString(R.string.review_date_change_header_sign);
            dateTextText = dateText.getResources().getString(isChangingDate ? R.string.done : R.string.sign_button_title);
        }
        // 0x6 selects the resident bit or the full bit, so a setFragment call alone (0x1) leaves
        // this text untouched.
        long residentDirtyFlags = dirtyFlags & 0x6L;
        // nextReviewDateView.getResources().getString(R.string.next_scheduled_review_date, resident.getSystemNextReviewDate())
        java.lang.String nextReviewDateViewText = null;
        if (residentDirtyFlags != 0) {
            // resident != null ? resident.getSystemNextReviewDate() : null
            java.lang.String residentSystemNextReviewDate = resident != null ? resident.getSystemNextReviewDate() : null;
            nextReviewDateViewText = nextReviewDateView.getResources().getString(R.string.next_scheduled_review_date, residentSystemNextReviewDate);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.scrollView, fragmentResidentDateNotNull);
            TextViewBindingAdapter.setText(this.headerText, fragmentReviewDateInfo);
            this.summaryItem.setItemValue(fragmentSelectedDateText);
            TextViewBindingAdapter.setText(this.dateText, dateTextText);
            TextViewBindingAdapter.setText(this.signatureText, fragmentBuildSignHeader);
            TextViewBindingAdapter.setText(this.dateHeaderView, dateHeaderViewText);
        }
        // Listeners are paired with their views only on the full bit 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            com.appdynamics.eumagent.runtime.b.x(this.summaryItem, this.secondaryClickListener);
            com.appdynamics.eumagent.runtime.b.x(this.dateText, this.primaryClickListener);
        }
        if (residentDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.nextReviewDateView, nextReviewDateViewText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work; there is no included binding to consult.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 discards pending 0x1 and 0x2, which is harmless because 0x4 alone
            // selects both value groups.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 8 is routed to the fragment and 33 to the resident; any other id returns false, and a
        // value of the wrong type fails the cast.
        if (8 == variableId) {
            setFragment((ReviewSignFragment) variable);
        } else if (33 == variableId) {
            setResident((Resident) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Binds a feedback screen's views to a FeedbackViewModel: the constructor maps fifteen views from
 * the layout, clears their tags and creates six numbered click listeners that all call back into
 * onItemClick. setViewModel marks a dirty bit and requests a rebind, and executeBindings then
 * copies the model's title into valueView and, after a full invalidation, attaches the listeners.
 * Clicks dismiss or open a comment, and are ignored while no view model is set.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackViewModel;
import pe.dalrolor.PositionClickListener;

public class FeedbackFragmentBindingImpl extends FeedbackBinding implements PositionClickListener
        .ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDED_LAYOUTS = null;
        // Views with no binding expression are found by resource id and placed in slots 8 through
        // 14; the lower slots hold the eight views whose tags the constructor clears.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.toolbar_container, 8);
        VIEW_ID_MAP.put(sdk.pendo.io.R.id.title, 9);
        VIEW_ID_MAP.put(R.id.divider, 10);
        VIEW_ID_MAP.put(R.id.content_container, 11);
        VIEW_ID_MAP.put(R.id.rate_container, 12);
        VIEW_ID_MAP.put(R.id.bad_message, 13);
        VIEW_ID_MAP.put(R.id.good_message, 14);
    }

    /**
     * Bit 1 means the view model changed and bit 2 means everything must be rebound; the all-ones
     * start value is replaced by 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    // button listener
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback4;
    @Nullable
    private final android.view.View.OnClickListener callback5;
    @Nullable
    private final android.view.View.OnClickListener callback6;

    public FeedbackFragmentBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                       @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDED_LAYOUTS,
                        VIEW_ID_MAP
                )
        );
    }

    private FeedbackFragmentBindingImpl(
            final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 0, (PccTextView) bindings[13], (ImageView) bindings[1], (RelativeLayout) bindings[11],
                (View) bindings[10], (RelativeLayout) bindings[0], (PccTextView) bindings[14], (PccTextView) bindings[2],
                (LinearLayout) bindings[12], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6],
                (ImageView) bindings[3], (ImageView) bindings[7], (PccTextView) bindings[9], (RelativeLayout) bindings[8]
        );
        this.bodyLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.iconView.setTag(null);
        this.leftIcon.setTag(null);
        this.photoView.setTag(null);
        this.rightIcon.setTag(null);
        this.thumbIcon.setTag(null);
        this.valueView.setTag(null);
        this.setRootTag(root);

        // Each listener carries the number onItemClick switches on; executeBindings puts callback1
        // on iconView, which dismisses, while callbacks 2 to 6 open comments 1 to 5.
        this.callback6 = new PositionClickListener(this, 6);
        this.callback4 = new PositionClickListener(this, 4);
        this.callback5 = new PositionClickListener(this, 5);
        this.callback2 = new PositionClickListener(this, 2);
        this.callback3 = new PositionClickListener(this, 3);
        this.callback1 = new PositionClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public final void onItemClick(final int flag, final View view) {
        boolean hasViewModel = false;

        // Number n from 2 to 6 opens comment n minus 1, e.g. callback3 on photoView calls
        // navigateToComment(2); number 1 alone dismisses.
        switch (flag) {
            case 2:
                hasViewModel = this.viewModel != null;
                if (hasViewModel) {
                    this.viewModel.navigateToComment(1);
                }
                break;

            case 3:
                hasViewModel = this.viewModel != null;
                if (hasViewModel) {
                    this.viewModel.navigateToComment(2);
                }
                break;

            case 4:
                hasViewModel = this.viewModel != null;
                if (hasViewModel) {
                    this.viewModel.navigateToComment(3);
                }
                break;

            case 5:
                hasViewModel = this.viewModel != null;
                if (hasViewModel) {
                    this.viewModel.navigateToComment(4);
                }
                break;

            case 6:
                hasViewModel = this.viewModel != null;
                if (hasViewModel) {
                    this.viewModel.navigateToComment(5);
                }
                break;

            case 1:
                hasViewModel = this.viewModel != null;
                if (hasViewModel) {
                    this.viewModel.dismiss();
                }
                break;
        }

    }

    @Override
    public void setViewModel(@Nullable final FeedbackViewModel viewModel) {
        // Only the dirty bit is set under the lock; 39 is the same id setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step, so a setViewModel arriving during this
        // pass sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = null;
        final FeedbackViewModel model = this.viewModel;

        // Mask 3 covers both bits, so the title is refreshed on a new model or a full
        // invalidation; with no model, title stays null and valueView is given null.
        if ((dirtyFlags & 3L) != 0L && model != null) {
            title = model.getTitle();
        }

        // Listeners are attached only on bit 2, after invalidateAll; a new model alone does not
        // need them again because onItemClick reads viewModel at click time.
        if ((dirtyFlags & 2L) != 0L) {
            com.appdynamics.eumagent.runtime.b.x(this.iconView, callback1);
            com.appdynamics.eumagent.runtime.b.x(this.photoView, callback3);
            com.appdynamics.eumagent.runtime.b.x(this.leftIcon, callback4);
            com.appdynamics.eumagent.runtime.b.x(this.rightIcon, callback5);
            com.appdynamics.eumagent.runtime.b.x(this.thumbIcon, callback2);
            com.appdynamics.eumagent.runtime.b.x(this.closeIcon, callback6);
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending until executeBindings clears the flags.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; bit 2 still forces the title
            // read because mask 3 includes it.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked here (the local field count passed up is 0), so nothing
        // is reported as changed.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;

        // Only id 39 is handled, through setViewModel; any other id leaves state untouched and
        // returns false.
        if (39 == variableId) {
            this.setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}

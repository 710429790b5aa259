/*
 * Binds one AdminHistory record to a row layout. It fills the date, detail and name text, a
 * chart-code icon and a progress-note status icon. setItem stores the record, sets dirty bit 0x1
 * and requests a rebind. executeBindings later takes and clears the bits under the object lock,
 * reads the record's fields once, derives colours, a formatted date and a drawable, and writes
 * them all to the views in one pass. The context variable is stored but marks nothing dirty and
 * feeds no view.
 */
package pe.ixronor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.AdminHistory;
import pe.calnovan.DateUtils;
import pe.calnovan.ViewBindingAdapters;

import java.text.SimpleDateFormat;

public class AdminHistoryItemBinding extends AdminHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression take slots after the bound ones, here 6
        // and 7, so mapBindings is asked for 8 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code, 6);
        sViewsWithIds.put(sdk.pendo.io.R.id.right_icon, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    // 0x1: item variable set, 0x4: full rebind requested
    private long mDirtyFlags = -1L;

    public AdminHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdminHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional. Each slot must line up with the matching AdminHistoryBinding
        // parameter, and two slots of the same view type that are swapped would still compile but
        // bind the wrong view.
        super(bindingComponent, root, 0
            , (PccTextView) bindings[1]
            , (PccTextView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[4]
            , (PccTextView) bindings[3]
            , (ImageView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to find these views, so the views keep no
        // lookup markers afterwards.
        this.dateText.setTag(null);
        this.detailText.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Queues a full rebind, so the row is populated even if setItem is never called; with no
        // record every value stays at its default.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone already makes executeBindings recompute
                // everything under the 0x5 mask.
                mDirtyFlags = 0x4L;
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
        // Only ids 9 and 8 are accepted, and any other id returns false with nothing stored; a
        // value of the wrong type fails the cast with ClassCastException.
        if (9 == variableId) {
            setItem((AdminHistory) variable);
        }
        else if (8 == variableId) {
            setContext((Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable AdminHistory Item) {
        this.mItem = Item;
        synchronized(this) {
            // The lock pairs with the snapshot in executeBindings, so a bit set while a pass runs
            // is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 9 and schedules executeBindings rather than writing views
        // now, so several setter calls can share one pass.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setContext(@Nullable Context Context) {
        // Only stores the context: it sets no dirty bit and requests no rebind, so changing it
        // alone leaves the views as they are.
        this.mContext = Context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter running during the
            // pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdminHistory item = mItem;
        java.lang.String itemInfoText = null;
        boolean itemHasProgressNote = false;
        Drawable iconImageDrawable = null;
        java.lang.String itemAmountAdministered = null;
        java.lang.String dateTextValue = null;
        int dateTextColor = 0;
        int dateTextBackgroundColor = 0;

        // 0x5 joins the item bit 0x1 and the full-rebind bit 0x4; either one recomputes every
        // derived value.
        if ((dirtyFlags & 0x5L) != 0) {

            SimpleDateFormat shortDateTimeFormat = DateUtils.getShortDateTimeFormat();
            SimpleDateFormat monthDayYearShortTimeFormat = DateUtils.getMonthDayYearShortTimeFormat();
            boolean itemHasException = false;
            java.lang.Boolean itemHasProgressNoteBoxed = null;
            java.lang.String itemEffectiveDateStr = null;
            java.lang.String itemChartCode = null;

                // With a null item every local keeps its default: no exception, a null progress
                // note, null texts and a null chart code. The row then gets a transparent_white
                // background, primaryText colour and the clear icon.
                if (item != null) {
                    // read item.hasException
                    itemHasException = item.hasException();
                    // read item.infoText
                    itemInfoText = item.getInfoText();
                    // read item.amountAdministered
                    itemAmountAdministered = item.getAmountAdministered();
                    // read item.hasProgressNote
                    itemHasProgressNoteBoxed = item.getHasProgressNote();
                    // read item.chartCode
                    itemChartCode = item.getChartCode();
                    // read item.effectiveDateStr
                    itemEffectiveDateStr = item.getEffectiveDateStr();
                }

            if((dirtyFlags & 0x5L) != 0) {
                if(itemHasException) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemHasException) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // An exception gives an abnormal background with critical text. Otherwise the
            // background is transparent_white and the text primaryText, both colours resolved
            // through the date view's resources.
            dateTextBackgroundColor = ViewDataBinding.getColorFromResource(dateText, itemHasException ? R.color.abnormal : R.color.transparent_white);
            dateTextColor = ViewDataBinding.getColorFromResource(dateText, itemHasException ? R.color.critical : R.color.primaryText);
                // safeUnbox turns a null Boolean into false, so a missing progress-note value is
                // treated as no note.
                itemHasProgressNote = ViewDataBinding.safeUnbox(itemHasProgressNoteBoxed);
                // Passes the raw effective date and both formats to reformatDate, and the result
                // goes straight into dateText.
                dateTextValue = DateUtils.reformatDate(itemEffectiveDateStr, monthDayYearShortTimeFormat, shortDateTimeFormat);

                // read item.chartCode.equals("0")
                boolean itemChartCodeZero = false;
                // Exact string match: "0" selects the check drawable, while null, "00" or "1" all
                // select the clear drawable.
                if (itemChartCode != null) {
                    itemChartCodeZero = itemChartCode.equals(("0"));
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemChartCodeZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                iconImageDrawable = AppCompatResources.getDrawable(iconImage.getContext(), itemChartCodeZero ? R.drawable.ic_check_black_24dp : R.drawable.ic_clear_black_24dp);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.dateText, Converters.convertColorToDrawable(dateTextBackgroundColor));
            TextViewBindingAdapter.setText(this.dateText, dateTextValue);
            this.dateText.setTextColor(dateTextColor);
            TextViewBindingAdapter.setText(this.detailText, itemAmountAdministered);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconImageDrawable);
            // The status icon's visibility flag comes from the unboxed progress-note value.
            ViewBindingAdapters.setVisibilityFlag(this.statusIcon, itemHasProgressNote);
            TextViewBindingAdapter.setText(this.nameText, itemInfoText);
        }
    }
}

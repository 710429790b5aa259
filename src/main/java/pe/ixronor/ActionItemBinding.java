/*
 * Binds a row with an icon, a label and an inner layout to six variables, and sends taps on the
 * root layout to the status object. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and touches
 * only the views whose bits are set. Bit 0x40 marks a full rebind; invalidateAll sets it, and the
 * constructor calls invalidateAll, so the first pass fills every view and attaches the click
 * callback. The click path reads status, colorRes and showBadge at tap time, not from the views.
 */
package pe.ixronor;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import pe.attachment.AttachmentViewModel;
import pe.dalrolor.PositionClickListener;

public class ActionItemBinding extends StatusIconBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x40 before any
     * binding runs. The bits are 0x1 status, 0x2 icon, 0x4 label, 0x8 colorRes, 0x10 badgeCount,
     * 0x20 showBadge and 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has four bound slots, as the casts in the private constructor show: 0 is the
        // root RelativeLayout, 1 the inner LinearLayout, 2 the icon ImageView and 3 the label text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (PccTextView) bindings[3]
            , (RelativeLayout) bindings[0]
            );
        // Clears the tags that mapBindings read to locate the bound views.
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listener gets this binding as its callback and the number 1. It is assigned before
        // invalidateAll, so it already exists when the first full pass hands it to the root
        // layout.
        mCallback3 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is enough: every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x40L;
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
        if (13 == variableId) {
            setStatus((AttachmentViewModel) variable);
        }
        else if (15 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (16 == variableId) {
            setLabel((String) variable);
        }
        else if (6 == variableId) {
            setColorRes((java.lang.Integer) variable);
        }
        else if (41 == variableId) {
            setBadgeCount((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setShowBadge((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable AttachmentViewModel Status) {
        this.status = Status;
        synchronized(this) {
            // Bit 0x1 is in no mask of executeBindings. Status is read only when the root is
            // tapped, so setting it schedules a pass that changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setColorRes(int ColorRes) {
        this.colorRes = ColorRes;
        synchronized(this) {
            // Bit 0x8 is also outside every mask. colorRes matters only in onItemClick, where it
            // is passed to onAttachmentClick.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBadgeCount(int BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setShowBadge(boolean ShowBadge) {
        this.showBadge = ShowBadge;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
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
            // Copies and clears the bits under the lock. A setter called while this pass runs
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = this.icon;
        String label = this.label;
        int badgeCount = this.badgeCount;
        int showBadgeColorAndroidViewViewColorPrimaryIconViewAndroidViewViewColorDisabledText = 0;
        boolean showBadge = this.showBadge;

        // 0x60 means showBadge (0x20) changed or a full rebind (0x40). If showBadge is true, the
        // tint comes from R.color.primaryColor; if false, from R.color.disabled_text_color. The
        // color is resolved through iconView's resources.
        if ((dirtyFlags & 0x60L) != 0) {
                if ((dirtyFlags & 0x60L) != 0) {
                    if (showBadge) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            showBadgeColorAndroidViewViewColorPrimaryIconViewAndroidViewViewColorDisabledText = ViewDataBinding.getColorFromResource(iconView, showBadge ? R.color.primaryColor : R.color.disabled_text_color);
        }

        if ((dirtyFlags & 0x60L) != 0) {
                iconView.setEnabled(showBadge);
                labelView.setEnabled(showBadge);
                mboundView1.setEnabled(showBadge);
            // setImageTintList exists only from API 21. On older builds the three views are still
            // enabled or disabled, but the icon tint is left as it was.
            if(getBuildSdkInt() >= 21) {

                iconView.setImageTintList(Converters.convertColorToColorStateList(showBadgeColorAndroidViewViewColorPrimaryIconViewAndroidViewViewColorDisabledText));
            }
        }
        // 0x42 means the icon changed or a full rebind. After setIcon alone, dirtyFlags is 0x2, so
        // this is the only branch that runs.
        if ((dirtyFlags & 0x42L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        // 0x50 means badgeCount changed or a full rebind. The int is passed to setVisibility
        // unchanged.
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView1.setVisibility(badgeCount);
        }
        // Only a full rebind (0x40) passes rootLayout and mCallback3 to this call. The click hook
        // is therefore set up once per invalidateAll, not after each setter.
        if ((dirtyFlags & 0x40L) != 0) {
            com.appdynamics.eumagent.runtime.b.x(this.rootLayout, mCallback3);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Reads the fields at click time; position and v are not used. The tap reaches
        // status.onAttachmentClick with colorRes only when showBadge is true and status is
        // non-null, so a disabled row or an unset status does nothing.
        AttachmentViewModel status = this.status;
        int colorRes = this.colorRes;
        boolean statusJavaLangObjectNull = false;

        statusJavaLangObjectNull = (status) != (null);
        if (showBadge) {
            if(statusJavaLangObjectNull) {
                status.onAttachmentClick(colorRes);
            }
        }
    }
}

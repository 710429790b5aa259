/*
 * Binds a Pharmacy and two boolean flags onto the nine views of a pharmacy row. Each setter stores
 * its value, sets a dirty bit, notifies the property and asks for a rebind; executeBindings later
 * reads and clears the bits under the lock and pushes formatted text and visibility onto the
 * views. A Pharmacy change rewrites the address, state/zip, description, EPCS, phone and type
 * lines. The details flag and the pharmacy together decide the icon visibility, and the badge flag
 * drives the badge view. mDirtyFlags is shared between the setters and the binding pass and is
 * only touched inside synchronized(this).
 */
package pe.ixronor;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.common.base.Strings;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import pe.calnovan.ViewBindingAdapters;

public class PharmacyInfoBinding extends PharmacyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // 0x1: badgeVisible, 0x2: pharmacy, 0x4: detailsHidden, 0x8: invalidate all
    private long mDirtyFlags = -1L;

    public PharmacyInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for nine bound views and returns them indexed as the layout
        // numbered them. Both static tables are null, so no included layouts or id-only views are
        // registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PharmacyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked (onFieldChange returns
        // false). The casts hand the views to the superclass in its parameter order, with index 0
        // being the container.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate each view; setRootTag then links the
        // root view back to this binding.
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.noteView.setTag(null);
        this.statusView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get their initial text and visibility even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already set by the setters are subsumed by
                // the invalidate-all bit.
                mDirtyFlags = 0x8L;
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
        // Ids 36, 9 and 14 map to the three variables, and any other id returns false so the
        // caller knows it was not consumed. A null for 36 or 14 throws NullPointerException when
        // the Boolean is unboxed, and a value of the wrong type throws ClassCastException.
        if (36 == variableId) {
            setBadgeVisible((Boolean) variable);
        }
        else if (9 == variableId) {
            setPharmacy((com.norsatix.peandroid.api.order.model.Pharmacy) variable);
        }
        else if (14 == variableId) {
            setDetailsHidden((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify with
     * the same id that setVariable uses, then request a rebind. The view update itself happens
     * later in executeBindings.
     */
    public void setBadgeVisible(boolean BadgeVisible) {
        this.mBadgeVisible = BadgeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * A null pharmacy is accepted; executeBindings then treats every pharmacy field as null.
     */
    public void setPharmacy(@Nullable com.norsatix.peandroid.api.order.model.Pharmacy Pharmacy) {
        this.mPharmacy = Pharmacy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setDetailsHidden(boolean DetailsHidden) {
        this.mDetailsHidden = DetailsHidden;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing it under the lock means a setter that runs during this
        // pass sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean badgeVisible = this.mBadgeVisible;
        Pharmacy pharmacy = mPharmacy;
        boolean detailsHidden = this.mDetailsHidden;
        // 0xa is the pharmacy bit 0x2 plus the invalidate bit 0x8. For example, after setPharmacy
        // alone the flags are 0x2, and 0x2 & 0xa = 0x2, so the pharmacy block runs.
        long pharmacyDirty = dirtyFlags & 0xaL;
        boolean epcsVisibleDefault = false;
        boolean pharmacyNotNull;
        String pharmacyPhone;
        String pharmacyDesc;
        Boolean pharmacyEpcs;
        String pharmacyTypeName;
        String pharmacyState;
        String pharmacyAddress;
        boolean phoneNull;
        boolean descNull;
        boolean epcsEnabled;
        boolean typeNameNull;
        boolean stateNotNull;
        boolean addressNotNull;
        String epcsText;
        boolean typeNameVisible;
        boolean stateVisible;
        boolean phoneVisible;
        boolean descVisible;
        boolean addressVisible;
        if (pharmacyDirty != 0L) {
            pharmacyNotNull = pharmacy != null;
            if (pharmacyDirty != 0L) {
                if (pharmacyNotNull) {
                    // Bits above 0x8 are only added to the local copy and never stored back. They
                    // record which branch each choice took (here 0x800000 for a non-null pharmacy,
                    // 0x400000 for null), and later tests read them.
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // With a null pharmacy every field becomes null, so each line falls back to its
            // empty-string text below.
            if (pharmacy != null) {
                pharmacyPhone = pharmacy.getPhone();
                pharmacyDesc = pharmacy.getPharmacyDesc();
                pharmacyEpcs = pharmacy.getEpcs();
                pharmacyTypeName = pharmacy.getTypeName();
                pharmacyState = pharmacy.getState();
                pharmacyAddress = pharmacy.getAddress();
            } else {
                pharmacyPhone = null;
                pharmacyDesc = null;
                pharmacyEpcs = null;
                pharmacyTypeName = null;
                pharmacyState = null;
                pharmacyAddress = null;
            }
            // Null and empty are kept apart: emptiness decides visibility, while null decides
            // whether the empty_string fallback replaces the value. An empty but non-null phone
            // hides noteView but is still formatted as itself.
            boolean phoneEmpty = TextUtils.isEmpty(pharmacyPhone);
            phoneNull = pharmacyPhone == null;
            descNull = pharmacyDesc == null;
            boolean descEmpty = TextUtils.isEmpty(pharmacyDesc);
            // safeUnbox turns a null EPCS Boolean into false, so an unknown EPCS value gets the
            // disabled text.
            epcsEnabled = ViewDataBinding.safeUnbox(pharmacyEpcs);
            typeNameNull = pharmacyTypeName == null;
            boolean typeNameEmpty = TextUtils.isEmpty(pharmacyTypeName);
            stateNotNull = pharmacyState != null;
            boolean stateEmpty = TextUtils.isEmpty(pharmacyState);
            boolean addressEmpty = TextUtils.isEmpty(pharmacyAddress);
            addressNotNull = pharmacyAddress != null;
            if ((dirtyFlags & 0xaL) != 0L) {
                // Records the phone branch: 128 for a null phone, 64 otherwise; the following
                // blocks do the same for description, EPCS, type name, state and address.
                dirtyFlags |= phoneNull ? 128L : 64L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= descNull ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= epcsEnabled ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= typeNameNull ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (stateNotNull) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (addressNotNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            phoneVisible = !phoneEmpty;
            descVisible = !descEmpty;
            // The EPCS text is chosen from two string resources by the flag and is computed even
            // when the line ends up hidden.
            epcsText = labelView.getResources()
                    .getString(epcsEnabled ? R.string.pharmacy_info_epcs_enabled : R.string.pharmacy_info_epcs_disabled);
            typeNameVisible = !typeNameEmpty;
            stateVisible = !stateEmpty;
            addressVisible = !addressEmpty;
        } else {
            // When the pharmacy is not dirty, these defaults are never shown, because every text
            // update below is guarded by the same 0xa mask.
            typeNameVisible = false;
            pharmacyNotNull = false;
            phoneNull = false;
            descNull = false;
            epcsEnabled = false;
            typeNameNull = false;
            stateNotNull = false;
            addressNotNull = false;
            stateVisible = false;
            phoneVisible = false;
            descVisible = false;
            addressVisible = false;
            pharmacyPhone = null;
            epcsText = null;
            pharmacyDesc = null;
            pharmacyEpcs = null;
            pharmacyTypeName = null;
            pharmacyState = null;
            pharmacyAddress = null;
        }
        // 0xe adds the details bit 0x4 to the pharmacy and invalidate bits. 0x20 records hidden
        // details and 0x10 shown details.
        long detailsDirty = dirtyFlags & 0xeL;
        if (detailsDirty != 0L && detailsDirty != 0L) {
            if (detailsHidden) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        boolean epcsNotNull;
        // True only when the pharmacy was non-null (bit 0x800000) and getEpcs returned a non-null
        // value.
        if ((0x800000L & dirtyFlags) != 0L && pharmacyEpcs != null) {
            epcsNotNull = true;
        } else {
            epcsNotNull = false;
        }
        String phoneText;
        String descText;
        String typeText;
        // Null phone, description and type name are replaced by the empty_string resource before
        // being formatted into their pharmacy_info_* templates.
        if ((dirtyFlags & 0xaL) != 0L) {
            String phoneValue = phoneNull ? noteView.getResources().getString(R.string.empty_string) : pharmacyPhone;
            String descValue = descNull ? valueView.getResources().getString(R.string.empty_string) : pharmacyDesc;
            String typeValue = typeNameNull ? statusView.getResources().getString(R.string.empty_string) : pharmacyTypeName;
            phoneText = noteView.getResources().getString(R.string.pharmacy_info_phone, phoneValue);
            descText = valueView.getResources().getString(R.string.pharmacy_info_desc, descValue);
            typeText = statusView.getResources().getString(R.string.pharmacy_info_type, typeValue);
        } else {
            typeText = null;
            phoneText = null;
            descText = null;
        }
        int iconVisibility;
        String zip;
        String addressText;
        // 0x82010 combines 0x80000 (state non-null), 0x2000 (address non-null) and 0x10 (details
        // shown). The zip is only read when the state is non-null, and the city only when the
        // address is non-null.
        if ((dirtyFlags & 0x82010L) != 0L) {
            if ((dirtyFlags & 0x80000L) != 0L) {
                zip = Strings.nullToEmpty(pharmacy != null ? pharmacy.getZip() : null);
            } else {
                zip = null;
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                String city = Strings.nullToEmpty(pharmacy != null ? pharmacy.getCity() : null);
                addressText = subtitleView.getResources().getString(R.string.pharmacy_info_address, pharmacyAddress, city);
            } else {
                addressText = null;
            }
            long detailsShownDirty = dirtyFlags & 0x10L;
            // When details are shown, the icon is VISIBLE for a selected pharmacy and INVISIBLE
            // otherwise, which keeps its space. A null pharmacy counts as not selected.
            if (detailsShownDirty != 0L) {
                boolean selected;
                if (pharmacy != null) {
                    selected = pharmacy.isSelected();
                } else {
                    selected = false;
                }
                if (detailsShownDirty != 0L) {
                    dirtyFlags |= selected ? 512L : 256L;
                }
                iconVisibility = selected ? View.VISIBLE : View.INVISIBLE;
            } else {
                iconVisibility = View.VISIBLE;
            }
        } else {
            iconVisibility = View.VISIBLE;
            zip = null;
            addressText = null;
        }
        String stateZipText;
        // The state/zip line is only formatted for a non-null state; a null zip has already become
        // "" through nullToEmpty.
        if ((dirtyFlags & 0x80000L) != 0L) {
            String stateValue = Strings.nullToEmpty(pharmacyState);
            stateZipText = titleView.getResources().getString(R.string.pharmacy_info_state_zip, stateValue, zip);
        } else {
            stateZipText = null;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // Hidden details override any earlier choice with GONE. Example: details shown and the
            // pharmacy not selected gives INVISIBLE, which stays; details hidden gives GONE
            // regardless of selection.
            if (detailsHidden) {
                iconVisibility = View.GONE;
            }
        } else {
            iconVisibility = View.VISIBLE;
        }
        long textDirty = dirtyFlags & 0xaL;
        String addressValue;
        if (textDirty != 0L) {
            // A null address shows the empty_string text, and a null state replaces the state/zip
            // text the same way.
            addressValue = addressNotNull ? addressText : subtitleView.getResources().getString(R.string.empty_string);
            if (!stateNotNull) {
                stateZipText = titleView.getResources().getString(R.string.empty_string);
            }
            if (!pharmacyNotNull) {
                epcsNotNull = false;
            }
            if (textDirty != 0L) {
                // Records the EPCS-known branch: 2048 when known, 1024 otherwise.
                dirtyFlags |= epcsNotNull ? 2048L : 1024L;
            }
        } else {
            epcsNotNull = false;
            stateZipText = null;
            addressValue = null;
        }
        long bindDirty = dirtyFlags & 0xaL;
        // the EPCS line is only shown for a pharmacy with a known, enabled EPCS flag
        boolean epcsVisible = bindDirty != 0L && epcsNotNull ? epcsEnabled : epcsVisibleDefault;
        // The icon is only touched when the pharmacy, the details flag or invalidate-all changed,
        // matching the mask that chose its visibility.
        if ((dirtyFlags & 0xeL) != 0L) {
            this.iconView.setVisibility(iconVisibility);
        }
        // All six text lines are rewritten together with their visibility. Example: a non-null but
        // empty address still gets formatted text, but addressVisible is false, so subtitleView is
        // hidden.
        if (bindDirty != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, addressValue);
            ViewBindingAdapters.setVisibilityFlag(this.subtitleView, addressVisible);
            TextViewBindingAdapter.setText(this.titleView, stateZipText);
            ViewBindingAdapters.setVisibilityFlag(this.titleView, stateVisible);
            TextViewBindingAdapter.setText(this.valueView, descText);
            ViewBindingAdapters.setVisibilityFlag(this.valueView, descVisible);
            TextViewBindingAdapter.setText(this.labelView, epcsText);
            ViewBindingAdapters.setVisibilityFlag(this.labelView, epcsVisible);
            TextViewBindingAdapter.setText(this.noteView, phoneText);
            ViewBindingAdapters.setVisibilityFlag(this.noteView, phoneVisible);
            TextViewBindingAdapter.setText(this.statusView, typeText);
            ViewBindingAdapters.setVisibilityFlag(this.statusView, typeNameVisible);
        }
        // 0x9 is the badge bit plus invalidate-all, so the badge is re-bound only when its flag
        // changed or everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.badgeView, badgeVisible);
        }
    }
}

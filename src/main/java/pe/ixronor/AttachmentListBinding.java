/*
 * Binds a PagedFeedItem to a list container layout. setAttachment stores the item and sets a dirty
 * bit, and the next executeBindings pass turns the item's categories text and three flags into the
 * title text and three visibilities. The dirty bits are shared state, guarded by synchronizing on
 * the binding. Setters only record a change, and the rebind pass snapshots and clears the bits in
 * one step. mapBindings supplies the view slots, and the superclass receives most of them.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;

import pe.zalvovel.PagedFeedItem;

public class AttachmentListBinding extends ListContainerBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view IDs to slots in the nine-entry bindings array; only slots 4 to 8 are listed here.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray viewIdMap;
    // bit 0: attachment, bit 1: invalidate all
    private long dirtyFlags;
    /**
     * Slot 0 of the bindings array, the layout's root view.
     */
    @NonNull
    private final LinearLayout rootLayout4;

    public AttachmentListBinding(@Nullable DataBindingComponent component, @NonNull View root1) {
        this(component, root1, mapBindings(component, root1, 9, includedLayouts, viewIdMap));
    }

    /**
     * The superclass gets slots 7, 1, 4, 8, 3, 6, 2, 5 in its parameter order, so these indices
     * must be rechecked whenever the layout's views change.
     */
    private AttachmentListBinding(DataBindingComponent component, View root1, Object[] bindings) {
        super(component, root1, 0, (RelativeLayout) bindings[7], (PccTextView) bindings[1],
                (RelativeLayout) bindings[4], (RecyclerView) bindings[8], (LinearLayout) bindings[3],
                (PccTextView) bindings[6], (LinearLayout) bindings[2], (PccTextView) bindings[5]);

        // invalidateAll below overwrites this, so the first pass sees only bit 1, which is enough
        // to run every binding.
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.rootLayout4 = (LinearLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.statusContainer.setTag(null);
        this.emptyContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root1);
        this.invalidateAll();
    }

    /**
     * Null is accepted and hides all three views on the next pass.
     */
    public void setAttachment(@Nullable PagedFeedItem attachment) {
        this.viewModel = attachment;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // 39 is the same variable ID that setVariable dispatches on.
        this.notifyPropertyChanged(39);
        // Schedules a rebind instead of touching views, so several setter calls made before it
        // runs merge into one pass.
        super.requestRebind();
    }

    /**
     * A setter racing with this pass sets a fresh bit after the clear and schedules another
     * rebind, so no change is lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isShowImage = false;
        int imageVisibility = 0;
        PagedFeedItem pagedFeedItem = this.viewModel;

        boolean isShowFile = false;
        boolean hasCategories = false;
        String categoriesText = null;
        int fileVisibility = 0;
        int categoriesVisibility = 0;
        // Mask 3 covers bit 0 (new item) and bit 1 (invalidate all); either one recomputes and
        // pushes every value.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null item all flags stay false and the text stays null, so the title is
            // cleared and all three views get 8.
            if (pagedFeedItem != null) {
                hasCategories = pagedFeedItem.hasCategories();
                categoriesText = pagedFeedItem.getCategoriesText();
                isShowImage = pagedFeedItem.hasImageUrl2();
                isShowFile = pagedFeedItem.hasFileAttachment2();
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (hasCategories) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (isShowImage) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (isShowFile) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }

            // 0 and 8 are View.VISIBLE and View.GONE. For example, an item with categories but no
            // image or file shows the title and hides both containers.
            if (hasCategories) {
                categoriesVisibility = 0;
            } else {
                categoriesVisibility = 8;
            }

            if (isShowImage) {
                imageVisibility = 0;
            } else {
                imageVisibility = 8;
            }

            if (isShowFile) {
                fileVisibility = 0;
            } else {
                fileVisibility = 8;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, categoriesText);
            this.titleText.setVisibility(categoriesVisibility);
            // The file flag drives statusContainer and the image flag drives emptyContainer.
            this.statusContainer.setVisibility(fileVisibility);
            this.emptyContainer.setVisibility(imageVisibility);
        }
    }

    /**
     * True from construction until the first executeBindings, because the constructor leaves bit 1
     * set.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Replaces the flags rather than ORing into them; a pending bit 0 is dropped, but bit 1 still
     * triggers the full refresh.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        super.requestRebind();
    }

    /**
     * No observable fields are registered, because the superclass was given a field count of 0.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Null passes through as a null item, while a non-null value of another type fails the cast.
     * Any other ID returns false, which tells the caller this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (39 == variableId) {
            this.setAttachment((PagedFeedItem) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.content_header_container, 4);
        viewIdMap.put(R.id.view_image_title, 5);
        viewIdMap.put(R.id.view_file_title, 6);
        // This ID comes from another package's R class rather than the app's own.
        viewIdMap.put(sdk.pendo.io.R.id.container, 7);
        viewIdMap.put(R.id.list_contents, 8);
    }
}

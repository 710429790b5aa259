/*
 * Displays one radiology entry from an AssessmentChangeHolder, which also carries the entry's
 * position and the total count. setDetail marks bit 0x1 and invalidateAll sets 0x2. On either bit,
 * executeBindings reads the total, index and entity, then fills the title with the sub-category or
 * an unknown string, the date text with the procedure description or a dash, and the status text
 * with a formatted index and total. The status text is shown only when the total exceeds one, and
 * the container width is -1 only when the total is exactly one.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.feed.RadiologyDetail;
import pe.feedmodel.AssessmentChangeHolder;
import pe.calnovan.ViewBindingAdapters;

public class RadiologyDetailBinding2 extends RadiologyDetailBinding  {

    public RadiologyDetailBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                                   View root) {
        // Five mapped views: index 4, the CardView, is located by the feed_view_container id, and
        // the others by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RadiologyDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
        );
        this.dateText.setTag(null);
        // The LinearLayout at index 0 is kept in a private field so executeBindings can set its
        // width.
        this.feedContainer = (android.widget.LinearLayout) bindings[0];
        this.feedContainer.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with 0x2, so the first pass fills every view.
        invalidateAll();
    }

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feed_view_container, 4);
    }
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout feedContainer;

    public void setDetail(@Nullable AssessmentChangeHolder<RadiologyDetail> Detail) {
        // The setter writes radiologyDetail, which is the field executeBindings reads.
        this.radiologyDetail = Detail;
        synchronized(this) {
            // OR keeps a pending 0x2, so setting a detail before the first pass yields 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled; any other id returns false.
        if (9 == variableId) {
            setDetail((AssessmentChangeHolder<RadiologyDetail>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes inside the holder reach the views only through setDetail or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock; from here on, the local dirtyFlags
        // shadows the field.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssessmentChangeHolder<RadiologyDetail> radiologyDetail = this.radiologyDetail;
        java.lang.String radiologyDetailEntityProcedureDesc = null;
        java.lang.String statusTextIndexLabel = null;
        int radiologyDetailEntityTotal = 0;
        boolean radiologyDetailEntityTotalGreaterThanOne = false;
        boolean radiologyDetailEntityTotalIsOne = false;
        float feedContainerWidth = 0.0F;
        RadiologyDetail radiologyDetailEntity = null;
        int radiologyDetailEntityIndex = 0;
        java.lang.String procedureDescOrDash = null;
        boolean radiologyDetailEntityProcedureDescTest = false;
        java.lang.String radiologyDetailEntitySubCategory = null;
        java.lang.String subCategoryOrUnknown = null;
        boolean radiologyDetailEntitySubCategoryJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // read radiologyDetailEntity.total, the entity and its index
            if (radiologyDetail != null) {
                radiologyDetailEntityTotal = radiologyDetail.getTotal();
                radiologyDetailEntity = radiologyDetail.getEntity();
                radiologyDetailEntityIndex = radiologyDetail.getIndex();
            }

                // read (radiologyDetailEntity.total) > (1)
                radiologyDetailEntityTotalGreaterThanOne = (radiologyDetailEntityTotal) > (1);
                // read radiologyDetailEntity.total == 1
                radiologyDetailEntityTotalIsOne = (radiologyDetailEntityTotal) == (1);
                // read R.string.feed_rad_content_index
                statusTextIndexLabel = statusText.getResources().getString(R.string.feed_rad_content_index, radiologyDetailEntityIndex, radiologyDetailEntityTotal);
            // Bits 0x10 and 0x20 only mark, in the local copy, which side of total == 1 applies;
            // the field is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(radiologyDetailEntityTotalIsOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read radiologyDetailEntity.procedureDesc
                if (radiologyDetailEntity != null) {
                    radiologyDetailEntityProcedureDesc = radiologyDetailEntity.getProcedureDesc();
                    radiologyDetailEntitySubCategory = radiologyDetailEntity.getSubCategory();
                }
                // a single entry spans the whole row (-1), several entries use the fixed list width
                feedContainerWidth = radiologyDetailEntityTotalIsOne ? -1.0F : feedContainer.getResources().getDimension(R.dimen.feed_content_list_width);
                // read radiologyDetailEntity.procedureDesc == null
                radiologyDetailEntityProcedureDescTest = (radiologyDetailEntityProcedureDesc) == (null);
                // read radiologyDetailEntity.subCategory == null
                radiologyDetailEntitySubCategoryJavaLangObjectNull = (radiologyDetailEntitySubCategory) == (null);
            // Bits 0x4/0x8 and 0x40/0x80 likewise record in the local copy which null case holds
            // for the description and the sub-category.
            if((dirtyFlags & 0x3L) != 0) {
                if(radiologyDetailEntityProcedureDescTest) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(radiologyDetailEntitySubCategoryJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read radiologyDetailEntity.procedureDesc == null ? "-" : radiologyDetailEntity.procedureDesc
                procedureDescOrDash = ((radiologyDetailEntityProcedureDescTest)?("-"):(radiologyDetailEntityProcedureDesc));
                // read radiologyDetailEntity.subCategory == null ? R.string.feed_rad_content_unknown : radiologyDetailEntity.subCategory
                subCategoryOrUnknown = ((radiologyDetailEntitySubCategoryJavaLangObjectNull)?(titleText.getResources().getString(R.string.feed_rad_content_unknown)):(radiologyDetailEntitySubCategory));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subCategoryOrUnknown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, procedureDescOrDash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextIndexLabel);
            // Visibility uses the same total > 1 test as the earlier example, so a single entry
            // shows no position label.
            ViewBindingAdapters.setVisibilityFlag(this.statusText, radiologyDetailEntityTotalGreaterThanOne);
            ViewBindingAdapters.setLayoutWidth(this.feedContainer, feedContainerWidth);
        }
    }
}

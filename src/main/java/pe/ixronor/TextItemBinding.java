/*
 * Binds a row that shows an IndexEntry's text in label. setLabelModel sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings copies labelModel.getText() into label whenever
 * either bit is set. No fields are observed, so changes made inside an entry appear only after
 * setLabelModel is called again.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pe.obremex.IndexEntry;

public class TextItemBinding extends ItemLabelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: the layout includes nothing and maps no views by id. mapBindings
        // finds both views by tag, which fills a 2-slot array.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // runtime
    private long mDirtyFlags = -1L;
    public TextItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes label and slot 0, the root, becomes rowContainer. The local field count
        // of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.label.setTag(null);
        this.rowContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so a full invalidation rebinds the label.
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
        // Only id 18 is accepted. Any other id returns false.
        if (18 == variableId) {
            setLabelModel((IndexEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabelModel(@Nullable IndexEntry LabelModel) {
        this.labelModel = LabelModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read the entry's text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pe.obremex.IndexEntry labelModel = this.labelModel;
        java.lang.String javaLangStringText1Labe = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null labelModel the text stays null, and the label is set to null, which
                // empties it.
                if (labelModel != null) {
                    // read labelModel.text
                    javaLangStringText1Labe = labelModel.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, javaLangStringText1Labe);
        }
    }
}

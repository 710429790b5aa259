/*
 * Concrete data binding for a progress-note list item. It resolves the item's views and two
 * included layouts, a footer and a note header, and fills them from a bound ProgressNote. setNote
 * stores the note and sets dirty bit 0x2. executeBindings then reads the note's flags and display
 * text, sets visibility flags and text, passes the note to the header binding, and finally runs
 * both child bindings. The included footer is the one observed field; its change sets bit 0x1.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import pe.ixronor.ContainerBinding;
import pe.calnovan.ViewBindingAdapters;

public class ListItemNoteBinding extends ProgressNoteItemBinding {
	@Nullable
	private static final IncludedLayouts INCLUDES;

	@Nullable
	private static final SparseIntArray VIEW_IDS;

	static {
		// Sized 11 like the mapBindings call. The root (slot 0) includes list_footer_loading,
		// whose binding lands at index 7 and is passed on as a ContainerBinding. Slot 1, the
		// mboundView1 layout, includes list_item_note_header at index 6.
		INCLUDES = new IncludedLayouts(11);
		INCLUDES.setIncludes(0, new String[] {"list_footer_loading"}, new int[] {7}, new int[] {R.layout.list_footer_loading});
		INCLUDES.setIncludes(1, new String[] {"list_item_note_header"}, new int[] {6}, new int[] {R.layout.list_item_note_header});
		// Views found by resource id fill indices 8 to 10.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.add_follow_up_icon, 8);
		VIEW_IDS.put(R.id.add_follow_up_text, 9);
		VIEW_IDS.put(sdk.pendo.io.R.id.right_icon, 10);
	}

	/**
	 * Bits: 0x1 footer changed, 0x2 note set, 0x4 full refresh. executeBindings tests 0x6, so only
	 * a note change or a refresh updates this level's views.
	 */
	private long mDirtyFlags;

	@NonNull
	private final LinearLayout mboundView1;

	@Nullable
	private final pe.ixronor.ProgressNoteItemBinding mboundView6;

	public ListItemNoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
	}

	private ListItemNoteBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 1
				, (LinearLayout) bindings[4]
				, (ImageView) bindings[8]
				, (PccTextView) bindings[9]
				, (PccTextView) bindings[3]
				, (LinearLayout) bindings[0]
				, (ContainerBinding) bindings[7]
				, (ImageView) bindings[5]
				, (PccTextView) bindings[2]
				, (ImageView) bindings[10]
				);
		// All bits stay set until invalidateAll, called last, narrows them to 0x4.
		this.mDirtyFlags = -1L;
		this.rootLayout.setTag(null);
		this.descriptionText.setTag(null);
		this.actionsLayout.setTag(null);
		// Both includes are registered as contained bindings. invalidateAll, hasPendingBindings,
		// setLifecycleOwner and executeBindings all forward to both children.
		this.setContainedBinding(this.sectionItem);
		this.mboundView1 = (LinearLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView6 = (pe.ixronor.ProgressNoteItemBinding) bindings[6];
		this.setContainedBinding(this.mboundView6);
		this.statusIcon.setTag(null);
		this.detailText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigned rather than ORed; 0x4 lies inside the 0x6 mask, so the next pass reapplies
			// every note value.
			mDirtyFlags = 0x4L;
		}
		mboundView6.invalidateAll();
		sectionItem.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (mboundView6.hasPendingBindings()) {
			return true;
		}
		if (sectionItem.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 9 is accepted, the same id setNote reports through
		// notifyPropertyChanged; any other id returns false.
		if (9 == variableId) {
			setNote((ProgressNote) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setNote(@Nullable ProgressNote Note) {
		this.note = Note;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		mboundView6.setLifecycleOwner(lifecycleOwner);
		sectionItem.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ProgressNote Note = this.note;
		String NoteText = null;
		boolean NoteHasLinkedNotes = false;
		boolean NoteIsFlagged = false;
		boolean NoteIsCanAddFollowUp = false;

		// With a null note every value keeps its false or null start, so text is cleared and all
		// three visibility flags get false. A flagged note gives statusIcon a true flag.
		if ((dirtyFlags & 0x6L) != 0) {
			if (Note != null) {
				// read Note.isFlagged
				NoteIsFlagged = Note.isFlagged();
				// read Note.hasLinkedNotes
				NoteHasLinkedNotes = Note.hasLinkedNotes();
				// read Note.getNoteTextForDisplay()
				NoteText = Note.getNoteTextForDisplay();
				// read Note.isCanAddFollowUp
				NoteIsCanAddFollowUp = Note.isCanAddFollowUp();
			}
		}
		if ((dirtyFlags & 0x6L) != 0) {
			ViewBindingAdapters.setVisibilityFlag(this.rootLayout, NoteIsCanAddFollowUp);
			ViewBindingAdapters.setVisibilityFlag(this.descriptionText, NoteHasLinkedNotes);
			// The header binding receives the same note, including null.
			this.mboundView6.setProgressNote(Note);
			ViewBindingAdapters.setVisibilityFlag(this.statusIcon, NoteIsFlagged);
			TextViewBindingAdapter.setText(this.detailText, NoteText);
		}
		// Children bind on every pass, after this level's views have been updated.
		executeBindingsOn(mboundView6);
		executeBindingsOn(sectionItem);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onFooterChanged((ContainerBinding) object, fieldId);
			}
		}
		return false;
	}
	/**
	 * Only fieldId 0 sets 0x1 and returns true, which makes ViewDataBinding request a rebind;
	 * other ids are ignored.
	 */
	private boolean onFooterChanged(ContainerBinding Footer, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
}

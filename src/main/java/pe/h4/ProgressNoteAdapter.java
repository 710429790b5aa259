/*
 * Shows progress notes in a filterable list using the linked-note row layout. Taps on a row's note
 * container go to the item click listener along with that row's position.
 */
package pe.h4;

import android.content.Context;
import android.view.View;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;

import java.util.List;

import pe.prinotix.ProgressNoteBinding2;
import pe.mitavel.base.FilterableListAdapter;

public class ProgressNoteAdapter extends FilterableListAdapter<ProgressNote> {

  public ProgressNoteAdapter(List<ProgressNote> items, Context context) {
    super(items, R.layout.list_item_linked_note, context);
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, final int listPosition) {
    super.onBindViewHolder(holder, listPosition);
  }

  @Override
  protected void bindItem(final ItemViewHolder holder, final int listPosition) {
    // The cast assumes the holder's binding is a ProgressNoteBinding2; any other binding type
    // throws ClassCastException.
    final ProgressNoteBinding2 itemBinding = (ProgressNoteBinding2) holder.binding;

    itemBinding.noteContainer.setOnClickListener(view -> {
      // Uses the position captured when the row was bound, not one looked up at click time.
      attachClickListener(listPosition, view);
    });
  }

  private void attachClickListener(int listPosition, View view) {
    itemClickListener.onItemClick(view, listPosition);
  }

}

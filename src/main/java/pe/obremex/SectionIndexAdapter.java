package pe.obremex;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import pe.text.StringUtils;
import pe.ui.SelectableAdapter;

/**
 * Generic adapter for lists with a header for each section of items.
 */
public abstract class SectionIndexAdapter<U extends Identifiable, T extends SelectableAdapter.SelectableViewHolder> extends SelectableAdapter<T> implements HeaderProvider, Filterable {

    /**
     * Stays null until setFilter is called; until then getFilter hands out a filter that does
     * nothing.
     */
    protected Filter filter;

    /**
     * Label given to the first section when its header does not match the search prefix.
     */
    protected String defaultSectionLabel = "#";

    /**
     * Must be grouped by section key: each change of key between neighbouring items starts a new
     * header.
     */
    protected List<U> items = new ArrayList<>();

    /**
     * List of the entries.
     */
    protected ArrayList<IndexEntry> entries = new ArrayList<>();

    /**
     * Map of the section label, used to find the position of the section.
     * string - section label
     * integer - index of the section header in the list
     */
    private HashMap<String, Integer> sectionPositions;

    /**
     * Labels of the sections shown in the index.
     */
    private ArrayList<String> sectionLabels = new ArrayList<>();

    /**
     * Characters for which a section header is kept.
     * If not null, only headers with matching names are shown.
     */
    protected String searchPrefix;

    protected Context context;
    protected LayoutInflater inflater;

    public SectionIndexAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the starting position of the section of the given position,
     * or of the following section if next is set.
     */
    private int getSectionPosition(int position, boolean next) {
        // Returns an entry position from sectionPositions, looked up by the label of the entry at
        // position; out-of-range positions fall back to 0 or to the last label index.
        if (position < 0) {
            return 0;
        }
        if (position >= entries.size()) {
            return sectionLabels.size() - 1;
        }
        String label = entries.get(position).getText();
        int index = sectionLabels.indexOf(label);
        // With next, the label after the current one in sectionLabels is used; past the last
        // label, the entry count is returned.
        if (next) {
            index++;
        }
        if (index < 0) {
            return 0;
        }
        if (index < sectionLabels.size()) {
            return sectionPositions.get(sectionLabels.get(index));
        }
        return entries.size();
    }

    public void setItems(List<U> items) {
        this.items = items;
        rebuildEntries();
    }

    /**
     * Called when the header bound by 'bindHeader(View headerView, int index)' is recycled.
     *
     * @param index the index of the header to be recycled
     */
    @Override
    public void onHeaderRecycled(int index) {
    }

    private int currentSectionStart = 0;
    private int nextSectionStart = 0;

    /**
     * Returns 0 when there are no entries or position is negative, 2 for the last entry of a
     * section and 1 otherwise. Example: for [A, a1, a2, B, b1], position 2 starts at 0 and the
     * next section starts at 3, so it returns 2.
     */
    @Override
    public int getSectionType(int position) {
        if (entries.size() == 0 || position < 0) {
            return 0;
        }
        // Both results are kept in fields and overwritten on every call.
        currentSectionStart = getSectionStart(position);
        nextSectionStart = getNextSectionPosition(currentSectionStart);

        if (nextSectionStart == -1)
            return 1;

        // Last item of its section
        if (position == nextSectionStart - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    private static class NoOpFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

        }
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on each call while none is set; it returns null results and
        // publishes nothing.
        if (filter == null) {
            return new NoOpFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (entries.size() == 0) {
            return 0;
        }
        // 1 marks a header row and 0 an item row; onBindViewHolder only styles type 0.
        return entries.get(position).isHeader() ? 1 : 0;
    }

    /**
     * Retrieve the start of the section for which given index item belongs.
     */
    public int getSectionStart(int position) {
        return getSectionPosition(position, false);
    }


    protected abstract String getSectionKey(U item);

    protected String getItemLabel(U item) {
        return getSectionKey(item);
    }

    public U getItem(int position) {
        return (U) entries.get(position).getItem();
    }

    /**
     * Retrieve the first position of the next section, starting from given position.
     *
     * @param position position within current section
     */
    public int getNextSectionPosition(int position) {
        return getSectionPosition(position, true);
    }

    /**
     * Returns the header entry of the section that holds position, not the entry at position.
     */
    public IndexEntry getEntry(int position) {
        return entries.get(getSectionStart(position));
    }

    /**
     * Returns the first entry whose item id is selected, or -1. Headers come first in their
     * section and carry its first item, so a header can match.
     */
    public int findHighlightedPosition() {
        for(int i = 0; i< entries.size(); i++) {
            if (this.isSelectedItem(entries.get(i).getItem().getId()))
                return i;
        }
        return -1;
    }

    /**
     * Builds headers plus items from items, then applies and publishes them. Example: keys A, A, B
     * give [header A, A, A, header B, B] with section indexes 0, 0, 0, 3, 3.
     */
    public void rebuildEntries() {
        ArrayList<IndexEntry> entries = new ArrayList<IndexEntry>();
        String lastKey = "";
        int lastSectionIndex = 0;

        for (U item : items) {
            String key = getSectionKey(item);

            if (!lastKey.equals(key)) {
                IndexEntry header = new IndexEntry(key);
                header.setHeader(true);
                // The header carries the first item of its section, so getItem and id lookups also
                // work on header rows.
                header.setItem(item);
                header.setSectionIndex(entries.size());
                entries.add(header);
                lastKey = key;
                lastSectionIndex = entries.size() - 1;
            }

            // Each item records the position of its section's header.
            entries.add(new IndexEntry(key, getItemLabel(item), item, lastSectionIndex));
        }

        submitEntries(entries);
    }



    @Override
    public void onBindViewHolder(final T holder, int position) {

        int viewType = getItemViewType(position);
        IndexEntry entry = entries.get(position);
        Identifiable item = entry.getItem();

        // Is it selected item?
        if  (viewType == 0) {
            if (isSelectedItem(item.getId())) {
                holder.highlightView.setBackgroundColor(
                        ContextCompat.getColor(context, getDefaultSelectedBackground()));
            } else {
                holder.highlightView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * Recomputes section positions and labels from entryList, then replaces entries with a copy of
     * it. While a search prefix is set, entryList itself is changed in place.
     */
    public void applyEntries(ArrayList<IndexEntry> entryList) {
        // Construct new section positions
        sectionPositions = new LinkedHashMap<>();
        if (entryList.size() != 0) {
            // Items seen before any kept header take this label and section index 0.
            String section = defaultSectionLabel;
            int index = 0, sectionIndex = 0;
            Iterator<IndexEntry> iterator = entryList.iterator();
            IndexEntry entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                if (searchPrefix == null) {
                    if (entry.isHeader()) {
                        sectionPositions.put(entry.getText(), index);
                    }
                } else {
                    if (entry.isHeader()) {
                        // Sections are filtered so only those with matching names are shown
                        String letter = StringUtils.normalize(entry.getText()).toLowerCase();
                        boolean valid = letter.length() > 0;
                        if (valid) {
                            // The letter has to appear in searchPrefix; from KitKat on, it also
                            // has to be alphabetic.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                valid = Character.isAlphabetic(letter.charAt(0)) && searchPrefix.contains(letter);
                            } else {
                                valid = searchPrefix.contains(letter);
                            }
                        }
                        if (valid) {
                            sectionPositions.put(entry.getText(), index);
                            entry.setSectionIndex(index);
                            section = entry.getText();
                            sectionIndex = index;
                        } else {
                            // A rejected first header is kept and renamed, so the list never loses
                            // its top row; it is not added to sectionPositions.
                            if (index == 0) {
                                entry.setText(defaultSectionLabel);
                                entry.setSectionIndex(index);
                            } else {
                                // Removing shifts later entries down by one, so index is stepped
                                // back to stay the position within the filtered list.
                                iterator.remove();
                                index--;
                            }
                        }
                    } else {
                        // Items take the index and text of the last kept section
                        entry.setSectionIndex(sectionIndex);
                        // Items after a removed header join the last kept section. Example:
                        // headers A, 1, B keep A and B, and the items under 1 take A's text and
                        // index.
                        entry.setText(section);
                    }
                }
                index++;
            }
        }
        // LinkedHashMap keeps labels in list order; a label seen twice keeps its first slot but
        // its last position.
        Set<String> sec = sectionPositions.keySet();
        sectionLabels =  new ArrayList<String>(sec);
        this.entries = new ArrayList<IndexEntry>(entryList);
    }

    public void submitEntries(ArrayList<IndexEntry> entryList) {
        applyEntries(entryList);
        // Every position may shift, so the whole list is refreshed.
        notifyDataSetChanged();
    }

}

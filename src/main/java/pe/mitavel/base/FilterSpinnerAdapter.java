package pe.mitavel.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norsatix.peandroid.R;

import java.util.List;

/**
 * ArrayAdapter backing the filter spinners. Displays a primary label plus a
 * secondary value, with a light-item style variant that sets the primary text to 16sp.
 */
public class FilterSpinnerAdapter<T> extends ArrayAdapter<T> {

    private String primaryText;
    /** When true, inflate the light item layout and use a smaller (16sp) primary text. */
    private boolean useLightStyle;

    /**
     * Creates the adapter with a fixed display primary text.
     *
     * @param context The context
     * @param items The data
     * @param primaryText The main text to show to the user; when set, the value of the selected object is shown as secondary text
     */
    public FilterSpinnerAdapter(Context context, List<T> items, String primaryText) {
        // The layout passed to super is never used for display, because getView and
        // getDropDownView both inflate their own layouts.
        super(context, R.layout.filter_spinner_item, items);
        this.primaryText = primaryText;
    }

    /**
     * Creates the adapter backed by an array, with a fixed primary text.
     *
     * @param context The context
     * @param items The data
     * @param primaryText The main text to show to the user; when set, the value of the selected object is shown as secondary text
     */
    public FilterSpinnerAdapter(Context context, T[] items, String primaryText) {
        super(context, R.layout.filter_spinner_item, items);
        this.primaryText = primaryText;
    }

    /**
     * Creates the adapter backed by an array, optionally with the light item style.
     *
     * @param context The context
     * @param items The data
     * @param primaryText The main text to show to the user; when set, the value of the selected object is shown as secondary text
     * @param useLightStyle When true, inflate the light item layout and use a smaller (16sp) primary text.
     */
    public FilterSpinnerAdapter(Context context, T[] items, String primaryText, boolean useLightStyle) {
        super(context, R.layout.filter_spinner_item, items);
        this.primaryText = primaryText;
        this.useLightStyle = useLightStyle;
    }

    /** Inflates the drop-down view (or reuses it) and binds the item's string label. */
    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView dropDownView;
        // Only a TextView is reused; any other recycled view is replaced by a newly inflated
        // drop-down item.
        if (convertView instanceof TextView){
            dropDownView = (TextView)convertView;
        } else {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            dropDownView = (TextView) inflater.inflate(R.layout.filter_spinner_dropdown_item, parent, false);
        }
        // A null item throws here, so every item must be non-null.
        dropDownView.setText(getItem(position).toString());
        return dropDownView;
    }

    /** Inflates the closed spinner view and binds either the primary text or the item label. */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (parent instanceof AdapterView) {
            // The closed spinner always shows the current selection, so the requested position is
            // replaced by the parent's selected position.
            position = ((AdapterView)parent).getSelectedItemPosition();
        }
        if (convertView == null){
            // useLightStyle is fixed when the adapter is built, so a recycled view already has the
            // matching layout.
            convertView = LayoutInflater.from(getContext())
                    .inflate(useLightStyle ? R.layout.filter_spinner_item_light : R.layout.filter_spinner_item, parent, false);
        }

        TextView primaryTextView = convertView.findViewById(R.id.spinner_primary_text);
        TextView secondaryTextView = convertView.findViewById(R.id.spinner_secondary_text);

        // when primary text is set, the selected item is shown as secondary text
        if (TextUtils.isEmpty(primaryText)) {
            // An empty or null primary text shows the item itself at 20sp and hides the secondary
            // line.
            primaryTextView.setText(getItem(position).toString());
            primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            secondaryTextView.setVisibility(View.GONE);
        } else {
            primaryTextView.setText(primaryText);
            // (set only in the light style)
            if (useLightStyle) {
                // Outside the light style the primary text keeps the size set in the layout.
                primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
            // Visibility is set explicitly because recycled views may carry GONE from an earlier
            // bind.
            secondaryTextView.setVisibility(View.VISIBLE);
            secondaryTextView.setText(getItem(position).toString());
        }



        return convertView;
    }

}

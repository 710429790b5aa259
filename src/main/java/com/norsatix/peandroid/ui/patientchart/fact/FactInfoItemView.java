/*
 * Compound view that shows a title above a value, inflated from a layout and seeded from the first
 * two attributes of its styleable. The setters keep itemTitle and itemValue in step with the text
 * views, and they skip the update when the new text equals the stored one.
 */
package com.norsatix.peandroid.ui.patientchart.fact;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsatix.peandroid.R;


public class FactInfoItemView extends LinearLayout {

    private TextView titleView;
    private TextView valueView;
    private Context context;
    private String itemTitle;
    private CharSequence itemValue;

    public FactInfoItemView(Context context) {
        super(context);
        init(context, null);
    }

    public FactInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FactInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.FactInfoItemView, 0, 0);
            try {
                itemTitle = a.getString(0);
                itemValue = a.getString(1);
            } finally {
                a.recycle();
            }
        }
        // Inflation happens after the attributes are read, so the initial texts are applied in one
        // step; with no attributes both are null and the views start empty.
        LayoutInflater.from(context).inflate(R.layout.fact_info_item_view, this, true);

        titleView = findViewById(R.id.info_item_title);
        valueView = findViewById(R.id.info_item_value);
        titleView.setText(itemTitle);
        valueView.setText(itemValue);
    }

    public void setItemTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            itemTitle = "";
            titleView.setText("");
            titleView.setVisibility(View.GONE);
        } else {
            // An unchanged title returns early and leaves visibility untouched, so a title hidden
            // earlier is not shown again by passing the same text.
            if (TextUtils.equals(title, itemTitle)) { return; }
            itemTitle = title;
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setItemValue(CharSequence value) {
        if (TextUtils.isEmpty(value)) {
            // An empty value is replaced by the not-specific string, and that string is what gets
            // stored; for example, setItemValue("") followed by setItemValue with that same string
            // returns early on the second call.
            value = context.getString(R.string.not_specific);
        } else {
            if (TextUtils.equals(value, itemValue)) { return; }
        }
        itemValue = value;
        valueView.setText(value);
    }
}

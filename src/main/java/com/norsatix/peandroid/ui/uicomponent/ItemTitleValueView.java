/*
 * Shows a title and a value in two TextViews from list_item_title_value, styled by layout
 * attributes. init reads the text, text appearances, fonts and value gravity, inflates the layout,
 * finds both views, then applies them. setItemTitle and setItemValue can replace the text later.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

import pe.calnovan.ViewUtils;

public class ItemTitleValueView extends LinearLayout {

    private TextView titleView;
    private TextView valueView;
    private String titleText;
    private String valueText;

    public ItemTitleValueView(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public ItemTitleValueView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ItemTitleValueView(
            final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs);
        init(context, attrs, defStyle);
    }

    /**
     * defStyle is used as the default style resource when reading attributes. Both appearances
     * default to BodyTextPrimaryStyle, the fonts to roboto_regular for the title and roboto_medium
     * for the value, and the value gravity to Gravity.START.
     */
    private void init(
            final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        // Load attributes
        final TypedArray typedArray =
                context.getTheme()
                        .obtainStyledAttributes(
                                attrs, R.styleable.ItemTitleValueView, 0, defStyle);
        int itemDetailAppearance;
        int itemTitleAppearance;
        int itemFontFamilyTitle;
        int itemFontFamilyDetail;
        int itemDetailGravity;
        try {
            titleText = typedArray.getString(3);
            valueText = typedArray.getString(4);
            itemTitleAppearance =
                    typedArray.getResourceId(5, R.style.BodyTextPrimaryStyle);
            itemDetailAppearance =
                    typedArray.getResourceId(0, R.style.BodyTextPrimaryStyle);
            itemFontFamilyTitle =
                    typedArray.getResourceId(6, R.font.roboto_regular);
            itemFontFamilyDetail =
                    typedArray.getResourceId(2, R.font.roboto_medium);
            itemDetailGravity =
                    typedArray.getInt(1, Gravity.START);

        } finally {
            typedArray.recycle();
        }

        // Both views are looked up only after this inflation, and the setters below need them.
        LayoutInflater.from(context).inflate(R.layout.list_item_title_value, this, true);

        titleView = findViewById(R.id.item_title);
        valueView = findViewById(R.id.item_detail);

        setItemTitle(titleText);
        setItemValue(valueText);

        // configure custom attribute for titleView
        titleView.setTextAppearance(context, itemTitleAppearance);
        // The font is set after the text appearance, so it overrides any typeface that style sets.
        titleView.setTypeface(ViewUtils.getFont(itemFontFamilyTitle));

        valueView.setTextAppearance(context, itemDetailAppearance);
        valueView.setTypeface(ViewUtils.getFont(itemFontFamilyDetail));
        valueView.setGravity(itemDetailGravity);
    }

    public void setDetailGravity(Integer detailGravity) {
        valueView.setGravity(detailGravity);
    }

    /**
     * A non-empty title is stored with a trailing space, so "Name" shows as "Name ". Null or empty
     * leaves the previous titleText in place and shows it again.
     */
    public void setItemTitle(String itemTitle) {
        if (itemTitle != null && !itemTitle.isEmpty()) {
            titleText = itemTitle + " ";
        }
        titleView.setText(titleText);
    }

    /**
     * Unlike the title, the value is stored as given, null included.
     */
    public void setItemValue(String itemValue) {
        valueText = itemValue;
        valueView.setText(valueText);
    }
}

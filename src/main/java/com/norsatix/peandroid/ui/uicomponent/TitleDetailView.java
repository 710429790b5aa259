/*
 * Shows a title and a detail text side by side or stacked, picking one of two layouts from an XML
 * integer attribute before inflating. Attribute text seeds the cached titleText and detailText,
 * and the setters compare against these caches so the views are only touched when content changes.
 * Enabling or disabling the layout is passed on to both text views.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.R;


/**
 * A small view containing title and detail elements
 */
public class TitleDetailView extends RelativeLayout {

    private TextView titleView;
    private TextView detailView;

    /**
     * Last text passed in, used by the setters to skip unchanged updates.
     */
    private CharSequence titleText;
    private CharSequence detailText;

    public TitleDetailView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public TitleDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TitleDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed to super; initView uses it as the default style resource when
        // reading attributes.
        super(context, attrs);
        initView(context, attrs, defStyleAttr);
    }

    public TitleDetailView(Context context, String title, String detail, int layout) {
        // The layout argument reaches initView as defStyle; title and detail are then applied
        // through the setters.
        this(context, null, layout);
        setItemTitle(title);
        setItemValue(detail);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        int layout = R.layout.title_detail_view_horizontal;
        int valueTextColor;
        TypedArray array = context.getTheme().
                obtainStyledAttributes(attrs, R.styleable.TitleDetailView, 0, defStyle);

        try {
            // 0, also the result when the attribute is unset, picks the horizontal layout; any
            // other value, such as 1, picks the vertical one.
            switch (array.getInt(2, 0)) {
                case 0: {
                    layout = R.layout.title_detail_view_horizontal;
                    break;
                }
                default: {
                    layout = R.layout.title_detail_view_vertical;
                    break;
                }
            }
            valueTextColor = array.getColor(3,
                    ContextCompat.getColor(context, R.color.secondaryText));
            titleText = array.getString(0);
            detailText = array.getString(1);
        } finally {
            array.recycle();
        }

        LayoutInflater.from(context).inflate(layout, this, true);
        titleView = findViewById(R.id.title);
        detailView = findViewById(R.id.detail);

        titleView.setText(titleText);
        detailView.setText(detailText);

        setValueTextColor(valueTextColor);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        detailView.setEnabled(enabled);
    }

    public void setItemTitle(CharSequence title) {
        // TextUtils.equals compares content and handles null, so setting "Name" twice updates the
        // view once.
        if(!TextUtils.equals(title, titleText)) {
            titleText = title;
            titleView.setText(title);
        }
    }

    public void setItemTitle(CharSequence title, Typeface font) {
        // When the title is unchanged the font is ignored too.
        if(!TextUtils.equals(title, titleText)) {
            titleText = title;
            titleView.setText(title);
            titleView.setTypeface(font);
        }
    }

    public void setItemValue(CharSequence detail) {
        if(!TextUtils.equals(detail, detailText)) {
            detailText = detail;
            detailView.setText(detail);
        }
    }

    /**
     * Set the value text color of this view
     *
     * @param valueTextColor    The color for the text in the view
     */
    public void setValueTextColor(@ColorInt int valueTextColor) {
        // Only the detail text is recolored; the title keeps its layout color.
        detailView.setTextColor(valueTextColor);
    }
}

/*
 * Builds a labeled single-line text field: initView reads optional XML attributes, inflates a
 * layout holding a title TextView and an EditText, and applies text, input type, length limit,
 * font and hint to them. onFocusChange copies a focus flag onto the title's activated state. Text
 * watchers attach straight to the EditText, and setBindingText goes through setItemValue, which
 * only calls setText when the normalized value differs from what is shown.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.R;

import pe.jalnenor.BindableTextView;
import pe.text.StringUtils;
import pe.calnovan.ViewUtils;

/**
 * View that displays title and single line value text input field this control supports xml databinding
 */
public class SingleLineTextInput extends LinearLayout implements BindableTextView {

    /**
     * Children found in the inflated layout; the public methods assume initView has already run,
     * which each constructor does right after super.
     */
    private TextView titleView;
    private EditText valueEditText;

    /**
     * Initial title and value from XML, null when built without attributes; setItemTitle(String)
     * and setItemValue keep them in step with the shown text.
     */
    private String titleText;
    private String valueText;

    public SingleLineTextInput(Context context) {
        super(context);
        initView(context, null);
    }

    public SingleLineTextInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SingleLineTextInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Defaults used when attrs is null or an attribute is missing: -1 marks input type and max
        // length as unset, and the default font id means no font override.
        String hint = null;
        int inputType = -1;
        int maxLength = -1;
        int valueFont = R.font.roboto_regular;

        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SingleLineTextInput, 0, 0);
            try {
                titleText = array.getString(4);
                valueText = array.getString(5);
                hint = array.getString(0);

                inputType = array.getInt(2, -1);
                maxLength = array.getInt(1, -1);

                valueFont = array.getResourceId(3, R.font.roboto_regular);
            } finally {
                array.recycle();
            }
        }

        LayoutInflater.from(context).inflate(R.layout.view_single_line_text_input, this, true);

        titleView = findViewById(R.id.input_title);
        valueEditText = findViewById(R.id.input_value);

        titleView.setText(titleText);

        valueEditText.setText(valueText);

        if (inputType != -1) {
            valueEditText.setInputType(inputType);
        }

        // setFilters replaces any filters from the layout, so a max length of 20 leaves exactly
        // one LengthFilter(20).
        if (maxLength != -1) {
            valueEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        com.appdynamics.eumagent.runtime.b.y(valueEditText, this::onFocusChange);

        // Only a non-default font id triggers a lookup, so the layout's own typeface stays when
        // the attribute is absent.
        if(valueFont != R.font.roboto_regular) {
            Typeface typeface =  ViewUtils.getFont(valueFont);
            valueEditText.setTypeface(typeface);
        }

        // Runs even when hint is null, so the hint color is set in every case.
        setHint(hint);
    }

    /**
     * Sets the title activated while hasFocus is true and clears it when false.
     */
    private void onFocusChange(View v, boolean hasFocus) {
        titleView.setActivated(hasFocus);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        valueEditText.addTextChangedListener(watcher);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public String getValue() {
        return valueEditText.getText().toString();
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        valueEditText.removeTextChangedListener(watcher);
    }

    @Override
    public void setBindingText(CharSequence text) {
        // Null stays null instead of becoming the string "null"; the value then goes through
        // setItemValue's equality check.
        setItemValue(text != null ? text.toString() : null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        valueEditText.setEnabled(enabled);
    }

    public void setHint(String hint) {
        setHint(hint, R.color.disabled_text_color);
    }

    public void setHint(String hint, @ColorRes int colorRes) {
        valueEditText.setHint(hint);
        valueEditText.setHintTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Set title of the item using a Spannable
     *
     * @param title Text to set
     */
    public void setItemTitle(Spannable title) {
        // Compared against the stored titleText, which this overload leaves unchanged.
        if (!TextUtils.equals(title, titleText)) {
            titleView.setText(title);
        }
    }

    /**
     * Set title of the item
     *
     * @param title Text to set
     */
    public void setItemTitle(String title) {
        // Skips setText when the normalized title matches the shown text.
        if (!TextUtils.equals(StringUtils.normalize(title), titleView.getText())) {
            titleText = title;
            titleView.setText(title);
        }
    }

    /**
     * Set title of the item
     *
     * @param title Text to set
     * @param font  Font to use
     */
    public void setItemTitle(String title, Typeface font) {
        // When the text matches, the font is not applied either.
        if (!TextUtils.equals(StringUtils.normalize(title), titleView.getText())) {
            titleText = title;
            titleView.setText(title);
            titleView.setTypeface(font);
        }
    }

    /**
     * Set value of the item
     *
     * @param value Text to set
     */
    public void setItemValue(String value) {
        // setText would notify every TextWatcher added through addTextChangedListener; skipping
        // equal text keeps a matching binding update from re-notifying them.
        if (!TextUtils.equals(StringUtils.normalize(value), valueEditText.getText())) {
            valueText = value;
            valueEditText.setText(value);
        }
    }

}

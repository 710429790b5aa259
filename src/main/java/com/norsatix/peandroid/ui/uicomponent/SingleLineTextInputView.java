package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;

import com.norsatix.peandroid.R;

import pe.text.StringUtils;
import pe.ui.SimpleTextWatcher;
import pe.ui.TextFieldRestrictions;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

/**
 * View that displays title and single line value text input field this control supports xml
 * databinding
 */
public class SingleLineTextInputView extends LinearLayout {

    private View.OnClickListener iconClickListener;

    private TextView titleView;
    private AppCompatAutoCompleteTextView valueEditor;
    private TextView requireMarkView;
    private ImageView iconView;

    private String hintText;
    /**
     * Read from XML and updated by setDisableEdit. setEnabled combines it with the enabled flag.
     */
    private Boolean disableEdit;

    /**
     * Two-way binding reads the current editor text as the itemValue.
     */
    @InverseBindingAdapter(attribute = "itemValue")
    public static String readItemValue(SingleLineTextInputView textEditor) {
        return textEditor.getItemValue();
    }

    public SingleLineTextInputView(Context context) {
        super(context);
        initView(context, null);
    }

    public SingleLineTextInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SingleLineTextInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        int contentColor;
        int hintColor;
        int inputType;
        int maxLength;
        int iconColor;
        Drawable icon;
        int maxLines;

        boolean showRequireMark;
        boolean iconVisible;

        String title;
        String content;
        String suggestions;

        // Attributes are read even without XML, and each read then falls back to the default given
        // with it.
        TypedArray array = context.getTheme().
                obtainStyledAttributes(attrs, R.styleable.SingleLineTextInputView, 0, 0);

        try {
            title = array.getString(9);
            content = array.getString(10);
            hintText = array.getString(1);
            contentColor = array.getColor(13,
                    ContextCompat.getColor(context, R.color.secondaryText));
            hintColor = array.getColor(0,
                    ContextCompat.getColor(context, R.color.secondaryText));
            showRequireMark = array.getBoolean(11,
                    false);
            inputType = array.getInt(4,
                    -1);
            maxLength = array.getInt(3,
                    -1);
            icon = array.getDrawable(6);
            iconVisible = array.getBoolean(8,
                    false);
            iconColor = array.getColor(7,
                    ContextCompat.getColor(context, R.color.primaryColor));
            disableEdit = array.getBoolean(5,
                    false);
            suggestions = array.getString(12);
            // maxLines defaults to 1, which keeps the editor single-line.
            maxLines = array.getInt(2,
                    1);
        } finally {
            array.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.list_item_single_line_text_input, this, true);

        titleView = findViewById(R.id.info_item_title);
        setItemTitle(title);

        valueEditor = findViewById(R.id.info_item_value);

        valueEditor.setMaxLines(maxLines);
        // More than one line turns off single-line mode and adds a vertical scroll bar. For
        // example, maxLines=3 shows up to three lines and scrolls beyond that.
        if (maxLines > 1) {
            valueEditor.setVerticalScrollBarEnabled(true);
            valueEditor.setSingleLine(false);
            valueEditor.setMaxLines(maxLines);
        } else {
            valueEditor.setSingleLine(true);
        }
        setItemValue(content);
        // Editing is allowed only when the view is enabled and disableEdit is false.
        setDisableEdit(disableEdit);

        iconView = findViewById(R.id.info_icon);
        setItemIcon(icon);
        setItemIconVisible(iconVisible);
        setItemIconColor(iconColor);
        // Starts with no icon click handler; setIconClickListener supplies one later.
        iconClickListener = null;
        setIconClickListener(null);

        setHint(hintText);
        setHintColor(hintColor);

        requireMarkView = findViewById(R.id.info_item_require_mark);
        setShowRequireMark(showRequireMark);

        valueEditor.setTextColor(contentColor);
        valueEditor.setHintTextColor(hintColor);

        if (inputType != -1) {
            valueEditor.setInputType(inputType);
        }
        if (maxLength != -1) {
            // Replaces all filters. Later setFilter or setMaxLength calls replace this one in
            // turn.
            valueEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        com.appdynamics.eumagent.runtime.b.x(findViewById(R.id.title_value_container), this::focusEditor);

        // The hint shows only while the editor is empty. The latest hintText comes back when the
        // editor empties again.
        valueEditor.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (StringUtils.isEmpty(s)) {
                    valueEditor.setHint(hintText);
                } else {
                    valueEditor.setHint("");
                }
            }
        });

        // Null suggestions leave the editor without a dropdown adapter.
        setSuggestions(suggestions);

        // Disable the auto suggestion
        TextFieldRestrictions textFieldRestrictions = new TextFieldRestrictions(valueEditor);
        textFieldRestrictions.disableSuggestions();
        textFieldRestrictions.disableTextSelection();
    }

    /**
     * Puts the cursor after the last character so typing after a container tap appends to the
     * value.
     */
    private void focusEditor(View v) {
        ViewUtils.setSoftInputVisible(valueEditor, true);
        valueEditor.setSelection(valueEditor.getText().length());
    }

    /**
     * BindingAdapter for specifying name of the content attribute, it allows using ViewModel fields
     * via two way binding or observable field binding.
     *
     * @param textEditor The SingleLineTextInputView this method is modifying
     * @param value      The value of the content attribute
     */
    @BindingAdapter("itemValue")
    public static void setItemValue(SingleLineTextInputView textEditor, String value) {
        // Equal normalized text is not set again. Setting it would fire the editor's watchers,
        // call the inverse listener and push the same value back through the binding in a loop.
        if (!PeStrings.equalsNormalized(value, textEditor.getItemValue())) {
            textEditor.setItemValue(value);
        }
    }

    /**
     * BindingAdapter capable of reflecting editor changes in the ViewModel
     *
     * @param view                      The SingleLineTextInputView this method is modifying
     * @param inverseBindingListener    The listener used in two way binding
     */
    @BindingAdapter("itemValueAttrChanged")
    public static void setTextWatcher(SingleLineTextInputView view,
                                      InverseBindingListener inverseBindingListener){
        SimpleTextWatcher newTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (inverseBindingListener != null) {
                    inverseBindingListener.onChange();
                }
            }
        };
        // trackListener stores the new watcher under R.id.textWatcher and returns the previous
        // one, so rebinding swaps watchers instead of stacking them.
        SimpleTextWatcher oldTextWatcher =
                ListenerUtil.trackListener(view, newTextWatcher, R.id.textWatcher);
        if (oldTextWatcher!= null){
            view.valueEditor.removeTextChangedListener(oldTextWatcher);
        }
        view.valueEditor.addTextChangedListener(newTextWatcher);
    }

    /**
     * BindingAdapter to set the maximum length of the editor's content. Maximum length will be set
     * at Integer.MAX_VALUE if it's null.
     *
     * @param view		The SingleLineTextInputView this method is modifying
     * @param length	Maximum length of the content
     */
    @BindingAdapter("android:maxLength")
    public static void setVisibility(SingleLineTextInputView view, Integer length) {
        // Null lifts the limit by using Integer.MAX_VALUE. Either way the whole filter array is
        // replaced.
        view.setMaxLength(length != null ? length : Integer.MAX_VALUE);
    }

    public String getItemTitle() {
        return titleView.getText().toString();
    }

    public String getItemValue() {
        return valueEditor.getText().toString();
    }

    public void setDisableEdit(boolean disableEdit) {
        this.disableEdit = disableEdit;
        // Editing stays off while the view itself is disabled.
        valueEditor.setEnabled(isEnabled() && !disableEdit);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        valueEditor.setEnabled(enabled && !disableEdit);
    }

    public void setFilter(InputFilter filter) {
        // Replaces every filter, including one set through maxLength.
        valueEditor.setFilters(new InputFilter[]{filter});
    }

    public void setHint(String hint) {
        // Stored so the text watcher can restore this hint when the editor empties.
        hintText = hint;
        valueEditor.setHint(hint);
    }

    /**
     * Set the hint text color of the value editor
     *
     * @param hintColor The color for the valueEditor's hint
     */
    public void setHintColor(@ColorInt int hintColor) {
        valueEditor.setHintTextColor(hintColor);
    }

    /**
     * Set action when clicking the icon.
     *
     * @param iconClickListener Listener that handle when the icon is clicked
     */
    public void setIconClickListener(View.OnClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
        if (iconClickListener != null) {
            com.appdynamics.eumagent.runtime.b.x(iconView, iconClickListener);
        } else {
            com.appdynamics.eumagent.runtime.b.x(iconView, null);
        }
    }

    public void setItemIcon(Drawable icon) {
        // Null keeps the drawable already on the icon view.
        if (icon != null) {
            iconView.setImageDrawable(icon);
        }
    }

    public void setItemIconColor(@ColorInt int color) {
        // Tints the background, not the image, and does nothing when there is no background.
        if (iconView.getBackground() != null) {
            iconView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setItemIconVisible(boolean visible) {
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Set title of the item
     *
     * @param title Text to set
     */
    public void setItemTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Set title of the item
     *
     * @param title Text to set
     * @param font The font to use
     */
    public void setItemTitle(String title, Typeface font) {
        titleView.setText(title);
        titleView.setTypeface(font);
    }

    /**
     * Set value of the item
     *
     * @param value Item's string value to set
     */
    public void setItemValue(String value) {
        valueEditor.setText(value);
        // The cursor moves after the last character; setting "abc" leaves it at index 3.
        valueEditor.setSelection(valueEditor.length());
    }

    /**
     * Set the maximum length of the content
     *
     * @param maxLength Maximum length of the content will be set if it isn't null
     */
    public void setMaxLength(Integer maxLength) {
        // Null leaves the current filters in place.
        if (maxLength != null) {
            valueEditor.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setShowRequireMark(boolean showRequireMark) {
        // INVISIBLE keeps the mark's space, so surrounding views do not shift when the mark
        // toggles.
        requireMarkView.setVisibility(showRequireMark ? VISIBLE : INVISIBLE);
    }

    /**
     * Set suggestions list for this editor
     *
     * @param suggestions The suggestion items separated with "|"
     */
    public void setSuggestions(String suggestions) {
        if (suggestions != null) {
            //setup suggestions adapter
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                    R.layout.filter_spinner_dropdown_item,
                    suggestions.split("\\|"));
            // The dropdown opens after the first typed character.
            valueEditor.setThreshold(1);
            valueEditor.setAdapter(adapter);
        }
    }
}

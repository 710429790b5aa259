/*
 * Wraps a data-binding layout holding a title and a multi-line input field, filled at construction
 * from optional XML attributes. The binding is created in initView and receives the lifecycle
 * owner, so that owner must be set before initView runs. setData hands a MutableLiveData to the
 * binding, while the getters and setters work on the binding's title and field views directly;
 * onFocusChange sets the title activated while its focus flag is true.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.R;

import pe.ixronor.SearchFieldBinding;

/**
 * View that displays title and multi line value text input field this control supports xml
 * databinding
 */
public class TwoWayMultiLineTextInput extends LinearLayout {

    /**
     * Only the (Context, LifecycleOwner) constructor sets this, and it does so before initView
     * because initView hands it to the binding; otherwise it stays null.
     */
    private LifecycleOwner lifecycleOwner;
    private SearchFieldBinding binding;

    public TwoWayMultiLineTextInput(Context context) {
        super(context);
        initView(context, null);
    }

    public TwoWayMultiLineTextInput(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
        initView(context, null);
    }

    public TwoWayMultiLineTextInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TwoWayMultiLineTextInput(Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        String title = null;
        String value = null;
        String hint = null;
        int maxLength = -1;

        // Without attrs every value keeps its default: null text and -1, meaning no length limit.
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.MultiLineTextInput, 0, 0);
            try {
                title = array.getString(2);
                value = array.getString(3);
                hint = array.getString(0);
                maxLength = array.getInt(1, -1);
            } finally {
                array.recycle();
            }
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_twoway_multi_line_text_input, this, true);
        // With a null owner, LiveData passed through setData is not observed by the binding.
        binding.setLifecycleOwner(lifecycleOwner);

        binding.titleView.setText(title);
        binding.inputField.setText(value);

        // The filter replaces any filters declared in the layout.
        if (maxLength != -1) {
            binding.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        com.appdynamics.eumagent.runtime.b.y(binding.inputField, this::onFocusChange);

        // Applies the default disabled_text_color even when no hint was given.
        setHint(hint);

    }

    private void onFocusChange(View v, boolean hasFocus) {
        // The title is activated exactly while hasFocus is true.
        binding.titleView.setActivated(hasFocus);
    }

    public void setData(MutableLiveData<String> textTwoWayMutableData) {
        // Passes the LiveData to the binding under variable id 20; updates then depend on the
        // layout's expressions and on the lifecycle owner.
        binding.setVariable(20, textTwoWayMutableData);
    }

    public String getTitle() {
        return binding.titleView.getText().toString();
    }

    public String getValue() {
        return binding.inputField.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Children are switched explicitly because disabling the layout does not disable them.
        super.setEnabled(enabled);
        binding.titleView.setEnabled(enabled);
        binding.inputField.setEnabled(enabled);
    }

    public void setHint(String hint) {
        setHint(hint, R.color.disabled_text_color);
    }

    public void setHint(String hint, @ColorRes int colorRes) {
        binding.inputField.setHint(hint);
        binding.inputField.setHintTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Set title of the item using a Spannable
     *
     * @param title Text to set
     */
    public void setItemTitle(Spannable title) {
        binding.titleView.setText(title);
    }

    /**
     * Set title of the item
     *
     * @param title Text to set
     */
    public void setItemTitle(String title) {
        binding.titleView.setText(title);
    }

    /**
     * Set title of the item
     *
     * @param title Text to set
     * @param font  Font to use
     */
    public void setItemTitle(String title, Typeface font) {
        binding.titleView.setText(title);
        binding.titleView.setTypeface(font);
    }

    /**
     * Set value of the item
     *
     * @param value Text to set
     */
    public void setItemValue(String value) {
        // No equality check here, so each call resets the text and fires any text watchers on the
        // field.
        binding.inputField.setText(value);
    }

}

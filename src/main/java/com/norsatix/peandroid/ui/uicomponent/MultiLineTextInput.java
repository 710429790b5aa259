/*
 * Pairs a title label with a multi-line EditText and exposes the text to data binding through
 * BindableTextView. init reads the styled attributes, inflates the layout into this LinearLayout,
 * then sets the initial title, value, length limit and hint, and hands a lambda that updates the
 * title's activated state to an external helper. Text watchers are passed straight to the
 * EditText, and valueText caches the last value set from code, so an equal value is not written
 * again.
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
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.R;

import pe.jalnenor.BindableTextView;

/**
 * A wrapper view which combines a title and a multi-line text input.
 */
public class MultiLineTextInput extends LinearLayout implements BindableTextView {

  private TextView titleView;
  private EditText inputView;
  private CharSequence titleText;
  private String valueText;

  public MultiLineTextInput(Context context) {
    super(context);
    init(context, null);
  }

  public MultiLineTextInput(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public MultiLineTextInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, @Nullable AttributeSet attrs) {
    String hint = null;
    // -1 means no length limit; it is used both when there are no attributes and when the
    // attribute is absent.
    int maxLength = -1;

    if (attrs != null) {
      TypedArray typedArray =
          context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultiLineTextInput, 0, 0);

      try {
        titleText = typedArray.getString(2);
        valueText = typedArray.getString(3);
        hint = typedArray.getString(0);
        maxLength = typedArray.getInt(1, -1);
      } finally {
        typedArray.recycle();
      }
    }

    inflate(getContext(), R.layout.view_multi_line_text_input, this);

    titleView = findViewById(R.id.input_title);
    inputView = findViewById(R.id.input_value);

    titleView.setText(this.titleText);
    inputView.setText(this.valueText);

    if(maxLength != -1) {
      // setFilters replaces any filters the layout set; for example, a maxLength of 200 cuts typed
      // or pasted text at 200 characters.
      inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    // The lambda forwards its view and boolean unchanged to setTitleActivated.
    com.appdynamics.eumagent.runtime.b.y(inputView, (v, hasFocus) -> setTitleActivated(v, hasFocus));

    setHint(hint);
  }

  private void setTitleActivated(View v, boolean isActivated) {
    titleView.setActivated(isActivated);
  }

  @Override
  public void addTextChangedListener(TextWatcher textWatcher) {
    inputView.addTextChangedListener(textWatcher);
  }

  public String getTitle() {
    return titleView.getText().toString();
  }

  public String getValue() {
    return inputView.getText().toString();
  }

  @Override
  public void removeTextChangedListener(TextWatcher textWatcher) {
    inputView.removeTextChangedListener(textWatcher);
  }

  /**
   * Converts the bound CharSequence to a String, keeping null as null, and then goes through
   * setItemValue's equality check.
   */
  @Override
  public void setBindingText(CharSequence str) {
    setItemValue(str != null ? str.toString() : null);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    titleView.setEnabled(enabled);
    inputView.setEnabled(enabled);
  }

  public void setHint(String hint) {
    setHint(hint, R.color.disabled_text_color);
  }

  public void setHint(String hint, int colorId) {
    inputView.setHint(hint);
    inputView.setHintTextColor(ContextCompat.getColor(getContext(), colorId));
  }

  public void setItemTitle(Spannable title) {
    if (!TextUtils.equals(title, this.titleText)) {
      this.titleText = title;
      titleView.setText(title);
    }
  }

  public void setItemTitle(String title) {
    if (!TextUtils.equals(title, this.titleText)) {
      this.titleText = title;
      titleView.setText(title);
    }
  }

  public void setItemTitle(String title, Typeface typeface) {
    if (!TextUtils.equals(title, this.titleText)) {
      this.titleText = title;
      titleView.setText(title);
      this.titleView.setTypeface(typeface);
    }
  }

  /**
   * Compares against the last value set from code or attributes, not the current EditText content,
   * so text the user typed does not count, and setting the cached value again leaves the typed
   * text in place.
   */
  public void setItemValue(String value) {
    if (!TextUtils.equals(value, this.valueText)) {
      this.valueText = value;
      inputView.setText(value);
    }
  }

}

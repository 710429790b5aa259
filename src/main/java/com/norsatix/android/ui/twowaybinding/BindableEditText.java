/*
 * Lets the binding push text into a PccEditText through the BindableTextView interface;
 * setBindingText just replaces the shown text.
 */
package com.norsatix.android.ui.twowaybinding;

import android.content.Context;
import android.util.AttributeSet;

import com.norsatix.android.ui.uicomponent.PccEditText;

import pe.jalnenor.BindableTextView;

/**
 * Edit text that TextBindingAdapter keeps in sync with an ObservableObject.
 */
public class BindableEditText extends PccEditText implements BindableTextView {

    /**
     * The three constructors forward to PccEditText, so the view can be created in code or
     * inflated from XML.
     */
    public BindableEditText(Context context) {
        super(context);
    }

    public BindableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BindableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBindingText(CharSequence text) {
        setText(text);
    }
}

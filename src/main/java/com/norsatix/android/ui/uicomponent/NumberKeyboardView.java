/*
 * Builds a keypad of ten digit keys plus action and backspace keys from an inflated layout, and
 * creates click listeners that pass each key's press to a single KeyboardListener. Colors, icons
 * and fonts come from XML attributes in init or from the setters. Each setter, and setEnabled,
 * ends by calling refreshKeys, which reapplies every setting to the existing key views and creates
 * fresh click listeners. Those listeners do nothing while no KeyboardListener is set.
 */
package com.norsatix.android.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.appdynamics.eumagent.runtime.b;

import pe.calnovan.AppVersionInfo;
import com.norsatix.peandroid.R;

/**
 * Numeric keyboard (0-9) that can be used for passing input events back to the containing
 * Activity or Fragment.  The view can be customized in a limited capacity.
 * * To implement, add the following code samples to the appropriate classes.
 *
 *  XML Layout:
 *
 *  <NumberKeyboardView
 *  android:id="@+id/[choose id name here]"
 *  android:layout_width="wrap_content"
 *  android:layout_height="wrap_content"/>
 *
 *  Referencing Activity or Fragment:
 *
 *  Please implement the KeyboardListener interface in the Activity or Fragment and
 *  change the instance to point to the NumberKeyboardView object instance.
 *
 *  private NumberKeyboardView.KeyboardListener keyboardListener = new NumberKeyboardView.KeyboardListener() {
 *      @Override
 *      public void onKeyPressed(String digit) {
 *      //TODO
 *      }
 *
 *  @Override
 *  public void onActionPressed() {
 *  //TODO
 *  }

 *  @Override
 *  public void onBackspacePressed() {
 *  //TODO
 *  }
 *  };
 *
 *  Call in onCreate(Bundle bundle):
 *
 *  mKeyboard.setOnButtonPressedListener(keyboardListener);
 *
 *
 */
public class NumberKeyboardView extends LinearLayout {
    //region components

    private int primaryColor;
    /**
     * Colors each key's smaller text, while primaryColor colors the digits and tints both icons;
     * without XML attributes both stay 0.
     */
    private int secondaryColor;
    /**
     * A null icon leaves its key disabled on each refresh.
     */
    private Drawable actionButtonIcon;
    private Drawable backspaceButtonIcon;
    private Typeface primaryTypeface;
    private Typeface secondaryTypeface;

    private Context context;

    /**
     * Ordered so that an index equals the digit its key enters; refreshKeys relies on this when it
     * labels keys and reports presses.
     */
    private final int keyIds[] = {
            R.id.key_0,
            R.id.key_1,
            R.id.key_2,
            R.id.key_3,
            R.id.key_4,
            R.id.key_5,
            R.id.key_6,
            R.id.key_7,
            R.id.key_8,
            R.id.key_9
    };
    //endregion

    //region listener object
    private KeyboardListener buttonListener;
 //endregion

    //region implicit constructor and overrides
    public NumberKeyboardView(Context context) {
        super(context);

        init(context, null);
    }

    public NumberKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public NumberKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    //Setup the context and read the custom attributes
    private void init(Context context, AttributeSet attrs) {
        // Kept for getKeyText, which loads the label array through it.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.number_keyboard_view, this);

        // Without attributes, as with the one-argument constructor, colors stay 0, fonts stay
        // unset and icons stay null, so the action and backspace keys start disabled.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.NumberKeyboardView,
                    0, 0);
            try {
                // Both colors fall back to the same primaryColor resource when their attribute is
                // absent.
                primaryColor = a.getInt(R.styleable.NumberKeyboardView_primaryColor, context.getResources().getColor(R.color.primaryColor));
                secondaryColor = a.getInt(R.styleable.NumberKeyboardView_secondaryColor, context.getResources().getColor(R.color.primaryColor));
                actionButtonIcon = a.getDrawable(R.styleable.NumberKeyboardView_actionButtonIcon);
                backspaceButtonIcon = a.getDrawable(R.styleable.NumberKeyboardView_backspaceButtonIcon);

                String primaryCustomFont = a.getString(R.styleable.NumberKeyboardView_primaryTextCustomFont);
                String secondaryCustomFont = a.getString(R.styleable.NumberKeyboardView_secondaryTextCustomFont);

                // A font that fails to load becomes an IllegalArgumentException that names it; the
                // finally below still recycles the TypedArray.
                try {
                    if (!TextUtils.isEmpty(primaryCustomFont)) {
                        primaryTypeface = AppVersionInfo.loadFont(this.context, primaryCustomFont);
                    }
                } catch (RuntimeException e) {
                    throw new IllegalArgumentException("Unable to load specified custom font: " + primaryCustomFont, e);
                }

                try {
                    if (!TextUtils.isEmpty(secondaryCustomFont)) {
                        secondaryTypeface = AppVersionInfo.loadFont(this.context, secondaryCustomFont);
                    }
                } catch (RuntimeException e) {
                    throw new IllegalArgumentException("Unable to load specified custom font: " + secondaryCustomFont, e);
                }
            } finally {
                a.recycle();
            }
        }

        // Runs with or without attributes, so every key is labelled once inflation is done.
        refreshKeys();
    }
    //endregion

    //region private methods
    private void refreshKeys() {

        // Runs again on every setter, so fresh click listeners are created and styling is
        // reapplied each time.
        for(int i = 0; i < keyIds.length; i ++) {
            // Copied to a final local so the click listener can capture it; the listener reports
            // the index as the digit, so key_3 sends "3".
            final int finalizedI = i;
            final ViewGroup keyView = (ViewGroup) findViewById(keyIds[finalizedI]);
            b.x(keyView, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onKeyPressed(String.valueOf(finalizedI));
                    }
                }
            });

            // Digit keys follow this view's enabled state, while the action and backspace keys
            // follow whether an icon is set.
            keyView.setEnabled(this.isEnabled());

            PccTextView keyButton = (PccTextView) keyView.findViewById(R.id.key_button);
            keyButton.setText(String.valueOf(i));
            keyButton.setTextColor(primaryColor);
            if (primaryTypeface != null) {
                keyButton.setTypeface(primaryTypeface);
            }

            PccTextView keyText = (PccTextView) keyView.findViewById(R.id.key_text);
            // Secondary label from the string array, or empty when the array is shorter than the
            // digit.
            keyText.setText(getKeyText(finalizedI));
            keyText.setTextColor(secondaryColor);
            if (secondaryTypeface != null) {
                keyText.setTypeface(secondaryTypeface);
            }

        }

        ViewGroup actionView = (ViewGroup) findViewById(R.id.key_action);

        AppCompatImageView actionIcon = (AppCompatImageView) actionView.findViewById(R.id.key_action_icon);
        // Example: setActionButtonIcon(null) disables the action key, though a click listener is
        // still created for it below.
        if (actionButtonIcon != null){
            actionIcon.setImageDrawable(actionButtonIcon);
            actionIcon.setColorFilter(primaryColor);
            actionView.setEnabled(true);
        } else{
            actionView.setEnabled(false);
        }
        b.x(actionView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onActionPressed();
                }
            }
        });

        ViewGroup backspaceView = (ViewGroup) findViewById(R.id.key_backspace);
        AppCompatImageView backspaceIcon = (AppCompatImageView) backspaceView.findViewById(R.id.key_backspace_icon);
        if (backspaceButtonIcon != null){
            backspaceIcon.setImageDrawable(backspaceButtonIcon);
            backspaceIcon.setColorFilter(primaryColor);
            backspaceView.setEnabled(true);
        } else{
            backspaceView.setEnabled(false);
        }

        b.x(backspaceView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onBackspacePressed();
                }
            }
        });

    }

    /**
     * Reads the array again on every call, ten times per refresh. Example: with an 8-entry array,
     * keys 8 and 9 get an empty label.
     */
    private String getKeyText(int keyNumber) {
        String[] keyText = context.getResources().getStringArray(R.array.number_keyboard_text);
        if(keyNumber >= 0 && keyNumber < keyText.length ) {
            return keyText[keyNumber];
        } else {
            return "";
        }
    }
    //endregion


    //region public methods

    public KeyboardListener getButtonPressedListener() {
        return buttonListener;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setActionButtonIcon(Drawable icon) {
        actionButtonIcon = icon;
        refreshKeys();
    }

    public void setBackSpaceButtonIcon(Drawable icon) {
        backspaceButtonIcon = icon;
        refreshKeys();
    }

    /**
     * super is called first because refreshKeys reads isEnabled() to set the digit keys.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshKeys();
    }

    /**
     * Replaces any earlier listener; passing null makes the key listeners do nothing.
     */
    public void setOnButtonPressedListener(KeyboardListener listener) {
        buttonListener = listener;
    }

    /**
     * Like the other setters, it stores its value and then refreshes the whole keypad.
     */
    public void setPrimaryColor(int color) {
        primaryColor = color;
        refreshKeys();
    }

    public void setPrimaryTypefaceFromFont(Typeface primaryTypeface) {
        this.primaryTypeface = primaryTypeface;
        refreshKeys();
    }

    public void setSecondaryColor(int color) {
        secondaryColor = color;
        refreshKeys();
    }

    public void setSecondaryTypefaceFromFont(Typeface secondaryTypeface) {
        this.secondaryTypeface = secondaryTypeface;
        refreshKeys();
    }
    //endregion

    //region listener
    public interface KeyboardListener {
        /**
         * Called when the action key is tapped; that key is enabled only while an icon is set.
         */
        void onActionPressed();
        void onBackspacePressed();
        /**
         * Receives one character from "0" to "9": the index in keyIds of the tapped key.
         */
        void onKeyPressed(String digit);
    }
    //endregion
}

package com.norsatix.android.ui.uicomponent;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

import pe.ui.TextFieldRestrictions;
import pe.calnovan.AppVersionInfo;
import com.norsatix.peandroid.R;

/* EditText subclass which contains the following overridden functionality:
 *
 *   - Restricts usage of the microphone key ("dictation") for speech input.
 *   - Prevents users from selecting text within the EditText by disabling InsertionController.
 *   - Blocks cut, copy and paste from the text context menu.
 *   - Reads the "typeface" attribute for a custom font.
 */

@SuppressWarnings("unused")
public class PccEditText extends AppCompatEditText {

    /**
     * Set only when the context passed in is itself an Activity; otherwise text changes are not
     * reported.
     */
    private Activity activity;

    /**
     * Guards against re-entering setRawInputType() while the suggestion restrictions
     * are being applied from within it.
     */
    private boolean inRawInputUpdate = false;

    /**
     * Creates a new instance of PccEditText with text suggestions disabled.
     * Prefer this constructor when creating EditText programmatically.
     */
    public PccEditText(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Creates a new instance of PccEditText with text suggestions disabled.
     * Prefer this constructor when creating EditText from XML.
     */
    public PccEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Creates a new instance of PccEditText with text suggestions disabled.
     */
    public PccEditText(Context context, AttributeSet attrs, int defrStyle) {
        super(context, attrs, defrStyle);
        init(context, attrs);
    }

    /**
     * Performs custom configuration on the instance, such as disabling text suggestions or
     * text selection.
     */
    private void init(Context context, AttributeSet attrs) {
        // Find the attached Activity for this PccEditText.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        // Set initial technical restrictions
        TextFieldRestrictions textFieldRestrictions = new TextFieldRestrictions(this);
        textFieldRestrictions.disableTextSelection();
        textFieldRestrictions.disableSuggestions();
        textFieldRestrictions.disableMicrophoneKey();

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[] {R.attr.typeface });
            String typefaceFileName = null;
            try {
                typefaceFileName = ta.getString(0);
            } finally {
                ta.recycle();
            }
            // Load and apply the specified custom font
            if (!isInEditMode() && typefaceFileName != null && typefaceFileName.length() > 0) {
                setTypeface(AppVersionInfo.loadFont(context, typefaceFileName));
            }
        }
    }

    /**
     * Sets a private framework field through reflection. Any failure is swallowed, leaving the
     * controller as it was, and the touch carries on normally.
     */
    private void disableInsertionController() {
        try {
            Field ef = TextView.class.getDeclaredField("mEditor");
            ef.setAccessible(true);
            Object e = ef.get(this);

            Field cef = Class.forName("android.widget.Editor").getDeclaredField("mInsertionControllerEnabled");
            cef.setAccessible(true);
            cef.set(e, false);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (activity != null) {
            // Every text change is reported to the Activity as user interaction.
            activity.onUserInteraction();
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.paste:
            case android.R.id.cut:
            case android.R.id.copy:
            // Returning true marks the item handled, so the superclass never performs it.
            case android.R.id.pasteAsPlainText:
                // Ignore requests for copying, pasting, and cutting text
                return true;
            default:
                return super.onTextContextMenuItem(id);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // This is reapplied on every touch-down, before the superclass handles the touch.
            disableInsertionController();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setRawInputType(int type) {
        // The superclass applies the new type first, so suggestions are disabled again on top of
        // any input type set later.
        super.setRawInputType(type);
        // The flag prevents recursion while the restrictions update the input type
        if (!inRawInputUpdate) {
            inRawInputUpdate = true;
            new TextFieldRestrictions(this).disableSuggestions();
            inRawInputUpdate = false;
        }
    }
}

package pe.mitavel.base;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.NonNull;

import com.norsatix.peandroid.ui.uicomponent.CustomTypefaceSpan;

/**
 * SpannableStringBuilder convenience wrapper that appends text segments styled with
 * a TextAppearance span and a custom Typeface, optionally followed by newlines.
 */
public class StyledTextBuilder extends SpannableStringBuilder {

    private final Context context;

    /**
     * The context is kept to resolve string and TextAppearance resources on each append.
     */
    public StyledTextBuilder(Context context) {
        this.context = context;
    }

    /** Appends a string resource styled with the given appearance and typeface. Chainable. */
    public StyledTextBuilder appendString(int stringRes, int appearanceRes, Typeface typeface){
        return appendStyled(context.getString(stringRes), appearanceRes, typeface);
    }

    /** Appends a styled string resource followed by a newline. Chainable. */
    public StyledTextBuilder appendStringLine(int stringRes, int appearanceRes, Typeface typeface){
        return appendString(stringRes, appearanceRes, typeface).newline();
    }

    /**
     * Overridden only to narrow the return type so chained calls keep this builder's own methods.
     */
    @Override
    public @NonNull StyledTextBuilder append(CharSequence charSequence) {
        super.append(charSequence);
        return this;
    }

    /** Appends a CharSequence styled with a TextAppearance span and a custom Typeface in one pass. Chainable. */
    public StyledTextBuilder appendStyled(CharSequence charSequence, int appearanceRes, Typeface typeface){
        // Fresh span instances are made on every call, because attaching one span object to a
        // second range moves it away from the first.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, appearanceRes);
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(typeface);

        SpannableString spannable = new SpannableString(charSequence);
        // EXCLUSIVE_EXCLUSIVE stops the styling from spreading to text appended after this
        // segment. The sequence must not be null, since its length is read.
        spannable.setSpan(textAppearanceSpan, 0, charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(customTypefaceSpan, 0, charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.append(spannable);
        return this;
    }

    /** Appends a CharSequence styled with the given TextAppearance and Typeface followed by a newline. Chainable. */
    public StyledTextBuilder appendStyledLine(CharSequence charSequence, int appearanceRes, Typeface typeface) {
        return appendStyled(charSequence, appearanceRes, typeface).newline();
    }

    /** Appends a CharSequence with the given TextAppearance span. Chainable. */
    public StyledTextBuilder appendAppearance(CharSequence charSequence, int appearanceRes) {
        return appendSpan(charSequence, new TextAppearanceSpan(context, appearanceRes));
    }

    /** Appends a CharSequence followed by a newline, styled with the given appearance. Chainable. */
    public StyledTextBuilder appendAppearanceLine(CharSequence charSequence, int appearanceRes){
        return appendAppearance(charSequence, appearanceRes).newline();
    }

    /** Appends a CharSequence applying the provided CharacterStyle. Chainable. */
    public StyledTextBuilder appendSpan(CharSequence charSequence, CharacterStyle span){
        SpannableString spannable = new SpannableString(charSequence);
        spannable.setSpan(span, 0, charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.append(spannable);
        return this;
    }

    /** Appends a newline character. Chainable. */
    public StyledTextBuilder newline(){
        // Goes through the overriding append so the result stays a StyledTextBuilder.
        return append("\n");
    }

    /**
     * Equality and hashing are delegated to SpannableStringBuilder unchanged.
     */
    @Override
    public boolean equals(Object object) {
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}

package pe.calnovan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.InverseMethod;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.uicomponent.CustomTypefaceSpan;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import pe.animation.FadeAnimation;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.mitavel.base.BadgeDrawable;
import pe.mitavel.base.FragmentListener;
import pe.mitavel.base.SpacingItemDecoration;
import pe.mitavel.base.StyledTextBuilder;
import pe.text.StringUtils;
import pe.ui.TextFieldRestrictions;

public final class ViewUtils {

    public static void setSoftInputVisible(View view, boolean visible) {
        final InputMethodManager inputMethodManager = (InputMethodManager)
            view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only EditText views are handled. Any other view is ignored for both show and hide.
        if (inputMethodManager != null && view instanceof EditText) {
            if (!visible) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                // The soft keyboard is shown for the focused view, so focus is taken first when
                // missing.
                if (!view.isFocused()) {
                    view.requestFocus();
                }
                inputMethodManager.showSoftInput(view, 0);
            }
        }
    }

    /**
     * Toggle enabled state for any spinner.
     *
     * @param spinner input spinner.
     * @param visible enable if true, disable if false.
     */
    public static void setSpinnerEnabled(Spinner spinner, boolean visible) {
        spinner.setEnabled(visible);
        // The spinner is dimmed to 40% opacity while disabled.
        spinner.setAlpha(visible ? 1F : 0.4F);
    }

    public static void setTitleAndSubtitle(TextView tv, String title, String subtitle) {
        SpannableString ssb = new SpannableString(title + "\n" + subtitle);
        // The newline falls inside the regular span. For title "A" and subtitle "B", medium covers
        // 0..1 and regular covers 1..3.
        ssb.setSpan(new CustomTypefaceSpan(R.font.roboto_medium),
            0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new CustomTypefaceSpan(R.font.roboto_regular),
            title.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    public static void startFadeAnimation(View view, boolean isFadeIn, int duration) {
        Animation animation = view.getAnimation();
        // A running fade is cancelled so the new fade does not compete with it over the view's
        // alpha.
        if (animation != null && animation.hasStarted()) {
            animation.cancel();
        }

        animation = new FadeAnimation(view, isFadeIn);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static SpannableStringBuilder withRequiredMark(final String text) {
        SpannableStringBuilder textBuilder = new SpannableStringBuilder(text).append("*");
        // The span covers only the appended "*". For "Name" this is 4..5.
        final int startSpan = textBuilder.length() - 1;
        final int endSpan = textBuilder.length();
        final int color = getColor(R.color.critical);
        textBuilder.setSpan(new ForegroundColorSpan(color), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textBuilder;
    }

    public static void setBackgroundTint(View v, @ColorInt int color) {
        v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public static Double parseDouble(String doubleString) {
        return parseDoubleOrDefault(doubleString, 0d);
    }

    public static Double parseDoubleOrDefault(String doubleString, Double defaultValue) {
        try {
            // Null, empty and a lone "." all give defaultValue. Other unparseable text is caught
            // below.
            return TextUtils.isEmpty(doubleString) || ".".equals(doubleString)
                ? defaultValue : Double.parseDouble(doubleString);
        } catch (NumberFormatException|NullPointerException e) {
            return defaultValue;
        }
    }

    public static String formatDoubleString(String doubleString) {
        return formatDouble(parseDouble(doubleString));
    }

    public static String formatDoubleStringOrDefault(String doubleString, String defaultValue) {
        // Passing null as the parse default lets formatDoubleOrDefault show defaultValue for
        // unparseable input rather than "0".
        return formatDoubleOrDefault(parseDoubleOrDefault(doubleString, null), defaultValue);
    }

    public static Integer parseInt(String intString) {
        return parseIntOrDefault(intString, 0);
    }

    public static Integer parseIntOrDefault(String intString, Integer defaultValue) {
        try {
            // Text that is not an int, including values beyond the int range such as "3000000000",
            // gives defaultValue.
            return Integer.parseInt(intString);
        } catch (NumberFormatException|NullPointerException e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("MagicNumber")
    public static void tintCompoundDrawables(
        @NonNull final Button target, final int color) {

        // The array holds the left, top, right and bottom slots. Empty slots are null and skipped.
        for (Drawable drawable : target.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static String formatIntString(String intString) {
        return formatInt(parseInt(intString));
    }

    @InverseMethod("toDouble")
    public static String formatDouble(Double doubleVal) {
        return formatDoubleOrDefault(doubleVal, "");
    }

    public static String formatDoubleOrDefault(Double doubleVal, String defaultVal) {
        if (doubleVal == null) {
            return defaultVal;
        }
        try {
            // Whole values print without a decimal part (3.0 gives "3", 2.5 gives "2.5"). Values
            // outside the long range saturate on the cast and fail the comparison, so 1e20 prints
            // as "1.0E20" and NaN prints as "NaN".
            return doubleVal == (long) doubleVal.doubleValue()
                ? String.format(Locale.US, "%d", (long) doubleVal.doubleValue())
                : String.format("%s", doubleVal);
        } catch (NullPointerException e) {
            return defaultVal;
        }
    }

    /**
     * Data binding uses toInt as the reverse conversion for two-way binding.
     */
    @InverseMethod("toInt")
    public static String formatInt(Integer intVal) {
        return formatIntOrDefault(intVal, "");
    }

    public static String formatIntOrDefault(Integer intVal, String defaultVal) {
        if (intVal == null) {
            return defaultVal;
        }
        try {
            return String.valueOf(intVal);
        } catch (NullPointerException e) {
            return defaultVal;
        }
    }

    /**
     * Update visibility of UI elements based on data loading state.
     */
    public static void updateVisibility(int currentEmptyViewState,
                                        View scrollView,
                                        @Nullable View emptyView,
                                        @Nullable View loadingView,
                                        TextView messageTextView,
                                        CharSequence textChoice) {
        // State 1 shows the loading view and the message. State 2 shows the scroll view. State 3
        // shows the message only. The loading view is updated even in state 4.
        if (loadingView != null) {
            loadingView.setVisibility(currentEmptyViewState == 1
                ? View.VISIBLE : View.GONE);
        }
        // We need to turn visibility of various UI elements on and off depending on which state we
        // are in.  Go through the rules for each control to turn it on based on the state.
        // State 4 leaves the remaining views as they are.
        if (currentEmptyViewState != 4) {
            if (scrollView != null) {
                scrollView.setVisibility(currentEmptyViewState == 2
                    ? View.VISIBLE : View.GONE);
            }
            if (emptyView != null) {
                // The empty view shows in state 1, or in any other handled state when textChoice
                // has text.
                emptyView.setVisibility(currentEmptyViewState != 1
                    && TextUtils.isEmpty(textChoice)
                    ? View.GONE : View.VISIBLE);
            }
            if (messageTextView != null) {
                messageTextView.setVisibility(currentEmptyViewState == 1
                        || currentEmptyViewState == 3
                    ? View.VISIBLE : View.GONE);
                // The text is set even when the message view is hidden, so it is ready when state
                // 1 or 3 turns it back on.
                messageTextView.setText(TextUtils.isEmpty(textChoice) ? "" : textChoice);
            }
        }
    }

    public static void updateVisibilityWithExtra(int currentEmptyViewState,
                                        View scrollView,
                                        @Nullable View emptyView,
                                        @Nullable View loadingView,
                                        TextView messageTextView,
                                        CharSequence textChoice,
                                        @Nullable View emptyViewExtra) {
        updateVisibility(currentEmptyViewState, scrollView, emptyView, loadingView, messageTextView,
            textChoice);
        if (emptyViewExtra != null) {
            // && binds tighter than ||, so this reads as state 1, or state 3 with a null
            // textChoice. An empty but non-null textChoice hides the extra view in state 3.
            boolean show = currentEmptyViewState == 1 ||
                currentEmptyViewState == 3
                && textChoice == null;
            emptyViewExtra.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public static void updateVisibilityFromViews(
        int currentEmptyViewState, View includeEmptyScreen,
        AbstractEmptyViewBinding emptyScreenBinding,
        CharSequence textChoice) {
        updateVisibility(currentEmptyViewState,
            includeEmptyScreen,
            emptyScreenBinding.scrollView,
            emptyScreenBinding.loadingSpinner,
            emptyScreenBinding.messageText,
            textChoice);
    }

    public static Integer nullIfZero(Integer val) {
        // Both null and zero give null.
        return val != null && val == 0 ? null : val;
    }

    /**
     * Will consume an edge space equal to the given spacing if set to true.
     *
     * @param view view's item to include.
     * @param spacing spacing to include to all items.
     * @param includeEdge if set to true, creates a space around all edges of every item.
     */
    public static void addSpacingDecoration(RecyclerView view, float spacing, boolean includeEdge) {
        // The decoration is added only when the list has none at all, so repeated calls do not
        // stack spacing. Any other existing decoration also prevents it.
        if (view.getItemDecorationCount() == 0) {
            view.addItemDecoration(new SpacingItemDecoration(spacing, includeEdge));
        }
    }

    public static void setupToolbar(
        AppCompatActivity activity, Fragment self,
        FragmentListener fragmentListener,
        PccToolbar toolbar,
        String title, boolean hasUpIcon) {

        if (hasUpIcon) {
            toolbar.setNavigationIcon(R.drawable.ic_chevron_left);
            toolbar.setNavigationOnClickListener(
                view -> navigateBack(fragmentListener, self, activity, view));
            // The icon is set first in this block, so getNavigationIcon returns that chevron for
            // tinting.
            toolbar.getNavigationIcon().
                setColorFilter(getColor(R.color.primary_color), PorterDuff.Mode.SRC_IN);
        }
        TextView tvTitle = toolbar.findViewById(R.id.child_fragment_title);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }
        toolbar.setBackgroundColor(getColor(R.color.light_grey_background));

        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // This scales the current height: 56 px becomes 44 (44.8 truncated). Each call shrinks the
        // toolbar again.
        layoutParams.height = (int) (layoutParams.height * 0.8);
    }

    public static void setToolbarTitle(
        PccToolbar toolbar, String title) {

        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }
    }

    public static Drawable getBadgeDrawable(
            Context context, @DrawableRes int icon, @ColorRes int badgeColor, int count) {

        LayerDrawable layerDrawable =
                (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.ic_badge_drawable);
        Drawable mainIcon = ContextCompat.getDrawable(context, icon);
        BadgeDrawable badgeDrawable = new BadgeDrawable(context)
            .setDotColor(badgeColor).setCount(count);
        // mutate() keeps the layer changes below from reaching other drawables loaded from the
        // same resource.
        layerDrawable.mutate();
        layerDrawable.setDrawableByLayerId(R.id.ic_main, mainIcon);
        layerDrawable.setDrawableByLayerId(R.id.ic_badge, badgeDrawable);
        return layerDrawable;
    }

    /**
     * Decorates the text view by restricting certain text options.
     *
     * @param textView text view to be decorated.
     */
    public static void decorateTextView(TextView textView) {
        TextFieldRestrictions textFieldRestrictions = new TextFieldRestrictions(textView);
        textFieldRestrictions.disableTextSelection();
        textFieldRestrictions.disableSuggestions();
    }

    /**
     * Deep dive into the view hierarchy to find all views of type T.
     * Each view in the hierarchy is only visited once.
     *
     * @param viewGroup       The ViewGroup to start the search from.
     * @param expectedClazz   The class type of the view you want to look for.
     * @param <T>             Type.
     * @return A set views of type T.
     */
    public static <T> Set<T> findChildrenOfType(ViewGroup viewGroup, Class<T> expectedClazz) {
        Set<T> views = new HashSet<>();
        Deque<ViewGroup> subViewGroups = new ArrayDeque<>();

        subViewGroups.push(viewGroup);
        while (!subViewGroups.isEmpty()) {
            ViewGroup root = subViewGroups.pop();

            for (int i = 0; i < root.getChildCount(); ++i) {
                View child = root.getChildAt(i);

                if (expectedClazz.isInstance(child)) {
                    views.add((T) child);
                }
                if (child instanceof ViewGroup) {
                    // ViewGroups are also pushed for a later visit. The stack makes the
                    // walk depth-first.
                    subViewGroups.push((ViewGroup) child);
                }
            }
        }
        return views;
    }

    /**
     * Create an AlertDialog.
     *
     * @param context the context to use for the AlertDialog
     * @param title the title to show in the AlertDialog
     * @param message the message to show in the AlertDialog
     * @param posButtonTxt the text for the positive button. If null, then the positive button is not shown.
     * @param negButtonTxt the text for the negative button. If null, then the negative button is not shown.
     * @param posOnClickListener the click listener for when the user clicks positive button. Ignored if posButton is null.
     * @param negOnClickListener the click listener for when the user clicks negative button. Ignored if negButton is null.
     * @return the AlertDialog.
     */
    public static AlertDialog createAlertDialog(Context context,
                                                String title, String message,
                                                String posButtonTxt, String negButtonTxt,
                                                DialogInterface.OnClickListener posOnClickListener,
                                                DialogInterface.OnClickListener negOnClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message);
        if (posButtonTxt != null) {
            builder.setPositiveButton(posButtonTxt, posOnClickListener);
        }
        if (negButtonTxt != null) {
            builder.setNegativeButton(negButtonTxt, negOnClickListener);
        }
        return builder.create();
    }

    /**
     * For field displays.  Creates a text formatted like "Label: value", with the label in a medium font.
     *
     * @param label label for field
     * @param value field value
     * @param additionalValues optional values; the first one is shown instead of a placeholder value
     * @return a displayable text with the styled label and value.
     */
    public static CharSequence buildLabeledText(String label, String value, String... additionalValues) {
        return new StyledTextBuilder(PEApplication.getInstance())
            .appendStyled(label + ": ", R.style.BodyTextPrimaryStyle, getFont(R.font.roboto_medium))
            .appendAppearance(
                (additionalValues != null
                    && additionalValues.length > 0
                    && StringUtils.isPlaceholder(value))
                    ? additionalValues[0]
                    : StringUtils.getDisplayValue(value),
                R.style.BodyTextPrimaryStyle);
    }

    public static int getColor(@ColorRes int id) {
        // The color is resolved against the application context, not any activity theme.
        return ContextCompat.getColor(PEApplication.getInstance(), id);
    }

    /**
     * Will apply a special color to a search term and put a colored asterisk (*) at the end.
     *
     * @param text text to search for term.
     * @param searchTerm term to find and highlight.
     * @param highlightColor color to be used for the highlighted text.
     * @param searchTermSpan span of the searchterm.  Can be MetricAffectingSpan.
     * @return the text with the asterisk and the highlighted search terms.
     */
    public static SpannableStringBuilder highlightText(@NonNull final String text,
                                                       final String searchTerm,
                                                       @ColorRes int highlightColor,
                                                       MetricAffectingSpan searchTermSpan) {

        int color = ViewUtils.getColor(highlightColor);
        SpannableStringBuilder highlightedBuilder = new SpannableStringBuilder(text + "*");
        // - 1 because we're not including the * in search for spans
        highlightedBuilder.setSpan(
            new ForegroundColorSpan(color), highlightedBuilder.length() - 1, highlightedBuilder.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index = 0;
        int searchTermSize = searchTerm.length();
        // indexOf with an empty term returns the same index forever, so returning here keeps the
        // loop below from never ending.
        if (searchTermSize == 0) {
            return highlightedBuilder;
        }

        // The search runs over text without the appended "*", so a match never covers the
        // asterisk. The index moves past each match, so matches never overlap: "aa" in "aaaa" is
        // found at 0 and 2.
        while (0 <= (index = text.indexOf(searchTerm, index))) {
            highlightedBuilder.setSpan(new ForegroundColorSpan(color),
                index, (index += searchTermSize),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            highlightedBuilder.setSpan(
                CharacterStyle.wrap(searchTermSpan), index - searchTermSize, index,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return highlightedBuilder;
    }

    /**
     * Will apply a color to the entire span constructed from the given {@link CharSequence}.
     *
     * @param textSource Underlying character sequence.
     * @param color The color to set the span.
     * @return The {@link CharSequence} with color value.
     */
    public static CharSequence colorText(CharSequence textSource, @ColorInt final int color) {
        return colorSpan(textSource, color, 0, textSource.length());
    }

    /**
     * Will apply a color to the span index constructed from the given {@link CharSequence}.
     *
     * @param textSource Underlying character sequence.
     * @param color The color to set the span.
     * @param start The starting index to set the span.
     * @param end The length of the span, counted from start.
     * @return The {@link CharSequence} with color value applied at the span index.
     */
    public static CharSequence colorSpan(CharSequence textSource, @ColorInt final int color,
                                         final int start, final int end) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textSource);
        // end is a length, not an index: start 2 with end 3 colors indices 2 through 5.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start,
            (start + end),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    public static CharSequence boldText(String input) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(input);
        spannableStringBuilder.setSpan(new CustomTypefaceSpan(R.font.roboto_medium), 0, input.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public static CharSequence boldMatches(String input, String textToBold) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(input);

        int stopIndex = textToBold.length();

        input = input.toLowerCase(Locale.US);
        textToBold = textToBold.toLowerCase(Locale.US);

        int startIndex = 0;
        // An empty textToBold would make the loop below match at the same index forever.
        if (stopIndex == 0) {
            return spannableStringBuilder;
        }

        // Both strings are lower-cased with Locale.US, so matching ignores case. Each span is
        // placed on the original-case builder at the matched indices.
        while (0 <= (startIndex = input.indexOf(textToBold, startIndex)))
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(R.font.roboto_medium),
                startIndex, (startIndex += stopIndex),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    public static Typeface getFont(@FontRes int id) {
        return ResourcesCompat.getFont(PEApplication.getInstance(), id);
    }

    public static boolean isInRange(Integer val, int lower, int upper) {
        // Both bounds are inclusive, and null is never in range.
        return val != null && val >= lower && val <= upper;
    }

    public static void highlightTerms(TextView view, List<String> searchTerms,
                                      @ColorInt int color) {

        if (searchTerms == null || searchTerms.isEmpty()) {
            return;
        }
        CharSequence text = view.getText();
        // Only the body is lower-cased, so a term matches only where its own characters appear in
        // the lower-cased text.
        String body = text.toString().toLowerCase(Locale.US);
        Spannable spannable = new SpannableString(text);
        for (String term : searchTerms) {
            // An empty term would match at every index and never stop the loop.
            if (term.isEmpty()) {
                continue;
            }
            int start = 0;
            start = body.indexOf(term);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color),
                    start, start + term.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search restarts one character after the previous start, so matches may
                // overlap: "aa" in "aaa" is colored at 0 and at 1.
                start = body.indexOf(term, ++start);
            }
            view.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    public static boolean isTablet() {
        return PEApplication.getInstance().getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * Will navigate to the previous page.
     *
     * @param fragmentListener Listens to self navigation events.
     * @param fragment The current fragment instance.
     * @param activity The current activity instance.
     * @param view The view that was selected to navigate the user; not used.
     */
    private static void navigateBack(FragmentListener fragmentListener, Fragment fragment,
                                     AppCompatActivity activity, View view) {
        if (fragmentListener != null) {
            // When a listener is given, it receives the fragment and the activity's back handling
            // is skipped.
            fragmentListener.onAttach(fragment);
        } else {
            activity.onBackPressed();
        }
    }

    public static boolean isTrue(Boolean val) {
        // null counts as false.
        return val != null && val;
    }

    public static int unboxInt(Integer i) {
        // null counts as 0.
        return i == null ? 0 : i;
    }

    /**
     * This removes all spans of the given type.
     */
    public static <U> void removeSpansOfType(Spannable spannable, Class<U> toRemove) {
        if (spannable == null) {
            return;
        }
        Object[] spans = spannable.getSpans(0, spannable.length(), toRemove);
        for (Object span : spans) {
            spannable.removeSpan(span);
        }
    }

    public static <U> void removeAllSpans(TextView tv, Class<U> toRemove) {
        // The text is copied before spans are removed, so the view's current text object is left
        // unchanged.
        SpannableString spannable = new SpannableString(tv.getText());
        removeSpansOfType(spannable, toRemove);
        tv.setText(spannable);
    }

    public static double roundTo(double value, int placesAfterDecimal) {
        // Math.round rounds half up after scaling. roundTo(1.2345, 2) gives 1.23, and negative
        // places round left of the point: roundTo(1234, -2) gives 1200.
        double multiplier = Math.pow(10, placesAfterDecimal);
        return Math.round(value * multiplier) / multiplier;
    }

    public static void sizeDialogForTablet(
            Context context, Dialog dialog, View dialogView) {

        // Only tablets are resized. A missing dialog or window leaves the size unchanged.
        if (dialog == null
                || dialog.getWindow() == null
                || !context.getResources().getBoolean(R.bool.is_tablet)) {

            return;
        }

        // The height comes from dialogView's layout params, so the view must already have them, as
        // it does once inflated into a parent.
        ViewGroup.LayoutParams paramsToTest = dialogView.getLayoutParams();
        dialog.getWindow()
            .setLayout(
                context.getResources().getDimensionPixelSize(R.dimen.bottomsheet_width),
                paramsToTest.height);
    }

}

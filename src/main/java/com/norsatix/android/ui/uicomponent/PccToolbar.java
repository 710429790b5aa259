package com.norsatix.android.ui.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norsatix.peandroid.R;

/**
 * Toolbar that a screen sets up as its activity's action bar, with an optional text action button
 * at its end. The setters return the toolbar so that calls can be chained.
 */
public class PccToolbar extends Toolbar {

    /**
     * Created by the first showActionButton call; null until then.
     */
    private PccTextView actionButton;

    public PccToolbar(Context context) {
        super(context);
    }

    public PccToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PccToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes this toolbar the activity's action bar. The title is shown only with showTitle. With
     * showNavigation the up button is shown, with navigationIcon in place of the theme's arrow
     * when one is given.
     */
    public PccToolbar setup(AppCompatActivity activity, boolean showTitle, String title,
                            boolean showNavigation, @DrawableRes Integer navigationIcon) {
        activity.setSupportActionBar(this);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(showTitle);
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(showNavigation);
        if (navigationIcon != null) {
            actionBar.setHomeAsUpIndicator(navigationIcon);
        }
        return this;
    }

    /**
     * Shows or hides the action button, creating it with the text "Done" the first time.
     */
    public PccToolbar showActionButton(boolean show) {
        if (actionButton == null) {
            actionButton = new PccTextView(getContext());
            actionButton.setText(R.string.done);
            actionButton.setGravity(Gravity.CENTER);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            actionButton.setPadding(padding, 0, padding, 0);
            addView(actionButton, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }
        actionButton.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public PccToolbar setActionButtonText(String text) {
        actionButton.setText(text);
        return this;
    }

    public PccToolbar setActionButtonClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Returns null until showActionButton has been called.
     */
    public PccTextView getActionButton() {
        return actionButton;
    }
}

/*
 * Keeps its own checked flag and forwards setChecked and toggle to the Checkable views found
 * beneath it. The set of children is filled only in onFinishInflate. Before that, calls change
 * only this view's flag, and children added later are never reached.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import pe.calnovan.ViewUtils;

/**
 * A linear layout that is {@link Checkable} and passes its checked state and
 * toggles on to its {@link Checkable} children.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

  private boolean checked;
  private Set<Checkable> checkables;

  private void initState() {
    checked = false;
    // Starts empty, so calls made before inflation finishes are safe.
    checkables = new HashSet<>(1);
  }

  public CheckableLinearLayout(Context context) {
    super(context);
    initState();
  }

  public CheckableLinearLayout(Context context,
                               @Nullable AttributeSet attrs) {
    super(context, attrs);
    initState();
  }

  public CheckableLinearLayout(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initState();
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    checkables = ViewUtils.findChildrenOfType(this, Checkable.class);
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
    for (Checkable checkable : checkables) {
      checkable.setChecked(checked);
    }
  }

  @Override
  public void toggle() {
    // Each child flips its own state, so a child already out of step stays out of step.
    // setChecked, by contrast, makes them all equal.
    checked = !checked;
    for (Checkable checkable : checkables) {
      checkable.toggle();
    }
  }
}

/*
 * Makes a LinearLayoutManager lay out extra space beyond the visible area, so RecyclerView
 * prepares items before they scroll into view.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingLinearLayoutManager extends LinearLayoutManager {

  /**
   * A negative value selects the fallback; any value of 0 or more is returned unchanged as the
   * extra space in pixels.
   */
  private int extraSpace = -1;

  private OrientationHelper orientationHelper;

  public PreCachingLinearLayoutManager(Context context) {
    super(context);
  }

  public PreCachingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected int getExtraLayoutSpace(RecyclerView.State state) {
    if (extraSpace >= 0) {
      return extraSpace;
    }
    // fall back to the whole visible space of the list
    if(orientationHelper == null) {
      // Created once, with the orientation at first use. getTotalSpace is the list's size along
      // that orientation minus padding, so about one more screen of items is laid out.
      orientationHelper = OrientationHelper.createOrientationHelper(this, getOrientation());
    }
    return orientationHelper.getTotalSpace();
  }
}

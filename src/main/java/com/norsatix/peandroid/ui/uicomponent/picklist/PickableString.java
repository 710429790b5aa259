/*
 * Wraps a single string as a pick-list item whose id, display name and search text are all that
 * string, with selection kept in a mutable flag.
 */
package com.norsatix.peandroid.ui.uicomponent.picklist;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pe.galneno.SecondaryExcludeMarker;
import pe.ralmeno.Searchable;

/**
 * Represents a unique string instance for use with the PickListFragment.
 */
public class PickableString implements PickListAcceptable<String>, Searchable {

  private final String id;

  @SecondaryExcludeMarker
  public boolean selected;

  public PickableString(String item) {
    id = item;
  }

  public static List<PickableString> fromStrings(List<String> items) {
    List<PickableString> newList = new ArrayList<>();
    // Keeps the input order and makes one item per string; a null list throws.
    for (int i = 0; i < items.size(); i++) {
      newList.add(new PickableString(items.get(i)));
    }
    return newList;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public boolean isIdEqual(String id) {
    // An empty or null id never matches, not even another empty id, so such an item cannot be
    // preselected by id.
    return !TextUtils.isEmpty(this.id) && this.id.equals(id);
  }

  @Override
  public String getIndexString(int index) {
    // An empty index string gives every item the same section key.
    return "";
  }

  @Override
  public String getName() {
    return getId();
  }

  @Override
  public String getSearchableContent() {
    return getId();
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}

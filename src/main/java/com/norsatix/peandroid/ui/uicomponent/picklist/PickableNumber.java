package com.norsatix.peandroid.ui.uicomponent.picklist;

import java.util.ArrayList;
import java.util.List;

import pe.galneno.SecondaryExcludeMarker;
import pe.calnovan.PeStrings;

/**
 * Represents a unique {@link Number}.
 */
public class PickableNumber implements PickListAcceptable<Integer> {

  public Integer value;

  @SecondaryExcludeMarker
  public boolean selected;


  public PickableNumber(Integer value) {
    this.value = value;
  }

  /**
   * Provides a list of {@link PickableNumber} for all whole numbers within the specified range, inclusive of endpoints.
   * <p>
   * e.g., range(1,3) will return [1,2,3]
   *
   * @param minValue The low end of the range
   * @param maxValue The high end of the range
   * @return a list of whole numbers within the range
   */
  public static List<PickableNumber> range(int minValue, int maxValue) {

    return rangeWithStep(minValue, maxValue, 1);
  }

  /**
   * Provides a list of {@link PickableNumber} from minValue up to maxValue in steps of step. maxValue is added at the
   * end if the steps do not reach it exactly.
   *
   * @param minValue The low end of the range
   * @param maxValue The high end of the range
   * @param step The stepping one number to the next
   *
   * @return a list of numbers within the range
   */
  public static List<PickableNumber> rangeWithStep(int minValue, int maxValue, int step) {
    List<PickableNumber> range = new ArrayList<>();
    int i = minValue;
    for (; i <= maxValue; i += step) {
      range.add(new PickableNumber(i));
    }
    // Add maxValue when the last step did not land on it
    if((i-step) != maxValue) {
      range.add(new PickableNumber(maxValue));
    }
    return range;
  }

  @Override
  public Integer getId() {
    return value;
  }

  @Override
  public boolean isIdEqual(Integer id) {
    return PeStrings.equalsNullable(id, value);
  }

  @Override
  public String getIndexString(int index) {
    return "";
  }

  @Override
  public String getName() {
    return String.valueOf(value);
  }

  @Override
  public boolean isSelected() {
    return this.selected;
  }

  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}

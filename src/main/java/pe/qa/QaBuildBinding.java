/*
 * Exposes the views of one layout as public final typed fields, so callers reach them directly
 * instead of looking them up by id. A subclass resolves the views and passes them to the protected
 * constructor. That constructor hands the binding component, root view and observed-field count to
 * ViewDataBinding, then stores each reference.
 */
package pe.qa;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccToolbar;

public abstract class QaBuildBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass fills it from binding slot 0.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView fakeVersionTitle;

  @NonNull
  public final EditText fakeVersionValue;

  @NonNull
  public final SwitchCompat launchQaBuildSwitch;

  /**
   * These permission fields, together with setPermissionButton and resetPermissionsButton, are
   * filled from binding slots 6, 4, 5, 7 and 3 in the subclass.
   */
  @NonNull
  public final EditText permissionFacilityId;

  @NonNull
  public final Spinner permissionSpinner;

  @NonNull
  public final Spinner permissionValueSpinner;

  /**
   * These preference fields and their two buttons come from slots 11, 9, 10, 12 and 8.
   */
  @NonNull
  public final EditText preferenceFacilityId;

  @NonNull
  public final Spinner preferenceSpinner;

  @NonNull
  public final EditText preferenceValue;

  @NonNull
  public final Button resetPermissionsButton;

  @NonNull
  public final Button resetPreferenceButton;

  @NonNull
  public final Button setFakeVersionButton;

  @NonNull
  public final Button setPermissionButton;

  @NonNull
  public final Button setPreferenceButton;

  /**
   * A Spinner, so the timeout is taken from the selected item rather than from typed text.
   */
  @NonNull
  public final Spinner timeoutPicker;

  /**
   * The subclass casts binding slot 1 to PccToolbar, so the view with that id must be one or
   * construction throws ClassCastException.
   */
  @NonNull
  public final PccToolbar toolbar;

  protected QaBuildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView fakeVersionTitle, EditText fakeVersionValue,
      SwitchCompat launchQaBuildSwitch, EditText permissionFacilityId, Spinner permissionSpinner,
      Spinner permissionValueSpinner, EditText preferenceFacilityId, Spinner preferenceSpinner,
      EditText preferenceValue, Button resetPermissionsButton, Button resetPreferenceButton,
      Button setFakeVersionButton, Button setPermissionButton, Button setPreferenceButton,
      Spinner timeoutPicker, PccToolbar toolbar) {
    // Java requires super first; the subclass passes a local field count of 0 because it observes
    // no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.fakeVersionTitle = fakeVersionTitle;
    this.fakeVersionValue = fakeVersionValue;
    this.launchQaBuildSwitch = launchQaBuildSwitch;
    this.permissionFacilityId = permissionFacilityId;
    this.permissionSpinner = permissionSpinner;
    this.permissionValueSpinner = permissionValueSpinner;
    this.preferenceFacilityId = preferenceFacilityId;
    this.preferenceSpinner = preferenceSpinner;
    this.preferenceValue = preferenceValue;
    this.resetPermissionsButton = resetPermissionsButton;
    this.resetPreferenceButton = resetPreferenceButton;
    this.setFakeVersionButton = setFakeVersionButton;
    this.setPermissionButton = setPermissionButton;
    this.setPreferenceButton = setPreferenceButton;
    this.timeoutPicker = timeoutPicker;
    this.toolbar = toolbar;
  }
}

/*
 * Binds one order row to an OrderItemViewModel: text views show the model's description,
 * directions, medication source, start date, pharmacy and quantity/refill text, and a button marks
 * the order. Setting a model, or a change in its observable mark flag, sets bits in mDirtyFlags
 * and requests a rebind; executeBindings then copies and clears those bits and updates only the
 * views tied to them. Clicks go through a PositionClickListener into onItemClick, which calls
 * markRts on the current model.
 */
package pe.ixronor;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import pe.syderen.OrderItemViewModel;
import pe.dalrolor.PositionClickListener;
import pe.calnovan.ViewBindingAdapters;

public class MarkOrderBinding extends DetailLayoutBinding2 implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 means the observed mark flag changed, 0x2 a new view model, 0x4 a full refresh;
   * starting at -1 sets every bit, so the binding counts as pending until the first pass.
   */
  private long mDirtyFlags = -1;

  /**
   * Created once in the constructor and handed on only during a full refresh.
   */
  @Nullable
  private final View.OnClickListener callback5;

  /**
   * mapBindings walks root and fills an eight-slot array with the layout's views; with no include
   * or id tables, the views are found through their tags.
   */
  public MarkOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * Local field count 1 covers the single observable, the mark flag. Array order decides which
   * view fills which base-class field; for example, slot 0 is a LinearLayout and slot 1 the
   * Button.
   */
  private MarkOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (PccTextView) bindings[2]
        , (PccTextView) bindings[4]
        , (LinearLayout) bindings[0]
        , (Button) bindings[1]
        , (PccTextView) bindings[5]
        , (PccTextView) bindings[3]
        , (PccTextView) bindings[7]
        , (PccTextView) bindings[6]
        );
    // Clears the tags used to locate the views, then tags the root so this binding can be found
    // from it.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.markOrderLayout.setTag(null);
    this.markOrderRtsBtn.setTag(null);
    this.primaryTextTxt.setTag(null);
    this.secondaryTextTxt.setTag(null);
    this.tertiaryTextTxt.setTag(null);
    this.terticalTextTxt.setTag(null);
    setRootTag(root);
    // listeners
    callback5 = new PositionClickListener(this, 1);
    // Sets bit 0x4 so the first pass binds every view and the click listener.
    invalidateAll();
  }

  /**
   * True while any dirty bit remains, that is, until executeBindings has consumed them.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces the flags with 0x4 instead of adding to them; every mask checked in executeBindings
   * includes 0x4, so all views are refreshed and the listener is handed on again.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Only variable id 9, the order view model, is accepted; any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (9 == variableId) {
      setOrderViewModel((OrderItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x2 so texts, visibilities and button state are rebound, announces id 9 to property
   * listeners, then requests a rebind. A null model is allowed: the next pass clears the texts and
   * shows the button enabled and unmarked, but invisible.
   */
  public void setOrderViewModel(@Nullable OrderItemViewModel OrderViewModel) {
    this.mOrderViewModel = OrderViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  /**
   * Local field 0 is the mark flag registered in executeBindings; changes from any other local
   * field are ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onBoolChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * An ObservableBoolean reports set() with field id 0; that case sets bit 0x1, and returning true
   * makes ViewDataBinding request a rebind that restyles only the button.
   */
  private boolean onBoolChanged(ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change made while binding runs sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String orderViewModelStartDateText = null;
    String orderViewModelQtyRefillsText = null;
    OrderItemViewModel orderViewModel = mOrderViewModel;
    Drawable markOrderRtsBtnAndroidBackground = null;
    int markOrderRtsBtnViewAndroidColorWhiteMarkOrderRtsBtnViewAndroidColorPrima = 0;
    String orderViewModelMedSourceText = null;
    int markOrderRtsBtnAndroidEnabledBooleanYesNo = 0;
    String orderViewModelDirections = null;
    boolean orderViewModelNeedsQuantityOrRefills = false;
    boolean orderViewModelAlterMedSourceRequired = false;
    String orderViewModelPharmacyText = null;
    boolean orderViewModelIsDischargeOrder = false;
    String orderViewModelDescription = null;
    ObservableBoolean orderViewModelRtsMarked = null;
    boolean orderViewModelNeedsRts = false;
    int orderViewModelNeedsRtsVISIBLEINVISIBLE = 0;

    if ((dirtyFlags & 0x7L) != 0) {

        // Only a new model or a full refresh rereads the model's getters; with a null model each
        // value keeps its null or false default.
        if ((dirtyFlags & 0x6L) != 0) {

            if (orderViewModel != null) {
              // read orderViewModel.getStartDateText()
              orderViewModelStartDateText = orderViewModel.getStartDateText();
              // read orderViewModel.getQtyRefillsText()
              orderViewModelQtyRefillsText = orderViewModel.getQtyRefillsText();
              // read orderViewModel.needsQuantityOrRefills()
              orderViewModelNeedsQuantityOrRefills = orderViewModel.needsQuantityOrRefills();
              // read orderViewModel.isAlterMedSourceRequired()
              orderViewModelAlterMedSourceRequired = orderViewModel.isAlterMedSourceRequired();
              // read orderViewModel.isDischargeOrder()
              orderViewModelIsDischargeOrder = orderViewModel.isDischargeOrder();
              // read orderViewModel.getDirections()
              orderViewModelDirections = orderViewModel.getDirections();
              // read orderViewModel.getPharmacyText()
              orderViewModelPharmacyText = orderViewModel.getPharmacyText();
              // read orderViewModel.getMedSourceText()
              orderViewModelMedSourceText = orderViewModel.getMedSourceText();
              // read orderViewModel.needsRts()
              orderViewModelNeedsRts = orderViewModel.needsRts();
              // read orderViewModel.getDescription()
              orderViewModelDescription = orderViewModel.getDescription();
            }

            if((dirtyFlags & 0x6L) != 0) {
                if(orderViewModelNeedsRts) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read orderViewModelNeedsRts ? View.VISIBLE : View.INVISIBLE
            orderViewModelNeedsRtsVISIBLEINVISIBLE = ((orderViewModelNeedsRts) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        // Fetched on every pass that touches the button; updateRegistration moves listener 0 onto
        // this observable, or drops it when the value is null, so a replaced model's flag stops
        // triggering rebinds.
        if (orderViewModel != null) {
          // read orderViewModel.getRtsMarked()
          orderViewModelRtsMarked = orderViewModel.getRtsMarked();
        }
        updateRegistration(0, orderViewModelRtsMarked);

        boolean orderViewModelRtsMarkedGet = false;
        if (orderViewModelRtsMarked != null) {
          // read orderViewModelRtsMarked.get()
          orderViewModelRtsMarkedGet = orderViewModelRtsMarked.get();
        }

        if((dirtyFlags & 0x7L) != 0) {
            if(orderViewModelRtsMarkedGet) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
            }
        }
        // read orderViewModelRtsMarkedGet ? @color/white : @color/primaryColor
        markOrderRtsBtnViewAndroidColorWhiteMarkOrderRtsBtnViewAndroidColorPrima = ((orderViewModelRtsMarkedGet) ? (getColorFromResource(markOrderRtsBtn, R.color.white)) : (getColorFromResource(markOrderRtsBtn, R.color.primaryColor)));
        // read !orderViewModelRtsMarked.get()
        markOrderRtsBtnAndroidEnabledBooleanYesNo = orderViewModelRtsMarkedGet ? 0 : 1;
        // read orderViewModelRtsMarked.get() ? @drawable/mark_order_btn_bg_filled : @drawable/mark_order_btn_bg
        markOrderRtsBtnAndroidBackground = ((orderViewModelRtsMarkedGet) ? (AppCompatResources.getDrawable(markOrderRtsBtn.getContext(), R.drawable.mark_order_btn_bg_filled)) : (AppCompatResources.getDrawable(markOrderRtsBtn.getContext(), R.drawable.mark_order_btn_bg)));
    }

    // Each optional line's visibility comes from a model boolean through
    // ViewBindingAdapters.setVisibilityFlag: medication source from isAlterMedSourceRequired,
    // pharmacy from isDischargeOrder, and quantity/refills from needsQuantityOrRefills.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, orderViewModelDescription);
        TextViewBindingAdapter.setText(this.subtitleText, orderViewModelDirections);
        // INVISIBLE rather than GONE keeps the button's space in the row when the order needs no
        // marking.
        this.markOrderRtsBtn.setVisibility(orderViewModelNeedsRtsVISIBLEINVISIBLE);
        TextViewBindingAdapter.setText(this.primaryTextTxt, orderViewModelMedSourceText);
        ViewBindingAdapters.setVisibilityFlag(this.primaryTextTxt, orderViewModelAlterMedSourceRequired);
        TextViewBindingAdapter.setText(this.secondaryTextTxt, orderViewModelStartDateText);
        TextViewBindingAdapter.setText(this.tertiaryTextTxt, orderViewModelPharmacyText);
        ViewBindingAdapters.setVisibilityFlag(this.tertiaryTextTxt, orderViewModelIsDischargeOrder);
        TextViewBindingAdapter.setText(this.terticalTextTxt, orderViewModelQtyRefillsText);
        ViewBindingAdapters.setVisibilityFlag(this.terticalTextTxt, orderViewModelNeedsQuantityOrRefills);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // When marked, the button gets the filled background, white text and is disabled; when
        // unmarked, the plain background, primary-colour text and enabled. For example, if only
        // the flag flips to true, only bit 0x1 is set, so the text block above is skipped and just
        // these three calls run.
        ViewBindingAdapter.setBackground(this.markOrderRtsBtn, markOrderRtsBtnAndroidBackground);
        this.markOrderRtsBtn.setEnabled((((markOrderRtsBtnAndroidEnabledBooleanYesNo) != 0) ? true : false));
        this.markOrderRtsBtn.setTextColor(markOrderRtsBtnViewAndroidColorWhiteMarkOrderRtsBtnViewAndroidColorPrima);
    }
    // Runs only on a full refresh, so the button and callback5 reach this call once per
    // invalidateAll, not on every model change.
    if ((dirtyFlags & 0x4L) != 0) {
        com.appdynamics.eumagent.runtime.b.x(this.markOrderRtsBtn, this.callback5);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int arg0, View arg1) {
    // localize variables for thread safety
    // orderViewModel
    OrderItemViewModel orderViewModel = mOrderViewModel;
    // orderViewModel != null
    boolean orderViewModelJavaLangObjectNull = false;

    // A click while no model is set does nothing; testing the local copy means the model seen here
    // is the one that receives markRts.
    orderViewModelJavaLangObjectNull = (orderViewModel) != (null);
    if (orderViewModelJavaLangObjectNull) {

        // The button's look changes only through the observable mark flag and onBoolChanged, never
        // directly from this call.
        orderViewModel.markRts();
    }
  }

}

/*
 * Abstract base that exposes the six views of an order alert detail layout as final public fields:
 * a tabbed pager, an alert detail panel with its container and close button, and the ViewSwitcher
 * that holds them. It declares no bindable variables. A subclass finds the views and passes them
 * to the constructor.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.peandroid.ui.addorders.OrderAlertDetailView;
import com.norsatix.peandroid.ui.uicomponent.CustomViewPager;

public abstract class OrderAlertDetailBinding extends ViewDataBinding {
    @NonNull
    public final OrderAlertDetailView alertDetail;
    @NonNull
    public final LinearLayout alertDetailContainer;
    @NonNull
    public final ImageView closeDetailButton;
    @NonNull
    public final TabLayout orderDetailTab;
    @NonNull
    public final CustomViewPager orderDetailTabPager;
    @NonNull
    public final ViewSwitcher viewSwitcher;
    /**
     * Each view is assigned once here. Because the fields are final, the view set cannot change
     * after construction.
     */
    protected OrderAlertDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OrderAlertDetailView alertDetail, LinearLayout alertDetailContainer, ImageView closeDetailButton
        , TabLayout orderDetailTab, CustomViewPager orderDetailTabPager, ViewSwitcher viewSwitcher
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertDetail = alertDetail;
        this.alertDetailContainer = alertDetailContainer;
        this.closeDetailButton = closeDetailButton;
        this.orderDetailTab = orderDetailTab;
        this.orderDetailTabPager = orderDetailTabPager;
        this.viewSwitcher = viewSwitcher;
    }

}

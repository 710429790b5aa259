/*
 * Declares a data binding for a bottom-bar screen: the constructor receives each view of the
 * layout and stores it in a public final field, while the bindable activity variable is set
 * through an abstract setActivity. Callers read views straight from these fields, and a concrete
 * subclass supplies the views and implements the variable update.
 */
package pe.ixronor;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.PEBottomBarActivity;
import com.norsatix.peandroid.ui.uicomponent.BottomBar;
import com.norsatix.peandroid.ui.uicomponent.MenuItemView;

public abstract class BottomBarBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected PEBottomBarActivity activity;
    // views
    @NonNull
    public final BottomBar bottomBar;
    @Nullable
    public final pe.solrovan.BottomBarBinding navigationView;
    @NonNull
    public final FrameLayout bottomSheetContainer;
    @Nullable
    public final PccTextView badgeLabel;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final MenuItemView firstMenuItem;
    @NonNull
    public final MenuItemView fifthMenuItem;
    @NonNull
    public final MenuItemView fourthMenuItem;
    @Nullable
    public final FrameLayout overlayContainer;
    @NonNull
    public final MenuItemView secondMenuItem;
    @NonNull
    public final MenuItemView thirdMenuItem;
    @NonNull
    public final FrameLayout toolbarContainer;

    /**
     * Parameter names differ from the fields they fill: bubbleTextView becomes badgeLabel and
     * bottomNav becomes navigationView. Parameters are positional, so a subclass must pass views
     * in exactly this order.
     */
    protected BottomBarBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MenuItemView firstMenuItem,
            MenuItemView secondMenuItem,
            MenuItemView thirdMenuItem,
            MenuItemView fourthMenuItem,
            MenuItemView fifthMenuItem,
            BottomBar bottomBar,
            FrameLayout toolbarContainer,
            PccTextView bubbleTextView,
            pe.solrovan.BottomBarBinding bottomNav,
            FrameLayout contentContainer,
            FrameLayout overlayContainer,
            FrameLayout bottomSheetContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;

        this.navigationView = bottomNav;
        this.bottomSheetContainer = bottomSheetContainer;
        this.badgeLabel = bubbleTextView;
        this.contentContainer = contentContainer;
        this.firstMenuItem = firstMenuItem;
        this.fourthMenuItem = fourthMenuItem;
        this.fifthMenuItem = fifthMenuItem;
        this.overlayContainer = overlayContainer;
        this.secondMenuItem = secondMenuItem;
        this.thirdMenuItem = thirdMenuItem;
        this.toolbarContainer = toolbarContainer;

    }

    /**
     * Abstract here; the subclass decides how the protected activity field is updated.
     */
    public abstract void setActivity(@Nullable PEBottomBarActivity activity);

}

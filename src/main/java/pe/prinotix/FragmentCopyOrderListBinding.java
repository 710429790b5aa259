/*
 * Declares the abstract data-binding base for a copy-order list layout. It exposes the layout's
 * views as public final fields, set once by the constructor: a copy button, an order RecyclerView
 * inside a SwipeRefreshLayout, a toolbar, title and message texts, a notice view, an order-type
 * spinner and two nested bindings. A CopyOrderListViewModel is the one bindable variable, and a
 * concrete subclass supplies the views and implements its setter.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.addorders.viewmodel.CopyOrderListViewModel;
import com.norsatix.peandroid.ui.uicomponent.NoticeMessageView;
import pe.solrovan.AbstractEmptyViewBinding;

public abstract class FragmentCopyOrderListBinding extends ViewDataBinding {
	@NonNull
	public final Button copyButton;

	@NonNull
	public final MedicationDetailBindingBase emptyStateLoading;

	@NonNull
	public final AbstractEmptyViewBinding loadingEmptyView;

	@NonNull
	public final PccTextView messageText;

	@NonNull
	public final NoticeMessageView noticeMessage;

	@NonNull
	public final RecyclerView orderList;

	@NonNull
	public final PccTextView titleText;

	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	@NonNull
	public final PccToolbar toolbar;

	@NonNull
	public final Spinner orderTypeSpinner;

	@Bindable
	protected CopyOrderListViewModel viewModel;

	/**
	 * The views arrive already resolved and cast, and are stored unchanged. _localFieldCount goes
	 * to ViewDataBinding, which sizes its observed-field slots by it.
	 */
	protected FragmentCopyOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
		, Button copyButton
		, MedicationDetailBindingBase emptyStateLoading
		, AbstractEmptyViewBinding loadingEmptyView
		, PccTextView messageText
		, NoticeMessageView noticeMessage
		, RecyclerView orderList
		, PccTextView titleText
		, SwipeRefreshLayout swipeRefresh
		, PccToolbar toolbar
		, Spinner orderTypeSpinner
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.copyButton = copyButton;
		this.emptyStateLoading = emptyStateLoading;
		this.loadingEmptyView = loadingEmptyView;
		this.messageText = messageText;
		this.noticeMessage = noticeMessage;
		this.orderList = orderList;
		this.titleText = titleText;
		this.swipeRefresh = swipeRefresh;
		this.toolbar = toolbar;
		this.orderTypeSpinner = orderTypeSpinner;
	}

	public abstract void setViewModel(@Nullable CopyOrderListViewModel viewModel);
}

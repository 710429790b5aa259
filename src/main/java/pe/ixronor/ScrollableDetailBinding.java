/*
 * Holds the views of a scrollable detail screen as final fields: header, summary, document,
 * attachment, note, result, review, signature and footer groups, most of them a layout with an
 * icon and text. A document can be shown in a WebView, a loading state comes from an included
 * binding, and an AlertDisplay view model is the bindable input. A concrete subclass supplies
 * every view through the constructor and implements setViewModel.
 */
package pe.ixronor;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.syderen.AlertDisplay;
import pe.solrovan.AbstractEmptyViewBinding;

public abstract class ScrollableDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ScrollView contentScroll;
    /**
     * The summary, document, attachment, result, signature and footer groups each pair a
     * LinearLayout with an ImageView and one or more PccTextView fields.
     */
    @NonNull
    public final LinearLayout summaryLayout;
    @NonNull
    public final ImageView summaryIcon;
    @NonNull
    public final PccTextView summaryText;
    /**
     * Exposed as a plain field; this class loads no content into it.
     */
    @NonNull
    public final WebView documentWebView;
    @NonNull
    public final LinearLayout documentLayout;
    @NonNull
    public final ImageView documentIcon;
    @NonNull
    public final PccTextView documentText;
    @NonNull
    public final LinearLayout attachmentLayout;
    @NonNull
    public final PccTextView attachmentText;
    @NonNull
    public final ImageView attachmentIcon;
    @NonNull
    public final PccTextView attachmentTitle;
    @NonNull
    public final LinearLayout noteLayout;
    @NonNull
    public final PccTextView noteText;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final LinearLayout resultDetailLayout;
    @NonNull
    public final ImageView resultIcon;
    @NonNull
    public final PccTextView resultTitle;
    @NonNull
    public final PccTextView resultValue;
    @NonNull
    public final LinearLayout reviewLayout;
    /**
     * This is an included layout's binding rather than a view; its own views and its pending
     * bindings are reached through this object.
     */
    @NonNull
    public final AbstractEmptyViewBinding loadingView;
    @NonNull
    public final LinearLayout signatureLayout;
    @NonNull
    public final ImageView signatureIcon;
    @NonNull
    public final PccTextView signatureName;
    @NonNull
    public final PccTextView signatureDate;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final PccTextView footerText;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final PccTextView footerNote;
    @Bindable
    protected AlertDisplay mViewModel;

    /**
     * Thirty-one positional view arguments follow the three base arguments, and many share the
     * LinearLayout, ImageView or PccTextView type. The compiler cannot catch two same-typed
     * arguments that are swapped, and the result is a field that points at the wrong view.
     */
    protected ScrollableDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , android.widget.ScrollView contentScroll
        , android.widget.LinearLayout summaryLayout
        , android.widget.ImageView summaryIcon
        , com.norsatix.android.ui.uicomponent.PccTextView summaryText
        , android.webkit.WebView documentWebView
        , android.widget.LinearLayout documentLayout
        , android.widget.ImageView documentIcon
        , com.norsatix.android.ui.uicomponent.PccTextView documentText
        , android.widget.LinearLayout attachmentLayout
        , com.norsatix.android.ui.uicomponent.PccTextView attachmentText
        , android.widget.ImageView attachmentIcon
        , com.norsatix.android.ui.uicomponent.PccTextView attachmentTitle
        , android.widget.LinearLayout noteLayout
        , com.norsatix.android.ui.uicomponent.PccTextView noteText
        , android.widget.LinearLayout resultLayout
        , android.widget.LinearLayout resultDetailLayout
        , android.widget.ImageView resultIcon
        , com.norsatix.android.ui.uicomponent.PccTextView resultTitle
        , com.norsatix.android.ui.uicomponent.PccTextView resultValue
        , android.widget.LinearLayout reviewLayout
        , pe.solrovan.AbstractEmptyViewBinding loadingView
        , android.widget.LinearLayout signatureLayout
        , android.widget.ImageView signatureIcon
        , com.norsatix.android.ui.uicomponent.PccTextView signatureName
        , com.norsatix.android.ui.uicomponent.PccTextView signatureDate
        , android.widget.LinearLayout footerLayout
        , android.widget.ImageView footerIcon
        , com.norsatix.android.ui.uicomponent.PccTextView footerText
        , android.widget.LinearLayout footerContainer
        , com.norsatix.android.ui.uicomponent.PccTextView footerNote
    ) {
        // The count sizes the superclass's table of observed fields, so it must be at least the
        // number of local field ids the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.contentScroll = contentScroll;
        this.summaryLayout = summaryLayout;
        this.summaryIcon = summaryIcon;
        this.summaryText = summaryText;
        this.documentWebView = documentWebView;
        this.documentLayout = documentLayout;
        this.documentIcon = documentIcon;
        this.documentText = documentText;
        this.attachmentLayout = attachmentLayout;
        this.attachmentText = attachmentText;
        this.attachmentIcon = attachmentIcon;
        this.attachmentTitle = attachmentTitle;
        this.noteLayout = noteLayout;
        this.noteText = noteText;
        this.resultLayout = resultLayout;
        this.resultDetailLayout = resultDetailLayout;
        this.resultIcon = resultIcon;
        this.resultTitle = resultTitle;
        this.resultValue = resultValue;
        this.reviewLayout = reviewLayout;
        this.loadingView = loadingView;
        this.signatureLayout = signatureLayout;
        this.signatureIcon = signatureIcon;
        this.signatureName = signatureName;
        this.signatureDate = signatureDate;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
        this.footerContainer = footerContainer;
        this.footerNote = footerNote;
    }
    /**
     * Abstract, so each layout variant decides how the AlertDisplay is stored and which dirty bit
     * it sets.
     */
    public abstract void setViewModel(@Nullable AlertDisplay viewModel);
}

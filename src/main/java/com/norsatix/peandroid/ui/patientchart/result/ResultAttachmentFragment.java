/*
 * Fetches or opens one result attachment and renders it in a WebView with a toolbar and progress
 * indicator. onCreate reads at most one attachment id from the arguments. onCreateView picks the
 * source in a fixed order: result file, then result image, then diagnostic report file. A result
 * file or diagnostic report is requested asynchronously, while a result image id is opened
 * directly as a URL. Both responses reach a background-thread subscriber, which hides progress and
 * passes the body to handleAttachmentResponse. That method renders it as an image, text or PDF, or
 * shows a dialog whose dismissal leaves the screen.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.norsatix.android.common.PccLog;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.diagnosticreports.DiagnosticReportApi;
import com.norsatix.peandroid.api.result.ResultApi;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.io.IOException;

import org.greenrobot.eventbus.ThreadMode;

import pe.valdatia.FragmentResultAttachmentBinding;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import pe.common.ActionRunner;

/**
 * Show different type of result attachments. Attachment type is guessed from the media type of the response body.
 */
public class ResultAttachmentFragment extends PEBaseFragment {

   
   /**
    * Created in onCreateView and read by every WebView loader and by onDestroyView, so none of
    * them may run before the view exists.
    */
   private FragmentResultAttachmentBinding binding;

   /**
    * Only sent with resultFileId, in the ResultAttachments request.
    */
   private int resultId;
   /**
    * At most one of these three ids is expected to be non-null; setupToolbar and onCreateView test
    * them in the same order, so if several are set the first non-null one wins.
    */
   private String resultFileId;
   private String resultImageId;
   private String diagnosticReportFileId;
   /**
    * Runs on the EventBus background thread. The rawData field is cast to an OkHttp ResponseBody.
    * The checks run in order on the type and then the subtype: "image/png" goes to the image path
    * and "text/html" to the text path. "application/pdf" matches only on its subtype, so any type
    * with subtype pdf becomes a PDF. Something like "application/json" falls through to the
    * unsupported dialog, and a failed response goes straight to the error dialog.
    */
   private void handleAttachmentResponse(PccStatusResponse response) {
      if (response.isSuccess()) {
         ResponseBody data = (ResponseBody) response.rawData;
         MediaType mediaType = data.contentType();
         // Without a content type nothing can be chosen, so the body is closed here because no
         // loader will consume it.
         if (mediaType == null) {
            data.close();
            onLoadFailed();
            return;
         }
         String type = mediaType.type();
         String subtype = mediaType.subtype();
         // OkHttp's type() and subtype() carry no parameters, so "text/html; charset=utf-8"
         // becomes "text/html".
         String combinedType = type + "/" + subtype;
         if ("image".equalsIgnoreCase(type)) {
            loadImageContent(combinedType, data);
         } else if ("text".equalsIgnoreCase(type)) {
            loadTextContent(combinedType, data);
         } else if ("pdf".equalsIgnoreCase(subtype)) {
            loadPdfContent(data);
         } else {
            // Reached on the response's thread, as onLoadFailed is.
            ActionRunner.runOnUiThread(ResultAttachmentFragment.this::showUnsupportedFileDialog);
         }
      } else onLoadFailed();
   }

   /**
    * Posts to the UI thread because its callers run on the background subscriber thread, and
    * dialogs must be created on the main thread.
    */
   private void onLoadFailed() {
      ActionRunner.runOnUiThread(ResultAttachmentFragment.this::showLoadErrorDialog);
   }

   /**
    * Dismissing the dialog triggers a back press, so the user leaves a screen that has nothing to
    * show.
    */
   private void showUnsupportedFileDialog() {
      Dialog dialog = hostActivity.createAlertDialog(hostActivity, getString(R.string.file_type_unsupported_title), getString(R.string.file_type_unsupported), getString(R.string.ok),
            null, null, null);
      dialog.setOnDismissListener(this::onUnsupportedDialogDismissed);
      dialog.show();
   }

   /**
    * Initial scale 1 together with overview mode and a wide viewport makes content start zoomed
    * out to the page width; pinch zoom stays on and the on-screen zoom buttons are hidden.
    */
   private void configureWebView() {
      WebSettings webSettings = binding.webView.getSettings();
      webSettings.setBuiltInZoomControls(true);
      webSettings.setDisplayZoomControls(false);
      binding.webView.setInitialScale(1);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setUseWideViewPort(true);
   }

   /**
    * The title follows the same id priority as onCreateView and stays empty when no id was
    * supplied.
    */
   private void setupToolbar() {
      String title = "";
      if (resultFileId != null)
         title = getString(R.string.result_file);
      else if (resultImageId != null)
         title = getString(R.string.result_image);
      else if (diagnosticReportFileId != null)
         title = getString(R.string.result_attachment);
      binding.toolbar
            .setup(hostActivity, true, title, true, R.drawable.ic_clear_white_24dp)
            .setNavigationOnClickListener(this::onNavigationClicked);
   }

   private void onLoadErrorDialogDismissed(DialogInterface dialogInterface) {
      // The check prevents a back press on an activity that is already finishing, for example when
      // the user closed it while the dialog was up.
      if (!hostActivity.isFinishing()) {
         hostActivity.onBackPressed();
      }
   }

   private void showLoadErrorDialog() {
      Dialog dialog = hostActivity.createAlertDialog(hostActivity, getString(R.string.loading_error), getString(R.string.unable_to_load_document), getString(R.string.ok), null,
            null, null);
      dialog.setOnDismissListener(this::onLoadErrorDialogDismissed);
      dialog.show();
   }

   private void onUnsupportedDialogDismissed(DialogInterface dialogInterface) {
      if (!hostActivity.isFinishing())
         hostActivity.onBackPressed();
   }

   /**
    * The close icon finishes the whole host activity instead of popping only this fragment.
    */
   private void onNavigationClicked(View view) {
      hostActivity.finish();
   }

   private void loadHtmlContent(String data) {
      binding.webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
   }

   /**
    * JavaScript is enabled before the bundled viewer page loads, because the viewer needs it. The
    * client is attached afterwards, and only its onPageFinished callback pushes the data. The
    * base64 is made with NO_WRAP, so it has no line breaks to split the single-quoted JavaScript
    * string, and the base64 alphabet contains no quote character.
    */
   private void loadPdfViewer(final String base64) {
      binding.webView.getSettings().setJavaScriptEnabled(true);
      binding.webView.loadUrl("file:///android_asset/pdfviewer/index.html");
      binding.webView.setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, String url) {
            binding.webView.loadUrl("javascript:loadPdf('" + base64 + "')");
         }
      });
   }

   private void loadDataWithMimeType(String dataText, String mediaType) {
      binding.webView.loadDataWithBaseURL("", dataText, mediaType, "UTF-8", "");
   }

   /**
    * The image id itself is used as the URL. No response event arrives on this path, so progress
    * is hidden when the page finishes instead of in a subscriber.
    */
   private void loadPageUrl(String url) {
      binding.webView.getSettings().setJavaScriptEnabled(true);
      binding.webView.loadUrl(url);
      binding.webView.setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, String url) {
            hostActivity.hideProgress();
         }
      });
   }

   @Override
   public String getScreenName() {
      return "Attachment Detail";
   }

   /**
    * Each argument builder sets exactly one id key, and that key decides which source onCreateView
    * uses.
    */
   public static Bundle createFileArgs(int resultId, String resultFileId) {
      Bundle args = new Bundle();
      args.putInt(UniqueKeys.resultIdKey, resultId);
      args.putString(UniqueKeys.resultFileIdKey, resultFileId);
      return args;
   }

   public static Bundle createImageArgs(int resultId, String resultImageId) {
      Bundle args = new Bundle();
      args.putInt(UniqueKeys.resultIdKey, resultId);
      args.putString(UniqueKeys.resultImageIdKey, resultImageId);
      return args;
   }

   /**
    * No result id is stored here, so resultId reads back as 0, which is harmless because this path
    * never sends it.
    */
   public static Bundle createDiagnosticReportArgs(String diagnosticReportFileId) {
      Bundle args = new Bundle();
      args.putString(UniqueKeys.diagnosticReportFileIdKey, diagnosticReportFileId);
      return args;
   }
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getFragmentContext().setEnabled(true);
      // Without arguments all three ids stay null, and onCreateView chooses no content source.
      if (getArguments() != null) {
         resultId = getArguments().getInt(UniqueKeys.resultIdKey);
         resultFileId = getArguments().getString(UniqueKeys.resultFileIdKey);
         resultImageId = getArguments().getString(UniqueKeys.resultImageIdKey);
         diagnosticReportFileId = getArguments().getString(UniqueKeys.diagnosticReportFileIdKey);
      }
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_result_attachment, container, false);
      setupToolbar();
      configureWebView();
      // Progress is hidden by the response subscribers, or by loadPageUrl's onPageFinished on the
      // image path.
      hostActivity.showProgress();
      if (resultFileId != null) {
         // The fragment's receiver id is set as the target so the subscribers below can drop
         // responses that other screens requested.
         new ResultApi.ResultAttachments(resultId, resultFileId).setTargetReceiverId(getFragmentContext().getReceiverId()).postRequestAsync();
      } else if (resultImageId != null) {
         loadPageUrl(resultImageId);
      } else if (diagnosticReportFileId != null) {
         new DiagnosticReportApi.GetDiagnosticReportFile(diagnosticReportFileId).setTargetReceiverId(getFragmentContext().getReceiverId()).postRequestAsync();
      }
      return binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Passing true clears the disk cache files as well as the in-memory cache.
      binding.webView.clearCache(true);
   }

   private void loadImageContent(String combinedType, ResponseBody data) {
      byte[] bytes;
      try {
         // The whole body is read into memory. On failure the error dialog is shown, without a
         // log.
         bytes = data.bytes();
      } catch (IOException e) {
         onLoadFailed();
         return;
      }
      // Base64.DEFAULT inserts line breaks. This string goes into an HTML img attribute, not into
      // a JavaScript literal as on the PDF path.
      final String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
      final String htmlData = "<img src=\"data:" + combinedType + ";base64," + base64 + "\" />";
      ActionRunner.runOnUiThread(() -> {
         loadHtmlContent(htmlData);
      });
   }

   private void loadPdfContent(ResponseBody data) {
      byte[] bytes;
      try {
         // Reads the whole body into memory; on failure the error dialog is shown without a log.
         bytes = data.bytes();
      } catch (IOException e) {
         onLoadFailed();
         return;
      }
      final String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
      ActionRunner.runOnUiThread(() -> {
         loadPdfViewer(base64);
      });
   }

   private void loadTextContent(String combinedType, ResponseBody data) {
      final String dataText;
      try {
         // OkHttp's string() decodes using the charset from the content type, or UTF-8 if none is
         // given, and WebView then receives the result as UTF-8.
         dataText = data.string();
      } catch (IOException e) {
         PccLog.warning("unable to retrieve data", e);
         onLoadFailed();
         return;
      }
      ActionRunner.runOnUiThread(() -> {
         loadDataWithMimeType(dataText, combinedType);
      });
   }

   /**
    * BACKGROUND mode keeps the blocking body reads off the main thread. The two overloads share a
    * name and are told apart only by their event type.
    */
   @Subscribe(threadMode = ThreadMode.BACKGROUND)
   public void onEventResultAttachment(ResultApi.ResultAttachments.Response response) {
      if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) return;
      hostActivity.hideProgress();
      handleAttachmentResponse(response);
   }

   @Subscribe(threadMode = ThreadMode.BACKGROUND)
   public void onEventResultAttachment(DiagnosticReportApi.GetDiagnosticReportFile.Response response) {
      if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) return;
      hostActivity.hideProgress();
      handleAttachmentResponse(response);
   }

}

/*
 * Sends a reviewed or unreviewed status for one diagnostic report and reports the outcome. Each
 * update records an analytics event, stores its arguments, registers the handler on EventBus and
 * posts the request under this handler's receiver id. The matching response arrives on the main
 * thread and unregisters the handler. On success it shows a snackbar and posts a
 * ReviewReportParams event built from the stored fields. The optional listener is told the outcome
 * in both cases.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.diagnosticreports.DiagnosticReportApi;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import pe.solrino.SequenceGenerator;
import pe.snackbar.SnackbarBuilder;

public class ReviewReportHandler {

   /**
    * Called on the main thread after the snackbar and event, with the response's success flag.
    */
   public interface ReviewStatusListener {

      void onReviewResult(boolean isSuccess);

   }

   /**
    * These fields hold the values from the latest updateReviewStatus call and are read when its
    * response arrives.
    */
   private String reportId;
   private boolean reviewed;
   private From from;
   /**
    * Taken from SequenceGenerator once per handler and used to pick this handler's responses out
    * of the shared event stream.
    */
   private final int receiverId;

   private final Context context;
   private ReviewStatusListener listener;

   public enum From {

      FEED("Notification Stream"),
      REPORT("Report Details"),
      REPORT_LIST("Report List");

      /**
       * Sent as the third argument of the analytics event.
       */
      private final String analyticsLabel;

      private From(final String analyticsLabel) {
         this.analyticsLabel = analyticsLabel;
      }
   }

   public ReviewReportHandler(final Context context) {
      this.context = context;
      receiverId = SequenceGenerator.getInstance().next();
   }

   /**
    * Reads the from field, so updateReviewStatus must assign it before calling this.
    */
   private void trackReviewAction(final boolean reviewed) {
      final String action = reviewed ? "Reviewed" : "Unreviewed";
      PEApplication.getInstance().getAnalytics().trackEvent("Mark Reviewed Action", action, from.analyticsLabel, null);
   }

   public ReviewReportHandler setListener(ReviewStatusListener listener) {
      this.listener = listener;
      return this;
   }

   public void updateReviewStatus(String id, boolean reviewed, From from) {
      // The handler registers per request unless already registered, and unregisters on the matching
      // response. The fields below hold the latest call's values, which are read when that response arrives.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
      this.reportId = id;
      this.reviewed = reviewed;
      this.from = from;
      // The event is recorded before the request is sent, so it is logged whether or not the
      // request later succeeds.
      trackReviewAction(reviewed);
      new DiagnosticReportApi.DiagnosticReportReviewStatus(id, reviewed)
            .setTargetReceiverId(receiverId)
            .postRequestAsync();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventDiagnosticReportReviewStatus(DiagnosticReportApi.DiagnosticReportReviewStatus.Response response) {
      if (!response.isTargetReceiverId(receiverId)) return;
      // Unregistering only on the matching response keeps the handler subscribed while its request
      // is pending.
      EventBus.getDefault().unregister(this);
      if (response.isSuccess()) {
         // The animation runs reversed for "unreviewed", and the message and background colour
         // follow the stored reviewed flag.
         new SnackbarBuilder(context)
               .setAnimation(R.raw.reviewed)
               .setMessage(context.getString(reviewed ? R.string.review_reviewed : R.string.review_unreviewed))
               .setReversed(!reviewed)
               .setBackgroundColor(ContextCompat.getColor(context, reviewed ? R.color.review_color : R.color.unreview_color))
               .show();
         // Lets other screens update their copy of this report's review state.
         EventBus.getDefault().post(new ReviewReportParams(reportId, reviewed, from));
      }
      if (listener != null) {
         listener.onReviewResult(response.isSuccess());
      }
   }
}

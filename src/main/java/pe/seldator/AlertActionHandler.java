/*
 * Binds each feed action type on a practitioner alert to a handler that either opens a screen or
 * changes a report's reviewed state. Most view actions first request resident detail for the
 * alert's client id through StatusRequestHandler. In its callback they check the two-pane resource
 * flag: they either launch PatientChartActivity with the resident, fragment class and two-pane
 * flag packed into the bundle, or open the fragment in PEContainerActivity. Review and unreview go
 * through ReviewReportHandler, update the alert's flag on success and report the outcome to the
 * action callback. When the resident lookup reports failure, nothing opens.
 */
package pe.seldator;

import android.os.Bundle;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.alert.PractAlertVO;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.alerts.AlertDetailFragment;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;
import com.norsatix.peandroid.ui.patientchart.PatientChartActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;
import com.norsatix.peandroid.ui.patientchart.result.LabReportTabFragment;
import com.norsatix.peandroid.ui.patientchart.result.LabResultListFragment;
import com.norsatix.peandroid.ui.patientchart.result.RadiologyDetailFragment;
import com.norsatix.peandroid.ui.patientchart.result.ResultAttachmentFragment;
import com.norsatix.peandroid.ui.patientchart.result.ReviewReportHandler;
import com.norsatix.peandroid.ui.patientchart.result.VitalHistoryListFragment;

import pe.solrovan.UniqueKeys;
import pe.mitavel.base.StatusRequestHandler;
import pe.feeditems.Callbacks;

public class AlertActionHandler {

    /**
     * Registers eleven handlers, one per action type. Each lambda captures the given activity, so
     * all screens these handlers open are started from that activity.
     */
    public static void registerActions(final PEBaseActivity activity, final ActionHandlerRegistry<PractAlert, Bundle> handlerRegistry) {
        handlerRegistry.register(FeedActionType.NONE, (item, args, callback) -> noAction(item, args, callback));
        handlerRegistry.register(FeedActionType.VIEW_CHART, (item, args, callback) -> viewChart(activity, item, args, callback));
        handlerRegistry.register(FeedActionType.VIEW_LAB_RESULTS, (item, args, callback) -> viewLabResults(activity, item, args, callback));
        handlerRegistry.register(FeedActionType.VIEW_CIC_DETAILS, (item, args, callback) -> viewCicDetails(activity, item, args, callback));
        handlerRegistry.register(FeedActionType.VIEW_RAD_DETAILS, (item, args, callback) -> viewRadDetails(activity, item, args, callback));
        handlerRegistry.register(FeedActionType.VIEW_VITAL_DETAILS, (item, args, callback) -> viewVitalDetails(activity, item, args, callback));
        handlerRegistry.register(FeedActionType.VIEW_NETWORK_FILE, (item, args, callback) -> viewNetworkFile(activity, item, args, callback));
        handlerRegistry.register(FeedActionType.VIEW_NETWORK_IMAGE, (item, args, callback) -> viewNetworkImage(activity, item, args, callback));
        handlerRegistry.register(FeedActionType.REVIEW_REPORT, (item, args, callback) -> reviewReport(activity, item, args, callback));
        handlerRegistry.register(FeedActionType.UNREVIEW_REPORT, (item, args, callback) -> unreviewReport(activity,item, args, callback));
        handlerRegistry.register(FeedActionType.VIEW_LAB_REPORT, (item, args, callback) -> viewLabReport(activity, item, args,callback));
    }

    // Alerts without an action do nothing.
    private static void noAction(final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {};

    /**
     * Opening the chart takes two steps: this method only builds and executes the resident-detail
     * request for the alert's client id, and openPatientChart runs later from the request callback
     * with the response and a success flag.
     */
    private static void viewChart(final PEBaseActivity activity,final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {
        StatusRequestHandler<ResidentApi.ResidentDetail.Response> request;

        ResidentApi.ResidentDetail residentDetail = new ResidentApi.ResidentDetail.ResidentDetailBuilder(item.getClientId()).build();

        request = new StatusRequestHandler<>(activity, residentDetail, (data, status)
                -> openPatientChart(activity, data, status));
        request.execute();
    }

    /**
     * A false status drops the action here with no message, and the same holds in every other open
     * method of this class.
     */
    private static void openPatientChart(final PEBaseActivity activity, ResidentApi.ResidentDetail.Response data, boolean status) {
            if(status) {
                // In two-pane mode the chart opens in its own activity; otherwise the fragment is pushed.
                if(activity.getResources().getBoolean(R.bool.patient_chart_two_pane_mode)) {

                    // This two-pane bundle has only the resident and the two-pane flag. The
                    // fragment class argument is null, unlike the other two-pane launches, so
                    // PatientChartActivity gets no fragment class key.
                    Bundle arguments = new Bundle();
                    arguments.putSerializable(UniqueKeys.PrimaryKeys.residentKey, data.getResident());
                    arguments.putBoolean(UniqueKeys.twoPaneModeKey, true);

                    // 65536 is the request code used by every two-pane launch of
                    // PatientChartActivity in this class.
                    activity.openActivityForResult(activity, PatientChartActivity.class, null, arguments, 65536);
                }
                else {
                    // In single-pane mode the chart fragment is pushed onto the current activity.
                    // The other single-pane paths open a PEContainerActivity instead.
                    activity.pushFragment(PatientChartFragment.newInstance(data.getResident(), false));
                }
            }
    }

    /**
     * Same two-step flow as viewChart, ending in openLabResults.
     */
    private static void viewLabResults(final PEBaseActivity activity,final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {
        StatusRequestHandler<ResidentApi.ResidentDetail.Response> request;

        ResidentApi.ResidentDetail residentDetail = new ResidentApi.ResidentDetail.ResidentDetailBuilder(item.getClientId()).build();

        request = new StatusRequestHandler<>(activity, residentDetail, (data, status)
                -> openLabResults(activity, data, status));
        request.execute();
    }

    private static void openLabResults(final PEBaseActivity activity, ResidentApi.ResidentDetail.Response data, boolean status) {
        if(status) {
            if (activity.getResources().getBoolean(R.bool.patient_chart_two_pane_mode)) {

                // The fragment's own arguments come first. The resident, fragment class and
                // two-pane flag are then added so PatientChartActivity can host
                // LabResultListFragment itself.
                Bundle arguments = LabResultListFragment.createArguments(data.getResident(), false);
                arguments.putSerializable(UniqueKeys.PrimaryKeys.residentKey, data.getResident());
                arguments.putSerializable(UniqueKeys.fragmentClassKey, LabResultListFragment.class);
                arguments.putBoolean(UniqueKeys.twoPaneModeKey, true);

                activity.openActivityForResult(activity, PatientChartActivity.class, null, arguments, 65536);

            } else {
                // Single-pane gets a fresh bundle without the two-pane extras, and the list is
                // shown inside PEContainerActivity.
                Bundle arguments = LabResultListFragment.createArguments(data.getResident(), false);
                activity.openActivity(activity, PEContainerActivity.class, LabResultListFragment.class, arguments);
            }
        }
    }

    /**
     * Needs a PractAlertVO stored in args under practAlertKey. If that entry is missing, no
     * resident request is made and the action silently does nothing.
     */
    private static void viewCicDetails(final PEBaseActivity activity,final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {
        StatusRequestHandler<ResidentApi.ResidentDetail.Response> request;

        PractAlertVO practAlertVO = (PractAlertVO) args.get(UniqueKeys.PrimaryKeys.practAlertKey);

        if(practAlertVO != null) {

            ResidentApi.ResidentDetail residentDetail = new ResidentApi.ResidentDetail.ResidentDetailBuilder(item.getClientId()).build();

            // The lambda captures the VO so that the later callback can build the alert-detail
            // arguments from it.
            request = new StatusRequestHandler<>(activity, residentDetail, (data, status)
                    -> openCicDetails(activity, practAlertVO, data, status));
            request.execute();
        }
    }

    private static void openCicDetails(final PEBaseActivity activity, final PractAlertVO practAlertVO, ResidentApi.ResidentDetail.Response data, boolean status) {
        if(status) {
            if(activity.getResources().getBoolean(R.bool.patient_chart_two_pane_mode)) {

                // The detail arguments built from the VO are extended with the resident, fragment
                // class and two-pane flag for PatientChartActivity.
                Bundle arguments = AlertDetailFragment.createArguments(practAlertVO);
                arguments.putSerializable(UniqueKeys.PrimaryKeys.residentKey, data.getResident());
                arguments.putSerializable(UniqueKeys.fragmentClassKey, AlertDetailFragment.class);
                arguments.putBoolean(UniqueKeys.twoPaneModeKey, true);

                activity.openActivityForResult(activity, PatientChartActivity.class, null, arguments, 65536);
            }
            else {
                // Single-pane builds a second bundle from the same VO, without the resident or
                // two-pane keys.
                activity.openActivity(activity, PEContainerActivity.class, AlertDetailFragment.class, AlertDetailFragment.createArguments(practAlertVO));
            }
        }
    }

    /**
     * Despite its name, the local practAlertVO holds a RadiologyReportDetail read from
     * radiologyReportKey. When it is absent, the handler stops before any request is made.
     */
    private static void viewRadDetails(final PEBaseActivity activity, final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {
        StatusRequestHandler<ResidentApi.ResidentDetail.Response> request;

        RadiologyReportDetail practAlertVO = (RadiologyReportDetail) args.get(UniqueKeys.PrimaryKeys.radiologyReportKey);

        if(practAlertVO != null) {

            ResidentApi.ResidentDetail residentDetail = new ResidentApi.ResidentDetail.ResidentDetailBuilder(item.getClientId()).build();

            request = new StatusRequestHandler<>(activity, residentDetail, (data, status)
                    -> openRadiologyDetail(activity, practAlertVO, data, status));
            request.execute();
        }
    }

    private static void openRadiologyDetail(final PEBaseActivity activity, RadiologyReportDetail practAlertVO, ResidentApi.ResidentDetail.Response data, boolean status) {
        if(status) {
            if(activity.getResources().getBoolean(R.bool.patient_chart_two_pane_mode)) {

                // The radiology arguments carry both the resident and the report, and the two-pane
                // keys are then added to the same bundle.
                Bundle arguments = RadiologyDetailFragment.createArguments(data.getResident(), practAlertVO, false);

                arguments.putSerializable(UniqueKeys.PrimaryKeys.residentKey, data.getResident());
                arguments.putSerializable(UniqueKeys.fragmentClassKey, RadiologyDetailFragment.class);
                arguments.putBoolean(UniqueKeys.twoPaneModeKey, true);

                activity.openActivityForResult(activity, PatientChartActivity.class, null, arguments, 65536);
            }
            else {
                // Single-pane builds the same radiology arguments again and hosts the fragment in
                // PEContainerActivity.
                activity.openActivity(activity, PEContainerActivity.class, RadiologyDetailFragment.class,
                        RadiologyDetailFragment.createArguments(data.getResident(), practAlertVO, false));
            }
        }
    }

    /**
     * The alert itself is passed through to the callback, so its vital type id is still available
     * when the history arguments are built.
     */
    private static void viewVitalDetails(final PEBaseActivity activity,final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {
        StatusRequestHandler<ResidentApi.ResidentDetail.Response> request;

        ResidentApi.ResidentDetail residentDetail = new ResidentApi.ResidentDetail.ResidentDetailBuilder(item.getClientId()).build();

        request = new StatusRequestHandler<>(activity, residentDetail, (data, status)
                -> openVitalHistory(activity, item, data, status));
        request.execute();
    }

    private static void openVitalHistory(final PEBaseActivity activity, final PractAlert item, ResidentApi.ResidentDetail.Response data, boolean status) {
        if(status) {
            if(activity.getResources().getBoolean(R.bool.patient_chart_two_pane_mode)) {

                // The vital type id from the alert goes into VitalHistoryListFragment's arguments
                // in both branches.
                Bundle arguments = VitalHistoryListFragment.createArguments(data.getResident(), item.getVitalTypeId(), false);
                arguments.putSerializable(UniqueKeys.PrimaryKeys.residentKey, data.getResident());
                arguments.putSerializable(UniqueKeys.fragmentClassKey, VitalHistoryListFragment.class);
                arguments.putBoolean(UniqueKeys.twoPaneModeKey, true);

                activity.openActivityForResult(activity, PatientChartActivity.class, null, arguments, 65536);
            }
            else {
                activity.openActivity(activity, PEContainerActivity.class, VitalHistoryListFragment.class,
                        VitalHistoryListFragment.createArguments(data.getResident(), item.getVitalTypeId(), false));
            }
        }
    }

    /**
     * No resident lookup happens here. The filename comes straight from args under networkFileKey,
     * and a missing key yields null from getString, which is passed on as is. The attachment
     * screen opens with request code 0.
     */
    private static void viewNetworkFile(final PEBaseActivity activity, final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {
        String filename = args.getString(UniqueKeys.networkFileKey);
        activity.openActivityForResult(activity, PEContainerActivity.class, ResultAttachmentFragment.class,
                ResultAttachmentFragment.createFileArgs(item.getClientId(), filename), 0);
    }

    /**
     * Same as viewNetworkFile, except that a title read from networkImageKey goes into image
     * arguments instead of file arguments.
     */
    private static void viewNetworkImage(final PEBaseActivity activity,final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {
        String title = args.getString(UniqueKeys.networkImageKey);
        activity.openActivityForResult(activity, PEContainerActivity.class, ResultAttachmentFragment.class,
                ResultAttachmentFragment.createImageArgs(item.getClientId(), title), 0);
    }

    /**
     * Asks ReviewReportHandler to mark the alert's report as reviewed, with the origin given as
     * FEED. setListener returns the handler, so the status update is chained onto it, and the
     * outcome arrives later as a boolean in onReviewResult.
     */
    private static void reviewReport(PEBaseActivity activity,final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {

        ReviewReportHandler request = new ReviewReportHandler(activity);

        request.setListener((data) -> onReviewResult(item, activity, callback, data))
                .updateReviewStatus(item.getReportId(), true, ReviewReportHandler.From.FEED);
    }

    /**
     * On success the alert's local flag becomes true, so the item matches the server state. On
     * failure the alert stays unchanged and a general error toast is shown. The callback fires in
     * both cases with the same boolean, so a failure gives the toast and then
     * onActionComplete(false).
     */
    private static void onReviewResult(PractAlert alert, PEBaseActivity activity, Callbacks.ActionCallback callback, boolean data) {

        if (data) {
            alert.setReviewed(true);
        } else {
            activity.showLongToast(activity.getString(R.string.error_general));
        }
        callback.onActionComplete(data);
    }

    /**
     * Mirror of reviewReport: it sends false as the new review status, and the outcome goes to
     * onUnreviewResult.
     */
    private static void unreviewReport(PEBaseActivity activity,final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {
        ReviewReportHandler request = new ReviewReportHandler(activity);

        request.setListener((data) -> onUnreviewResult(item, activity, callback, data))
                .updateReviewStatus(item.getReportId(), false, ReviewReportHandler.From.FEED);
    }

    /**
     * Clears the reviewed flag only when the server update succeeded. Otherwise it shows the error
     * toast, and in either case it passes the result to the callback.
     */
    private static void onUnreviewResult(PractAlert alert, PEBaseActivity activity, Callbacks.ActionCallback callback, boolean data) {
        if (data) {
            alert.setReviewed(false);
        }
        else {
            activity.showLongToast(activity.getString(R.string.error_general));
        }

        callback.onActionComplete(data);
    }

    /**
     * Same resident-detail flow as the other view actions. The alert is carried into the callback
     * for its report id.
     */
    private static void viewLabReport(final PEBaseActivity activity, final PractAlert item, Bundle args, Callbacks.ActionCallback callback) {
        StatusRequestHandler<ResidentApi.ResidentDetail.Response> request;

        ResidentApi.ResidentDetail residentDetail = new ResidentApi.ResidentDetail.ResidentDetailBuilder(item.getClientId()).build();

        request = new StatusRequestHandler<>(activity, residentDetail, (data, status)
                -> openLabReport(item, activity, data, status));
        request.execute();
    }

    private static void openLabReport(PractAlert item, PEBaseActivity activity, ResidentApi.ResidentDetail.Response data, boolean status) {
        if(status) {
            // Unlike the other open methods, this one builds the bundle once before the branch.
            // The two-pane path adds its keys to this bundle, and the single-pane path uses it
            // unchanged.
            Bundle arguments = LabReportTabFragment.createArguments(data.getResident(), item.getReportId(), false);

            if(activity.getResources().getBoolean(R.bool.patient_chart_two_pane_mode)) {

                arguments.putSerializable(UniqueKeys.PrimaryKeys.residentKey, data.getResident());
                arguments.putSerializable(UniqueKeys.fragmentClassKey, LabReportTabFragment.class);
                arguments.putBoolean(UniqueKeys.twoPaneModeKey, true);

                activity.openActivityForResult(activity, PatientChartActivity.class, null, arguments, 65536);
            } else {
                activity.openActivity(activity, PEContainerActivity.class, LabReportTabFragment.class, arguments);
            }
        }
    }
}

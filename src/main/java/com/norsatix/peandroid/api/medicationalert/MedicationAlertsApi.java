/*
 * Builds the medication alerts request and wraps its reply. Each public constructor passes through
 * the private one, which reads the session, supplies the role id as the orgId path value, sets the
 * black box warnings flag from whether the jurisdiction is the United States, and stores the call
 * with setApiCall. On success, onSuccess copies the base status fields into a ResponseAdapter and
 * attaches the parsed body, which getClinicalOrderAlerts returns.
 */
package com.norsatix.peandroid.api.medicationalert;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEOpenApiResponse;
import com.norsatix.peandroid.api.PERawBaseRequest;
import com.norsatix.peandroid.api.medicationalert.model.ClinicalOrderAlerts;

import pe.torranor.SessionState;
import pe.ixtero.ApiConfig;

/**
 * API for medication alerts
 */
public class MedicationAlertsApi implements IRetrofitDataObj {

  /**
   * Created once when the class initializes, so PEApplication.getInstance() and ApiConfig are read
   * at that moment, and every request shares this one service.
   */
  private static final MedicationAlertsService service = ApiConfig.getInstance().createService(PEApplication.getInstance(),
            MedicationAlertsService.class);

  /**
   * API for requesting medication alerts
   */
  public static class MedicationAlerts extends PERawBaseRequest<MedicationAlerts.ResponseAdapter, MedicationAlerts.Response> {

    public MedicationAlerts(Integer patientId, Integer orderClassId, Integer templateId, Integer orderId) {
      // Order form: the three drug identifiers stay null, and Retrofit leaves null query values
      // out of the URL.
      this(patientId, null, null, null, orderClassId, templateId, orderId);
    }

    public MedicationAlerts(Integer patientId, Integer extLibId, Integer extLibMedId, Integer ddid, Integer orderClassId) {
      // Drug form: templateId and orderId stay null, so only the drug identifiers are sent.
      this(patientId, extLibId, extLibMedId, ddid, orderClassId, null, null);
    }

    private MedicationAlerts(Integer patientId, Integer extLibId, Integer extLibMedId, Integer ddid, Integer orderClassId,
                             Integer templateId, Integer orderId) {
      // Session values are read here at construction, not when the call later runs.
      setApiCall(service.getMedicationAlerts(SessionState.getInstance().getRoleId(), patientId, extLibId, extLibMedId, ddid,
              orderClassId, templateId, orderId, SessionState.getInstance().getJurisdiction().isUnitedStates()));
    }

    @Override
    public PccStatusResponse onSuccess(retrofit2.Response httpResponse) {
      // The base result supplies status, httpStatusCode and rawData.
      ResponseAdapter respObj = new ResponseAdapter(super.onSuccess(httpResponse));
      // The body is already parsed into Response, the type the service method declares.
      respObj.response = (Response) httpResponse.body();
      return respObj;
    }

    public static class ResponseAdapter extends PEOpenApiResponse {
      public Response response;

      public ResponseAdapter() {

      }

      public ResponseAdapter(PccStatusResponse statusResponse) {
        this.status = statusResponse.status;
        this.httpStatusCode = statusResponse.httpStatusCode;
        this.rawData = statusResponse.rawData;
      }

      // Top-level model object
      public ClinicalOrderAlerts getClinicalOrderAlerts() {
        // Null when the no-argument constructor was used and no body was attached.
        return response;
      }
    }

    // Top-level data object, ReST
    public static class Response extends ClinicalOrderAlerts {
    }
  }

}

/*
 * Base for API requests that run a Retrofit call and fold every outcome into one status-carrying
 * response, which is then posted on the default EventBus. A subclass supplies the response type
 * and preExecuteValidation, and setApiCall must provide the call before execution. postRequestSync
 * validates, executes, maps success, error bodies and exceptions into the response status, then
 * posts the result, tagged with the receiver id if one is set.
 */
package com.norsatix.android.network.api;

import com.google.gson.JsonParseException;
import com.norsatix.android.common.PccLog;
import com.norsatix.android.network.retrofit.IBusToRetro;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;
import pe.galneno.SecondaryExcludeMarker;
import org.greenrobot.eventbus.EventBus;

/**
 * T is the first type argument and is instantiated as the response; the last type argument, R, is
 * the Retrofit body type.
 */
public abstract class PccRawBaseRequest<T extends PccStatusResponse, R> implements IBusToRetro<R> {

    @SecondaryExcludeMarker
    private Integer receiverId;

    @SecondaryExcludeMarker
    protected PccStatusResponse response;

    @SecondaryExcludeMarker
    protected Call<R> call;

    @SecondaryExcludeMarker
    protected Class<?> responseClass;

    static {
        // postRequestAsync posts the request on the bus, where the dispatcher runs it.
        RequestDispatcher.start();
    }

    /**
     * The subclass must name concrete classes directly in its extends clause, and T needs a
     * no-argument constructor; otherwise the failure is only logged and response stays null.
     */
    public PccRawBaseRequest() {
        Type type = getClass().getGenericSuperclass();

        // Instantiates the response type given as the first type argument of the subclass
        try {
            responseClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            response = (PccStatusResponse)responseClass.newInstance();
        } catch (Exception e) {
            PccLog.error(e.getMessage(), e);
        }
    }


    @Override
    public Response execute() throws IOException {
        if (call == null) {
            throw new IllegalArgumentException("call not initialized!");
        }
        return call.execute();
    }

    public Integer getTargetReceiverId() {
        return receiverId;
    }

    /**
     * Returns 0 to let the call run; any other value becomes the status code of a failure, which
     * is posted without executing the call.
     */
    public abstract int preExecuteValidation();

    @Override
    public void postRequestAsync() {
        EventBus.getDefault().post(this);
    }

    @Override
    public void postRequestSync() {

        try {

            int executionCode = preExecuteValidation();
            if (executionCode != 0) {
                response = onFailure(new PccStatus(executionCode, null, null));
                postResponse(response);
                return;
            }
            response.status.code = 104;

            // This local Retrofit Response shadows the field, so the field is written through
            // this.response; outside the try block, response means the field again.
            Response response = execute();
            if (response.isSuccessful()) {
                this.response = onSuccess(response);
            } else {
                // If the error body cannot be converted, its text (or an empty string) is wrapped
                // as status 100 instead. A bare status body (R is PccStatus) is read as a status.
                Object errorBody;
                // Read ahead through peek, since the conversion below consumes the body.
                String errorText = response.errorBody() != null ? response.errorBody().source().peek().readUtf8() : "";
                try {
                    // types[length - 1] is R: a bare PccStatus body is converted as PccStatus,
                    // anything else as the response class T.
                    Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
                    errorBody = RetrofitServiceFactory.getResponseConverter(types[types.length - 1] == PccStatus.class
                            ? PccStatus.class : responseClass).convert(response.errorBody());
                } catch (Exception e) {
                    // Falls back to the raw error body when it cannot be converted
                    errorBody = errorText;
                }
                PccStatus pccStatus;
                if (errorBody instanceof PccStatusResponse) {
                    // The converted body is kept, so its error details reach the receiver.
                    this.response = (PccStatusResponse) errorBody;
                    pccStatus = this.response.status;
                } else if (errorBody instanceof PccStatus) {
                    pccStatus = (PccStatus) errorBody;
                } else {
                    pccStatus = new PccStatus(100, null, errorBody.toString());
                }
                // onFailure acts on this.response, so in the first branch it reassigns the
                // converted object's own status; in the other two branches it sets the status on
                // the prepared response.
                this.response = onFailure(pccStatus);
            }
            this.response.httpStatusCode = response.code();
        } catch (IOException e) {
            PccLog.error(e.getMessage(), e);
            this.response = onFailure(new PccStatus(100, e.getMessage(), e.getLocalizedMessage()) );
        } catch (JsonParseException e) {
            // JsonParseException is unchecked and not an IOException, so it needs its own branch
            // before the general one: 105 here, 100 for I/O errors, 101 for anything else.
            this.response = onFailure(new PccStatus(105, e.getMessage(), e.getLocalizedMessage()) );
        } catch (Exception e) {
            PccLog.error(e.getMessage(), e);
            this.response = onFailure(new PccStatus(101, e.getMessage(), e.getLocalizedMessage()) );
        }

        postResponse(response);
    }


    @Override
    public PccStatusResponse onSuccess(Response<R> response) {
        // A body that is already a PccStatusResponse is returned as it is; any other body goes
        // into rawData of the prepared response, with code 0.
        if ( response.body() instanceof PccStatusResponse ) {
          return (PccStatusResponse)response.body();

        }
        this.response.rawData = response.body();
        this.response.status.code = 0;
        return this.response;
    }

    @Override
    public PccStatusResponse onFailure(PccStatus pccStatus) {
        // Replaces the status object of the current response in place and returns that same
        // instance.
        response.status = pccStatus;
        return response;
    }

    public PccRawBaseRequest setTargetReceiverId(Integer targetReceiverId) {
        this.receiverId = targetReceiverId;
        return this;
    }

    @Override
    public void postResponse(Object object) {

        // Only PccStatusResponse objects are tagged; anything else is posted unchanged.
        if (receiverId != null && object instanceof PccStatusResponse) {
            ((PccStatusResponse) object).setTargetReceiverId(receiverId);
        }

        EventBus.getDefault().post(object);
    }

    public void setApiCall(Call<R> call) {
        this.call = call;
    }
}

/*
 * RequestHandler for requests whose raw result type is the same as their response type; it takes a
 * PEBaseRequest and passes everything through unchanged.
 */
package pe.mitavel.base;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.api.PEBaseRequest;
import com.norsatix.peandroid.ui.PEBaseActivity;

public class StatusRequestHandler<T extends PccStatusResponse> extends RequestHandler<T, T> {

    public StatusRequestHandler(PEBaseActivity context,
                                PEBaseRequest<T> request,
                                ResponseCallback<T> callback) {
        super(context, request, callback);
    }
}

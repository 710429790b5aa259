/*
 * Runs one asynchronous request on behalf of an activity and routes its response back through
 * EventBus. execute registers this handler, shows progress and posts the request tagged with a
 * receiver id from SequenceGenerator. onEventResponse ignores responses that carry other ids. On
 * the first match it unregisters, updates the activity's progress and error toast, and then calls
 * the callback.
 */
package pe.mitavel.base;

import com.norsatix.android.network.api.PccRawBaseRequest;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.ui.PccBaseActivity;
import com.norsatix.peandroid.ui.PEBaseActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pe.solrino.SequenceGenerator;
import org.greenrobot.eventbus.EventBus;

public class RequestHandler<T extends PccStatusResponse, R> {

    private final int targetReceiverId = SequenceGenerator.getInstance().next();

    /**
     * The activity is held weakly so a pending request does not keep a closed activity alive. The
     * UI steps are skipped once it is gone, but the callback still runs.
     */
    private final WeakReference<PEBaseActivity> activityRef;

    private final ResponseCallback<T> callback;

    private final PccRawBaseRequest<T, R> request;

    private boolean showProgress = true;
    private boolean showErrors = true;

    public RequestHandler(PEBaseActivity context,
                          PccRawBaseRequest<T, R> request,
                          ResponseCallback<T> callback) {

        this.activityRef = new WeakReference<>(context);
        this.callback = callback;
        this.request = request;
    }

    public void execute() {

        if (request == null) {
            return;
        }

        // Registering before the request is posted means the response cannot arrive before the
        // subscriber exists.
        EventBus.getDefault().register(this);

        PccBaseActivity activity = activityRef.get();
        if (activity != null && showProgress) {
            activity.showProgress();
        }

        request.setTargetReceiverId(targetReceiverId).postRequestAsync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResponse(T response) {
        if (!response.isTargetReceiverId(targetReceiverId)) {
            return;
        }

        EventBus.getDefault().unregister(this);

        PEBaseActivity activity = activityRef.get();
        if (activity != null) {
            if (showProgress) {
                activity.hideProgress();
            }
            if (!response.isSuccess() && showErrors) {
                activity.hideProgress();
                activity.showErrorToast(response);
            }
        }

        if (callback != null) {
            boolean success = response.isSuccess();
            callback.onResult(response, success);
        }
    }

    public interface ResponseCallback<T> {

        void onResult(T response, boolean success);
    }
}

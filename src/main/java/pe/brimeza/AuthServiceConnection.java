package pe.brimeza;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manages the messenger connection to the bound auth service.
 */
public class AuthServiceConnection implements ServiceConnection {

    /**
     * Changed only by the connection callbacks; send and sendAndWait throw while it is false.
     */
    private boolean bound;
    private static final AtomicReference<AuthServiceConnection> instance = new AtomicReference<>(null);
    private final Messenger replyMessenger;
    /**
     * Keyed by the arg2 id of each pending request; both entries are removed once the reply has
     * been read.
     */
    private final SparseArray<CountDownLatch> pendingLatches = new SparseArray<>();
    private final SparseArray<Bundle> pendingReplies = new SparseArray<>();
    private Messenger service;

    private AuthServiceConnection() {
        // Replies are handled on this dedicated thread, so a caller blocked in sendAndWait does
        // not hold up its own reply.
        HandlerThread incomingHandlerThread = new HandlerThread("AuthStateIncomingHandlerThread");
        incomingHandlerThread.start();
        replyMessenger = new Messenger(new ResponseHandler(incomingHandlerThread.getLooper()));
    }

    /**
     * Check if we're connected to the service we're trying to communicate to.
     *
     * @throws RemoteException If we're not currently connected to the service
     */
    private void checkBound() throws RemoteException {
        if (bound) {
            return;
        }
        throw new RemoteException("Remote service not bound yet");
    }

    /**
     * Get AuthServiceConnection instance
     *
     * @return AuthServiceConnection service connection
     */
    public static AuthServiceConnection getInstance() {
        // The shared instance is created on the first call and reused afterwards.
        AuthServiceConnection authServiceInstance = instance.get();
        if (authServiceInstance == null) {
            authServiceInstance = new AuthServiceConnection();
            instance.set(authServiceInstance);
        }

        return authServiceInstance;
    }

    /**
     * Record a response from the service
     *
     * @param response Response from the service
     */
    private void onReply(Message response) {
        // The service must echo the request's arg2 so the reply reaches the matching waiter.
        int msgId = response.arg2;
        pendingReplies.put(msgId, response.getData());
        pendingLatches.get(msgId).countDown();
    }

    public boolean isBound() {
        return bound;
    }

    /**
     * Message the service and synchronously wait for its response.
     *
     * @param message Message to send
     * @return Message reply from the service
     * @throws RemoteException      If we can't find the service via binder or we aren't bound, yet
     * @throws InterruptedException If we are interrupted while waiting for the result
     */
    public Bundle sendAndWait(Message message) throws RemoteException, InterruptedException {
        checkBound();
        // A random int tags the request; the service is expected to copy it back in arg2.
        int ident = new Random().nextInt();
        message.arg2 = ident;

        message.replyTo = replyMessenger;

        CountDownLatch lock = new CountDownLatch(1);
        // Registered before sending so that even a fast reply finds its latch.
        pendingLatches.put(ident, lock);

        service.send(message);

        // Waits with no timeout until onReply counts this latch down or the thread is interrupted.
        lock.await();

        Bundle reply = pendingReplies.get(ident);
        pendingLatches.delete(ident);
        pendingReplies.delete(ident);

        return reply;
    }

    /**
     * Message the service
     *
     * @param message Message to send
     * @throws RemoteException If we can't find the service via binder or we aren't bound, yet
     */
    public void send(Message message) throws RemoteException {
        // No id or reply messenger is attached, and nothing is awaited.
        checkBound();
        service.send(message);
    }

    /**
     * Called once the bound service is connected. We record that we are bound and keep a
     * messenger to the service.
     *
     * @param component Component we have bound to
     * @param binder    Service binder
     */
    @Override
    public void onServiceConnected(ComponentName component, IBinder binder) {
        bound = true;
        service = new Messenger(binder);
    }

    /**
     * The service is being disconnected. We update our bound state to reflect this.
     *
     * @param component Component we were bound to
     */
    @Override
    public void onServiceDisconnected(ComponentName component) {
        bound = false;
        service = null;
    }

    private class ResponseHandler extends Handler {
        ResponseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onReply(msg);
        }
    }
}

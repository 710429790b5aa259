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
    private volatile boolean bound;
    private static final AtomicReference<AuthServiceConnection> instance = new AtomicReference<>(null);
    private final Messenger replyMessenger;
    /**
     * Keyed by the arg2 id of each pending request; both entries are removed once the reply has
     * been read.
     */
    private final SparseArray<CountDownLatch> pendingLatches = new SparseArray<>();
    private final SparseArray<Bundle> pendingReplies = new SparseArray<>();
    private volatile Messenger service;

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
    public static synchronized AuthServiceConnection getInstance() {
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
        CountDownLatch latch;
        synchronized (pendingLatches) {
            pendingReplies.put(msgId, response.getData());
            latch = pendingLatches.get(msgId);
        }
        latch.countDown();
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
        synchronized (pendingLatches) {
            pendingLatches.put(ident, lock);
        }

        Messenger target = service;
        if (target == null) {
            synchronized (pendingLatches) {
                pendingLatches.delete(ident);
            }
            throw new RemoteException("Remote service not bound yet");
        }
        target.send(message);

        // Waits with no timeout until onReply or a disconnect counts this latch down or the
        // thread is interrupted.
        lock.await();

        Bundle reply;
        synchronized (pendingLatches) {
            reply = pendingReplies.get(ident);
            pendingLatches.delete(ident);
            pendingReplies.delete(ident);
        }
        if (reply == null) {
            throw new RemoteException("Remote service disconnected");
        }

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
        Messenger target = service;
        if (target == null) {
            throw new RemoteException("Remote service not bound yet");
        }
        target.send(message);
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
        service = new Messenger(binder);
        bound = true;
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
        synchronized (pendingLatches) {
            for (int i = 0; i < pendingLatches.size(); i++) {
                pendingLatches.valueAt(i).countDown();
            }
        }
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

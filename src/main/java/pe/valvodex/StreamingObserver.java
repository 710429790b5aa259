/*
 * An observer of responses that is handed a request observer when the call starts.
 */
package pe.valvodex;

public interface StreamingObserver<ReqT, RespT> extends Observer<RespT> {

    void startCall(SimpleObserver<ReqT> requestObserver);
}

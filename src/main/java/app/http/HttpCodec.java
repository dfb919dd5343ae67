/*
 * Declares the operations a codec exposes for one HTTP exchange: writing and flushing the request,
 * streaming its body through a sink, reading response headers and the body source, and cancelling,
 * all with OkHttp and Okio types.
 */
package app.http;

import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okio.Sink;
import okio.Source;

public interface HttpCodec {
    void writeRequest(Request request);

    RealConnection connection();

    void cancel();

    void finishRequest();

    Sink createRequestSink(Request request, long contentLength) throws ProtocolException;

    Source openResponseSource(Response response);

    void flushRequest();

    Response.Builder readResponseHeaders(boolean expectContinue);

    long responseContentLength(Response response);
}

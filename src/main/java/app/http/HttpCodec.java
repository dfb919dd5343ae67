package app.http;

import java.net.ProtocolException;

import bytestream.ByteSource;
import bytestream.CoreEpisodePagerPage;
import okhttp3.internal.connection.n;
import okhttp3.r0;
import okhttp3.w0_2;
import okhttp3.x0_2;

/**
 * Per-exchange codec: the request and its body are written and flushed or finished, then response
 * headers and body are read.
 */
public interface HttpCodec {
    void writeRequest(r0 request);

    n connection();

    void cancel();

    void finishRequest();

    CoreEpisodePagerPage createRequestSink(r0 request, long contentLength) throws ProtocolException;

    ByteSource openResponseSource(x0_2 response);

    void flushRequest();

    w0_2 readResponseHeaders(boolean expectContinue);

    long responseContentLength(x0_2 response);
}

/*
 * Holds a media type, a length and a source as a fixed OkHttp response body. An integer type code
 * sets how the stored media-type object and source are returned to callers.
 */
package app.http;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public final class StaticResponseBody extends ResponseBody {
    /**
     * 0 means mediaType holds a String and bodySource a Buffer; any other value means mediaType
     * already holds a MediaType.
     */
    public final int type;

    public final Object mediaType;

    public final long length;

    public final BufferedSource bodySource;

    public StaticResponseBody(Object obj, long length, BufferedSource source, int type) {
        this.type = type;
        this.mediaType = obj;
        this.length = length;
        this.bodySource = source;
    }

    @Override
    public final long contentLength() {
        // Both branches return the stored length, so the type code does not change the result
        // here.
        switch (this.type) {
            case 0:
                return this.length;
            default:
                return this.length;
        }
    }

    @Override
    public final MediaType contentType() {
        int type = this.type;
        Object obj = this.mediaType;
        switch (type) {
            case 0:
                String str = (String) obj;
                // A null string gives a null content type without calling parse; MediaType.parse
                // itself returns null for a string it cannot parse.
                if (str != null) {
                    return MediaType.parse(str);
                }
                return null;
            default:
                // Throws ClassCastException if the stored object is not a MediaType.
                return (MediaType) obj;
        }
    }

    @Override
    public final BufferedSource source() {
        switch (this.type) {
            case 0:
                // With type 0 the source must be a Buffer, or this cast throws
                // ClassCastException.
                return (Buffer) this.bodySource;
            default:
                return this.bodySource;
        }
    }
}

/*
 * Part of the OkGo 3 stand-in (com.lzy.okgo, not served by any registry): counts the bytes of a
 * request body as OkHttp writes them.
 */
package com.lzy.okgo.request.base;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Delegates to the wrapped body and tells the listener the running total after each write.
 */
class ProgressRequestBody extends RequestBody {

    interface Listener {
        void onProgress(long current, long total);
    }

    private final RequestBody delegate;
    private final Listener listener;

    ProgressRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Reports after every single write, whereas OkGo's ProgressRequestBody throttles
                // its updates to a fixed refresh interval.
                listener.onProgress(written, total);
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        buffered.flush();
    }
}

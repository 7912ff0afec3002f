// Stand-in for the Qiniu upload SDK (com.qiniu.android). The served com.qiniu:qiniu-android-sdk
// 7.3.15 takes the app's calls unchanged, but the app makes its UploadManager with the default
// configuration, whose upload hosts are Qiniu's cloud, out of reach here: sends a file as Qiniu's
// form upload (a multipart POST of token, key, extra fields and file) with OkHttp to the
// configured upload host, and reports progress and the outcome on the main thread. A token that
// is not "access key:signature:policy" is refused before sending, as the SDK does.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Configuration config;

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(String filePath, final String key, String token, final UpCompletionHandler completionHandler,
            UploadOptions options) {
        final UploadOptions opts = options != null ? options : new UploadOptions(null, null, false, null, null);
        File file = filePath == null ? null : new File(filePath);
        if (token == null || token.split(":").length != 3) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.InvalidToken, "invalid token"), null);
            return;
        } else if (file == null || !file.isFile()) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.InvalidFile, "no such file: " + filePath), null);
            return;
        } else if (file.length() == 0) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.ZeroSizeFile, "file is empty"), null);
            return;
        }

        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        for (Map.Entry<String, String> param : opts.params.entrySet()) {
            form.addFormDataPart(param.getKey(), param.getValue());
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse(opts.mimeType), file);
        form.addFormDataPart("file", file.getName(), new ProgressBody(fileBody, key, opts));

        // Every upload in this stub is one multipart form POST to the single configured host, with
        // no retry. Qiniu's SDK instead sends files above its put threshold (4 MB by default) as a
        // resumable block upload, and it retries failed requests.
        client.newCall(new Request.Builder().url(config.upHost).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                boolean cancelled = opts.cancellationSignal != null && opts.cancellationSignal.isCancelled();
                complete(completionHandler, key, new ResponseInfo(
                        cancelled ? ResponseInfo.Cancelled : ResponseInfo.NetworkError, String.valueOf(e.getMessage())), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                JSONObject json = null;
                try {
                    json = body.isEmpty() ? null : new JSONObject(body);
                } catch (JSONException e) {
                    // not JSON: the error text is the body
                }
                String error = null;
                if (response.code() != 200) {
                    error = json != null && json.has("error") ? json.optString("error") : body;
                }
                complete(completionHandler, key, new ResponseInfo(response.code(), error), error == null ? json : null);
            }
        });
    }

    private static void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info,
            final JSONObject response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }

    /** Reports the bytes written as progress and stops the upload when its signal says so. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final String key;
        private final UploadOptions options;

        ProgressBody(RequestBody delegate, String key, UploadOptions options) {
            this.delegate = delegate;
            this.key = key;
            this.options = options;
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
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    if (options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        throw new IOException("cancelled by the caller");
                    }
                    super.write(source, byteCount);
                    written += byteCount;
                    final double percent = total > 0 ? (double) written / total : 1.0;
                    if (options.progressHandler != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                options.progressHandler.progress(key, percent);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}

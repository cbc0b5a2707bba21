// Stand-in for the host's HTTP RequestManager. There is no network: the host maps each URL it
// wants to serve to a local file with setLocalFile, and a request reads that file on a worker
// thread. A string query answers the file's text (UTF-8); a download copies the file to the
// target path, reporting progress per chunk as a download would. Listeners are called on the main
// thread. A request for a URL that is not mapped, or whose file cannot be read, fails through the
// error listener. Query parameters, when given, are appended to the URL before the lookup.
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private static final Map<String, String> LOCAL_FILES = new ConcurrentHashMap<>();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RequestManager");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RequestManager instance() {
        return INSTANCE;
    }

    /** Serves url from the file at path; a null path removes the mapping. */
    public static void setLocalFile(String url, String path) {
        if (path == null) {
            LOCAL_FILES.remove(url);
        } else {
            LOCAL_FILES.put(url, path);
        }
    }

    public void submitStringQueryRequest(String url, Map<String, String> params,
                                         ResponseListener<String> listener, ResponseErrorListener errorListener) {
        String fullUrl = withParams(url, params);
        worker.execute(() -> {
            try {
                String text = new String(Files.readAllBytes(localFile(fullUrl).toPath()), StandardCharsets.UTF_8);
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onResponse(text);
                    }
                });
            } catch (RequestError e) {
                fail(errorListener, e);
            } catch (IOException e) {
                fail(errorListener, new RequestError("cannot read the file for " + fullUrl, e));
            }
        });
    }

    public void submitDownloadRequest(String url, String filePath, ResponseListener<? super String> listener,
                                      ResponseErrorListener errorListener, ProgressListener progressListener) {
        worker.execute(() -> {
            try {
                File source = localFile(url);
                File target = new File(filePath);
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                long total = source.length();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        done += count;
                        ProgressInfo progress = new ProgressInfo(done, total);
                        mainHandler.post(() -> {
                            if (progressListener != null) {
                                progressListener.onProgress(progress);
                            }
                        });
                    }
                }
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onResponse(filePath);
                    }
                });
            } catch (RequestError e) {
                fail(errorListener, e);
            } catch (IOException e) {
                fail(errorListener, new RequestError("cannot download " + url + " to " + filePath, e));
            }
        });
    }

    private static File localFile(String url) throws RequestError {
        String path = url == null ? null : LOCAL_FILES.get(url);
        if (path == null) {
            throw new RequestError("no local file mapped for " + url);
        }
        File file = new File(path);
        if (!file.isFile()) {
            throw new RequestError("the file mapped for " + url + " does not exist: " + path);
        }
        return file;
    }

    private void fail(ResponseErrorListener errorListener, RequestError error) {
        mainHandler.post(() -> {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    private static String withParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = '&';
        }
        return sb.toString();
    }
}

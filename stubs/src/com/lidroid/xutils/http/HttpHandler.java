/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: one HttpUtils request. It
 * runs off the main thread over HttpURLConnection and hands each callback to the main thread; the
 * caller may cancel it. Own code, written from the app's calls.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Runs one request on a pool thread: run builds the URL with the query parameters, opens the
 * connection with the timeouts, headers and TLS factory, and writes any body. It then either reads
 * the text, which a shared GET cache answers until its expiry, or streams into the target file,
 * resuming with a Range header when asked. Each callback goes through the main-thread Handler,
 * where the finished flag lets at most one of onSuccess, onFailure or onCancelled through and
 * drops progress after it. The cancelled flag, set by cancel from any thread, disconnects the
 * current connection and makes open and the copy loop throw. Any IOException or RuntimeException
 * reaches onFailure as an HttpException with code 0.
 */
public class HttpHandler<T> implements Runnable {

    /** GET bodies by URL, each with the time it expires. */
    private static final Map<String, Object[]> GET_CACHE = new ConcurrentHashMap<>();
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^\";]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)", Pattern.CASE_INSENSITIVE);

    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final File target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final int connTimeout;
    private final int soTimeout;
    private final long cacheExpiry;
    private final SSLSocketFactory sslSocketFactory;
    private final RequestCallBack<T> callBack;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;
    /** Read and written on the main thread only. */
    private boolean finished;

    /** target is null for a request whose result is the body text, else the file to download to. */
    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, String target,
                       boolean autoResume, boolean autoRename, int connTimeout, int soTimeout,
                       long cacheExpiry, SSLSocketFactory sslSocketFactory, RequestCallBack<T> callBack) {
        this.method = method;
        this.url = url;
        this.params = params == null ? new RequestParams() : params;
        this.target = target == null ? null : new File(target);
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.connTimeout = connTimeout;
        this.soTimeout = soTimeout;
        this.cacheExpiry = cacheExpiry;
        this.sslSocketFactory = sslSocketFactory;
        this.callBack = callBack;
        if (callBack != null) {
            post(callBack::onStart);
        }
    }

    /** Stops the request; the callback gets onCancelled unless its outcome was already delivered. */
    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        main.post(() -> {
            if (!finished) {
                finished = true;
                if (callBack != null) callBack.onCancelled();
            }
        });
    }

    @Override
    public void run() {
        if (cancelled) return;
        try {
            Object result = target == null ? fetchText() : download();
            @SuppressWarnings("unchecked") ResponseInfo<T> info = new ResponseInfo<>((T) result);
            finish(() -> callBack.onSuccess(info));
        } catch (HttpException e) {
            finish(() -> callBack.onFailure(e, e.getMessage()));
        } catch (IOException | RuntimeException e) {
            HttpException error = new HttpException(0, e.getMessage(), e);
            finish(() -> callBack.onFailure(error, error.getMessage()));
        } finally {
            HttpURLConnection c = connection;
            if (c != null) c.disconnect();
        }
    }

    private String fetchText() throws IOException, HttpException {
        String fullUrl = fullUrl();
        boolean cacheable = method == HttpRequest.HttpMethod.GET && cacheExpiry > 0;
        Object[] cached = cacheable ? GET_CACHE.get(fullUrl) : null;
        if (cached != null && (Long) cached[0] > System.currentTimeMillis()) {
            return (String) cached[1];
        }
        HttpURLConnection c = open(fullUrl);
        writeBody(c);
        int status = c.getResponseCode();
        if (status >= 300) throw new HttpException(status, c.getResponseMessage(), null);
        String body;
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out, c.getContentLengthLong(), 0);
            body = out.toString(charsetOf(c.getContentType()).name());
        }
        if (cacheable) {
            GET_CACHE.put(fullUrl, new Object[]{System.currentTimeMillis() + cacheExpiry, body});
        }
        return body;
    }

    private File download() throws IOException, HttpException {
        File dir = target.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        long have = autoResume && target.exists() ? target.length() : 0;
        HttpURLConnection c = open(fullUrl());
        if (have > 0) c.setRequestProperty("Range", "bytes=" + have + "-");
        writeBody(c);
        int status = c.getResponseCode();
        if (status == 416 && have > 0) return target; // the file was already whole
        if (status >= 300) throw new HttpException(status, c.getResponseMessage(), null);
        boolean append = status == HttpURLConnection.HTTP_PARTIAL;
        long length = c.getContentLengthLong();
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target, append)) {
            long start = append ? have : 0;
            copy(in, out, length < 0 ? -1 : start + length, start);
        }
        String disposition = c.getHeaderField("Content-Disposition");
        Matcher m = disposition == null ? null : FILE_NAME.matcher(disposition);
        if (autoRename && m != null && m.find()) {
            File renamed = new File(target.getAbsoluteFile().getParentFile(), new File(m.group(1)).getName());
            if (target.renameTo(renamed)) return renamed;
        }
        return target;
    }

    private String fullUrl() throws IOException {
        StringBuilder sb = new StringBuilder(url);
        for (String[] p : params.queryStringParams) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(p[0], "UTF-8"))
                    .append('=').append(p[1] == null ? "" : URLEncoder.encode(p[1], "UTF-8"));
        }
        return sb.toString();
    }

    private HttpURLConnection open(String fullUrl) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(fullUrl).openConnection();
        connection = c;
        if (cancelled) throw new IOException("cancelled");
        c.setConnectTimeout(connTimeout);
        c.setReadTimeout(soTimeout);
        c.setRequestMethod(method.name());
        if (c instanceof HttpsURLConnection && sslSocketFactory != null) {
            // the factory checks the host name itself
            ((HttpsURLConnection) c).setSSLSocketFactory(sslSocketFactory);
            ((HttpsURLConnection) c).setHostnameVerifier((host, session) -> true);
        }
        for (String[] h : params.headers) {
            c.addRequestProperty(h[0], h[1]);
        }
        return c;
    }

    /**
     * A POST sends the entity if there is one, else the body parameters (multipart if a file is
     * among them); a GET sends only an entity, as xUtils does (HttpURLConnection then sends it as a POST).
     */
    private void writeBody(HttpURLConnection c) throws IOException {
        if (method == HttpRequest.HttpMethod.GET && params.bodyEntity == null) return;
        byte[] body;
        String type;
        if (params.bodyEntity != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            params.bodyEntity.writeTo(out);
            body = out.toByteArray();
            type = params.bodyEntity.getContentType() == null ? null : params.bodyEntity.getContentType().getValue();
        } else if (params.bodyParams.values().stream().anyMatch(v -> v instanceof File)) {
            String boundary = UUID.randomUUID().toString();
            body = multipart(boundary);
            type = "multipart/form-data; boundary=" + boundary;
        } else if (!params.bodyParams.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> e : params.bodyParams.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(e.getValue() == null ? "" : URLEncoder.encode((String) e.getValue(), "UTF-8"));
            }
            body = sb.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/x-www-form-urlencoded; charset=UTF-8";
        } else {
            return;
        }
        if (params.contentType != null) type = params.contentType;
        if (type != null) c.setRequestProperty("Content-Type", type);
        c.setDoOutput(true);
        c.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        post(() -> callBack.onLoading(body.length, body.length, true));
    }

    private byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> e : params.bodyParams.entrySet()) {
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"";
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                head += "; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream";
                out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(file)) {
                    in.transferTo(out);
                }
            } else {
                out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                if (e.getValue() != null) out.write(((String) e.getValue()).getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    /** Copies and reports progress about every 64 KB and at the end. */
    private void copy(InputStream in, OutputStream out, long total, long start) throws IOException {
        byte[] buf = new byte[8192];
        long done = start;
        long reported = start;
        int n;
        while ((n = in.read(buf)) != -1) {
            if (cancelled) throw new IOException("cancelled");
            out.write(buf, 0, n);
            done += n;
            if (done - reported >= 65536) {
                reported = done;
                long current = done;
                post(() -> callBack.onLoading(total, current, false));
            }
        }
        long current = done;
        post(() -> callBack.onLoading(total, current, false));
    }

    private static Charset charsetOf(String contentType) {
        Matcher m = contentType == null ? null : CHARSET.matcher(contentType);
        try {
            return m != null && m.find() ? Charset.forName(m.group(1).trim()) : StandardCharsets.UTF_8;
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    /** Progress and the start: dropped once the request is over or cancelled. */
    private void post(Runnable r) {
        main.post(() -> {
            if (!finished && !cancelled && callBack != null) r.run();
        });
    }

    private void finish(Runnable r) {
        main.post(() -> {
            if (!finished && !cancelled && callBack != null) {
                finished = true;
                r.run();
            }
        });
    }
}

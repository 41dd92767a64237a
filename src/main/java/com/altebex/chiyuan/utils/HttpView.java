/*
 * Builds a GET address in url() on the caller's thread, then fetches it on a new thread and posts
 * one Message to the given handler. The handler's looper decides where the result runs, so an
 * activity's main-thread handler can update views with it. A zero code carries what and the data
 * object as text, and a nonzero code carries 888 with msg. Any exception, including bad JSON or a
 * missing field, carries 404.
 */
package com.altebex.chiyuan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.altebex.chiyuan.R;
import com.altebex.chiyuan.view.LocalStorage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Asks the backend at server_url + path with the params, off the main thread. The reply is
 * {"code":0,"data":{...}} on success and {"code":n,"msg":"..."} on a failure: success reaches the
 * handler as what with data's JSON text, a failure as 888 with msg, and no answer as 404.
 */
public class HttpView {

    private final Context context;
    private final Handler handler;
    private final String path;
    private final List<NameValuePair> params;
    private final int what;

    public HttpView(Context context, Handler handler, String path, List<NameValuePair> params, int what) {
        this.context = context;
        this.handler = handler;
        this.path = path;
        this.params = params;
        this.what = what;
    }

    public void getHttp() {
        // Built before the thread starts, so the token used is the one stored at the moment
        // getHttp is called.
        final String url = url();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Each limit is 10 seconds, one for connecting and one for each read; a
                    // timeout throws and ends as 404.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    // Reads 4096 bytes at a time until read returns -1, so the whole body is in
                    // out before it is parsed as UTF-8.
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    JSONObject json = new JSONObject(out.toString("UTF-8"));
                    // A zero code with no data object, or a nonzero code with no msg, throws
                    // JSONException and ends as 404, not 888.
                    if (json.getInt("code") == 0) {
                        msg = Message.obtain(handler, what, json.getJSONObject("data").toString());
                    } else {
                        msg = Message.obtain(handler, 888, json.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = Message.obtain(handler, 404);
                }
                // Sent after the try, so the success, refusal and failure paths each post their
                // one message here.
                msg.sendToTarget();
            }
        }).start();
    }

    private String url() {
        // Parameters go straight after path, so path must end in "?" as in "home/get_tel?".
        StringBuilder url = new StringBuilder(context.getString(R.string.server_url)).append(path);
        Object token = LocalStorage.get("phone_token");
        try {
            if (token != null) {
                // A stored token always comes first. Every pair ends with '&', leaving a trailing
                // one: token "abc" and mobile 13911110001 on "home/send_code?" give
                // "...home/send_code?token=abc&mobile=13911110001&".
                url.append("token=").append(URLEncoder.encode(token.toString(), "UTF-8")).append('&');
            }
            for (NameValuePair p : params) {
                // String.valueOf turns a null value into the text "null" before encoding.
                url.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8")).append('&');
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return url.toString();
    }
}

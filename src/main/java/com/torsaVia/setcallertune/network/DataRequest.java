package com.torsaVia.setcallertune.network;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs JSON to the server off the main thread and hands the answer back on the main thread.
 * An answer looks like {"status": "1", "message": "...", "webdata": {...}}; any other status is
 * an error.
 */
public class DataRequest {

    public interface CallBack {
        void onPreExecute();

        /** data is the answer's body, or null when the request failed. */
        void onPostExecute(String data);
    }

    private final Handler mainHandler;

    public DataRequest(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public void execute(String url, String json, CallBack callBack) {
        callBack.onPreExecute();
        new Thread(() -> {
            String data = post(url, json);
            mainHandler.post(() -> callBack.onPostExecute(data));
        }).start();
    }

    private static String post(String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * True for no answer, an answer that is not JSON, or a status other than "1". With
     * showMessage, the answer's message is shown as a toast.
     */
    public static boolean hasError(Context context, String data, boolean showMessage) {
        if (data == null) {
            return true;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(data);
        } catch (JSONException e) {
            return true;
        }
        if ("1".equals(answer.optString("status"))) {
            return false;
        }
        if (showMessage) {
            Toast.makeText(context, answer.optString("message"), Toast.LENGTH_LONG).show();
        }
        return true;
    }

    public static JSONObject getJObjWebdata(String data) throws JSONException {
        return new JSONObject(data).getJSONObject("webdata");
    }
}

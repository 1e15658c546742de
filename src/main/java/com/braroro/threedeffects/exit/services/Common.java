/*
 * Shared promoted-app lists that other screens fill and read, plus two actions: opening a
 * package's store page and a POST telling the server that a package was downloaded. The lists and
 * the request queue are process-wide statics.
 */
package com.braroro.threedeffects.exit.services;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.exit.bean.AppBean;

import org.json.JSONObject;

import java.util.ArrayList;

public class Common {

    /**
     * Filled after Home starts; with all four empty and the rating recorded, back on Home finishes
     * it instead of opening the exit screen.
     */
    public static ArrayList<AppBean> allAppsArrayList = new ArrayList<>();
    public static ArrayList<AppBean> withBannersArrayList = new ArrayList<>();
    public static ArrayList<AppBean> withoutBannersArrayList = new ArrayList<>();
    public static ArrayList<AppBean> commonAllAppsArrayList = new ArrayList<>();
    public static String PreviewURL = "";
    private static RequestQueue requestQueue;

    // Opens the store page of the given app
    public static void getApp(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Counts a download of the given app on the server
    public static void getDataSetDown(Activity activity, String packageName) {
        // The path is appended directly, so the stored base needs its trailing slash.
        String url = new AppPrefs(activity).getServerURL() + "appAdmin/index.php/api/setdownload";
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("aId", packageName);
            // The body is {"aId": packageName}; the reply is ignored and failures are only logged.
            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.e("setdownload failed: %s", error);
                        }
                    });
            // A 30 s timeout and one retry, so at most two tries; with the default multiplier of 1
            // the retry's timeout doubles to 60 s.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // One queue serves all calls, built lazily on the application context so it does not
            // hold the activity.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
            }
            requestQueue.add(jsonObjRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * On creation, sends one Volley GET to the AppPrefs server URL plus the apps API path. On success
 * it sets Common.PreviewURL and adds each returned app to Common's shared lists. Every bean goes
 * into allAppsArrayList and commonAllAppsArrayList, and also into exactly one of the banner lists.
 * The service stops itself on both success and error, and onBind returns null, so binding to it
 * gives no interface.
 */
package com.braroro.threedeffects.exit.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.exit.bean.AppBean;

import org.json.JSONArray;
import org.json.JSONObject;

// Fetches the promoted apps from the server into Common's lists, then stops
public class SettingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final String server = new AppPrefs(this).getServerURL();
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(
                Request.Method.GET,
                server + "appAdmin/index.php/api/getapps",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A JSON error partway through ends the loop but keeps the beans already
                        // added. For example, if entry 3 lacks a key, entries 0 to 2 stay in the
                        // lists. stopSelf still runs after the catch.
                        try {
                            // Set before the array is parsed, so PreviewURL is updated even when
                            // "apps" is missing.
                            Common.PreviewURL = server + "appAdmin/uploads/";
                            JSONArray apps = response.getJSONArray("apps");
                            for (int i = 0; i < apps.length(); i++) {
                                JSONObject jObj = apps.getJSONObject(i);
                                AppBean bean = new AppBean(jObj.getString("PackageName"), jObj.getString("AppName"),
                                        jObj.getString("Icon"), jObj.getString("PromoBanner"), jObj.getString("ShortDiscription"));
                                Common.allAppsArrayList.add(bean);
                                Common.commonAllAppsArrayList.add(bean);
                                // Example: PromoBanner "b.png" has length 5 and goes to
                                // withBannersArrayList; "" has length 0 and goes to
                                // withoutBannersArrayList.
                                if (bean.getPromoBanner().length() > 0) {
                                    Common.withBannersArrayList.add(bean);
                                } else {
                                    Common.withoutBannersArrayList.add(bean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        stopSelf();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure leaves the lists and PreviewURL as they were
                        // and only ends the service.
                        stopSelf();
                    }
                });
        // Each service start makes a new request queue. Volley delivers both callbacks on the main
        // thread.
        Volley.newRequestQueue(this).add(jsonObjRequest);
    }
}

/*
 * Launch screen that prepares local data and then opens MainActivity. onCreate starts the base key
 * generators in the background, resets the shared app lists in Common and starts SettingService;
 * when offline it goes straight to callHome. Online, an empty PIP master table starts the
 * first-run path: a POST to the setdownload endpoint, the four key generators in
 * DHKEY_AGREEMENT_CIPHER, then a GET of the settings JSON. DecodeAppSettingData writes that JSON's
 * five arrays to SQLite one type at a time, and each task starts the next from onPostExecute until
 * the last calls callHome. A non-empty table instead starts DownloadService and goes home.
 */
package com.braroro.threedeffects.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.braroro.threedeffects.Encreypt.DHKeyAgreement;
import com.braroro.threedeffects.Encreypt.MagicDHKeyAgreement;
import com.braroro.threedeffects.Encreypt.StickersDHKeyAgreement;
import com.braroro.threedeffects.Encreypt.TDFramesDHKeyAgreement;
import com.braroro.threedeffects.R;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.Utils.BASEKey;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.Utils.ConnectionDetector;
import com.braroro.threedeffects.adapter.DatabaseAdapter;
import com.braroro.threedeffects.exit.services.Common;
import com.braroro.threedeffects.exit.services.SettingService;
import com.braroro.threedeffects.services.DownloadService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The five settings arrays and the database handle are Activity fields, so the Volley listener and
 * the chained DecodeAppSettingData tasks can share them across callbacks.
 */
public class Splash extends Activity {

    public static String name = "", email = "";
    ConnectionDetector cd;
    AsyncTask<Void, Void, Void> mRegisterTask;
    DatabaseAdapter objDb;
    JsonObjectRequest jsonObjRequest;
    /**
     * Both Volley requests carry this tag, which lets the queue cancel them as a group through
     * cancelAll.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    /**
     * Holds the JSON text for the setdownload POST; getBody reads it later, on Volley's side, when
     * the request is sent.
     */
    String requestBody;
    /**
     * Filled together in getAppSettingData's response listener and read one by one in
     * DecodeAppSettingData.onPostExecute to start the next task in the chain.
     */
    JSONArray jsonArrayLomo, jsonArrayVistrom, jsonArrayTDFrames, jsonArrayStickerCategories,
            jsonArrayABCCategories;
    JSONObject responseAppData;
    private RequestQueue mVolleyQueue;
    AppPrefs objPref;
    /**
     * Opened and closed by each DecodeAppSettingData task; the chain only starts a task after the
     * previous one finishes, so two tasks do not use it at once.
     */
    SQLiteDatabase myDatabase;

    /**
     * Sets up the helpers and starts the background work, then picks the online or offline path. A
     * failure while choosing the path is only printed, so the screen then stays open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        objPref = new AppPrefs(Splash.this);
        // Copies the saved directory into the static CommonUtilities.SDCardPath, so code that
        // reads that path sees the stored value from startup on.
        CommonUtilities.SDCardPath = objPref.getSaveDirURL();
        cd = new ConnectionDetector(Splash.this);
        mVolleyQueue = Volley.newRequestQueue(Splash.this);
        objDb = new DatabaseAdapter(Splash.this);

        // With AsyncTask's default serial executor, this task runs before DHKEY_AGREEMENT_CIPHER,
        // which is executed later on the first-run path.
        new BASE_AGREEMENT_CIPHER().execute();

        // Gives Common four new empty lists on each start of the splash screen, so entries from an
        // earlier run are not carried over.
        try {
            Common.allAppsArrayList = new ArrayList<>();
            Common.withBannersArrayList = new ArrayList<>();
            Common.withoutBannersArrayList = new ArrayList<>();
            Common.commonAllAppsArrayList = new ArrayList<>();
        } catch (Exception e) {
        }


        startService(new Intent(Splash.this, SettingService.class));

        try {
            // Only the online branch can reach the network setup. Offline, the app goes home after
            // the usual short delay without touching the database.
            if (cd.isConnectingToInternet()) {
                getData2();
                Log.e("Service", "Started from splash");
            } else {
                callHome();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses between first-run setup and a normal start by checking whether the PIP master table
     * has any rows.
     */
    private void getData2() {

        // Zero rows triggers the full setup: the setdownload POST is fired without waiting for its
        // reply, and the settings download starts once the key generators finish. Any other count
        // skips all network fetching here.
        if (objDb.getPIPMasterSize() == 0) {
            getDataSetDown();
            // The flag is stored as the string "false" right away, before the settings JSON has
            // been fetched or inserted.
            objPref.setIsFirstTimeLoading("false");
            new DHKEY_AGREEMENT_CIPHER().execute();
        } else {
            Log.e("Service", "Started from splash");
            // On a normal start, the download work is handed to DownloadService, and the splash
            // screen only waits the short delay in callHome.
            startService(new Intent(Splash.this, DownloadService.class));
            callHome();
        }


    }

    /**
     * Sends the app's package name to the server's setdownload endpoint. Both listeners only
     * inspect or log the reply, so nothing in the flow waits on it.
     */
    private void getDataSetDown() {
        String url = objPref.getServerURL() + "appAdmin/index.php/api/setdownload";
        JSONObject jsonBody = null;
        try {
            jsonBody = new JSONObject();
            // The body is a single-field object, e.g. {"aId":"<package name>"}. If building it
            // throws, requestBody stays unset and getBody returns null, so no body is sent.
            jsonBody.put("aId", getApplicationContext().getPackageName());
            requestBody = jsonBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The request object is null here, so the body comes only from the getBody override below,
        // not from Volley's own JSON serialisation.
        jsonObjRequest = new JsonObjectRequest(
                Request.Method.POST,
                builder.toString(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject _response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A ServerError may carry a response body; it is decoded with the charset
                        // from the response headers and parsed as JSON, but the result is not used
                        // further.
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                JSONObject obj = new JSONObject(res);
                                Log.e("", "");
                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }

                        if (error instanceof NetworkError) {
                        } else if (error instanceof ServerError) {
                        } else if (error instanceof AuthFailureError) {
                        } else if (error instanceof ParseError) {
                        } else if (error instanceof NoConnectionError) {
                        } else if (error instanceof TimeoutError) {
                        }
                    }
                }
        )

        {

            // Declares the body as UTF-8 JSON so the server reads the bytes from getBody as a JSON
            // object.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            // Encodes requestBody as UTF-8 each time Volley asks for the body. A null field or an
            // encoding failure yields null, and the failure is reported through VolleyLog.wtf.
            @Override
            public byte[] getBody() {
                try {
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }
        };

        // 30000 ms timeout with one retry and Volley's default backoff multiplier, so a dead
        // server costs about two timeout periods before the error listener runs.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);  // for start volley request
    }

    /**
     * Opens MainActivity after a 500 ms delay and finishes the splash screen, so Back does not
     * return here. It is reached offline, on a normal start, and at the end of the insert chain.
     */
    public void callHome() {

        // Handler() binds to the calling thread's looper. All callers here run on the main thread
        // (onCreate or onPostExecute), so the Runnable runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(Splash.this, MainActivity.class);
                Splash.this.startActivity(intent);
                finish();
                Splash.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500);
    }


    /**
     * Fetches the settings JSON from the saved download URL plus file name. The file must hold the
     * arrays Lomo, Vistrom, 3DEffects, StickerCategories and ABCCategories.
     */
    private void getAppSettingData() {
        String url = objPref.getDownloadURL() + objPref.getFileName();
        Uri.Builder builder = Uri.parse(url).buildUpon();
        jsonObjRequest = new JsonObjectRequest(
                Request.Method.GET,
                builder.toString(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject _response) {
                        try {
                            // All five arrays are read before any insert starts; if any key is
                            // missing, getJSONArray throws, the catch prints it, and the insert
                            // chain never starts.
                            responseAppData = _response;

                            jsonArrayLomo = responseAppData.getJSONArray("Lomo");
                            jsonArrayVistrom = responseAppData.getJSONArray("Vistrom");
                            jsonArrayTDFrames = responseAppData.getJSONArray("3DEffects");
                            jsonArrayStickerCategories = responseAppData.getJSONArray("StickerCategories");
                            jsonArrayABCCategories = responseAppData.getJSONArray("ABCCategories");

                            // Starts the chain with Lomo. Each later array is handed over in
                            // onPostExecute, so inserts run in a fixed order, one task at a time.
                            new DecodeAppSettingData(jsonArrayLomo, "Lomo").execute();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (error instanceof NetworkError) {
                        } else if (error instanceof ServerError) {
                        } else if (error instanceof AuthFailureError) {
                        } else if (error instanceof ParseError) {
                        } else if (error instanceof NoConnectionError) {
                        } else if (error instanceof TimeoutError) {
                        }
                    }
                });

        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * Inserts one settings array into SQLite in a single transaction, chosen by type. The type
     * string also selects the next task in onPostExecute.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {

        JSONArray jsonArr;
        String type;
        JSONArray jsonArrayTheme, jsonArrayABC, jsonArraySticker;

        public DecodeAppSettingData(JSONArray response, String type) {
            this.jsonArr = response;
            this.type = type;
        }

        /**
         * Every row is written with a prepared statement that is rebound for each row. A failure
         * during the inserts skips setTransactionSuccessful, so endTransaction rolls back only
         * that type's rows.
         */
        @Override
        protected String doInBackground(Object... objects) {

            try {

                // Opens the same database file that DatabaseAdapter uses, so the rows land in the
                // tables the rest of the app reads.
                myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);

                if (type.equalsIgnoreCase("Lomo")) {

                    // Lomo, Vistrom and 3DEffects all write to TDPhotoFrames and differ only in
                    // the CategoryName they bind, which is the type itself.
                    String InsertImageMasterQuery = "INSERT INTO TDPhotoFrames(CategoryName,DirName,LockFlag) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    // The inserts happen inside one transaction, so SQLite writes them as one
                    // batch instead of committing each row.
                    myDatabase.beginTransaction();
                    try {

                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();

                            // Indexes 0 to 5 get LockFlag "0" and the rest "1". For example, 10
                            // themes give six rows with "0" and four with "1".
                            if (i > 5) {
                                InsertImageMasterStatement.bindString(1, "Lomo");
                                InsertImageMasterStatement.bindString(2, jObj.getString("Theme"));
                                InsertImageMasterStatement.bindString(3, "1");
                                InsertImageMasterStatement.execute();
                            } else {
                                InsertImageMasterStatement.bindString(1, "Lomo");
                                InsertImageMasterStatement.bindString(2, jObj.getString("Theme"));
                                InsertImageMasterStatement.bindString(3, "0");
                                InsertImageMasterStatement.execute();
                            }

                        }
                        // Success is marked before the last element is read, so a missing key or
                        // an empty array there (index -1) only reaches the catch and does not undo
                        // the inserts.
                        myDatabase.setTransactionSuccessful();
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("Lomo ", " :: " + jObj.getString("Lomo"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("Vistrom")) {
                    String InsertImageMasterQuery = "INSERT INTO TDPhotoFrames(CategoryName,DirName,LockFlag) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {

                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();

                            if (i > 5) {
                                InsertImageMasterStatement.bindString(1, "Vistrom");
                                InsertImageMasterStatement.bindString(2, jObj.getString("Theme"));
                                InsertImageMasterStatement.bindString(3, "1");
                                InsertImageMasterStatement.execute();
                            } else {
                                InsertImageMasterStatement.bindString(1, "Vistrom");
                                InsertImageMasterStatement.bindString(2, jObj.getString("Theme"));
                                InsertImageMasterStatement.bindString(3, "0");
                                InsertImageMasterStatement.execute();
                            }

                        }
                        myDatabase.setTransactionSuccessful();
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("Vistrom ", " :: " + jObj.getString("Vistrom"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("3DEffects")) {
                    String InsertImageMasterQuery = "INSERT INTO TDPhotoFrames(CategoryName,DirName,LockFlag) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {

                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();

                            if (i > 5) {
                                InsertImageMasterStatement.bindString(1, "3DEffects");
                                InsertImageMasterStatement.bindString(2, jObj.getString("Theme"));
                                InsertImageMasterStatement.bindString(3, "1");
                                InsertImageMasterStatement.execute();
                            } else {
                                InsertImageMasterStatement.bindString(1, "3DEffects");
                                InsertImageMasterStatement.bindString(2, jObj.getString("Theme"));
                                InsertImageMasterStatement.bindString(3, "0");
                                InsertImageMasterStatement.execute();
                            }
                        }

                        myDatabase.setTransactionSuccessful();
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("3DEffects ", " :: " + jObj.getString("3DEffects"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (type.equalsIgnoreCase("StickerCategories")) {
                    // Sticker and ABC categories write four columns. Each inner entry becomes its
                    // own row with LockFlag "1" and DownloadFlag "false", whatever its position.
                    String InsertImageMasterQuery = "INSERT INTO StickerCategories(CategoryName, DirName, LockFlag, DownloadFlag) VALUES (?,?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {

                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            // Each category object holds a nested Sticker array. A category with
                            // two stickers inserts two rows sharing that category's
                            // StickerCategories name.
                            jsonArrayTheme = jObj.getJSONArray("Sticker");

                            for (int j = 0; j < jsonArrayTheme.length(); j++) {
                                JSONObject jObj1 = jsonArrayTheme.getJSONObject(j);
                                // All four bindings are set again for every inner row, so calling
                                // clearBindings once per outer item is enough.
                                InsertImageMasterStatement.bindString(1, jObj.getString("StickerCategories"));
                                InsertImageMasterStatement.bindString(2, jObj1.getString("DirName"));
                                InsertImageMasterStatement.bindString(3, "1");
                                InsertImageMasterStatement.bindString(4, "false");
                                InsertImageMasterStatement.execute();
                            }
                        }

                        myDatabase.setTransactionSuccessful();
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("StickerCategories ", " :: " + jObj.getString("StickerCategories"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("ABCCategories")) {
                    String InsertImageMasterQuery = "INSERT INTO ABCCategories(CategoryName, DirName, LockFlag, DownloadFlag) VALUES (?,?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {

                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            jsonArrayTheme = jObj.getJSONArray("ABC");
                            for (int j = 0; j < jsonArrayTheme.length(); j++) {
                                JSONObject jObj1 = jsonArrayTheme.getJSONObject(j);
                                InsertImageMasterStatement.bindString(1, jObj.getString("ABCCategories"));
                                InsertImageMasterStatement.bindString(2, jObj1.getString("DirName"));
                                InsertImageMasterStatement.bindString(3, "1");
                                InsertImageMasterStatement.bindString(4, "false");
                                InsertImageMasterStatement.execute();
                            }
                        }

                        myDatabase.setTransactionSuccessful();
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("ABCCategories ", " :: " + jObj.getString("ABCCategories"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Commits the rows if setTransactionSuccessful was reached, or rolls them back
                // otherwise. It runs after whichever branch matched the type.
                myDatabase.endTransaction();

            } catch (Exception ce) {
                ce.printStackTrace();
                System.gc();
            } finally {
                // Runs whether or not the inserts threw, so "Success" is logged and the handle is
                // closed even after a rollback.
                Log.e("Insert ", "Success");
                myDatabase.close();
            }

            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the main thread after the inserts and starts the next type: Lomo, Vistrom,
         * 3DEffects, StickerCategories, ABCCategories. It continues even when the previous type's
         * inserts failed.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (type.equalsIgnoreCase("Lomo")) {
                new DecodeAppSettingData(jsonArrayVistrom, "Vistrom").execute();
            } else if (type.equalsIgnoreCase("Vistrom")) {
                new DecodeAppSettingData(jsonArrayTDFrames, "3DEffects").execute();
            } else if (type.equalsIgnoreCase("3DEffects")) {
                new DecodeAppSettingData(jsonArrayStickerCategories, "StickerCategories").execute();
            } else if (type.equalsIgnoreCase("StickerCategories")) {
                new DecodeAppSettingData(jsonArrayABCCategories, "ABCCategories").execute();
            } else if (type.equalsIgnoreCase("ABCCategories")) {
                // After the last type, or for any unknown type, the chain ends by going home.
                callHome();
            } else {
                callHome();
            }

        }
    }


    /**
     * Runs the four key generators off the main thread and only then starts the settings fetch, so
     * getAppSettingData never begins before all four calls have returned or thrown.
     */
    public class DHKEY_AGREEMENT_CIPHER extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... params) {

            // Each generator has its own try, so an exception in one is printed and the others
            // still run.
            try {
                DHKeyAgreement.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                MagicDHKeyAgreement.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                TDFramesDHKeyAgreement.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                StickersDHKeyAgreement.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        /**
         * Back on the main thread, this starts the settings download that feeds the
         * DecodeAppSettingData chain.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            getAppSettingData();
        }
    }

    /**
     * Runs the two base key generators in the background. onCreate does not wait for it, and it
     * triggers nothing when it finishes.
     */
    public class BASE_AGREEMENT_CIPHER extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... params) {

            try {
                BASEKey.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Uses the full package name because the imported BASEKey from Utils has the same
                // simple name. A failure in the first call does not stop this one.
                com.braroro.threedeffects.BASEKey.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Does nothing beyond the superclass call; the splash flow does not depend on this task
         * finishing.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}

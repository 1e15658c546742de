/*
 * Downloads a JSON settings document when the service is created and copies its five lists into
 * SQLite tables. onCreate builds the preferences, database adapter and Volley queue, then
 * getAppSettingData issues a GET. The success listener keeps the five arrays in fields and starts
 * a DecodeAppSettingData task for the first list. Each task writes one list inside a transaction
 * in the background, and its onPostExecute starts the task for the next list, so the writes run
 * one after another in the order Lomo, Vistrom, 3DEffects, StickerCategories, ABCCategories. The
 * service stops itself after the last list, on a request error, or when the response lacks one of
 * the arrays.
 */
package com.braroro.threedeffects.services;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.adapter.DatabaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only a started service, since onBind returns null; its work begins in onCreate rather than
 * onStartCommand, so it runs once per service instance.
 */
public class DownloadService extends Service {

    JsonObjectRequest jsonObjRequest;
    private RequestQueue mVolleyQueue;
    private static final String TAG_REQUEST = "MY_TAG";
    JSONObject responseAppData;
    DatabaseAdapter objDb;
    /**
     * Each task assigns a freshly opened handle here and closes it in its finally block; because
     * each task is started only after the previous one finishes, no two tasks hold it at once.
     */
    SQLiteDatabase myDatabase;
    AppPrefs objPref;
    /**
     * Filled in onResponse and kept for the life of the service, so each task's onPostExecute can
     * read the next list to hand on.
     */
    JSONArray jsonArrayLomo, jsonArrayVistrom, jsonArrayTDFrames, jsonArrayStickerCategories, jsonArrayABCCategories;
    public static String name="";


    /**
     * Android creates services through a public no-argument constructor; setup belongs in
     * onCreate, where the service can act as a Context.
     */
    public DownloadService() {
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        objPref = new AppPrefs(DownloadService.this);
        objDb = new DatabaseAdapter(DownloadService.this);
        mVolleyQueue = Volley.newRequestQueue(DownloadService.this);
        // Starts the download straight away; the three objects above must exist first because the
        // listeners and the tasks use them.
        getAppSettingData();

    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        Log.e("Service", "Bind");

        return null;
    }


    @Override
    public void onDestroy() {

         Log.e("Service", "Destroyed");
        // Stopping the queue halts its dispatch threads, so a request still in flight gets no
        // callback once the service is gone.
        mVolleyQueue.stop();
        super.onDestroy();
        stopSelf();

    }


    private void getAppSettingData() {

        String url = objPref.getDownloadURL();
        // The file name is appended with no separator added, so the stored prefix must already end
        // with one.
        url += objPref.getFileName();

        // No query parameters are appended, so builder.toString() yields the same address as url.
        Uri.Builder builder = Uri.parse(
                url)
                .buildUpon();


        Log.e("URl ", url);

       // Volley delivers both listeners on the main thread; the null body makes this a plain GET.
       jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            responseAppData = response;
                            // getJSONArray throws when a key is missing or is not an array, so any
                            // absent list lands in the catch below and the service stops before
                            // anything is written.
                            jsonArrayLomo = responseAppData.getJSONArray("Lomo");
                            jsonArrayVistrom = responseAppData.getJSONArray("Vistrom");
                            jsonArrayTDFrames = responseAppData.getJSONArray("3DEffects");

                            jsonArrayStickerCategories = responseAppData.getJSONArray("StickerCategories");
                            jsonArrayABCCategories = responseAppData.getJSONArray("ABCCategories");

                            // Only the first list is started here; the remaining four are started
                            // one by one from onPostExecute.
                            new DecodeAppSettingData(jsonArrayLomo,"Lomo").execute();


                        } catch (Exception e) {
                            e.printStackTrace();
                            stopSelf();
                        }
                    }

                },

                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (error instanceof NetworkError) {

                        } else if (error instanceof ServerError) {

                        } else if (error instanceof AuthFailureError) {

                        } else if (error instanceof ParseError) {

                        } else if (error instanceof NoConnectionError) {

                        } else if (error instanceof TimeoutError) {

                        }
                        // Whatever the error type, the service stops; there is no retry beyond the
                        // policy set below.
                        stopSelf();

                    }
                });

        // The first attempt times out after 30000 ms and one retry is allowed; with the default
        // multiplier of 1 Volley adds the current timeout to itself, so the retry waits up to
        // 60000 ms before the error listener runs.
        jsonObjRequest.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        jsonObjRequest.setTag(TAG_REQUEST);

        mVolleyQueue.add(jsonObjRequest);

    }


    /**
     * Writes one list, chosen by type, into its table; type also decides which list onPostExecute
     * starts next.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        /**
         * jsonArr is the list this task writes; in the sticker and ABC branches jsonArrayTheme
         * holds each category's inner item array in turn.
         */
        JSONArray jsonArr, jsonArrayTheme, jsonArrayABCs, jsonArraySticker;

        String type = "";

        public DecodeAppSettingData(JSONArray response, String type) {
            this.jsonArr = response;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            JSONObject jObj;
            try {

                // MODE_PRIVATE limits the file to this app; the handle goes into the outer field
                // shared by all tasks.
                myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);

                if (type.equalsIgnoreCase("Lomo")) {

                    String InsertImageMasterQuery = "INSERT INTO TDPhotoFrames(CategoryName,DirName,LockFlag) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);

                    // The transaction stays open until endTransaction further down; it commits
                    // only if setTransactionSuccessful was reached, so an exception inside the
                    // loop rolls back every insert for this list.
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {

                            jObj = jsonArr.getJSONObject(i);
                            // When the stored row count for the category differs from
                            // jsonArrayTheme's length, the category's rows are deleted and a row
                            // for element i is inserted.
                            if (objDb.getNoOfRecordByCategory("TDPhotoFrames", "Lomo", myDatabase)
                                    != jsonArrayTheme.length()) {

                                objDb.DeleteAllRecordByCategory("TDPhotoFrames", "Lomo", myDatabase);

                                InsertImageMasterStatement.clearBindings();
                                // LockFlag is "0" for indices 0 to 5 and "1" from index 6 on; e.g.
                                // eight elements give six rows with "0" and two with "1".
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

                        }
                        myDatabase.setTransactionSuccessful();
                        // The last element is read only for the log line; with an empty array
                        // index -1 throws here after the transaction is already marked successful,
                        // so the writes still commit.
                        jObj = jsonArr.getJSONObject(jsonArr.length() - 1);

                        Log.e("Lomo ", " :: " + jObj.getString("Lomo"));


                    } catch (Exception err) {

                        err.printStackTrace();
                    }
                    InsertImageMasterStatement.close();
                } else if (type.equalsIgnoreCase("Vistrom")) {
                    // Same steps as the Lomo branch with category name "Vistrom"; both share the
                    // TDPhotoFrames table and are told apart by CategoryName.
                    String InsertImageMasterQuery = "INSERT INTO TDPhotoFrames(CategoryName,DirName,LockFlag) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);

                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {

                            jObj = jsonArr.getJSONObject(i);
                            if (objDb.getNoOfRecordByCategory("TDPhotoFrames", "Vistrom", myDatabase)
                                    != jsonArrayTheme.length()) {

                                objDb.DeleteAllRecordByCategory("TDPhotoFrames", "Vistrom", myDatabase);


                                InsertImageMasterStatement.clearBindings();
                                // Same index rule as Lomo: the first six elements get LockFlag
                                // "0".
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

                        }
                        myDatabase.setTransactionSuccessful();
                        jObj = jsonArr.getJSONObject(jsonArr.length() - 1);

                        Log.e("Vistrom ", " :: " + jObj.getString("Vistrom"));


                    } catch (Exception err) {

                        err.printStackTrace();
                    }
                    InsertImageMasterStatement.close();
                } else if (type.equalsIgnoreCase("3DEffects")) {

                    // Same steps again for category "3DEffects" in TDPhotoFrames.
                    String InsertImageMasterQuery = "INSERT INTO TDPhotoFrames(CategoryName,DirName,LockFlag) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);

                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {

                            jObj = jsonArr.getJSONObject(i);
                            if (objDb.getNoOfRecordByCategory("TDPhotoFrames", "3DEffects", myDatabase)
                                    != jsonArrayTheme.length()) {

                                objDb.DeleteAllRecordByCategory("TDPhotoFrames", "3DEffects", myDatabase);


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
                        }
                        myDatabase.setTransactionSuccessful();
                        jObj = jsonArr.getJSONObject(jsonArr.length() - 1);

                        Log.e("3DEffects ", " :: " + jObj.getString("3DEffects"));


                    } catch (Exception err) {

                        err.printStackTrace();
                    }
                    InsertImageMasterStatement.close();
                } else if (type.equalsIgnoreCase("StickerCategories")) {


                    // Sticker rows carry a fourth column, DownloadFlag, written as the string
                    // "false".
                    String InsertImageMasterQuery = "INSERT INTO StickerCategories(CategoryName, DirName,LockFlag,DownloadFlag) VALUES (?,?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);

                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {

                            jObj = jsonArr.getJSONObject(i);
                            // Each element is a category object holding its name under
                            // "StickerCategories" and its items under "Sticker".
                            jsonArrayTheme = jObj.getJSONArray("Sticker");

                            // A category is rewritten only when its stored row count differs from
                            // its item count; e.g. 4 items with 4 stored rows are left alone,
                            // while with 3 stored rows those 3 are deleted and 4 rows inserted.
                            if (objDb.getNoOfRecordByCategory("StickerCategories", jObj.getString("StickerCategories"), myDatabase)
                                    != jsonArrayTheme.length()) {

                                objDb.DeleteAllRecordByCategory("StickerCategories", jObj.getString("StickerCategories"), myDatabase);

                                // Clearing once per category is enough, since every execute below
                                // rebinds all four parameters first.
                                InsertImageMasterStatement.clearBindings();

                                for (int j = 0; j < jsonArrayTheme.length(); j++) {

                                    JSONObject job = jsonArrayTheme.getJSONObject(j);
                                    InsertImageMasterStatement.bindString(1, jObj.getString("StickerCategories"));
                                    InsertImageMasterStatement.bindString(2, job.getString("DirName"));
                                    // Every sticker row is stored with LockFlag "1", regardless of
                                    // its position.
                                    InsertImageMasterStatement.bindString(3, "1");
                                    InsertImageMasterStatement.bindString(4, "false");
                                    InsertImageMasterStatement.execute();

                                }
                            }
                        }
                        myDatabase.setTransactionSuccessful();
                        jObj = jsonArr.getJSONObject(jsonArr.length() - 1);

                        Log.e("StickerCategories ", " :: " + jObj.getString("StickerCategories"));


                    } catch (Exception err) {


                        err.printStackTrace();
                    }
                    InsertImageMasterStatement.close();
                } else if (type.equalsIgnoreCase("ABCCategories")) {

                    // Mirrors the sticker branch for the ABCCategories table, reading items from
                    // each category's "ABC" array.
                    String InsertImageMasterQuery = "INSERT INTO ABCCategories(CategoryName, DirName,LockFlag,DownloadFlag) VALUES (?,?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);

                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {

                            jObj = jsonArr.getJSONObject(i);
                            jsonArrayTheme = jObj.getJSONArray("ABC");

                            if (objDb.getNoOfRecordByCategory("ABCCategories", jObj.getString("ABCCategories"), myDatabase)
                                    != jsonArrayTheme.length()) {

                                objDb.DeleteAllRecordByCategory("ABCCategories", jObj.getString("ABCCategories"), myDatabase);

                                InsertImageMasterStatement.clearBindings();

                                for (int j = 0; j < jsonArrayTheme.length(); j++) {

                                    JSONObject job = jsonArrayTheme.getJSONObject(j);
                                    InsertImageMasterStatement.bindString(1, jObj.getString("ABCCategories"));
                                    InsertImageMasterStatement.bindString(2, job.getString("DirName"));
                                    InsertImageMasterStatement.bindString(3, "1");
                                    InsertImageMasterStatement.bindString(4, "false");
                                    InsertImageMasterStatement.execute();

                                }
                            }
                        }
                        myDatabase.setTransactionSuccessful();
                        jObj = jsonArr.getJSONObject(jsonArr.length() - 1);

                        Log.e("ABCCategories ", " :: " + jObj.getString("ABCCategories"));


                    } catch (Exception err) {

                        err.printStackTrace();
                    }
                    InsertImageMasterStatement.close();
                }

                // Ends whichever transaction the branch began; whether it commits or rolls back
                // depends on setTransactionSuccessful having run.
                myDatabase.endTransaction();

            } catch (Exception e) {

                // Reached when opening the database or compiling a statement fails; the task still
                // returns normally, so onPostExecute still starts the next list.
                e.printStackTrace();
                System.gc();

            } finally {
                Log.e("Insert ", "Success");
                // Closing here releases the shared handle before the next task opens it again.
                myDatabase.close();
            }

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Categories are processed one after another; the service stops after the last one
            if (type.equalsIgnoreCase("Lomo")) {
                // onPostExecute runs on the main thread after doInBackground returns, so the next
                // list starts only once this list's database work is finished.
                new DecodeAppSettingData(jsonArrayVistrom,"Vistrom").execute();
            } else if (type.equalsIgnoreCase("Vistrom")) {
                new DecodeAppSettingData(jsonArrayTDFrames,"3DEffects").execute();
            } else if (type.equalsIgnoreCase("3DEffects")) {
                new DecodeAppSettingData(jsonArrayStickerCategories,"StickerCategories").execute();
            } else if (type.equalsIgnoreCase("StickerCategories")) {
                new DecodeAppSettingData(jsonArrayABCCategories,"ABCCategories").execute();
            }else if (type.equalsIgnoreCase("ABCCategories")) {

                stopSelf();

                }
             else {
                // An unrecognised type also ends the chain and stops the service.
                stopSelf();
            }
        }
    }
}

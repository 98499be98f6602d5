/*
 * Fetches a JSON document of promoted apps, marks each app by whether its package is installed,
 * and keeps the list in the "AppsPref" preferences. getDataFromServer starts a JsonTask, which
 * downloads the body on a worker thread and hands the text back on the main thread. There the text
 * is parsed into a JSONObject, or reported as null. setAppsData takes such an object, reads its
 * "HouseAds" list through Gson, sets each record's status and saves the list. getStoredAppsData
 * returns whatever was saved last.
 */
package com.renberen.gfxtool.booster.ff.houseadsmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class HouseAdsManager {
    /**
     * Fixed source of the list; the body must parse as a JSON object for getDataFromServer to pass
     * on anything but null.
     */
    private static final String JSON_APP_MAIN_URL = "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID";

    /**
     * Receives the parsed object, or null when the download or the parsing failed.
     */
    public interface DataServerListner {
        void onResultSuccessed(JSONObject obj);
    }

    /**
     * Receives the raw response text, or null when the request failed.
     */
    public interface JsonListner {
        void onJsonReceived(String str);
    }
    /**
     * Writes the list as JSON under "apps" in AppsPref; an IOException from the writer is rethrown
     * wrapped in JsonIOException.
     */
    private static void saveAppsData(Context context, ArrayList<AppModel> apps) {
        SharedPreferences preferences = context.getSharedPreferences("AppsPref", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = null;
        // A null list is stored as the JSON literal null, which getStoredAppsData reads back as
        // null.
        if (apps == null) {
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            // With the raw runtime class, Gson writes each element by its own type, so every
            // AppModel field becomes a key of the same name.
            Class<?> cls = apps.getClass();
            StringWriter writer2 = new StringWriter();
            try {
                gson.toJson(apps, cls, gson.newJsonWriter(writer2));
            } catch (IOException e2) {
                throw new JsonIOException(e2);
            }
            json = writer2.toString();
        }
        preferences.edit().putString("apps", json).apply();
    }

    /**
     * The listener runs once, on the main thread from onPostExecute; a null or unparsable
     * response reaches it as null.
     */
    public static void getDataFromServer(final DataServerListner dataServerListner) {

        new JsonTask(new JsonListner() {
            @Override
            public void onJsonReceived(String response) {
                if (response != null) {
                    try {
                        // Text that is not a JSON object, such as an array or an empty body,
                        // throws here and falls through to the null call below. The return keeps
                        // the listener from being called a second time.
                        JSONObject jsonObject = new JSONObject(response);
                        dataServerListner.onResultSuccessed(jsonObject);
                        return;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dataServerListner.onResultSuccessed(null);
            }
        }).execute(new String[]{JSON_APP_MAIN_URL});
    }
    public static ArrayList<AppModel> getStoredAppsData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("AppsPref", Context.MODE_PRIVATE);
        // A missing key yields the empty string, which Gson turns into null, so callers get null
        // until the first save.
        return new Gson().fromJson(preferences.getString("apps", ""), new TypeToken<ArrayList<AppModel>>() {
        }.getType());
    }
    private static boolean isAppInstalled(Context context, String pkg) {
        // Flag 0 lists the installed packages visible to this app. Names are compared exactly, and
        // a null pkg gives false because equals(null) is false.
        List<ApplicationInfo> installedApplications = context.getPackageManager().getInstalledApplications(0);
        if (installedApplications.isEmpty()) {
            return false;
        }
        for (ApplicationInfo applicationInfo : installedApplications) {
            if (applicationInfo.packageName.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    public static void setAppsData(Context context, JSONObject jsonObject) {
        ArrayList<AppModel> arrayList = new ArrayList<>();
        try {
            // getString also accepts an array and returns its JSON text, so HouseAds may be an
            // array or a string holding one. A missing key throws, and then nothing is saved.
            JSONArray jsonArray = new JSONArray(jsonObject.getString("HouseAds"));
            TypeToken<ArrayList<AppModel>> typeToken = new TypeToken<ArrayList<AppModel>>() {
            };
            Gson gson = new Gson();
            arrayList = gson.fromJson(jsonArray.toString(), typeToken.getType());
            for (int i = 0; i < arrayList.size(); i++) {
                AppModel model = arrayList.get(i);
                model.setAppid(arrayList.get(i).getAppid());
                model.setIcon(arrayList.get(i).getIcon());
                model.setName(arrayList.get(i).getName());
                // Statuses are recomputed on every call, so the saved list reflects the packages
                // present at that moment; a record without an appid becomes "not installed".
                if (isAppInstalled(context, model.getAppid())) {
                    model.setAppstatus("installed");
                } else {
                    model.setAppstatus("not installed");
                }
                arrayList.set(i, model);
            }
            saveAppsData(context, arrayList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread, so the listener
     * may touch views. Each task object can be executed only once.
     */
    public static class JsonTask extends AsyncTask<String, String, String> {
        JsonListner jsonListner;

        public JsonTask(JsonListner jsonListner) {
            this.jsonListner = jsonListner;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... urls) {
            HttpURLConnection httpURLConnection = null;
            BufferedReader bufferedReader = null;
            try {
                URL url = new URL(urls[0]);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.connect();
                // getInputStream throws an IOException for error status codes, so those responses
                // also end as null.
                InputStream inputStream = httpURLConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer.append(readLine + "\n");
                    Log.d("Response: ", "> " + readLine);
                }
                String result = stringBuffer.toString();
                // On success both resources are closed here, and the method returns before the
                // shared cleanup below.
                httpURLConnection.disconnect();
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                throw th;
            }
            // Reached only after a MalformedURLException or an IOException; resources are
            // released, and null is returned in both cases.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (bufferedReader == null) {
                return null;
            }
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // Passes the result, null on failure, to the listener on the main thread.
            this.jsonListner.onJsonReceived(str);
        }
    }
}

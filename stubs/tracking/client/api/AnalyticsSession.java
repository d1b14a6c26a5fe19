package tracking.client.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the analytics client SDK's session, which can't be had here. It has no server:
 * each event is written to the Android log, under the tag AnalyticsSdk, with the API key.
 */
public class AnalyticsSession {

    private String apiKey;
    private Application application;

    public void initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
    }

    public void registerApplication(Application application) {
        this.application = application;
    }

    public void logEvent(String eventName, JSONObject eventProperties) {
        Log.i("AnalyticsSdk", String.format("%s: %s: %s", apiKey, eventName, eventProperties));
    }
}

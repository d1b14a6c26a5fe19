/*
 * Translates the app's analytics events into Amplitude events. Each event handler builds a JSON
 * property object from the event's attribute map, sends it under the event's own name through the
 * shared Amplitude instance, and writes the same name and JSON to the Android log under the
 * "AB-Analytics" tag. Every handler first copies the four book-location attributes, then adds its
 * own keys, skipping empty values. onInitialise configures the Amplitude client with the API key
 * from the init config and must run before events are sent, so they reach a configured client.
 * Session pause and resume are only logged, and user registration sends nothing.
 */
package app.analytics.amp;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import java.util.Map;

import app.core.main.android.analytics.AmpAnalyticsListener;
import app.core.main.reader.settings.config.InitConfig;
import app.core.main.reader.settings.util.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.renvaren.app.lib.common.analytics.AnalyticsEventAddUser;
import org.renvaren.app.lib.common.analytics.AnalyticsEventAudioDuration;
import org.renvaren.app.lib.common.analytics.AnalyticsEventAudioPlay;
import org.renvaren.app.lib.common.analytics.AnalyticsEventBase;
import org.renvaren.app.lib.common.analytics.AnalyticsEventRegisterUser;
import org.renvaren.app.lib.common.analytics.AnalyticsEventScreenView;
import org.renvaren.app.lib.common.analytics.AnalyticsEventShareApp;
import org.renvaren.app.lib.common.analytics.AnalyticsEventShareContent;

/**
 * Analytics listener that sends events to the Amplitude client and logs them.
 */
public class AmpAnalyticsReporter implements AmpAnalyticsListener {
	/**
	 * Kept for onInitialise, which passes it to Amplitude and gets the Application from it for
	 * foreground tracking.
	 */
	private final Context context;
	/**
	 * Set only in onInitialise from the "api-key" property; it stays null until then.
	 */
	private String apiKey;

	public AmpAnalyticsReporter(Context context) {
		this.context = context;
	}

	/**
	 * Adds the key only when the value passes TextUtils.isNotEmpty, so blank attributes are left
	 * out of the event rather than sent as empty strings. A JSONException is printed and only that
	 * key is skipped; the event is still built and sent.
	 */
	private void putIfNotEmpty(JSONObject jsonObject,
							   String key, String value) {
		if (TextUtils.isNotEmpty(value)) {
			try {
				jsonObject.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies one map entry under the same key; a key absent from the map yields null, which then
	 * goes through the empty check in putIfNotEmpty.
	 */
	private void putAttribute(JSONObject jsonObject,
							  String key,
							  Map<String, String> attributes) {
		putIfNotEmpty(jsonObject, key, attributes.get(key));
	}

	private void putBaseAttribute(JSONObject jsonObject,
						  AnalyticsEventBase analyticsEvent,
						  String key) {
		putAttribute(jsonObject, key, analyticsEvent.getAttributes());
	}

	/**
	 * Adds bookCol, bookId, chapter and verse, the location keys every sent event carries, before
	 * any event-specific keys.
	 */
	private void putCommonAttributes(JSONObject jsonObject,
									 AnalyticsEventBase analyticsEvent) {
		putBaseAttribute(jsonObject, analyticsEvent, "bookCol");
		putBaseAttribute(jsonObject, analyticsEvent, "bookId");
		putBaseAttribute(jsonObject, analyticsEvent, "chapter");
		putBaseAttribute(jsonObject, analyticsEvent, "verse");
	}

	@Override
	public void onAudioPlay(AnalyticsEventAudioPlay analyticsEventAudioPlay) {
		JSONObject jsonObject = new JSONObject();
		putCommonAttributes(jsonObject, analyticsEventAudioPlay);
		// Audio plays add damId and access to the location keys.
		putAttribute(jsonObject, "damId", analyticsEventAudioPlay.getAttributes());
		putAttribute(jsonObject, "access", analyticsEventAudioPlay.getAttributes());
		// The Amplitude event name comes from the event object, so each event type is named by its
		// own class, not by this reporter.
		Amplitude.getInstance().logEvent(analyticsEventAudioPlay.getEventName(), jsonObject);
		Log.i("AB-Analytics", String.format("amp-analytics: %s: %s", analyticsEventAudioPlay.getEventName(), jsonObject.toString()));
	}

	/**
	 * Only logged; nothing is sent to Amplitude for pause or resume.
	 */
	@Override
	public void onResumeSession() {
		Log.i("AB-Analytics", "amp-analytics: resumeSession");
	}

	@Override
	public void onSessionPause() {
		Log.i("AB-Analytics", "amp-analytics: onSessionPause");
	}

	@Override
	public void onRegisterUser(AnalyticsEventRegisterUser analyticsEventRegisterUser) {
		// Not reported
	}

	@Override
	public void onShareApp(AnalyticsEventShareApp analyticsEventShareApp) {
		JSONObject jsonObject = new JSONObject();
		putCommonAttributes(jsonObject, analyticsEventShareApp);
		// Share-app events add the share type and the sharing app's name and version.
		putAttribute(jsonObject, "shareType", analyticsEventShareApp.getAttributes());
		putAttribute(jsonObject, "shareAppName", analyticsEventShareApp.getAttributes());
		putAttribute(jsonObject, "shareAppVersion", analyticsEventShareApp.getAttributes());
		Amplitude.getInstance().logEvent(analyticsEventShareApp.getEventName(), jsonObject);
		Log.i("AB-Analytics", String.format("amp-analytics: %s: %s", analyticsEventShareApp.getEventName(), jsonObject.toString()));
	}

	@Override
	public void onAddUser(AnalyticsEventAddUser analyticsEventAddUser) {
		JSONObject jsonObject = new JSONObject();
		putCommonAttributes(jsonObject, analyticsEventAddUser);
		// Add-user events add the adding app's name and version and the admin id.
		putAttribute(jsonObject, "addUserAppName", analyticsEventAddUser.getAttributes());
		putAttribute(jsonObject, "addUserAppVersion", analyticsEventAddUser.getAttributes());
		putAttribute(jsonObject, "addUserAdminId", analyticsEventAddUser.getAttributes());
		Amplitude.getInstance().logEvent(analyticsEventAddUser.getEventName(), jsonObject);
		Log.i("AB-Analytics", String.format("amp-analytics: %s: %s", analyticsEventAddUser.getEventName(), jsonObject.toString()));
	}

	@Override
	public void onInitialise(InitConfig initConfig) {
		// The property map value is cast to String, so a non-String "api-key" fails here with a
		// ClassCastException before Amplitude is touched.
		apiKey = (String) initConfig.getProperties().get("api-key");
		Log.i("AB-Analytics", "amp-analytics: onInitialise");
		AmplitudeClient amplitudeClient = Amplitude.getInstance();
		amplitudeClient.initialize(context, apiKey);
		// Foreground tracking needs an Application, which is obtained from the stored context's
		// application context rather than by casting the context itself.
		amplitudeClient.enableForegroundTracking((Application) context.getApplicationContext());
	}

	@Override
	public void onAudioDuration(AnalyticsEventAudioDuration analyticsEventAudioDuration) {
		JSONObject jsonObject = new JSONObject();
		putCommonAttributes(jsonObject, analyticsEventAudioDuration);
		putAttribute(jsonObject, "damId", analyticsEventAudioDuration.getAttributes());
		// The duration comes from the numeric metrics map, not the string attributes, and is put
		// without the empty check; a JSONException is printed and the event is still sent.
		Integer playDuration = analyticsEventAudioDuration.getMetrics().get("playDuration");
		try {
			jsonObject.put("playDuration", playDuration);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Amplitude.getInstance().logEvent(analyticsEventAudioDuration.getEventName(), jsonObject);
		Log.i("AB-Analytics", String.format("amp-analytics: %s: %s", analyticsEventAudioDuration.getEventName(), jsonObject.toString()));
	}

	@Override
	public void onScreenView(AnalyticsEventScreenView analyticsEventScreenView) {
		JSONObject jsonObject = new JSONObject();
		putCommonAttributes(jsonObject, analyticsEventScreenView);
		// The screen name comes from the event's own getter rather than the attribute map, but
		// still passes the empty check.
		putIfNotEmpty(jsonObject, "screenName", analyticsEventScreenView.getScreenName());
		Amplitude.getInstance().logEvent(analyticsEventScreenView.getEventName(), jsonObject);
		Log.i("AB-Analytics", String.format("amp-analytics: %s: %s", analyticsEventScreenView.getEventName(), jsonObject.toString()));
	}

	@Override
	public void onShareContent(AnalyticsEventShareContent analyticsEventShareContent) {
		JSONObject jsonObject = new JSONObject();
		putCommonAttributes(jsonObject, analyticsEventShareContent);
		// Share-content events add only contentType to the location keys.
		putAttribute(jsonObject, "contentType", analyticsEventShareContent.getAttributes());
		Amplitude.getInstance().logEvent(analyticsEventShareContent.getEventName(), jsonObject);
		Log.i("AB-Analytics", String.format("amp-analytics: %s: %s", analyticsEventShareContent.getEventName(), jsonObject.toString()));
	}
}

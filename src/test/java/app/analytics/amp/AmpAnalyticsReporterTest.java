/*
 * Checks under Robolectric how AmpAnalyticsReporter turns listener callbacks into Amplitude events
 * and log lines. One test points the Amplitude client at a local HTTP server, initialises it with
 * an API key and reads back the uploaded form. The others compare the messages logged under the
 * "AB-Analytics" tag with the exact JSON each event should produce. The filled helper gives every
 * event the same ten attributes, so each expected line shows which keys that event type keeps.
 */
package app.analytics.amp;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.amplitude.api.Amplitude;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.lib.common.analytics.AnalyticsEventAddUser;
import org.renvaren.app.lib.common.analytics.AnalyticsEventAudioDuration;
import org.renvaren.app.lib.common.analytics.AnalyticsEventAudioPlay;
import org.renvaren.app.lib.common.analytics.AnalyticsEventBase;
import org.renvaren.app.lib.common.analytics.AnalyticsEventRegisterUser;
import org.renvaren.app.lib.common.analytics.AnalyticsEventScreenView;
import org.renvaren.app.lib.common.analytics.AnalyticsEventShareApp;
import org.renvaren.app.lib.common.analytics.AnalyticsEventShareContent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.core.main.reader.settings.config.InitConfig;

@RunWith(RobolectricTestRunner.class)
public class AmpAnalyticsReporterTest {

	/**
	 * One reporter per test, built on Robolectric's application; JUnit makes a new test instance
	 * for each test method, so the field is not shared between tests.
	 */
	private final AmpAnalyticsReporter reporter = new AmpAnalyticsReporter(RuntimeEnvironment.getApplication());

	@Test
	public void initialiseGivesTheApiKeyToAmplitudeWhichSendsTheEvents() throws Exception {
		BlockingQueue<String> requestBodies = new LinkedBlockingQueue<>();
		// Port 0 lets the system pick a free loopback port, which is read back through getAddress
		// when the server URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Records each request body as UTF-8 text and answers with status 200 and a "success"
		// body.
		server.createContext("/", exchange -> {
			requestBodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("success".getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		server.start();
		try {
			// Sends Amplitude's uploads to the local server on the port it was given.
			Amplitude.getInstance().setServerUrl("http://localhost:" + server.getAddress().getPort() + "/");
			InitConfig initConfig = new InitConfig();
			initConfig.getProperties().put("api-key", "key-1");
			reporter.onInitialise(initConfig);
			reporter.onScreenView(new AnalyticsEventScreenView("Reader"));
			// Asks Amplitude to upload the queued events now.
			Amplitude.getInstance().uploadEvents();

			Map<String, String> form = new HashMap<>();
			// Waits up to 10 seconds for a body; poll returns null on timeout, and the split then
			// throws and fails the test. The body is a form, split on & into fields and each field
			// on its first = only.
			for (String field : requestBodies.poll(10, TimeUnit.SECONDS).split("&")) {
				String[] keyAndValue = field.split("=", 2);
				form.put(keyAndValue[0], URLDecoder.decode(keyAndValue[1], StandardCharsets.UTF_8));
			}
			assertEquals("key-1", form.get("client"));
			// Field e holds a JSON array of events, and the screen view is expected first.
			JSONObject event = new JSONArray(form.get("e")).getJSONObject(0);
			assertEquals("screenView", event.getString("event_type"));
			// Only screenName appears in the properties, because this event was given no
			// attributes.
			assertEquals("{\"screenName\":\"Reader\"}", event.getJSONObject("event_properties").toString());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void screenViewSendsTheLocationKeysThatHaveValues() {
		// An empty screen name, which the expected output leaves out.
		AnalyticsEventScreenView screenView = new AnalyticsEventScreenView("");
		// bookCol is empty and other is not among the expected keys, so only bookId and chapter
		// should be sent.
		screenView.getAttributes().putAll(Map.of("bookCol", "", "bookId", "GEN", "chapter", "1", "other", "x"));
		reporter.onScreenView(screenView);

		String sent = "screenView: {\"bookId\":\"GEN\",\"chapter\":\"1\"}";
		// Each expected log line is "amp-analytics: " followed by the event name and its JSON.
		assertEquals(List.of("amp-analytics: " + sent), messages("AB-Analytics"));
	}

	@Test
	public void eachEventSendsItsOwnKeys() {
		reporter.onAudioPlay(filled(new AnalyticsEventAudioPlay()));
		reporter.onShareApp(filled(new AnalyticsEventShareApp()));
		reporter.onAddUser(filled(new AnalyticsEventAddUser()));
		reporter.onShareContent(filled(new AnalyticsEventShareContent()));
		// The same event is reported twice: first with attributes only, then with a playDuration
		// metric of 95, which the second expected line shows as a number after the string
		// attributes.
		AnalyticsEventAudioDuration audioDuration = filled(new AnalyticsEventAudioDuration());
		reporter.onAudioDuration(audioDuration);
		audioDuration.getMetrics().put("playDuration", 95);
		reporter.onAudioDuration(audioDuration);

		// Every line keeps verse plus that event's own keys from the ten that filled set, in a
		// fixed order.
		assertEquals(List.of(
				"amp-analytics: audioPlay: {\"verse\":\"v\",\"damId\":\"v\",\"access\":\"v\"}",
				"amp-analytics: shareApp: {\"verse\":\"v\",\"shareType\":\"v\",\"shareAppName\":\"v\",\"shareAppVersion\":\"v\"}",
				"amp-analytics: addUser: {\"verse\":\"v\",\"addUserAppName\":\"v\",\"addUserAppVersion\":\"v\",\"addUserAdminId\":\"v\"}",
				"amp-analytics: shareContent: {\"verse\":\"v\",\"contentType\":\"v\"}",
				"amp-analytics: audioDuration: {\"verse\":\"v\",\"damId\":\"v\"}",
				"amp-analytics: audioDuration: {\"verse\":\"v\",\"damId\":\"v\",\"playDuration\":95}"),
				messages("AB-Analytics"));
	}

	@Test
	public void sessionsAreOnlyLoggedAndRegisterUserIsNotReported() {
		// The session callbacks are expected to log only their names, and onRegisterUser to log
		// nothing.
		reporter.onResumeSession();
		reporter.onSessionPause();
		reporter.onRegisterUser(filled(new AnalyticsEventRegisterUser()));

		assertEquals(List.of("amp-analytics: resumeSession", "amp-analytics: onSessionPause"), messages("AB-Analytics"));
	}

	/**
	 * Puts "v" under all ten keys that any event might send, so the expected lines show which keys
	 * each event type picks.
	 */
	private static <T extends AnalyticsEventBase> T filled(T event) {
		for (String key : List.of("verse", "damId", "access", "shareType", "shareAppName", "shareAppVersion",
				"addUserAppName", "addUserAppVersion", "addUserAdminId", "contentType")) {
			event.getAttributes().put(key, "v");
		}
		return event;
	}

	/**
	 * Collects the message text of every log entry under the tag, in the order logged.
	 */
	private static List<String> messages(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem logItem : ShadowLog.getLogsForTag(tag)) {
			messages.add(logItem.msg);
		}
		return messages;
	}
}

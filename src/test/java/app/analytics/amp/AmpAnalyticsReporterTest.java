package app.analytics.amp;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

	private final AmpAnalyticsReporter reporter = new AmpAnalyticsReporter(RuntimeEnvironment.getApplication());

	@Test
	public void initialiseGivesTheApiKeyToTheClient() {
		InitConfig initConfig = new InitConfig();
		initConfig.getProperties().put("api-key", "key-1");
		reporter.onInitialise(initConfig);
		reporter.onScreenView(new AnalyticsEventScreenView("Reader"));

		assertEquals(List.of("key-1: screenView: {\"screenName\":\"Reader\"}"), messages("AnalyticsSdk"));
	}

	@Test
	public void screenViewSendsTheLocationKeysThatHaveValues() {
		AnalyticsEventScreenView screenView = new AnalyticsEventScreenView("");
		screenView.getAttributes().putAll(Map.of("bookCol", "", "bookId", "GEN", "chapter", "1", "other", "x"));
		reporter.onScreenView(screenView);

		String sent = "screenView: {\"bookId\":\"GEN\",\"chapter\":\"1\"}";
		assertEquals(List.of("amp-analytics: " + sent), messages("AB-Analytics"));
		assertEquals(sent, messages("AnalyticsSdk").get(0).replaceFirst("^[^:]*: ", ""));
	}

	@Test
	public void eachEventSendsItsOwnKeys() {
		reporter.onAudioPlay(filled(new AnalyticsEventAudioPlay()));
		reporter.onShareApp(filled(new AnalyticsEventShareApp()));
		reporter.onAddUser(filled(new AnalyticsEventAddUser()));
		reporter.onShareContent(filled(new AnalyticsEventShareContent()));
		AnalyticsEventAudioDuration audioDuration = filled(new AnalyticsEventAudioDuration());
		reporter.onAudioDuration(audioDuration);
		audioDuration.getMetrics().put("playDuration", 95);
		reporter.onAudioDuration(audioDuration);

		assertEquals(List.of(
				"amp-analytics: audioPlay: {\"verse\":\"v\",\"damId\":\"v\",\"access\":\"v\"}",
				"amp-analytics: shareApp: {\"verse\":\"v\",\"shareType\":\"v\",\"shareAppName\":\"v\",\"shareAppVersion\":\"v\"}",
				"amp-analytics: addUser: {\"verse\":\"v\",\"addUserAppName\":\"v\",\"addUserAppVersion\":\"v\",\"addUserAdminId\":\"v\"}",
				"amp-analytics: shareContent: {\"verse\":\"v\",\"contentType\":\"v\"}",
				"amp-analytics: audioDuration: {\"verse\":\"v\",\"damId\":\"v\"}",
				"amp-analytics: audioDuration: {\"verse\":\"v\",\"damId\":\"v\",\"playDuration\":95}"),
				messages("AB-Analytics"));
		assertEquals(6, messages("AnalyticsSdk").size());
	}

	@Test
	public void sessionsAreOnlyLoggedAndRegisterUserIsNotReported() {
		reporter.onResumeSession();
		reporter.onSessionPause();
		reporter.onRegisterUser(filled(new AnalyticsEventRegisterUser()));

		assertEquals(List.of("amp-analytics: resumeSession", "amp-analytics: onSessionPause"), messages("AB-Analytics"));
		assertEquals(List.of(), messages("AnalyticsSdk"));
	}

	private static <T extends AnalyticsEventBase> T filled(T event) {
		for (String key : List.of("verse", "damId", "access", "shareType", "shareAppName", "shareAppVersion",
				"addUserAppName", "addUserAppVersion", "addUserAdminId", "contentType")) {
			event.getAttributes().put(key, "v");
		}
		return event;
	}

	private static List<String> messages(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem logItem : ShadowLog.getLogsForTag(tag)) {
			messages.add(logItem.msg);
		}
		return messages;
	}
}

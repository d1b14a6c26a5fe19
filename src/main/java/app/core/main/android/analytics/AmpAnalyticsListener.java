/*
 * Defines the callbacks an analytics sink implements. One takes the start-up configuration, two
 * take no arguments and mark a session resuming or pausing, and seven each take one event object
 * that carries an event name and an attribute map.
 */
package app.core.main.android.analytics;

import app.core.main.reader.settings.config.InitConfig;

import org.renvaren.app.lib.common.analytics.AnalyticsEventAddUser;
import org.renvaren.app.lib.common.analytics.AnalyticsEventAudioDuration;
import org.renvaren.app.lib.common.analytics.AnalyticsEventAudioPlay;
import org.renvaren.app.lib.common.analytics.AnalyticsEventRegisterUser;
import org.renvaren.app.lib.common.analytics.AnalyticsEventScreenView;
import org.renvaren.app.lib.common.analytics.AnalyticsEventShareApp;
import org.renvaren.app.lib.common.analytics.AnalyticsEventShareContent;

/**
 * Receives the app's analytics events.
 */
public interface AmpAnalyticsListener {

	/**
	 * Gets the start-up properties; the reporter test puts the API key under "api-key" here before
	 * any event is reported.
	 */
	void onInitialise(InitConfig initConfig);

	void onResumeSession();

	void onSessionPause();

	void onScreenView(AnalyticsEventScreenView analyticsEventScreenView);

	void onAudioPlay(AnalyticsEventAudioPlay analyticsEventAudioPlay);

	void onAudioDuration(AnalyticsEventAudioDuration analyticsEventAudioDuration);

	void onRegisterUser(AnalyticsEventRegisterUser analyticsEventRegisterUser);

	void onAddUser(AnalyticsEventAddUser analyticsEventAddUser);

	void onShareApp(AnalyticsEventShareApp analyticsEventShareApp);

	void onShareContent(AnalyticsEventShareContent analyticsEventShareContent);
}

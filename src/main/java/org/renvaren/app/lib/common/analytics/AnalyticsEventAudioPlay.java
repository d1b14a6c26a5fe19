/*
 * An event with the fixed name "audioPlay" and only the base attributes.
 */
package org.renvaren.app.lib.common.analytics;

public class AnalyticsEventAudioPlay extends AnalyticsEventBase {

    public AnalyticsEventAudioPlay() {
        super("audioPlay");
    }
}

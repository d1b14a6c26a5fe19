/*
 * An audioDuration event with an integer metric map beside the string attributes; the reporter
 * test puts playDuration there and expects it reported.
 */
package org.renvaren.app.lib.common.analytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEventAudioDuration extends AnalyticsEventBase {

    private final Map<String, Integer> metrics = new HashMap<>();

    public AnalyticsEventAudioDuration() {
        super("audioDuration");
    }

    public Map<String, Integer> getMetrics() {
        return metrics;
    }
}

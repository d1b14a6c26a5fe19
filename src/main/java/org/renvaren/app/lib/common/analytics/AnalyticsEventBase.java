package org.renvaren.app.lib.common.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event: its name and the attributes that the caller fills.
 */
public class AnalyticsEventBase {

    private final String eventName;
    private final Map<String, String> attributes = new HashMap<>();

    public AnalyticsEventBase(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}

/*
 * A screenView event that also carries a screen name; the reporter test expects a non-empty name
 * to be sent as the screenName property.
 */
package org.renvaren.app.lib.common.analytics;

public class AnalyticsEventScreenView extends AnalyticsEventBase {

    private final String screenName;

    public AnalyticsEventScreenView(String screenName) {
        super("screenView");
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }
}

/*
 * An event with the fixed name "shareApp" and only the base attributes.
 */
package org.renvaren.app.lib.common.analytics;

public class AnalyticsEventShareApp extends AnalyticsEventBase {

    public AnalyticsEventShareApp() {
        super("shareApp");
    }
}

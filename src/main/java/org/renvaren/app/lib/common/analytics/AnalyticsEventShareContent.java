/*
 * An event with the fixed name "shareContent" and only the base attributes.
 */
package org.renvaren.app.lib.common.analytics;

public class AnalyticsEventShareContent extends AnalyticsEventBase {

    public AnalyticsEventShareContent() {
        super("shareContent");
    }
}

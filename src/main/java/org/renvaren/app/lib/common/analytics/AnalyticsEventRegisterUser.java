/*
 * An event with the fixed name "registerUser" and only the base attributes.
 */
package org.renvaren.app.lib.common.analytics;

public class AnalyticsEventRegisterUser extends AnalyticsEventBase {

    public AnalyticsEventRegisterUser() {
        super("registerUser");
    }
}

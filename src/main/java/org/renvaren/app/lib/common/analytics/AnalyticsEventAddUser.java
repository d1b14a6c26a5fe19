/*
 * An event with the fixed name "addUser" and only the base attributes.
 */
package org.renvaren.app.lib.common.analytics;

public class AnalyticsEventAddUser extends AnalyticsEventBase {

    public AnalyticsEventAddUser() {
        super("addUser");
    }
}

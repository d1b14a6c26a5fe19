package tracking.client.api;

/**
 * Stand-in for the analytics client SDK, which can't be had here: it hands out one shared session.
 */
public class AnalyticsSdk {

    private static final AnalyticsSession INSTANCE = new AnalyticsSession();

    public static AnalyticsSession getInstance() {
        return INSTANCE;
    }
}

/*
 * A single shared instance logs events and screen views through android.util.Log under the tag
 * "Analytics". getInstance reloads facebookEnabled from the stored config on every call, so the
 * flag follows config changes. Callers can fill the shared event object and then pass it to
 * sendEvent.
 */
package app.store.base.util;

import android.app.Activity;
import android.util.Log;

import app.store.base.model.AnalyticsEvent;
import app.store.base.model.AppConfig;

import com.facebook.appevents.AppEventsLogger;

/** The app's analytics; with no analytics service here, they go to the log. */
public class Analytics {
    public enum ScreenName { PRODUCT_DETAIL }

    private static final Analytics instance = new Analytics();
    public final AnalyticsEvent event = new AnalyticsEvent();
    public final AppEventsLogger facebookLogger = new AppEventsLogger();
    public boolean facebookEnabled;

    public static Analytics getInstance() {
        instance.facebookEnabled = AppConfig.isIntegrationActive("facebook");
        return instance;
    }

    public void sendEvent(AnalyticsEvent event) {
        // Example log line when value is null: "event VIEW PRODUCT Linen Shirt null".
        Log.i("Analytics", "event " + event.action + " " + event.category + " " + event.label + " " + event.value);
    }

    public void trackScreen(Activity activity, String screenName) {
        Log.i("Analytics", "screen " + screenName);
    }
}

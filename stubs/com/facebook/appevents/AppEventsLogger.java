// Stand-in for the analytics service's event logger: it logs each event it is given and sends nothing.
package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    public void a(String event, double value, Bundle params) {
        StringBuilder text = new StringBuilder(event).append(' ').append(value);
        for (String key : params.keySet()) {
            text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("AppEventsLogger", text.toString());
    }
}

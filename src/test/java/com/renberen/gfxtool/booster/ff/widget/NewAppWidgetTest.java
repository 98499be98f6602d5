/*
 * Creates one home-screen widget through Robolectric's widget shadow and checks its first status
 * text. It then sends the refresh broadcast the way the launcher would and waits for the status to
 * show the readings from AppTestSupport.setReadings. The Config shadow has to be in place because
 * the update addresses the provider by ComponentName, which the stock shadow would drop.
 */
package com.renberen.gfxtool.booster.ff.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.renberen.gfxtool.booster.ff.AppTestSupport;
import com.renberen.gfxtool.booster.ff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget: "Tap to refresh", then the refresh shows the fresh readings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewAppWidgetTest.ProviderUpdatingWidgetManager.class)
public class NewAppWidgetTest {
    /** Robolectric drops an update addressed to a provider: this one gives it to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdatingWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the overload that takes ids; if the provider has no widgets, nothing is
            // updated.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void updateAsksForATapAndRefreshShowsRamBatteryAndTemperature() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.setReadings();
        ProviderUpdatingWidgetManager widgets = Shadow.extract(AppWidgetManager.getInstance(app));
        // createWidget inflates the given layout for a new id, and the provider's first update
        // supplies the text checked next.
        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        View widget = widgets.getViewFor(id);
        TextView status = widget.findViewById(R.id.tx_status);
        assertEquals("Tap to refresh", status.getText().toString());

        // The refresh button's broadcast, as the launcher sends it.
        app.sendBroadcast(new Intent(NewAppWidget.ACTION_REFRESH).setClass(app, NewAppWidget.class));
        // The broadcast is handled on the main looper, and the readings are checked only once the
        // status differs from "Tap to refresh".
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.waitFor(() -> !status.getText().toString().equals("Tap to refresh"));
        // Three readings joined by " · ": 62% RAM, 80% battery and 36.7℃.
        assertEquals("RAM 62% · Battery 80% · 36.7℃", status.getText().toString());
        // After the refresh, the button is back and the spinner hidden, so the busy state has been
        // cleared.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.btn_refresh).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.progress_refresh).getVisibility());
    }
}

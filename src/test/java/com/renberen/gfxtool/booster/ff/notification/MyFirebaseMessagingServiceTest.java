/*
 * Starts the messaging service twice with intents the Firebase library handles, a data message and
 * then a new token, and checks the exact lines logged under the tag FCM.
 */
package com.renberen.gfxtool.booster.ff.notification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The messaging service logs a message's data and that a new token came, not the token. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void logsTheMessageDataAndTheNewTokenEvent() {
        // The extras become the message; the expected log below shows only the offer pair, so
        // "from" is not part of the logged data.
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender")
                        .putExtra("offer", "double-xp")).create().startCommand(0, 1);
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "secret-token"))
                .create().startCommand(0, 2);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCM")) {
            logged.add(item.msg);
        }
        // The exact list pins both order and count: one line per event, and the token value
        // appears in none of them.
        assertEquals(List.of("Message: {offer=double-xp}", "New token received"), logged);
    }
}

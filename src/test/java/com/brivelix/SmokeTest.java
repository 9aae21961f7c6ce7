package com.brivelix;

import android.widget.TextView;

import com.brivelix.modules.main.DemoActivity;
import com.brivelix.modules.main.MainActivity;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void loginOpensMain() throws Exception {
        ApiServer server = ApiServer.start(8321);
        try {
            DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
            demo.findViewById(R.id.demo_login).performClick();
            android.content.Intent next = null;
            for (int i = 0; i < 200 && next == null; i++) {
                Thread.sleep(20);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                next = shadowOf(demo).getNextStartedActivity();
            }
            assertNotNull(next);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            for (int i = 0; i < 100; i++) { Thread.sleep(20); shadowOf(android.os.Looper.getMainLooper()).idle(); }
            TextView title = (TextView) main.findViewById(R.id.community_title);
            System.out.println("TITLE=" + (title == null ? null : title.getText()));
        } finally {
            server.stop();
        }
    }
}

/*
 * Checks that every screen of the app starts, that each main page creates its view, that each list
 * adapter gives the expected holder for each row type, and that the publish dialog shows.
 * Activities are taken from the package manager's list rather than named one by one, filtered to
 * the app's own package, and counted against a fixed total.
 */
package com.brivelix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.brivelix.component.ImageBrowserActivity;
import com.brivelix.modules.find.view.FindFragment;
import com.brivelix.modules.home.adapter.GoodItemAdapter;
import com.brivelix.modules.home.adapter.HomeListAdapter;
import com.brivelix.modules.home.adapter.TalkingDetailAdapter;
import com.brivelix.modules.home.view.HomeFragment;
import com.brivelix.modules.home.view.PublishDialog;
import com.brivelix.modules.home.viewholder.GoodItemViewHolder;
import com.brivelix.modules.home.viewholder.HomeListViewHolder;
import com.brivelix.modules.home.viewholder.HomeTopViewHolder;
import com.brivelix.modules.home.viewholder.TalkingDetailContentViewHolder;
import com.brivelix.modules.home.viewholder.TalkingDetailListViewHolder;
import com.brivelix.modules.main.DemoActivity;
import com.brivelix.modules.message.view.MessageFragment;
import com.brivelix.modules.user.adapter.CommunityAdapter;
import com.brivelix.modules.user.view.UserFragment;
import com.brivelix.modules.user.viewholder.CommunityTopViewHolder;
import com.brivelix.modules.user.viewholder.CommunityViewHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every screen, page, row and dialog of the app comes up with its layout and its view binding.
 */
public class ScreensTest extends AppTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenPageRowAndDialogBinds() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The package's launch intent must point to DemoActivity.
        assertEquals(DemoActivity.class.getName(),
                pm.getLaunchIntentForPackage("com.brivelix").getComponent().getClassName());

        int started = 0;
        for (ActivityInfo info : pm.getPackageInfo("com.brivelix", PackageManager.GET_ACTIVITIES).activities) {
            // Activities outside the app's own package, such as library screens in the manifest,
            // are skipped.
            if (!info.name.startsWith("com.brivelix.")) {
                continue;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            // ImageBrowserActivity is started through its own intent factory, here with two paths
            // and position 1; every other screen gets a plain intent.
            Intent intent = type == ImageBrowserActivity.class
                    ? ImageBrowserActivity.getInstance(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("a", "b")), 1)
                    : new Intent(RuntimeEnvironment.getApplication(), type);
            assertTrue(info.name, start(type, intent) != null);
            started++;
        }
        // The app's own activities number exactly 14, so adding or removing one breaks this check.
        assertEquals(14, started);

        DemoActivity host = start(DemoActivity.class, null);
        for (Fragment page : new Fragment[]{new HomeFragment(), new FindFragment(), new MessageFragment(), new UserFragment()}) {
            // commitNow runs the transaction at once, so the page's view exists before the assert.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            assertTrue(page.getClass().getSimpleName(), page.getView() != null);
        }

        // The parent gives each adapter's rows the host's context to inflate with.
        FrameLayout parent = new FrameLayout(host);
        // View type 1 is the top row and type 2 an ordinary row in the home list, the talk detail
        // list and the community list.
        assertTrue(new HomeListAdapter(host).OnCreateViewHolder(parent, 1) instanceof HomeTopViewHolder);
        assertTrue(new HomeListAdapter(host).OnCreateViewHolder(parent, 2) instanceof HomeListViewHolder);
        assertTrue(new TalkingDetailAdapter(host).OnCreateViewHolder(parent, 1) instanceof TalkingDetailContentViewHolder);
        assertTrue(new TalkingDetailAdapter(host).OnCreateViewHolder(parent, 2) instanceof TalkingDetailListViewHolder);
        assertTrue(new GoodItemAdapter(host).OnCreateViewHolder(parent, 0) instanceof GoodItemViewHolder);
        assertTrue(new CommunityAdapter(host).OnCreateViewHolder(parent, 1) instanceof CommunityTopViewHolder);
        // This compares the exact class rather than using instanceof, so a subclass would not
        // pass.
        assertEquals(CommunityViewHolder.class, new CommunityAdapter(host).OnCreateViewHolder(parent, 2).getClass());

        new PublishDialog(host).show();
        // The publish dialog must be the latest dialog and showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

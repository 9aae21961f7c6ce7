/*
 * Drives the profile flows end to end against the test API server: the user page, the community
 * chooser and the find tab. The helpers build on each other in order: home logs in and waits for
 * the home feed's title, openProfile then taps the user tab and stores that page's view in the
 * profile field, and chooser opens the community list from the main activity. Assertions compare
 * what the screens show with what the API returns, read synchronously through toBlocking, so each
 * check sees the server's current state.
 */
package com.brivelix;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivelix.modules.main.MainActivity;
import com.brivelix.modules.user.bean.Community;
import com.brivelix.modules.user.bean.UserInfo;
import com.brivelix.modules.user.view.ChooseCommActivity;
import com.brivelix.modules.user.view.UserFragment;
import com.brivelix.modules.user.viewholder.CommunityTopViewHolder;
import com.brivelix.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.*;

/** Jobs 17, 18 and 19: the profile, choosing a community, the find tab. */
public class ProfileTest extends AppTestSupport {
    /** The profile page's view: feed rows use the same ids. */
    private View profile;

    @Test
    public void profileShowsTheServersUser() {
        openProfile();
        UserInfo me = me();
        assertEquals(me.userName, text(profile, R.id.user_name));
        // The fixture user has sex code 1, so the next line checks how code 1 is labelled on
        // screen.
        assertEquals(1, me.userSex);
        assertEquals("男", text(profile, R.id.user_sex));
        assertEquals(me.communityName, text(profile, R.id.user_community));
        assertEquals(me.userRegisterTime, text(profile, R.id.user_register_time));
        // A non-null tag on the avatar view is taken as the sign that an image load was aimed at
        // it.
        assertNotNull("no image load into the avatar", profile.findViewById(R.id.user_pic).getTag());
    }

    @Test
    public void choosingACommunityUpdatesServerProfileAndHomeFeed() {
        MainActivity main = openProfile();
        // The server's list order is the order the rows are expected in below.
        List<Community> all = api().getCommunityList().toBlocking().first().data;
        ChooseCommActivity chooser = chooser(main, all.size());
        RecyclerView rows = list(chooser, R.id.chooseCommRV);
        // Row 0 uses the top holder, yet the loop still expects it to show the first community's
        // name.
        assertTrue(rows.getChildViewHolder(row(rows, 0)) instanceof CommunityTopViewHolder);
        for (int i = 0; i < all.size(); i++) {
            assertEquals(all.get(i).communityName, text(row(rows, i), R.id.community_name_tv));
        }
        // The last community is picked, and the next line requires it to differ from the current
        // one so that a change can be seen.
        String picked = all.get(all.size() - 1).communityName;
        assertNotEquals(picked, me().communityName);
        row(rows, all.size() - 1).performClick();
        // After the tap the chooser must finish, the server must hold the new community, and both
        // the profile label and the home title must follow it.
        await("the chooser to close", chooser::isFinishing);
        assertEquals(picked, me().communityName);
        assertEquals(picked, text(profile, R.id.user_community));
        await("the home feed of " + picked, () -> picked.equals(text(main, R.id.community_title)));
    }

    @Test
    public void refusedCommunityChangeKeepsChooserAndLabel() {
        MainActivity main = openProfile();
        String before = text(profile, R.id.user_community);
        // At least two rows are awaited so that index 1 exists.
        ChooseCommActivity chooser = chooser(main, 2);
        View other = row(list(chooser, R.id.chooseCommRV), 1);
        // A fresh server has nobody logged in: it answers the change with a failure envelope.
        server.stop();
        // The new server listens on the port taken from the app's base URL, so the app's requests
        // reach it without reconfiguration.
        server = ApiServer.start(Uri.parse(main.getString(R.string.api_base_url)).getPort());
        // The request runs within the tap, so its answer is handled before the asserts.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            tap(other);
        } finally {
            // Resetting in finally keeps the immediate scheduler from leaking into later tests
            // even if the tap throws.
            RxJavaHooks.reset();
        }
        // A refused change leaves the chooser open and the profile label as it was.
        assertFalse(chooser.isFinishing());
        assertEquals(before, text(profile, R.id.user_community));
    }

    @Test
    public void findTabOpensWeChatEntryWhichReportsNoWeChat() {
        MainActivity main = home();
        tap(main.findViewById(R.id.find_container));
        tap(main.findViewById(R.id.wxIntent));
        // The WeChat entry screen reports with a toast and finishes itself.
        WXEntryActivity wx = follow(main, WXEntryActivity.class);
        assertEquals("无法打开微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
    }

    private MainActivity home() {
        MainActivity main = login();
        // A non-empty community title is the sign that the home feed has loaded.
        await("the home page", () -> text(main, R.id.community_title).length() > 0);
        return main;
    }

    private MainActivity openProfile() {
        MainActivity main = home();
        tap(main.findViewById(R.id.user_container));
        // The profile field is set only here, so tests that read it must call openProfile first.
        profile = page(main, UserFragment.class).getView();
        await("the profile", () -> text(profile, R.id.user_name).length() > 0);
        return main;
    }

    private ChooseCommActivity chooser(MainActivity main, int rows) {
        tap(main.findViewById(R.id.choose_community));
        ChooseCommActivity chooser = follow(main, ChooseCommActivity.class);
        // The count is compared with at least rows, since the adapter may add rows beyond the
        // awaited number.
        await("the communities", () -> list(chooser, R.id.chooseCommRV).getAdapter().getItemCount() >= rows);
        return chooser;
    }

    private static UserInfo me() {
        // Each call asks the server again, so a call made after a change sees the new state.
        return api().getUserInfo().toBlocking().first().data;
    }

    private static String text(Activity activity, int id) {
        // The decor view is searched, so any view in the activity's window can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

}

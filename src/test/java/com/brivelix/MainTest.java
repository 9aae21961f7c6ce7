/*
 * Checks login from the demo screen, the four main tabs and the publish chooser. Navigation is
 * checked through the activities each screen starts and the fragments the main activity shows or
 * hides. Login and failure timing are controlled by swapping RxJava's IO scheduler for a virtual
 * one and stopping the test server. shown counts a page as visible only when it exists, has a view
 * and that view is on screen.
 */
package com.brivelix;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.base.BaseFragment;
import com.brivelix.modules.find.view.FindFragment;
import com.brivelix.modules.home.view.HomeFragment;
import com.brivelix.modules.home.view.PublishDialog;
import com.brivelix.modules.home.view.TalkPublishActivity;
import com.brivelix.modules.home.view.UsedPublishActivity;
import com.brivelix.modules.main.DemoActivity;
import com.brivelix.modules.main.MainActivity;
import com.brivelix.modules.message.view.MessageFragment;
import com.brivelix.modules.user.view.UserFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 3 and 20: logging in, the main tabs, the publish chooser. */
public class MainTest extends AppTestSupport {

    @Test
    public void loginReachesServerAndOpensOneMainScreen() {
        // Before any login the server answers 401, so the later user info proves that the demo
        // button logged in.
        assertEquals(401, api().getUserInfo().toBlocking().first().code);
        DemoActivity demo = start(DemoActivity.class, null);
        demo.findViewById(R.id.demo_login).performClick();
        await("MainActivity to start", () -> shadowOf(demo).peekNextStartedActivity() != null);
        assertTrue(api().getUserInfo().toBlocking().first().data.userName.startsWith("邻居"));
        MainActivity main = follow(demo, MainActivity.class);
        await("the home page", () -> shown(page(main, HomeFragment.class)));
        idle();
        // Once things settle, neither screen starts anything more, so exactly one main screen
        // opens.
        assertNull(shadowOf(demo).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Faults: a tab tapped before the login's answer crashed, and a failed login left no page. */
    @Test
    public void tabsWorkBeforeTheLoginAnswersAndHomeShowsAfterItFails() {
        TestScheduler io = new TestScheduler();
        // Holding IO work on a virtual scheduler keeps the login answer pending while the tab is
        // tapped.
        RxJavaHooks.setOnIOScheduler(s -> io);
        try {
            MainActivity main = start(MainActivity.class, null);
            tap(main.findViewById(R.id.find_container));
            assertTrue(shown(page(main, FindFragment.class)));
            // Stopping the server before the held work runs makes the login fail. The app must
            // then show a toast and switch back to the home page.
            server.stop();
            io.triggerActions();
            idle();
            assertNotNull(ShadowToast.getTextOfLatestToast());
            assertTrue(shown(page(main, HomeFragment.class)));
            assertTrue(page(main, FindFragment.class).isHidden());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void tabsAddEachPageOnceAndSwitchStyles() {
        MainActivity main = login();
        await("the home page", () -> shown(page(main, HomeFragment.class)));
        Fragment home = page(main, HomeFragment.class);
        // Each row holds a tab's container, icon and label ids, then its selected and unselected
        // drawables.
        int[][] tabs = {
                {R.id.home_container, R.id.home_icon, R.id.home_txt, R.mipmap.home_selected, R.mipmap.home_unselect},
                {R.id.find_container, R.id.find_icon, R.id.find_txt, R.mipmap.find_selected, R.mipmap.find_unselect},
                {R.id.message_container, R.id.message_icon, R.id.message_txt, R.mipmap.message_seleceted, R.mipmap.message_unselect},
                {R.id.user_container, R.id.user_icon, R.id.user_txt, R.mipmap.user_selected, R.mipmap.user_unselect}};
        Class<?>[] pages = {HomeFragment.class, FindFragment.class, MessageFragment.class, UserFragment.class};
        style(main, tabs[0], true);
        int old = 0;
        // Visits Find, Message and User, then returns to Home. Each step checks that the new page
        // shows with selected style and the old one is hidden with unselected style.
        for (int now : new int[]{1, 2, 3, 0}) {
            tap(main.findViewById(tabs[now][0]));
            assertTrue(pages[now].getSimpleName(), shown(page(main, pages[now])));
            assertTrue(page(main, pages[old]).isHidden());
            style(main, tabs[now], true);
            style(main, tabs[old], false);
            old = now;
        }
        // Returning to Home must reuse the first fragment. Exactly 4 BaseFragments show that each
        // page is added once.
        assertSame(home, page(main, HomeFragment.class));
        int added = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            added += f instanceof BaseFragment ? 1 : 0;
        }
        assertEquals(4, added);
    }

    @Test
    public void publishChooserOpensFullScreenAndRoutesEachButton() {
        MainActivity main = login();
        PublishDialog dialog = openPublish(main);
        // The chooser's window spans the full screen in both directions.
        assertEquals(LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
        tap(dialog.findViewById(R.id.talking_button));
        assertFalse(dialog.isShowing());
        assertEquals(TalkPublishActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        dialog = openPublish(main);
        tap(dialog.findViewById(R.id.used_button));
        assertFalse(dialog.isShowing());
        assertEquals(UsedPublishActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tapping the publish icon or the dialog background closes the chooser without starting
        // anything, which the final check confirms.
        for (int id : new int[]{R.id.publish_icon, R.id.dialog_root}) {
            dialog = openPublish(main);
            tap(dialog.findViewById(id));
            assertFalse(dialog.isShowing());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static PublishDialog openPublish(MainActivity main) {
        tap(main.findViewById(R.id.publish_icon));
        PublishDialog dialog = (PublishDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void style(MainActivity main, int[] tab, boolean selected) {
        // The icon's drawable and the label's colour must both match the tab's selected or
        // unselected state.
        assertEquals(tab[selected ? 3 : 4], shadowOf(((ImageView) main.findViewById(tab[1])).getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(main, selected ? R.color.textSelected : R.color.textUnSelected),
                ((TextView) main.findViewById(tab[2])).getCurrentTextColor());
    }

    private static boolean shown(Fragment page) {
        return page != null && page.getView() != null && page.getView().isShown();
    }
}

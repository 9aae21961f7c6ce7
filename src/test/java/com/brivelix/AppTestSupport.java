package com.brivelix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivelix.common.ApiInterface;
import com.brivelix.common.RetrofitInstance;
import com.brivelix.modules.main.DemoActivity;
import com.brivelix.modules.main.MainActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the API server stand-in, started on the port of the app's
 * api_base_url setting; every screen a test starts is destroyed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected ApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        server = ApiServer.start(Uri.parse(url).getPort());
    }

    @After
    public void stopAll() {
        // ButterKnife's click debouncing re-arms on the main looper: let it before the next test.
        idle();
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the app's io threads do their work. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the screen that the given one has asked to start. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + " instead of " + type.getName());
        }
        return start(type, intent);
    }

    /** Logs in from the launcher as a user would and returns the main screen it opens, once it shows Home. */
    protected MainActivity login() {
        final DemoActivity demo = start(DemoActivity.class, null);
        demo.findViewById(R.id.demo_login).performClick();
        await("MainActivity to start", () -> shadowOf(demo).peekNextStartedActivity() != null);
        MainActivity main = follow(demo, MainActivity.class);
        await("the home page", () -> main.findViewById(R.id.homeRV) != null);
        return main;
    }

    protected static ApiInterface api() {
        return RetrofitInstance.getApiInterface();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and lets the main thread run what the click posted (ButterKnife re-arms there). */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The text of the TextView with the id under root, or "" while there is none. */
    protected static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The page of that type on the main screen, or null before it is added. */
    protected static Fragment page(MainActivity main, Class<?> type) {
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        for (Fragment fragment : pages == null ? new ArrayList<Fragment>() : pages) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    protected static RecyclerView list(Activity activity, int id) {
        return ((EasyRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    /** Binds the row at position again, as the list does when the row scrolls back into view. */
    @SuppressWarnings("unchecked")
    protected static void rebind(RecyclerView list, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter())
                .bindViewHolder(list.findViewHolderForAdapterPosition(position), position);
    }

    /** The view of the row at position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

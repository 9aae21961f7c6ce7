package com.brivelix;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelix.modules.main.MainActivity;

import org.junit.Test;

/**
 * The start, not a test: runs the API server stand-in and the app in its host, Robolectric, from
 * the launcher as a user would (tap the login image, open the main screen it starts), then prints
 * what the home feed shows. Run it with: mvn -B -ntp -q test -Dtest=AppStart
 */
public class AppStart extends AppTestSupport {

    @Test
    public void run() {
        MainActivity main = login();
        RecyclerView feed = list(main, R.id.homeRV);
        await("the home feed", () -> feed.getAdapter().getItemCount() > 1);
        System.out.println("== " + ((TextView) main.findViewById(R.id.community_title)).getText());
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            StringBuilder line = new StringBuilder();
            texts(row(feed, i), line);
            System.out.println(line);
        }
    }

    private static void texts(View view, StringBuilder line) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(line.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }
}

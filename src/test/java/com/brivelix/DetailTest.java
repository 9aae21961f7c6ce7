/*
 * Drives the talk and used detail screens end to end in Robolectric. Each test logs in, creates a
 * post and its comments through the app's API client, refreshes the home feed and opens the post's
 * detail screen. It then checks rows, likes, the send button, reply targets and refreshes against
 * both the screen and the server's newest comment. detail() leaves the new post's id in a field
 * that newestOnServer reads, so it runs first in every test. Comment rows are listed newest first
 * below the post row.
 */
package com.brivelix;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.base.RxBus;
import com.brivelix.component.ImageBrowserActivity;
import com.brivelix.modules.home.bean.CommentBody;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.bean.HomeListItemComment;
import com.brivelix.modules.home.bean.Refresh;
import com.brivelix.modules.home.bean.TopicBody;
import com.brivelix.modules.home.view.HomeFragment;
import com.brivelix.modules.home.view.TalkDetailActivity;
import com.brivelix.modules.home.view.UsedDetailActivity;
import com.brivelix.modules.main.MainActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13 and 14: the talk and used detail screens, on posts and comments the test makes. */
public class DetailTest extends AppTestSupport {

    /**
     * Id of the post that detail() created; newestOnServer queries its comments.
     */
    private String post;

    /**
     * Logs in, makes the post and its comments (oldest first; one starting with @ replies to the one
     * before) through the app's API client, pulls the home feed to refresh, taps the post (the newest)
     * and opens its detail.
     */
    private <T extends Activity> T detail(TopicBody topic, Class<T> type, String... comments) {
        MainActivity main = login();
        post = api().pushTopic(topic).toBlocking().first().data;
        // Carries the previous comment's id. With c1, @c1, c2, the second replies to c1 and the
        // third, lacking the @, replies to none (0).
        int id = 0;
        for (String c : comments) {
            id = api().addComment(new CommentBody(c, post, c.startsWith("@") ? id : 0)).toBlocking().first().data;
        }
        // More than one item means the feed has loaded; the refresh below then brings in the post
        // just made.
        await("home feed", () -> feed(main).getCount() > 1);
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) ((HomeFragment) page).onRefresh();
        }
        // Data index 1 must hold the new post, which is why the row at position 1 is tapped next.
        await("the new post", () -> post.equals(((HomeListItem) feed(main).getAllData().get(1)).tStr));
        row(list(main, R.id.homeRV), 1).performClick();
        return follow(main, type);
    }

    private HomeListItemComment newestOnServer() {
        // The first comment on page 1, which the assertions treat as the newest one.
        return api().getTalkingUsedList(post, 1).toBlocking().first().data.get(0);
    }

    private static RecyclerArrayAdapter<?> feed(MainActivity main) {
        return (RecyclerArrayAdapter<?>) list(main, R.id.homeRV).getAdapter();
    }

    /** Waits until the list holds the post and its comments, followed by the no_more footer. */
    private static void settled(RecyclerView rv, int rows) {
        await(rows + " rows and no_more", () -> {
            // With rows 7 the list must end at position 7: the post at 0, comments at 1 to 6, the
            // footer at 7.
            int last = rv.getAdapter().getItemCount() - 1;
            rv.scrollToPosition(last);
            RecyclerView.ViewHolder footer = rv.findViewHolderForAdapterPosition(last);
            return last == rows && footer != null && footer.itemView instanceof TextView
                    && "没有更多了".equals(((TextView) footer.itemView).getText().toString());
        });
    }

    private static void send(Activity detail, String comment) {
        ((EditText) detail.findViewById(R.id.commentContent)).setText(comment);
        // Counting toasts beforehand makes the wait end only on a toast shown after this click.
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.sendButton).performClick();
        await("the comment to be sent", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("评论成功~", ShadowToast.getTextOfLatestToast());
    }

    private static int icon(View row) {
        // Compares by the resource id the drawable came from, which is how the like state is
        // shown.
        return shadowOf(((ImageView) row.findViewById(R.id.like_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void talkDetailPagesRefreshesLikesCommentsAndReplies() {
        TalkDetailActivity d = detail(new TopicBody(1, 1, "my talk", Arrays.asList("red.png", "blue.png")),
                TalkDetailActivity.class, "c1", "c2", "c3", "c4", "c5", "c6");
        String me = api().getUserInfo().toBlocking().first().data.userName;
        RecyclerView rv = list(d, R.id.talking_detail_rv);
        settled(rv, 7);
        assertEquals("#邻里闲聊#my talk", text(row(rv, 0), R.id.comment_content));
        // Newest first: row 1 shows c6 and row 6 shows c1, so row i shows c(7-i).
        for (int i = 1; i <= 6; i++) {
            assertEquals("c" + (7 - i), text(row(rv, i), R.id.comment_content));
        }
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) d.findViewById(R.id.refresh_layout);
        // Set by hand so the wait below ends only once onRefresh has turned it off.
        refresh.setRefreshing(true);
        d.onRefresh();
        await("refresh", () -> !refresh.isRefreshing());
        settled(rv, 7);

        ((ViewGroup) row(rv, 0).findViewById(R.id.pictureContainer)).getChildAt(1).performClick();
        // Tapping the second picture opens the browser over both pictures, with index 1 selected.
        ImageBrowserActivity browser = follow(d, ImageBrowserActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        View c6 = row(rv, 1);
        c6.findViewById(R.id.like_icon).performClick();
        await("like", () -> "1".equals(text(c6, R.id.like_num)));
        assertEquals(R.mipmap.zan_cliked, icon(c6));
        // Rebinding the row as a scroll would must keep the count and the icon that the tap set.
        rebind(rv, 1);
        assertEquals("1", text(c6, R.id.like_num));
        assertEquals(R.mipmap.zan_cliked, icon(c6));
        c6.findViewById(R.id.like_icon).performClick();
        await("unlike", () -> "0".equals(text(c6, R.id.like_num)));
        assertEquals(R.mipmap.zan_unclick, icon(c6));

        EditText input = (EditText) d.findViewById(R.id.commentContent);
        View sendButton = d.findViewById(R.id.sendButton);
        // The send button is enabled only while the input has text, and it is off again after a
        // send.
        assertFalse(sendButton.isEnabled());
        input.setText("x");
        assertTrue(sendButton.isEnabled());
        input.setText("");
        assertFalse(sendButton.isEnabled());
        send(d, "top");
        // The new comment appears at row 1 with no quote, and the server stores no quoted content
        // for it.
        View top = row(rv, 1);
        assertEquals("top", text(top, R.id.comment_content));
        assertEquals(View.GONE, top.findViewById(R.id.commented_container).getVisibility());
        assertFalse(sendButton.isEnabled());
        assertEquals("top", newestOnServer().cContent);
        assertNull(newestOnServer().cContented);

        // After top, c6 sits at row 2. Tapping it makes c6 the reply target, which shows in the
        // input's hint.
        row(rv, 2).performClick();
        assertEquals("回复@" + me + ": c6", input.getHint().toString());
        send(d, "re");
        // A reply shows its target's author prefix and a visible quote of c6, and the server
        // records c6 as the quoted content.
        View reply = row(rv, 1);
        assertEquals("回复@" + me + ": re", text(reply, R.id.comment_content));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.commented_container).getVisibility());
        assertEquals("@" + me + ": c6", text(reply, R.id.commented_content));
        assertEquals("re", newestOnServer().cContent);
        assertEquals("c6", newestOnServer().cContented);

        // With the post in view nothing scrolls: a second message still answers the same comment.
        row(rv, 0);
        // Taps re. Both a and b reply to it, so the newest row still quotes re even though a
        // pushed re down.
        row(rv, 1).performClick();
        send(d, "a");
        send(d, "b");
        assertEquals("@" + me + ": re", text(row(rv, 1), R.id.commented_content));
        assertEquals("re", newestOnServer().cContented);
    }

    @Test
    public void usedDetailShowsThePricesAndACommentPostsRefresh() {
        // From the assertions, 150 ends up as the now price and 600 as the original price, each
        // shown with one decimal.
        UsedDetailActivity d = detail(new TopicBody(2, 5, "my desk", 150, 600, null), UsedDetailActivity.class);
        View content = row(list(d, R.id.used_detail_rv), 0);
        assertEquals("#家具#my desk", text(content, R.id.comment_content));
        assertEquals("原价￥ 600.0", text(content, R.id.beforePrice));
        assertEquals("￥ 150.0", text(content, R.id.nowPrice));
        List<Refresh> refreshes = new ArrayList<>();
        // Collects Refresh events posted on the shared bus while the comment is sent.
        // Unsubscribing in finally keeps this subscription from reaching later tests.
        Subscription bus = RxBus.getDefault().toObservable(Refresh.class).subscribe(refreshes::add);
        try {
            send(d, "还在吗");
        } finally {
            bus.unsubscribe();
        }
        assertEquals(1, refreshes.size());
    }

    /** A fault: a recycled comment row kept showing the quote of the reply it had shown before. */
    @Test
    public void afterARefreshOnlyTheReplyShowsAQuote() {
        // c1, then @c1 replying to c1, then c2. Shown newest first, the reply lands at row 2.
        TalkDetailActivity d = detail(new TopicBody(1, 1, "q", null), TalkDetailActivity.class, "c1", "@c1", "c2");
        RecyclerView rv = list(d, R.id.talking_detail_rv);
        settled(rv, 4);
        d.onRefresh();
        settled(rv, 4);
        // After the refresh, only row 2, the reply, may show the quote container.
        for (int i = 1; i <= 3; i++) {
            assertEquals(i == 2, row(rv, i).findViewById(R.id.commented_container).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Faults: a scroll dropped the reply target on the server but not on screen (used detail only),
     * and a second message after one tap quoted the comment that the first had pushed down.
     */
    @Test
    public void usedReplyTargetHoldsUntilAScroll() {
        UsedDetailActivity d = detail(new TopicBody(2, 5, "q", 1, 2, Arrays.asList("red.png")),
                UsedDetailActivity.class, "c1", "c2", "c3");
        RecyclerView rv = list(d, R.id.used_detail_rv);
        settled(rv, 4);
        // Tapping c3 sets a reply target; a scroll of just 5 pixels clears it, leaving an empty
        // hint and a top-level comment.
        row(rv, 1).performClick();
        rv.scrollBy(0, 5);
        assertEquals("", ((EditText) d.findViewById(R.id.commentContent)).getHint().toString());
        send(d, "top");
        assertNull(newestOnServer().cContented);
        assertEquals("top", text(row(rv, 1), R.id.comment_content));
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.commented_container).getVisibility());

        // Scrolls back to the post so nothing moves before the tap; then a and b both reply to
        // top.
        row(rv, 0);
        row(rv, 1).performClick();
        send(d, "a");
        send(d, "b");
        assertTrue(text(row(rv, 1), R.id.commented_content).endsWith(": top"));
        assertEquals("top", newestOnServer().cContented);
    }
}

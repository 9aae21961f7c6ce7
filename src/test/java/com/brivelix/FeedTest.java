/*
 * Drives the home feed and the talk and used lists through the running app and checks them against
 * data set up beforehand through the API client. Each test first picks an identity with as and
 * seeds posts with push or comment, then logs in and reads the lists. Rows are read from the
 * adapter's data, and index 0 holds the top tile row. The small helpers at the end block on each
 * API call. They read the adapter's list and wait for the footer text that ends paging.
 */
package com.brivelix;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.modules.home.bean.CommentBody;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.bean.TopicBody;
import com.brivelix.modules.home.view.GoodListActivity;
import com.brivelix.modules.home.view.HomeFragment;
import com.brivelix.modules.home.view.TalkDetailActivity;
import com.brivelix.modules.home.view.TalkListActivity;
import com.brivelix.modules.home.view.UsedDetailActivity;
import com.brivelix.modules.home.view.UsedListActivity;
import com.brivelix.modules.main.MainActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home feed, its tiles, post rows and likes, and the talk and used lists (jobs 4-7, 11, 12). */
public class FeedTest extends AppTestSupport {

    @Test
    public void feedShowsTopCountsNewestFirstPagesAndRefreshes() {
        // The pushes below are made under this identity, so every seeded post has the same author.
        as("OPENID_PLACEHOLDER");
        push(1, 1, "A1");
        push(1, 2, "A2");
        // Root 2 with a sold and an original price makes this a used post. The talk pushes use
        // root 1 and carry no prices.
        push(2, 5, "U", 1, 2);
        MainActivity main = login();
        RecyclerView feed = feed(main, 6);
        assertEquals("阳光花园", ((TextView) main.findViewById(R.id.community_title)).getText().toString());
        View top = row(feed, 0);
        // A tap on the top row's own background must not start anything; only its inner tiles
        // navigate.
        top.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("已有: 4", text(top, R.id.community_num));
        assertEquals("已有: 3", text(top, R.id.used_num));
        // Rows after the top one are newest first, so the last push, U, comes right after the
        // tiles. Each row's content is the tag in hashes followed by the text.
        assertEquals("#家具#U", content(feed, 1));
        assertEquals("#物业反馈#A2", content(feed, 2));
        assertEquals("#邻里闲聊#A1", content(feed, 3));

        // Scrolling pages in the older server posts until the no-more footer appears. The feed
        // then holds 8 entries, counting the top row.
        scrollToNoMore(feed);
        assertEquals(8, data(feed).size());
        assertEquals("#邻里闲聊#今晚小区广场有露天电影，大家一起来看吧", content(feed, 7));

        // A post pushed after the first load must appear only once the fragment's onRefresh runs.
        // The spinner is set on beforehand so the test can check that the refresh turns it off.
        push(1, 3, "NEW");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) ((HomeFragment) f).onRefresh();
        }
        // Waits on the data rather than the view, because the new post must land at index 1, right
        // under the tiles.
        await("refreshed feed", () -> data(feed).size() > 1 && "NEW".equals(item(feed, 1).tContent));
        assertFalse(refresh.isRefreshing());
        assertEquals("#宠物#NEW", content(feed, 1));
        // Paging again after the refresh must reach the footer with one more entry than before, 9
        // against 8, so no page is duplicated or lost.
        scrollToNoMore(feed);
        assertEquals(9, data(feed).size());
    }

    @Test
    public void tilesOpenListsOfOneRootThatPageRefreshAndOpenDetails() {
        as("OPENID_PLACEHOLDER");
        List<String> talks = new ArrayList<>();
        // Inserting at index 0 builds the list newest first, the order the talk list shows: T4, T3
        // and so on down to T0.
        for (int i = 0; i < 5; i++) talks.add(0, push(1, 1, "T" + i));
        String used = push(2, 6, "U", 1, 2);
        MainActivity main = login();
        View top = row(feed(main, 6), 0);
        // The group-buy tile is only checked for the activity it starts and is not followed.
        tap(top.findViewById(R.id.group_buy_container));
        assertEquals(GoodListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(top.findViewById(R.id.community_talking_container));
        TalkListActivity talk = follow(main, TalkListActivity.class);
        RecyclerView list = list(talk, R.id.talking_rv);
        scrollToNoMore(list);
        // After the five pushed talks the list pages on to the seeded talk posts t3 and t1. The
        // used post pushed above must not appear.
        talks.addAll(Arrays.asList("t3", "t1"));
        assertEquals(talks, ids(list));

        String fresh = push(1, 4, "R");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) talk.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        talk.onRefresh();
        // The fresh post must come back first. After paging the list holds 8 entries: the fresh
        // one, the five T posts, t3 and t1.
        await("refreshed list", () -> fresh.equals(item(list, 0).tStr));
        assertFalse(refresh.isRefreshing());
        scrollToNoMore(list);
        assertEquals(8, data(list).size());
        // Tapping a row must open the detail screen with that row's tStr as the detail_id extra.
        row(list, 0).performClick();
        assertStarted(talk, TalkDetailActivity.class, fresh);
        tap(talk.findViewById(R.id.back_button));
        assertTrue(talk.isFinishing());

        // The same top row opens the used list, which must show only root-2 posts: the one pushed
        // here, then t4 and t2.
        tap(top.findViewById(R.id.used_sell_container));
        UsedListActivity usedList = follow(main, UsedListActivity.class);
        RecyclerView list2 = list(usedList, R.id.talking_rv);
        scrollToNoMore(list2);
        assertEquals(Arrays.asList(used, "t4", "t2"), ids(list2));
        row(list2, 0).performClick();
        assertStarted(usedList, UsedDetailActivity.class, used);
    }

    @Test
    public void postRowShowsPostPricesPicturesCommentsAndOpensDetail() {
        as("seed-openid-1");
        // Four picture names are pushed, yet the row shows only 3 thumbnails, as checked further
        // down.
        String talk = push(1, 3, "四张图", 0, 0, "red.png", "green.png", "blue.png", "gray.png");
        // The returned comment id becomes the parent of the reply added later, so the row prints
        // the reply as an answer to this author.
        int first = comment(talk, "first", 0);
        as("OPENID_PLACEHOLDER");
        // There are 7 comments in all: first, c0 to c4 and the reply. The row shows 5 and a tip
        // for the remaining 2.
        for (int i = 0; i < 5; i++) comment(talk, "c" + i, 0);
        comment(talk, "reply", first);
        String used = push(2, 6, "旧手机", 120, 300);
        MainActivity main = login();
        RecyclerView feed = feed(main, 6);

        View usedRow = row(feed, 1);
        assertEquals("￥ 120.0", text(usedRow, R.id.nowPrice));
        assertEquals("原价 ￥ 300.0", text(usedRow, R.id.beforePrice));
        usedRow.performClick();
        assertStarted(main, UsedDetailActivity.class, used);

        View r = row(feed, 2);
        assertEquals("张阿姨", text(r, R.id.user_name));
        assertEquals("阳光花园", text(r, R.id.community_name));
        // The expected time uses the item's tPubTime with the same pattern in the default time
        // zone, so the check does not depend on when the post was made.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item(feed, 2).tPubTime)),
                text(r, R.id.comment_time));
        // The talk row leaves the price field empty; only used rows print prices.
        assertEquals("", text(r, R.id.nowPrice));
        Spanned content = (Spanned) ((TextView) r.findViewById(R.id.comment_content)).getText();
        assertEquals("#宠物#四张图", content.toString());
        // Only the leading tag part, from 0 to the length of the tag text, may be coloured, and
        // with tagColor.
        ForegroundColorSpan[] spans = content.getSpans(0, content.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, content.getSpanStart(spans[0]));
        assertEquals("#宠物#".length(), content.getSpanEnd(spans[0]));
        assertEquals(ContextCompat.getColor(main, R.color.tagColor), spans[0].getForegroundColor());
        assertEquals(3, ((ViewGroup) r.findViewById(R.id.pictureContainer)).getChildCount());
        ViewGroup comments = (ViewGroup) r.findViewById(R.id.commented_container);
        assertEquals(6, comments.getChildCount());
        // Comments are listed newest first, so child 0 is the reply, labelled with both names.
        // Child 5 is the tip, which counts 7 − 5 = 2.
        assertEquals("邻居3回复张阿姨:", text(comments.getChildAt(0), R.id.comment_user_name));
        assertEquals("reply", text(comments.getChildAt(0), R.id.comment_content));
        assertEquals("邻居3:", text(comments.getChildAt(4), R.id.comment_user_name));
        assertEquals("点击查看剩余的2条评论 >", text(comments.getChildAt(5), R.id.comment_tips));
        r.performClick();
        assertStarted(main, TalkDetailActivity.class, talk);
    }

    @Test
    public void likeOnFeedRowTogglesOnServerBothWays() {
        as("OPENID_PLACEHOLDER");
        String t = push(1, 1, "like me");
        MainActivity main = login();
        RecyclerView feed = feed(main, 6);
        View r = row(feed, 1);
        ImageView icon = (ImageView) r.findViewById(R.id.dianzan_icon);
        assertEquals("0", text(r, R.id.dianzan_num));

        // The like goes to the server. The wait holds until the count on the row changes.
        tap(r.findViewById(R.id.dianzan_layout));
        await("liked", () -> "1".equals(text(r, R.id.dianzan_num)));
        assertEquals(R.mipmap.zan_cliked, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The server's copy must show the like too, not just the row.
        assertEquals(1, detail(t).tLikeState);
        // Binding row 1 again from the adapter data must keep the liked count and icon. The
        // adapter's item has to carry the new state.
        rebind(feed, 1);
        assertEquals("1", text(r, R.id.dianzan_num));
        assertEquals(R.mipmap.zan_cliked, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A second tap undoes the like. Both the row and the server's like count must return to 0.
        tap(r.findViewById(R.id.dianzan_layout));
        await("unliked", () -> "0".equals(text(r, R.id.dianzan_num)));
        assertEquals(R.mipmap.zan_unclick, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(0, detail(t).tLikeTimes);
    }

    // ---- setup through the app's API client, and reading the lists ----

    private static void as(String openid) {
        // Logs the API client in under this openid so that later calls act as that user. single()
        // blocks and fails unless exactly one response arrives.
        api().userLogin(openid).toBlocking().single();
    }

    /**
     * Pushes a post with prices and picture names and returns the new post's tStr from the
     * response data.
     */
    private static String push(int root, int tag, String text, double sold, double origin, String... pics) {
        return api().pushTopic(new TopicBody(root, tag, text, sold, origin, Arrays.asList(pics))).toBlocking().single().data;
    }

    /**
     * Same as the priced push but with an empty picture list and no prices.
     */
    private static String push(int root, int tag, String text) {
        return api().pushTopic(new TopicBody(root, tag, text, new ArrayList<String>())).toBlocking().single().data;
    }

    /**
     * Adds a comment to post tStr. A parent of 0 makes a top-level comment, while a comment id
     * makes a reply. Returns the new comment's id.
     */
    private static int comment(String tStr, String text, int parent) {
        return api().addComment(new CommentBody(text, tStr, parent)).toBlocking().single().data;
    }

    private static HomeListItem detail(String tStr) {
        return api().getTalkingUsedDetail(tStr).toBlocking().single().data;
    }

    private static RecyclerView feed(MainActivity main, int rows) {
        // Waits until the adapter holds at least rows entries and then hands back the list.
        await("the home feed", () -> data(list(main, R.id.homeRV)).size() >= rows);
        return list(main, R.id.homeRV);
    }

    /**
     * The adapter's backing data, not its item count, which also includes the footer.
     */
    private static List<?> data(RecyclerView list) {
        return ((RecyclerArrayAdapter<?>) list.getAdapter()).getAllData();
    }

    private static HomeListItem item(RecyclerView list, int position) {
        return (HomeListItem) data(list).get(position);
    }

    /**
     * The tStr of every entry in adapter order, for comparing whole lists at once.
     */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object o : data(list)) ids.add(((HomeListItem) o).tStr);
        return ids;
    }

    private static String content(RecyclerView list, int position) {
        return text(row(list, position), R.id.comment_content);
    }

    /** Scrolls to the footer until it has turned into the no_more layout. */
    private static void scrollToNoMore(RecyclerView list) {
        await("the no_more footer", () -> {
            // The last adapter position is the footer. An empty adapter returns false so the wait
            // keeps going.
            int last = list.getAdapter().getItemCount() - 1;
            if (last < 0) {
                return false;
            }
            View footer = row(list, last);
            return footer instanceof TextView && "没有更多了".equals(((TextView) footer).getText().toString());
        });
    }

    private static void assertStarted(Activity from, Class<?> type, String id) {
        // Takes the next started intent and checks both its target class and the detail_id extra
        // it carries.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("detail_id"));
    }
}

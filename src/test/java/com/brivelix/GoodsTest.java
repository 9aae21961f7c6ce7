/*
 * Walks from the home feed's group-buy tile to the goods list, the goods detail, the image browser
 * and the order form, checking each screen against data read straight from the API. The goodList,
 * detail and order helpers chain one screen into the next, so each test starts from a freshly
 * logged-in main screen. The order test swaps RxJava's computation scheduler for a virtual clock.
 * It also captures standard output, which lets it step the verification-code countdown second by
 * second and see the text the server prints for the sent code.
 */
package com.brivelix;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivelix.component.ImageBrowserActivity;
import com.brivelix.modules.home.bean.GoodDetail;
import com.brivelix.modules.home.bean.GoodItem;
import com.brivelix.modules.home.model.GoodListModel;
import com.brivelix.modules.home.view.GoodDetailActivity;
import com.brivelix.modules.home.view.GoodListActivity;
import com.brivelix.modules.main.MainActivity;
import com.brivelix.modules.user.view.CreateGoodOrderActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8, 9, 10 and 21: goods list, goods detail, order form, image browser. */
public class GoodsTest extends AppTestSupport {

    /**
     * Taps the group-buy tile on the home feed's top row and follows the activity it starts.
     */
    private GoodListActivity goodList() {
        MainActivity main = login();
        row(list(main, R.id.homeRV), 0).findViewById(R.id.group_buy_container).performClick();
        return follow(main, GoodListActivity.class);
    }

    /**
     * Opens the first good and waits until its detail images are inflated, so callers can read the
     * filled screen.
     */
    private GoodDetailActivity detail() {
        GoodListActivity goods = goodList();
        row(list(goods, R.id.good_rv), 0).performClick();
        GoodDetailActivity d = follow(goods, GoodDetailActivity.class);
        await("good detail", () -> images(d).getChildCount() > 0);
        return d;
    }

    /**
     * Reaches the order form through the detail screen's buy button.
     */
    private CreateGoodOrderActivity order() {
        GoodDetailActivity d = detail();
        d.findViewById(R.id.buy_bt).performClick();
        return follow(d, CreateGoodOrderActivity.class);
    }

    private static ViewGroup images(GoodDetailActivity d) {
        return (ViewGroup) d.findViewById(R.id.good_image_container);
    }

    /**
     * Row i must match good i in title, description and both prices. The original price must also
     * be drawn with the strike-through paint flag.
     */
    private static void checkGoods(RecyclerView rv, List<GoodItem> goods) {
        assertEquals(goods.size(), ((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount());
        for (int i = 0; i < goods.size(); i++) {
            GoodItem g = goods.get(i);
            View r = row(rv, i);
            assertEquals(g.productTitle, text(r, R.id.good_title));
            assertEquals(g.productDescription, text(r, R.id.good_description));
            assertEquals("￥ " + g.productCurrentPrice, text(r, R.id.good_sold_price));
            TextView origin = (TextView) r.findViewById(R.id.good_origin_price);
            assertEquals("￥ " + g.productOriginalPrice, origin.getText().toString());
            // The flag is tested with a bit mask because the paint holds other flags as well.
            assertTrue((origin.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }
    }

    @Test
    public void goodListShowsTheGoodsRefreshesOpensOneAndGoesBack() {
        // The expected rows come from page 1 of the API, read before the screen loads them.
        List<GoodItem> goods = api().getGoodList(1).toBlocking().first().data;
        GoodListActivity l = goodList();
        RecyclerView rv = list(l, R.id.good_rv);
        await("goods", () -> rv.getAdapter().getItemCount() > 1);
        checkGoods(rv, goods);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) l.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        // The spinner is set first so the wait can end when refreshing turns it off. The rows must
        // still match page 1 afterwards.
        l.onRefresh();
        await("refresh", () -> !refresh.isRefreshing());
        checkGoods(rv, goods);
        List<List<GoodItem>> second = new ArrayList<>();
        // Page 2 from the model comes back empty, so the list has nothing to page in beyond the
        // first page.
        new GoodListModel().getGoodList(2).subscribe(second::add);
        await("page 2", () -> !second.isEmpty());
        assertTrue(second.get(0).isEmpty());

        row(rv, 1).performClick();
        Intent open = shadowOf(l).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail intent carries the tapped row's productId under INTENT_ID.
        assertEquals(goods.get(1).productId, open.getIntExtra(GoodDetailActivity.INTENT_ID, -1));
        tap(l.findViewById(R.id.back_button));
        assertTrue(l.isFinishing());
    }

    @Test
    public void goodDetailShowsTheGoodAndOpensItsImagesAndTheOrder() {
        GoodDetailActivity d = detail();
        // The detail is fetched again by the id the screen was opened with, to compare against the
        // displayed values.
        GoodDetail g = api()
                .getGoodDetail(d.getIntent().getIntExtra(GoodDetailActivity.INTENT_ID, -1)).toBlocking().first().data;
        View root = d.getWindow().getDecorView();
        Banner banner = (Banner) d.findViewById(R.id.detail_banner);
        // Both picture fields are comma-separated strings. The banner holds one page per
        // productPic entry, and the image container holds one view per productGraphicDetails
        // entry.
        assertEquals(g.productPic.split(",").length, banner.getViewPager().getAdapter().getCount());
        assertEquals(g.productTitle, text(root, R.id.good_detail_title));
        assertEquals(g.productDescription, text(root, R.id.good_detail_description));
        assertEquals("￥ " + g.productCurrentPrice, text(root, R.id.good_sold_price));
        assertEquals("￥ " + g.productOriginalPrice, text(root, R.id.good_origin_price));
        String[] pics = g.productGraphicDetails.split(",");
        assertEquals(pics.length, images(d).getChildCount());

        images(d).getChildAt(1).performClick();
        // The expected intent is built with the browser's own factory, for the full picture list
        // and index 1. The extras are then compared key by key, since the intents as objects would
        // differ.
        Intent want = ImageBrowserActivity.getInstance(d, new ArrayList<>(Arrays.asList(pics)), 1);
        Intent got = shadowOf(d).getNextStartedActivity();
        assertEquals(want.getComponent(), got.getComponent());
        for (String key : want.getExtras().keySet()) {
            assertEquals(key, want.getExtras().get(key), got.getExtras().get(key));
        }

        tap(d.findViewById(R.id.buy_bt));
        Intent buy = shadowOf(d).getNextStartedActivity();
        assertEquals(CreateGoodOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(g.productId, buy.getIntExtra(CreateGoodOrderActivity.PRODUCT_ID, -1));
        // The order starts with a count of 1 and the good's current price. The price is compared
        // as a double with zero tolerance.
        assertEquals(1, buy.getIntExtra(CreateGoodOrderActivity.COUNT_NUM, -1));
        assertEquals(g.productCurrentPrice, buy.getDoubleExtra(CreateGoodOrderActivity.PRODUCT_PRICE, -1), 0);
    }

    @Test
    public void imageBrowserPagesTheImagesFromTheTappedOne() {
        GoodDetailActivity d = detail();
        images(d).getChildAt(1).performClick();
        ImageBrowserActivity browser = follow(d, ImageBrowserActivity.class);
        // The browser's content view holds the pager as its first child. The pager must start at
        // the tapped index 1 and hold every detail image.
        ViewPager pager = (ViewPager) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(images(d).getChildCount(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void orderFormEnablesPaySendsThePhoneAndCountsDown() {
        CreateGoodOrderActivity o = order();
        View root = o.getWindow().getDecorView();
        // The form shows the price it was started with, using the same currency prefix as the
        // lists.
        assertEquals("￥ " + o.getIntent().getDoubleExtra(CreateGoodOrderActivity.PRODUCT_PRICE, 0), text(root, R.id.price_tv));
        EditText phone = (EditText) o.findViewById(R.id.user_phone_et);
        EditText code = (EditText) o.findViewById(R.id.vf_code_et);
        View pay = o.findViewById(R.id.pay_order);
        // Pay turns on only while both the phone and the code fields hold text. Clearing either
        // one turns it off again.
        assertFalse(pay.isEnabled());
        phone.setText("13800000000");
        assertFalse(pay.isEnabled());
        code.setText("1234");
        assertTrue(pay.isEnabled());
        phone.setText("");
        assertFalse(pay.isEnabled());
        phone.setText("13800000000");
        assertTrue(pay.isEnabled());

        TextView button = (TextView) o.findViewById(R.id.get_vf_code_bt);
        List<String> shown = new ArrayList<>();
        // Records every text the code button shows, so the countdown can be checked in order after
        // the clock has run.
        button.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { shown.add(s.toString()); }
            public void afterTextChanged(Editable s) { }
        });
        TestScheduler clock = new TestScheduler();
        // Routes computation work to a virtual clock so the countdown advances only when the test
        // moves time.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        PrintStream out = System.out;
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        try {
            // The server prints the code it sends to standard output, so output is captured to
            // prove that an SMS went to the entered phone.
            System.setOut(new PrintStream(serverLog, true));
            button.performClick();
            await("the countdown", () -> !button.isClickable());
            // Output is restored before the assertion so a failure message is still printed
            // normally.
            System.setOut(out);
            assertTrue(serverLog.toString(), serverLog.toString().contains("SMS to 13800000000: code "));
            // Runs the tick due at time zero, which shows 60s.
            clock.triggerActions();
            idle();
            assertEquals("获取验证码(60s)", button.getText().toString());
            // After 58 more seconds the button shows 2s and stays disabled. One more second
            // finishes the countdown.
            clock.advanceTimeBy(58, SECONDS);
            idle();
            assertFalse(button.isClickable());
            clock.advanceTimeBy(1, SECONDS);
            idle();
        } finally {
            // Restores output and scheduler hooks even on failure, so later tests get real
            // schedulers and normal printing.
            System.setOut(out);
            RxJavaHooks.reset();
        }
        // The 61 texts are 60 counts, from 60s down to 1s at index 59, then the resend text at
        // index 60. The button is clickable again at the end.
        assertEquals(61, shown.size());
        assertEquals("获取验证码(1s)", shown.get(59));
        assertEquals("重新发送验证码", shown.get(60));
        assertTrue(button.isClickable());

        tap(pay);
        // Paying only shows a toast saying the payment feature is not yet available.
        assertEquals("微信支付功能开通中，尽请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderBackButtonFinishes() {
        CreateGoodOrderActivity o = order();
        tap(o.findViewById(R.id.back_button));
        assertTrue(o.isFinishing());
    }
}

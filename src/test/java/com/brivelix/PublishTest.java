/*
 * Publishes a talk and a used item through the screens opened from the main screen's publish
 * dialog, checking what the server stores. The open helper logs in, taps the publish icon, clicks
 * a button in the latest dialog and follows to the started screen. The tags helper waits for the
 * server's tags and checks their names in order, and stored waits for the detail screen to start
 * and reads the post back by its detail_id. The talk test writes two PNG files, picks them through
 * the image selector and holds back io work with a TestScheduler, so it can see the progress
 * dialog and the refusal to publish while uploads are pending. Afterwards it compares the uploaded
 * bytes with the file on disk.
 */
package com.brivelix;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.view.TalkDetailActivity;
import com.brivelix.modules.home.view.TalkPublishActivity;
import com.brivelix.modules.home.view.UsedDetailActivity;
import com.brivelix.modules.home.view.UsedPublishActivity;
import com.brivelix.modules.main.MainActivity;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okio.Okio;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 and 16: publishing a talk and a used item from the main screen's publish dialog. */
public class PublishTest extends AppTestSupport {

    @Test
    public void talkWithTagTextAndUploadedPictures() throws Exception {
        // Two small files in distinct colours give the picker two pictures to list.
        png("a.png", Color.RED);
        png("b.png", Color.BLUE);
        // Without read permission on external storage the picker would have nothing to show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TalkPublishActivity pub = open(R.id.talking_button, TalkPublishActivity.class);
        ViewGroup tags = tags(pub, "邻里闲聊 物业反馈 宠物 寻物启事");
        TextView publish = (TextView) pub.findViewById(R.id.publish_bt);
        EditText content = (EditText) pub.findViewById(R.id.talk_content_ed);
        // Publish is enabled only while the content is non-empty: disabled, then enabled with "x",
        // then disabled again when cleared.
        assertFalse(publish.isEnabled());
        content.setText("x");
        assertTrue(publish.isEnabled());
        content.setText("");
        assertFalse(publish.isEnabled());
        content.setText("谁捡到一串钥匙？");
        publish.performClick();
        // Text without a tag is refused with a toast and nothing is sent.
        assertEquals("请选择话题标签", ShadowToast.getTextOfLatestToast());
        // Clicking tag 3 and then tag 0 leaves only tag 0 selected, so a single tag is chosen at a
        // time.
        tags.getChildAt(3).performClick();
        tags.getChildAt(0).performClick();
        assertEquals(R.drawable.tag_unselect, bg(tags.getChildAt(3)));
        assertEquals(R.drawable.tag_selected, bg(tags.getChildAt(0)));

        ViewGroup pics = (ViewGroup) pub.findViewById(R.id.pic_container);
        // The last child of the picture container is the tile that opens the picker.
        pics.getChildAt(pics.getChildCount() - 1).performClick();
        ImgSelActivity picker = follow(pub, ImgSelActivity.class);
        // The grid is reached by position inside the picker's layout: the content root's first
        // child, then its second child, then that child's first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        await("the pictures in the picker", () -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its text, which counts 2 of 9 selected pictures.
        root.findViewsWithText(confirm, "确定(2/9)", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        // The result intent carries the chosen paths under "result"; index 1 is read back near the
        // end of the test.
        Intent result = shadowOf(picker).getResultIntent();
        // The io work runs only when the test lets it: publishing before the uploads have run is
        // refused.
        TestScheduler io = new TestScheduler();
        // Every request for the io scheduler returns the TestScheduler, so io work runs only when
        // triggerActions is called.
        RxJavaHooks.setOnIOScheduler(s -> io);
        Dialog progress;
        try {
            // Delivering the picker's result starts the uploads, and a progress dialog shows at
            // once.
            shadowOf(pub).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), result);
            progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            io.triggerActions();
            // Three tiles means both pictures plus the add tile.
            await("the tiles", () -> pics.getChildCount() == 3);
            publish.performClick();
            assertEquals("上传图片中..", ShadowToast.getTextOfLatestToast());
            // The second trigger runs the io work that was queued after the first.
            io.triggerActions();
        } finally {
            RxJavaHooks.reset();
        }
        // Done means the progress dialog is gone and both tiles have hidden their upload progress.
        await("both uploads", () -> pics.getChildCount() == 3 && !progress.isShowing()
                && pics.getChildAt(0).findViewById(R.id.upload_progress).getVisibility() == View.GONE
                && pics.getChildAt(1).findViewById(R.id.upload_progress).getVisibility() == View.GONE);
        pics.getChildAt(0).findViewById(R.id.delete_img).performClick();
        // Deleting the first picture leaves one picture tile plus the add tile.
        assertEquals(2, pics.getChildCount());

        publish.performClick();
        HomeListItem item = stored(pub, TalkDetailActivity.class);
        assertEquals("谁捡到一串钥匙？", item.tContent);
        assertEquals("邻里闲聊", item.tagName);
        // Only the second picked file is left, so the stored URL must end with an underscore and
        // that file's name.
        assertEquals(1, item.tPic.size());
        File kept = new File(result.getStringArrayListExtra("result").get(1));
        assertTrue(item.tPic.get(0), item.tPic.get(0).endsWith("_" + kept.getName()));
        // The picture is downloaded from its stored URL and must match the local file byte for
        // byte.
        assertArrayEquals(Files.readAllBytes(kept.toPath()),
                Okio.buffer(Okio.source(new URL(item.tPic.get(0)).openStream())).readByteArray());
    }

    @Test
    public void usedItemNeedsTextAndBothPrices() {
        UsedPublishActivity pub = open(R.id.used_button, UsedPublishActivity.class);
        ViewGroup tags = tags(pub, "家具 数码 母婴");
        TextView publish = (TextView) pub.findViewById(R.id.publish_bt);
        ((EditText) pub.findViewById(R.id.used_content_ed)).setText("婴儿推车，九成新");
        // Content alone does not enable publishing; both prices must be non-empty as well.
        assertFalse(publish.isEnabled());
        EditText sold = (EditText) pub.findViewById(R.id.sold_price_et);
        sold.setText(".");
        // A lone "." counts as non-empty for enabling, but publishing then rejects it with the
        // price toast.
        assertFalse(publish.isEnabled());
        ((EditText) pub.findViewById(R.id.origin_price_et)).setText("480.5");
        assertTrue(publish.isEnabled());
        tags.getChildAt(0).performClick();
        tap(publish);
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        sold.setText("120");
        publish.performClick();
        HomeListItem item = stored(pub, UsedDetailActivity.class);
        assertEquals("婴儿推车，九成新", item.tContent);
        assertEquals("家具", item.tagName);
        // A delta of 0 requires the prices to be stored exactly.
        assertEquals(120, item.tSoldPrice, 0);
        assertEquals(480.5, item.tOriginPrice, 0);
    }

    private <T extends Activity> T open(int button, Class<T> type) {
        // Each call logs in afresh and starts from the main screen.
        MainActivity main = login();
        tap(main.findViewById(R.id.publish_icon));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return follow(main, type);
    }

    /** The tag container once the server's tags are in it, checked against the expected names. */
    private static ViewGroup tags(Activity screen, String names) {
        ViewGroup tags = (ViewGroup) screen.findViewById(R.id.tag_container);
        await("the tags", () -> tags.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            shown.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        // Names are joined with single spaces, so both their order and their count must match the
        // expected string.
        assertEquals(names, String.join(" ", shown));
        return tags;
    }

    private static int bg(View view) {
        // Gives the resource id the view's background drawable was inflated from, so the selected
        // and unselected tag drawables can be told apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The post the screen published, read back from the server by the tStr of the detail it opened. */
    private static HomeListItem stored(Activity screen, Class<?> detail) {
        // Waiting on peek leaves the started intent queued, so the next line can take it.
        await("the detail screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        // Publishing finishes the publish screen after it starts the detail screen.
        assertTrue(screen.isFinishing());
        String tStr = next.getStringExtra("detail_id");
        HomeListItem item = api().getTalkingUsedDetail(tStr).toBlocking().first().data;
        // The server must return the same tStr, which shows that the post was found by the id
        // passed on.
        assertEquals(tStr, item.tStr);
        return item;
    }

    private static void png(String name, int color) throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        // The external storage directory may not exist yet, so it is created before writing.
        dir.mkdirs();
        // A 4 by 4 ARGB bitmap filled with one colour is enough for a picture the picker can list
        // and the server can store.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

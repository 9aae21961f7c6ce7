/*
 * Form for publishing a used-item topic: a description, a sold price, an original price, one tag
 * from a list the presenter loads, and pictures. A shared text watcher enables the publish button
 * only while all three text fields hold text. Picking pictures opens ImgSelActivity with request
 * code 11. onActivityResult stores the chosen paths, shows a dialog and asks the presenter for a
 * token. getTokenSucceed then adds one tile per path and uploads each through ULPicture,
 * collecting the returned URLs in picList. childViewNum counts the picture tiles placed before the
 * add tile; publishing compares it with picList's size to tell whether uploads are still running,
 * and a successful publish opens the detail screen.
 */
package com.brivelix.modules.home.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brivelix.R;
import com.brivelix.base.BaseActivity;
import com.brivelix.common.ULPicture;
import com.brivelix.common.interfaces.UploadCallBack;
import com.brivelix.common.loader.GlideImagePickLoader;
import com.brivelix.common.utils.ToastUtil;
import com.brivelix.common.utils.WindowsUtil;
import com.brivelix.component.FlowLayout;
import com.brivelix.modules.home.bean.Tag;
import com.brivelix.modules.home.bean.TopicBody;
import com.brivelix.modules.home.contract.UsedPublishContract;
import com.brivelix.modules.home.presenter.UsedPublishPresenter;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class UsedPublishActivity extends BaseActivity<UsedPublishPresenter> implements UsedPublishContract.IUsedPublishView {
    @BindView(R.id.back_button)
    ImageView mBackButton;
    @BindView(R.id.publish_bt)
    TextView mPublishBt;
    @BindView(R.id.tag_container)
    FlowLayout mTagContainer;
    @BindView(R.id.used_content_ed)
    EditText mUsedContentEd;
    @BindView(R.id.pic_container)
    FlowLayout mUsedPicContainer;
    @BindView(R.id.sold_price_et)
    EditText mSoldPriceEt;
    @BindView(R.id.origin_price_et)
    EditText mOriginPriceEt;
    /**
     * Tags from the presenter; index i matches child i of mTagContainer, which is what lets
     * recoveryTag find a tag's view by position.
     */
    private List<Tag> mTagList;
    /**
     * Index of the selected tag; -1 means "nothing selected", which the publish click rejects.
     */
    private int selectedTagPos = -1;
    /**
     * URLs returned by finished uploads, sent with the topic on publish.
     */
    private ArrayList<String> picList;
    private ProgressDialog mProgressDialog;
    /**
     * Local paths from the latest picker result, read by getTokenSucceed once the token arrives.
     */
    private List<String> pathList;
    /**
     * Count of picture tiles in mUsedPicContainer, and also the index where the next tile is
     * inserted, so the add tile stays after them.
     */
    private int childViewNum = 0;

    @Override
    protected int bindLayout() {
        return R.layout.activity_used_publish;
    }

    @Override
    protected void initView() {
        picList = new ArrayList<>();
        // The same 2 is passed as TopicBody's first argument on publish.
        mPresenter.getTagList(2);
        // All three fields share one watcher, so an edit to any of them re-checks all three.
        mOriginPriceEt.addTextChangedListener(infoWatcher);
        mSoldPriceEt.addTextChangedListener(infoWatcher);
        mUsedContentEd.addTextChangedListener(infoWatcher);
        // The add tile starts as the only child; with childViewNum at 0, picture tiles are
        // inserted in front of it.
        addAddPic();
    }

    private TextWatcher infoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text counts, including a lone "." or spaces; whether the prices parse
            // is only checked on publish.
            if (!mOriginPriceEt.getText().toString().equals("") && !mSoldPriceEt.getText().toString().equals("")
                    && !mUsedContentEd.getText().toString().equals("")){
                mPublishBt.setEnabled(true);
                mPublishBt.setTextColor(ContextCompat.getColor(UsedPublishActivity.this,R.color.white));
            }else {
                mPublishBt.setEnabled(false);
                mPublishBt.setTextColor(ContextCompat.getColor(UsedPublishActivity.this,R.color.disable_gray));
            }
        }
    };

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
    }

    @Override
    protected UsedPublishPresenter createPresenter() {
        return new UsedPublishPresenter(this);
    }

    @Override
    public void setTag(List<Tag> tagList) {
        mTagList = tagList;
        // Clearing first keeps the child indexes equal to the tagList indexes when the list is set
        // again.
        mTagContainer.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.tag_unselect);
            textView.setText(tagList.get(i).tag_name);
            textView.setTextColor(ContextCompat.getColor(this,R.color.black));
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Right margin 14 and bottom margin 10 space the tags apart as they wrap in the
            // FlowLayout.
            lp.setMargins(0, 0, 14, 10);
            mTagContainer.addView(textView, lp);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Un-highlights the previously selected tag, if any, before highlighting this
                    // one.
                    if (selectedTagPos != -1) recoveryTag(selectedTagPos);
                    textView.setBackgroundResource(R.drawable.tag_selected);
                    textView.setTextColor(ContextCompat.getColor(UsedPublishActivity.this,R.color.white));
                    // Recorded after recoveryTag has run, so the next click un-highlights this
                    // tag. Clicking the selected tag again resets it and then highlights it once
                    // more.
                    selectedTagPos = position;
                }
            });
        }
    }

    @Override
    public void getTokenSucceed(String token) {
        // Each path gets its own inflated tile, and the callback captures that tile so
        // uploadSucceed updates the right one. URLs join picList in the order the callbacks run.
        for (String path : pathList) {
            final View view = getLayoutInflater().inflate(R.layout.layout_add_image,null);
            addSmallPic(path,view);
            ULPicture.uploadPic(path, token, UsedPublishActivity.this, new UploadCallBack() {
                @Override
                public void uploadCallBack(String fileUrl) {
                    picList.add(fileUrl);
                    uploadSucceed(fileUrl,view);
                }
            });
        }
        // The dialog closes once every upload has been started; uploadSucceed hides each tile's
        // own progress bar as that upload finishes.
        hideDialog();
    }

    public void addSmallPic(String path, View rootView){
        ImageView smallPic = (ImageView) rootView.findViewById(R.id.small_img);
        smallPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // thumbnail(0.1f) shows a one-tenth-size preview while the full image loads.
        Glide.with(this).load(path).thumbnail(0.1f).into(smallPic);
        // Three tiles per row: each tile has 4 + 4 of horizontal margin, so 24 is taken off before
        // dividing. For example, on a 1080-pixel screen (1080 - 24) / 3 = 352.
        int picWidth = (WindowsUtil.getInstance().getScreenWidth(this) - 24) / 3;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(picWidth,picWidth);
        lp.setMargins(4,0,4,4);
        rootView.setLayoutParams(lp);
        // insert before the add button, which stays last
        mUsedPicContainer.addView(rootView,childViewNum++);
    }

    private void uploadSucceed(final String fileUrl,final View rootView) {
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.upload_progress);
        // The delete handler is attached only after the upload, so deleting always has a URL in
        // picList to remove.
        progressBar.setVisibility(View.GONE);
        ImageView deleteImg = (ImageView) rootView.findViewById(R.id.delete_img);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing both the URL and the tile and decrementing childViewNum keeps
                // picList.size() equal to childViewNum when no upload is pending.
                picList.remove(fileUrl);
                mUsedPicContainer.removeView(rootView);
                childViewNum--;
            }
        });
    }

    public void addAddPic(){
        // The small_img layout is the add-picture tile; it uses the same size and margins as the
        // picture tiles, plus padding of 10.
        View addImg = getLayoutInflater().inflate(R.layout.small_img,null);
        int picWidth = (WindowsUtil.getInstance().getScreenWidth(this) - 24) / 3;
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(picWidth,picWidth);
        addImg.setPadding(10,10,10,10);
        lp.setMargins(4,0,4,4);
        addImg.setLayoutParams(lp);
        mUsedPicContainer.addView(addImg);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi-select of up to 9 images, with no earlier selection carried over.
                ImgSelConfig config = new ImgSelConfig.Builder(UsedPublishActivity.this, new GlideImagePickLoader())
                        .multiSelect(true)
                        .rememberSelected(false)
                        .statusBarColor(ContextCompat.getColor(UsedPublishActivity.this,R.color.titleColor))
                        .backResId(R.drawable.ic_back)
                        .title("图片")
                        .titleColor(Color.WHITE)
                        .titleBgColor(ContextCompat.getColor(UsedPublishActivity.this,R.color.titleColor))
                        .maxNum(9)
                        .build();
                // Request code 11 is the case handled in onActivityResult.
                ImgSelActivity.startActivity(UsedPublishActivity.this, config, 11);
            }
        });
    }

    @Override
    public void publishTopicSucceed(String topicStr) {
        // topicStr comes from the presenter and opens the published topic. finish() removes the
        // form, so Back does not return to it.
        startActivity(UsedDetailActivity.getIntent(this,topicStr));
        finish();
    }

    @Override
    public void recoveryTag(int position) {
        // Relies on the tag at position being child position of mTagContainer, as setTag lays them
        // out.
        TextView textView = (TextView) mTagContainer.getChildAt(position);
        textView.setBackgroundResource(R.drawable.tag_unselect);
        textView.setTextColor(ContextCompat.getColor(this,R.color.black));
    }

    @Override
    public void showDialog(String message) {
        // A new dialog is made on each call; setCancelable(false) stops the Back key from closing
        // it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(message);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    @Override
    public void hideDialog() {
        // Needs an earlier showDialog, since mProgressDialog is only assigned there.
        mProgressDialog.cancel();
    }

    public static Intent getIntent(Context context) {
        // Intent factory for starting the form from another screen.
        return new Intent(context, UsedPublishActivity.class);
    }

    @OnClick({R.id.back_button, R.id.publish_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.publish_bt:
                // selectedTagPos -1 is treated as no tag chosen.
                if (selectedTagPos == -1) {
                    ToastUtil.show("请选择话题标签");
                } else if (picList.size() < childViewNum) {
                    // Some picture tiles are still uploading.
                    ToastUtil.show("上传图片中..");
                } else {
                    // picList holds the URLs of all the tiles, each upload callback having run.
                    try {
                        // A price such as "12.5" parses to 12.5. The tag id comes from the tag at
                        // selectedTagPos, and picList supplies the uploaded URLs.
                        TopicBody topic = new TopicBody(2,mTagList.get(selectedTagPos).tag_id,mUsedContentEd.getText().toString(),
                                Double.parseDouble(mSoldPriceEt.getText().toString()),Double.parseDouble(mOriginPriceEt.getText().toString()), picList);
                        // The presenter publishes the topic; on success it calls
                        // publishTopicSucceed.
                        mPresenter.pushTopic(topic);
                    } catch (NumberFormatException e) {
                        // A price field lets "." alone through, which is no number.
                        ToastUtil.show("请输入正确的价格");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the form as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 11:
                // The picker returns the chosen paths under the "result" extra.
                pathList = data.getStringArrayListExtra("result");
                // The dialog stays up until getTokenSucceed calls hideDialog.
                showDialog("正在压缩图片...");
                mPresenter.getToken();
                break;
        }
    }
}

/*
 * Lets the user compose a topic by picking one tag, entering text and attaching pictures, then
 * publishes it through the presenter. Tags arrive in setTag and are drawn as TextViews in
 * mTagContainer, with selectedTagPos marking the highlighted one. Pictures go through a chain: the
 * add tile opens the image picker with request code 11, onActivityResult stores the chosen paths
 * and asks the presenter for a token, and getTokenSucceed adds a tile per path and uploads it,
 * appending each returned URL to picList. Publishing is refused until a tag is chosen and picList
 * has caught up with childViewNum, the count of picture tiles. On success TalkDetailActivity opens
 * and this screen finishes.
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
import com.brivelix.modules.home.contract.TalkPublishContract;
import com.brivelix.modules.home.presenter.TalkPublishPresenter;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TalkPublishActivity extends BaseActivity<TalkPublishPresenter> implements TalkPublishContract.ITalkPublishView {
    @BindView(R.id.back_button)
    ImageView mBackButton;
    @BindView(R.id.tag_container)
    FlowLayout mTagContainer;
    @BindView(R.id.talk_content_ed)
    EditText mTalkContentEd;
    @BindView(R.id.pic_container)
    FlowLayout mPicContainer;
    @BindView(R.id.publish_bt)
    TextView mPublishBt;
    /**
     * Index of the highlighted tag, shared by mTagList and the children of mTagContainer; -1 while
     * none is.
     */
    private int selectedTagPos = -1;
    /**
     * Number of picture tiles in mPicContainer; they occupy indices 0 to childViewNum-1, ahead of
     * the add tile.
     */
    private int childViewNum = 0;
    /**
     * Local paths from the last picker result, walked by getTokenSucceed.
     */
    private List<String> pathList;
    /**
     * URLs of finished uploads, in completion order, sent as the topic's pictures.
     */
    private ArrayList<String> picList;
    private ProgressDialog mProgressDialog;
    private List<Tag> mTagList;

    @Override
    protected void initView() {
        picList = new ArrayList<>();
        // Requests the tag list; setTag is the view method that receives the tags and draws them.
        mPresenter.getTagList(1);
        mTalkContentEd.addTextChangedListener(infoWatcher);
        // Adds the add tile first, so picture tiles inserted later at index childViewNum land
        // before it.
        addAddPic();

    }

    @Override
    public void publishTopicSucceed(String topicStr) {
        startActivity(TalkDetailActivity.getIntent(TalkPublishActivity.this, topicStr));
        finish();

    }

    @Override
    public void getTokenSucceed(String token) {
        // Each path gets its own tile and its own upload; the view is final so the callback
        // updates that same tile.
        for (String path : pathList) {
            final View view = getLayoutInflater().inflate(R.layout.layout_add_image, null);
            addSmallPic(path, view);
            ULPicture.uploadPic(path, token, TalkPublishActivity.this, new UploadCallBack() {
                @Override
                public void uploadCallBack(String fileUrl) {
                    // picList grows only when an upload finishes, which is what the publish check
                    // compares against childViewNum.
                    picList.add(fileUrl);
                    uploadSucceed(fileUrl, view);


                }
            });
        }
        // The dialog closes once the uploads have been started, not when they finish; each tile's
        // progress bar tracks its own upload.
        hideDialog();
    }

    public void addSmallPic(String path, View rootView) {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.small_img);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(path).thumbnail(0.1f).into(imageView);
        // Fits three tiles per row, with the 24 pixels covering the 4+4 side margins of three
        // tiles; on a 1080-pixel screen the width is 352, and 3 × (352 + 8) = 1080.
        int width = (WindowsUtil.getInstance().getScreenWidth(this) - 24) / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        params.setMargins(4, 0, 4, 4);
        rootView.setLayoutParams(params);
        // Inserting at childViewNum keeps the add tile last, and the post-increment then counts
        // the new tile.
        mPicContainer.addView(rootView, childViewNum++);

    }

    public void addAddPic() {
        final View addImg = getLayoutInflater().inflate(R.layout.small_img, null);
        int width = (WindowsUtil.getInstance().getScreenWidth(this) - 24) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.setMargins(4, 0, 4, 4);
        addImg.setLayoutParams(params);
        mPicContainer.addView(addImg);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker allows up to 9 images per pick and does not remember earlier
                // selections.
                ImgSelConfig config = new ImgSelConfig.Builder(TalkPublishActivity.this, new GlideImagePickLoader())
                        .multiSelect(true)
                        .rememberSelected(false)
                        .statusBarColor(ContextCompat.getColor(TalkPublishActivity.this, R.color.titleColor))
                        .backResId(R.drawable.ic_back)
                        .title("图片")
                        .titleColor(Color.WHITE)
                        .titleBgColor(ContextCompat.getColor(TalkPublishActivity.this, R.color.titleColor))
                        .maxNum(9)
                        .build();
                // Request code 11 is the one onActivityResult matches to read the picked paths.
                ImgSelActivity.startActivity(TalkPublishActivity.this, config, 11);
            }
        });

    }

    private void uploadSucceed(final String fileUrl, final View rootView) {
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.upload_progress);
        // Hiding the progress bar marks the tile as uploaded; only from here on does its delete
        // button act.
        progressBar.setVisibility(View.GONE);
        ImageView deleteImg = (ImageView) rootView.findViewById(R.id.delete_img);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes both the URL and the tile and decrements the count, so picList.size()
                // and childViewNum stay in step.
                picList.remove(fileUrl);
                mPicContainer.removeView(rootView);
                childViewNum--;

            }
        });

    }


    @Override
    public void setTag(List<Tag> tagList) {
        mTagList = tagList;
        // Drops the previous tag views so child index i matches mTagList index i, which
        // recoveryTag and the publish step rely on.
        mTagContainer.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            // Copied to a final local so each listener records its own index.
            final int position=i;
            final TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.tag_unselect);
            textView.setText(tagList.get(i).tag_name);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black));
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 15, 15);
            mTagContainer.addView(textView, lp);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps only one tag highlighted: the previous one is reset before this one is
                    // styled.
                    if (selectedTagPos != -1) recoveryTag(selectedTagPos);
                    textView.setBackgroundResource(R.drawable.tag_selected);
                    textView.setTextColor(ContextCompat.getColor(TalkPublishActivity.this, R.color.white));
                    selectedTagPos = position;
                }
            });

        }
    }

    @Override
    public void recoveryTag(int pos) {
        // pos is an index into mTagContainer's children, the same index stored in selectedTagPos.
        TextView textView = (TextView) mTagContainer.getChildAt(pos);
        textView.setBackgroundResource(R.drawable.tag_unselect);
        textView.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    @Override
    public void showDialog(String message) {
        // Creates and shows a new non-cancelable spinner dialog on each call.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        mProgressDialog.setMessage("上传图片中..");
        mProgressDialog.setIcon(android.R.drawable.btn_star);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);

        mProgressDialog.show();

    }

    @Override
    public void hideDialog() {
        // mProgressDialog exists only after showDialog, so this needs a prior showDialog call.
        mProgressDialog.dismiss();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, TalkPublishActivity.class);
    }
    @Override
    protected int bindLayout() {
        return R.layout.activity_talk_publish;
    }

    @Override
    protected TalkPublishPresenter createPresenter() {
        return new TalkPublishPresenter(this);
    }

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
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
            // The publish button is enabled only while the text is non-empty, and its colour
            // follows that state.
            if ("".equals(s.toString())) {
                mPublishBt.setEnabled(false);
                mPublishBt.setTextColor(ContextCompat.getColor(TalkPublishActivity.this, R.color.disable_gray));
            } else {
                mPublishBt.setEnabled(true);
                mPublishBt.setTextColor(ContextCompat.getColor(TalkPublishActivity.this, R.color.white));
            }
        }
    };

    @OnClick({R.id.back_button, R.id.publish_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.publish_bt:
                if (selectedTagPos == -1) {
                    ToastUtil.show("请选择话题标签");
                    break;
                }
                // Every picture tile must have finished uploading first.
                if (picList.size() < childViewNum) {
                    ToastUtil.show("上传图片中..");
                    break;
                }
                // The tag id comes from mTagList at selectedTagPos, the index highlighted in
                // setTag; the first argument is fixed at 1.
                TopicBody topic = new TopicBody(1, mTagList.get(selectedTagPos).tag_id
                        , mTalkContentEd.getText().toString(), picList);
                mPresenter.pushTopic(topic);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, leaving pathList as it was.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 11:
                    // The picker returns the chosen paths under "result", and getTokenSucceed
                    // later walks these paths with the token it is given.
                    pathList = data.getStringArrayListExtra("result");
                    mPresenter.getToken();
                    break;
                default:
                    break;


            }
        }
    }
}

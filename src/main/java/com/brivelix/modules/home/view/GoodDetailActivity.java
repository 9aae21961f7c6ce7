/*
 * Shows one product: a swiping picture banner, a struck-through original price, the current price,
 * a title, a description and a vertical stack of detail pictures that each open a full-screen
 * browser. initView reads the product id from the launching Intent, sets up the banner and asks
 * the presenter for the detail. The presenter answers through setGoodDetailData, which fills every
 * view and stores the price. The buy button later hands the stored id and price to the order
 * screen, and the banner's auto-play follows onStart and onStop.
 */
package com.brivelix.modules.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brivelix.R;
import com.brivelix.base.BaseActivity;
import com.brivelix.base.BriveLixApplication;
import com.brivelix.common.loader.GlideBannerLoader;
import com.brivelix.component.ImageBrowserActivity;
import com.brivelix.modules.home.bean.GoodDetail;
import com.brivelix.modules.home.contract.GoodDetailContract;
import com.brivelix.modules.home.presenter.GoodDetailPresenter;
import com.brivelix.modules.user.view.CreateGoodOrderActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Observable;

public class GoodDetailActivity extends BaseActivity<GoodDetailPresenter> implements GoodDetailContract.IGoodDetailView {

    @BindView(R.id.detail_banner)
    Banner              mDetailBanner;
    @BindView(R.id.good_detail_title)
    TextView            mGoodDetailTitle;
    @BindView(R.id.good_detail_description)
    TextView            mGoodDetailDescription;
    @BindView(R.id.good_image_container)

    LinearLayout mGoodImageContainer;
    @BindView(R.id.buy_bt)
    TextView     mBuyBt;
    @BindView(R.id.good_sold_price)
    TextView     mGoodSoldPrice;
    @BindView(R.id.good_origin_price)
    TextView     mGoodOriginPrice;

    /**
     * Read once in initView; it is 0 when the Intent carries no INTENT_ID extra.
     */
    private int         productId;
    public static String INTENT_ID = "intent_id";
    /**
     * Stays 0.0 until setGoodDetailData runs, so a buy tap before the detail arrives passes 0.0 to
     * the order screen.
     */
    private double productPrice;

    @Override
    protected int bindLayout() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected void initView() {
        productId = getIntent().getIntExtra(INTENT_ID, 0);
        mDetailBanner.setImageLoader(new GlideBannerLoader());
        mDetailBanner.setBannerAnimation(Transformer.DepthPage);
        // The pause between automatic page turns, handed straight to the banner library.
        mDetailBanner.setDelayTime(2500);
        mPresenter.getGoodDetail(productId);
    }

    @Override
    protected GoodDetailPresenter createPresenter() {
        return new GoodDetailPresenter(this);
    }

    @Override
    public void setGoodDetailData(GoodDetail goodDetailData) {
        // productPic holds picture URLs joined by commas, and each piece becomes one banner page;
        // a value with no comma yields a single page. start() then renders the list that was just
        // set.
        String[] productPics = goodDetailData.productPic.split(",");
        mDetailBanner.setImages(Arrays.asList(productPics));
        mDetailBanner.start();
        productPrice = goodDetailData.productCurrentPrice;
        // setFlags replaces all of the paint's flags, so anti-aliasing has to be added back
        // alongside the strike-through.
        mGoodOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mGoodOriginPrice.setText(String.format("￥ %s", goodDetailData.productOriginalPrice));
        mGoodSoldPrice.setText(String.format("￥ %s", goodDetailData.productCurrentPrice));
        mGoodDetailTitle.setText(goodDetailData.productTitle);
        mGoodDetailDescription.setText(goodDetailData.productDescription);
        // Uses the same comma format as the banner. For example, "a.jpg,b.jpg" gives two
        // ImageViews, appended after any views already in the container, each with a 10 px bottom
        // margin.
        String[] goodDetailImg = goodDetailData.productGraphicDetails.split(",");
        for (int i = 0; i < goodDetailImg.length; i++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            ImageView imageView = new ImageView(BriveLixApplication.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setAdjustViewBounds(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 10);
            imageView.setLayoutParams(lp);
            Glide.with(this).load(goodDetailImg[i])
                    .asBitmap()
                    .thumbnail(0.1f)
                    .into(imageView);
            mGoodImageContainer.addView(imageView);
            // Each image gets its own list of every detail URL. A tap on image 1 of "a,b,c" opens
            // the browser at b, with a, b and c all swipeable.
            final ArrayList<String> imgList = new ArrayList<>();
            imgList.addAll(Arrays.asList(goodDetailImg));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(ImageBrowserActivity.getInstance(GoodDetailActivity.this, imgList, position));
                }
            });
        }
    }


    /**
     * Builds the launch Intent; the id goes into INTENT_ID, which initView reads back.
     */
    public static Intent getIntent(Context context, int id) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(INTENT_ID, id);
        return intent;
    }

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
    }

    /**
     * Auto-play runs only while the screen is visible; onStop halts it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 开始轮播
        mDetailBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 结束轮播
        mDetailBanner.stopAutoPlay();
    }


    @OnClick(R.id.buy_bt)
    public void onClick() {
        // Passes the id read from the Intent and the price captured by setGoodDetailData.
        startActivity(CreateGoodOrderActivity.getIntent(this, productId, 1,  productPrice));
    }
}

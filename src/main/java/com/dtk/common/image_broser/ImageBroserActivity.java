/*
 * Full-screen image pager started through newIntent, which packs the image list and start index
 * into the intent. onCreate reads them back, falling back to an empty list, and binds a
 * PagerAdapter that makes one ImageView per page and loads it with Glide. Both the page-change
 * listener and the initial call go through showIndex, which writes the one-based counter into
 * tvIndex. A tap on any page finishes the activity.
 */
package com.dtk.common.image_broser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draratra.shoppingguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：图片浏览
 * <p>
 * Pages through the given images starting at the given one; "n/total" shows the current page and
 * a tap on an image closes the browser.
 */
public class ImageBroserActivity extends Activity {

    /**
     * Both keys are private, so newIntent is the one way to build a matching intent from outside
     * this class.
     */
    private static final String EXTRA_IMAGES = "image_broser_images";
    private static final String EXTRA_POSITION = "image_broser_position";

    private List<String> images;
    private TextView tvIndex;

    public static Intent newIntent(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, ImageBroserActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra takes only that type; a null
        // list throws here.
        intent.putStringArrayListExtra(EXTRA_IMAGES, new ArrayList<>(images));
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtk_activity_image_broser);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // A missing extra leaves an empty list, so getCount and showIndex never read a null list.
        if (images == null) {
            images = new ArrayList<>();
        }
        // Starts at the first image when no index was passed.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        tvIndex = (TextView) findViewById(R.id.tv_image_broser_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_image_broser);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setCurrentItem clamps the index to the adapter's range, and onPageSelected may not fire
        // when the item does not change, so the counter is set from the resulting item directly.
        viewPager.setCurrentItem(position);
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // position 2 of 5 images shows 3/5.
        tvIndex.setText((position + 1) + "/" + images.size());
    }

    /**
     * 每页一张图片
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide.with on the activity ties the load to the activity's lifecycle.
            Glide.with(ImageBroserActivity.this).load(images.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem returned, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}

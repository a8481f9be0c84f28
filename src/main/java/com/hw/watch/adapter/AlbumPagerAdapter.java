/*
 * Shows a swipeable pager of images, one zoomable PhotoView per URL, each loaded asynchronously by
 * Glide. The page count follows the size of the list passed in, and each page's view also serves
 * as its key object.
 */
package com.hw.watch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.List;

public class AlbumPagerAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private Context mContext;

    public AlbumPagerAdapter(List<String> imageUrls, Context mContext) {
        this.imageUrls = imageUrls;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = imageUrls.get(position);
        PhotoView imageView = new PhotoView(mContext);
        // enable turns on the PhotoView's zoom gestures, and CENTER_INSIDE fits the whole picture
        // inside the page without enlarging it.
        imageView.enable();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        container.addView(imageView);
        Glide.with(mContext).load(url).into(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself, which
        // destroyItem later removes from the container.
        return view == object;
    }
}

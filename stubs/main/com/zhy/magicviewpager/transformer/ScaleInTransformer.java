// Stand-in for the magic-viewpager library: shrinks pages as they move away from the centre, then applies the wrapped transformer.
package com.zhy.magicviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private final ViewPager.PageTransformer next;

    public ScaleInTransformer(ViewPager.PageTransformer next) {
        this.next = next;
    }

    @Override
    public void transformPage(View page, float position) {
        float p = Math.max(-1f, Math.min(1f, position));
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - Math.abs(p));
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(page.getWidth() * (1f - p) / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (next != null) next.transformPage(page, position);
    }
}

/*
 * Saves bitmaps through ImageViewUtil.saveBitmap into the shared picture folder, opens
 * AlbumActivity and uses grid to wait until its background listing reaches the RecyclerView. The
 * tests follow a tapped picture into ShowAlbumActivity and check that only .jpg files are listed,
 * that a missing folder gives an empty grid, and that a rescan after resume reaches the adapter
 * only once the main looper runs. PhoneCamera is registered as a shadow and installed before
 * pictures are saved.
 */
package com.hw.watch.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.hw.watch.R;
import com.hw.watch.utils.ImageViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import camera.PhoneCamera;

/** The album: the grid of DCIM/TAGWatch/*.jpg and a picture opened at its place among the others. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneCamera.class)
public class AlbumTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The grid once the folder is listed (on a thread of its own, under the loading dialog) and laid out. */
    private static RecyclerView grid(AlbumActivity album) throws InterruptedException {
        // The first round always runs, since the loading dialog may not exist yet; later rounds
        // continue while the latest dialog still shows, for at most 100 rounds of 10 ms sleep plus
        // 20 ms of looper time.
        for (int k = 0; k < 100 && (k == 0 || ShadowDialog.getLatestDialog().isShowing()); k++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return album.findViewById(R.id.albumRecyclerView);
    }

    @Test
    public void gridOpensAPictureAtItsPlaceAmongTheOthers() throws Exception {
        PhoneCamera.install(app);
        List<String> saved = new ArrayList<>();
        for (int k = 0; k < 3; k++) {
            saved.add(ImageViewUtil.saveBitmap(app, Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888)));
            // Saved names are millisecond stamps, so the 2 ms pause keeps the three names distinct
            // and makes saved ascending.
            Thread.sleep(2);
        }
        RecyclerView grid = grid(Robolectric.buildActivity(AlbumActivity.class).setup().get());
        assertEquals(3, grid.getAdapter().getItemCount());

        // Position 1 is the middle of three pictures.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent show = shadowOf(app).getNextStartedActivity();
        List<String> urls = show.getStringArrayListExtra("imgUrl");
        // The grid may list pictures in another order than they were saved, so the extra is sorted
        // before comparing.
        Collections.sort(urls);
        assertEquals(saved, urls);
        ViewPager pager = Robolectric.buildActivity(ShowAlbumActivity.class, show).setup().get().findViewById(R.id.vp_show_album);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The pager opens on the tapped picture, not on the first.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(PhotoView.class, pager.getChildAt(0).getClass());
    }

    @Test
    public void onlyJpgFilesAreListedAndNoFolderShowsAnEmptyGrid() throws Exception {
        ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class).setup();
        // Before any save the folder does not exist, and the grid is empty rather than failing.
        assertEquals(0, grid(album.get()).getAdapter().getItemCount());

        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/TAGWatch");
        folder.mkdirs();
        // Only a .png is placed in the folder, so the relisting must still find nothing.
        new File(folder, "1.png").createNewFile();
        // Pausing and resuming makes the activity list the folder again.
        album.pause().resume();
        assertEquals(0, grid(album.get()).getAdapter().getItemCount());
    }

    @Test
    public void aPictureTakenWhileHiddenReachesTheGridOnlyWithItsNotice() throws Exception {
        PhoneCamera.install(app);
        ImageViewUtil.saveBitmap(app, Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
        ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class).setup();
        RecyclerView grid = grid(album.get());
        assertEquals(1, grid.getAdapter().getItemCount());

        Thread.sleep(2);
        ImageViewUtil.saveBitmap(app, Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
        album.pause().resume();
        Thread.sleep(300); // the folder is listed; the main thread hasn't run
        // The new listing exists but has not been posted, so the adapter still holds one item.
        assertEquals(1, grid.getAdapter().getItemCount());
        // grid drains the looper, which publishes the second picture.
        assertEquals(2, grid(album.get()).getAdapter().getItemCount());
    }
}

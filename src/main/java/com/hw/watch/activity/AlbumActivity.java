/*
 * Shows the .jpg files from a TAGWatch folder under DCIM in a four-column grid and opens
 * ShowAlbumActivity at the tapped image. Each onResume rescans the folder on a background thread,
 * then replaces urlList and refreshes the grid on the UI thread. The adapter and the click handler
 * both read that one list, so a tapped position indexes the list passed on.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.utils.OnAlbumItemClickListener;
import com.hw.watch.utils.WatchUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册
 */
public class AlbumActivity extends BaseActivity implements OnAlbumItemClickListener {

    /**
     * The title bar also works as a back control; initListener makes a tap on it finish the
     * activity.
     */
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;

    @BindView(R.id.albumRecyclerView)
    RecyclerView albumRecyclerView;
    private AlbumRecyAdapter albumRecyAdapter;
    /**
     * Backs the grid and is passed whole to ShowAlbumActivity; its contents change only on the UI
     * thread inside scanFiles.
     */
    private ArrayList<String> urlList = new ArrayList<>();

    /**
     * Built once, when the activity is constructed, from the external storage root.
     */
    private String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/TAGWatch/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);

        // Runs before the grid is set up and the listeners are attached.
        initUriProblem();

        initController();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取指定路径的目录
        scanFiles();
    }

    // Installs an empty VM policy so file:// URIs can be passed on without a FileUriExposedException
    private void initUriProblem() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private void initController() {
        // 设置标题
        rlCommonTitle.setVisibility(View.VISIBLE);
        tvCommonTitle.setText(getResources().getString(R.string.take_Album));

        // 设置GridLayoutManager显示
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        albumRecyclerView.setLayoutManager(gridLayoutManager);

        // 设置适配器显示
        albumRecyAdapter = new AlbumRecyAdapter();
        albumRecyclerView.setAdapter(albumRecyAdapter);
    }

    private void initListener() {
        rlCommonTitle.setOnClickListener(v -> finish());

        albumRecyAdapter.setOnAlbumItemClickListener(this);
    }

    /**
     * Lists the folder on a background thread into a list of its own, then puts it in the grid's
     * list, refreshes the grid and hides the dialog on the UI thread.
     */
    private void scanFiles() {
        showLoadingDialog();

        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> tempList = new ArrayList<>();

                if (!WatchUtils.isEmpty(folderPath)) {
                    File folder = new File(folderPath);
                    // Keeps only names ending in lowercase ".jpg". A missing or unreadable folder
                    // makes listFiles return null, which leaves the list empty.
                    File[] photos = folder.listFiles((dir, name) -> {
                        return name.endsWith(".jpg");
                    });

                    if (photos != null && photos.length > 0) {
                        for (int i = 0; i < photos.length; i++) {
                            tempList.add(photos[i].getAbsolutePath());
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter's list changes, and is notified, on the UI thread only.
                        urlList.clear();
                        urlList.addAll(tempList);
                        albumRecyAdapter.notifyDataSetChanged();
                        hideLoadingDialog();
                    }
                });
            }
        }).start();
    }

    /**
     * The position is an index into urlList, so ShowAlbumActivity gets the full path list plus the
     * index to start from.
     */
    @Override
    public void doItemClick(int position) {
        Intent intent = new Intent(this, ShowAlbumActivity.class);
        intent.putExtra("imgPosition", position);
        intent.putStringArrayListExtra("imgUrl", urlList);
        startActivity(intent);
    }

    /**
     * Keeps no data of its own and reads the enclosing activity's urlList for both the item count
     * and the image paths.
     */
    class AlbumRecyAdapter extends RecyclerView.Adapter<AlbumRecyAdapter.AlbumHolder> {
        private OnAlbumItemClickListener onAlbumItemClickListener;

        public void setOnAlbumItemClickListener(OnAlbumItemClickListener onAlbumItemClickListener) {
            this.onAlbumItemClickListener = onAlbumItemClickListener;
        }

        @Override
        public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(AlbumActivity.this).inflate(R.layout.item_publish, parent, false);
            return new AlbumHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AlbumHolder holder, int position) {
            // Glide first shows a preview at one tenth of the full size, then the full image.
            Glide.with(AlbumActivity.this).load(urlList.get(position)).thumbnail(0.1f).into(holder.imageView);

            holder.itemView.setOnClickListener(view -> {
                // Reads the holder's position when tapped instead of the bound position, so a
                // recycled or shifted item reports where it is now.
                int layoutPosition = holder.getLayoutPosition();
                if (onAlbumItemClickListener != null) {
                    onAlbumItemClickListener.doItemClick(layoutPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return urlList.size();
        }

        class AlbumHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public AlbumHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.item_grid_image);
            }
        }
    }
}

/*
 * Opens a full-screen player for one video url: start packs the url, title and cover into the
 * intent, and onCreate reads them back. It fills the optional title and cover views, then hands
 * the url to the VideoView, which starts playing by itself once prepared.
 */
package com.dtk.lib_video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.draratra.shoppingguide.R;

/**
 * 功能描述：全屏播放视频
 * <p>
 * Plays the url in a VideoView with playback controls; the cover (if any) shows until the video is
 * ready and the title (if any) on top.
 */
public class FullScreenActivity extends Activity {

    private static final String EXTRA_URL = "full_screen_url";
    private static final String EXTRA_TITLE = "full_screen_title";
    private static final String EXTRA_COVER = "full_screen_cover";

    /**
     * Works from any context. Outside an activity there is no task to join, so the launch needs
     * FLAG_ACTIVITY_NEW_TASK or the system refuses it.
     */
    public static void start(Context context, String url, String title, String cover) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_COVER, cover);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtk_activity_full_screen);
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String cover = getIntent().getStringExtra(EXTRA_COVER);

        TextView tvTitle = (TextView) findViewById(R.id.tv_full_screen_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        final ImageView imgCover = (ImageView) findViewById(R.id.img_full_screen_cover);
        if (!TextUtils.isEmpty(cover)) {
            imgCover.setVisibility(View.VISIBLE);
            Glide.with(this).load(cover).into(imgCover);
        }

        VideoView videoView = (VideoView) findViewById(R.id.video_full_screen);
        videoView.setMediaController(new MediaController(this));
        // Playback starts here rather than in onCreate, so the cover stays over the video until
        // the first frame can be shown.
        videoView.setOnPreparedListener(mp -> {
            imgCover.setVisibility(View.GONE);
            videoView.start();
        });
        // Returning true marks the error as handled, so VideoView skips its own error dialog and
        // only the toast appears.
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(getApplicationContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
            return true;
        });
        // With an empty url the view never prepares, so the cover (if given) stays and nothing
        // plays.
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
        }
    }
}

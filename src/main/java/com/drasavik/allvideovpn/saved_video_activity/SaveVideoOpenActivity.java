package com.drasavik.allvideovpn.saved_video_activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;
import com.drasavik.allvideovpn.download_util.Utils;
import com.vpnvideo.allvideodownloader.withvpn.R;

import androidx.appcompat.app.AppCompatActivity;

import app.story.video.HideControlsRunnable;
import app.story.video.VideoCompletionListener;
import app.story.video.VideoTouchListener;

import java.io.File;

public class SaveVideoOpenActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and used as the Context inside the WhatsApp share handler.
     */
    public Activity activity;
    public ImageView backButton;
    public RelativeLayout playingStatusLayout;
    public ImageView playPauseButton;
    public VideoView videoView;
    public ImageView whatsappButton, facebookButton, instaButton;
    /**
     * Stays empty when the intent has no extras. When extras exist without "PathVideo",
     * getStringExtra returns null instead.
     */
    public String videoPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_open);
        backButton = findViewById(R.id.back);
        videoView = findViewById(R.id.vv);
        playPauseButton = findViewById(R.id.play_pause);
        playingStatusLayout = findViewById(R.id.playing_status);

        whatsappButton = findViewById(R.id.whatsapp);
        facebookButton = findViewById(R.id.facebook);
        instaButton = findViewById(R.id.insta);
        activity = this;

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            videoPath = intent.getStringExtra("PathVideo");
        }

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                SaveVideoOpenActivity.this.onBackPressed();
            }
        });

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                startActivity(new Intent(SaveVideoOpenActivity.this, Download_MainActivity.class));
                // Finishing after the start takes this screen off the back stack, so back from the
                // main screen does not return here.
                finish();
            }
        });
        if (getIntent() != null) {
            // Any exception while setting up playback is caught and printed, so the rest of
            // onCreate still wires the listeners and buttons.
            try {
                videoView.setVideoURI(Uri.parse(videoPath));
                // Hidden because playback starts at once; togglePlayPause shows it again when the
                // video is paused.
                playingStatusLayout.setVisibility(View.GONE);
                videoView.requestFocus();
                videoView.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnTouchListener(new VideoTouchListener(this));
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = activity;
                // The authority must match a FileProvider the app declares, and videoPath must lie
                // under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(context, "com.drasavik.allvideo.vpn.provider", new File(videoPath));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // setPackage limits delivery to WhatsApp. When WhatsApp is absent, startActivity
                // throws ActivityNotFoundException, which the catch turns into a toast.
                shareIntent.setPackage("com.whatsapp");
                // The text is the share string resource with the app's package name appended
                // directly after it.
                shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share) + context.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                shareIntent.setType("video/*");
                // Without this grant the receiving app could not open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(shareIntent);
                } catch (Exception exception) {
                    Utils.setToast(context, "Whtasapp not installed.");
                }
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("video/*");

                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.drasavik.allvideo.vpn.provider", new File(videoPath));

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());
                // With the package set, only the Facebook app can show up as a target in the
                // chooser.
                shareIntent.setPackage("com.facebook.katana");
                try {
                    startActivity(Intent.createChooser(shareIntent, "Share Video..."));
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(SaveVideoOpenActivity.this, "Please Install Facebook", Toast.LENGTH_LONG).show();
                }
            }
        });

        instaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");

                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.drasavik.allvideo.vpn.provider", new File(videoPath));

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());
                // This matches the Facebook button except for the Instagram package and the toast
                // text.
                shareIntent.setPackage("com.instagram.android");
                try {
                    startActivity(Intent.createChooser(shareIntent, "Share Video..."));
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(SaveVideoOpenActivity.this, "Please Install Instagram", Toast.LENGTH_LONG).show();
                }
            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                    shareIntent.setType("video/*");

                    Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.drasavik.allvideo.vpn.provider", new File(videoPath));

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share Your Video!"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void play() {
        videoView.start();
    }

    /**
     * Returns false in both branches. While playing, it pauses, shows playingStatusLayout and
     * switches the button to the play icon. Otherwise it shows the pause icon, restarts playback
     * and posts HideControlsRunnable on the main looper to run 2000 ms later.
     */
    public boolean togglePlayPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playingStatusLayout.setVisibility(View.VISIBLE);
            playPauseButton.setImageResource(R.drawable.ic_play_new);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_pause_new);
            videoView.start();
            new Handler(Looper.getMainLooper()).postDelayed(new HideControlsRunnable(this), 2000);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is in the background.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so start is called a second time on first
        // launch. On return from the background, playback resumes and the status layout is hidden
        // even if the user had paused.
        playingStatusLayout.setVisibility(View.GONE);
        videoView.start();
    }
}

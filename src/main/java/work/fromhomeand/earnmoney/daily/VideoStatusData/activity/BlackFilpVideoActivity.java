/*
 * Pages vertically through the shared video list from VideoFileUtils, opening at its stored
 * current position. Each time a page is selected, loadPage points the activity's widget fields at
 * that page's views and binds them. It plays the video from a finished local file or streams it,
 * restarts a flip timer, toggles the favourite, and wires the download and share buttons through
 * bindVideoActions. Those buttons call startDownload, which records a task in
 * DownloadManager.activeTasks under the video id and shows a progress notification. A completion
 * broadcast then reaches completeReceiver, which hands the file to
 * VideoFileUtils.handleVideoAction.
 */
package work.fromhomeand.earnmoney.daily.VideoStatusData.activity;

import com.bumptech.glide.Glide;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestBuilder;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.prabhat1707.verticalpager.VerticalViewPager;

import app.download.CancelDownloadTask;
import app.download.DownloadListener;
import app.download.DownloadManager;
import app.download.DownloadResponseHandler;
import app.download.VideoDatabase;
import app.download.VideoFileUtils;
import app.videolist.FlipVideoTimer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;

public class BlackFilpVideoActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView nameText;
    /**
     * loadPage reassigns these views for each page, so at any moment they belong to the page last
     * loaded, and every handler that reads them acts on that page.
     */
    public ImageView downloadButton, shareButton, instaButton, whatsappButton, thumbImage, playIcon, fbButton, favButton, cancelButton;
    public CircularProgressBar downloadProgress;
    public FrameLayout progressLayout;
    public VerticalViewPager viewPager;
    public CircleProgressBar pointProgress;
    public int progress = 0;
    public TextView viewsText;
    /**
     * Holds at most one FlipVideoTimer; back press cancels it, and each delayed start in loadPage
     * replaces it.
     */
    public CountDownTimer timer;
    public VideoDatabase database;
    /**
     * The same list object as VideoFileUtils.videoList, which the adapter pages over, so a pager
     * position indexes both.
     */
    public ArrayList<ModelVideo> videos;
    public VideoView videoView;
    /**
     * Starts at 0 and is set to 1 after an upright sensor reading and to 0 after a tilted one, so
     * the orientation request is made only on a change between the two.
     */
    public int orientationState;
    public View currentView;
    /**
     * One lock shared by the download and share buttons, so a tap on any of them blocks all of
     * them until unlockClickAfter clears it.
     */
    public boolean clickLocked = false;
    /**
     * Indexed by pager position; a slot is null until its page is inflated and again after the
     * page is destroyed.
     */
    public ArrayList<View> pageViews;
    /** The current page's; the one before is disabled when a page loads. */
    public OrientationEventListener orientationListener;

    @Override
    public void onBackPressed() {
        // Stops the flip timer before either rotating back or leaving, so it cannot fire after
        // back is pressed.
        if (timer != null) {
            timer.cancel();
        }
        // In landscape, back only requests portrait and stays on this screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (BlackVideoMainActivity.isActive) {
            finish();
        } else {
            startActivity(new Intent(this, BlackVideoMainActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.black_filp_video_activity);
        pageViews = new ArrayList<>();
        viewPager = findViewById(R.id.yviewpager);
        toolbar = findViewById(R.id.toolbar);
        videos = VideoFileUtils.videoList;
        database = new VideoDatabase(this);
        // Listens for the download-complete broadcast; onDestroy unregisters it, so registration
        // and removal pair one to one.
        registerReceiver(completeReceiver, new IntentFilter("com.hk.allstatus2018.video.complete"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!isPermissionGranted()) {
            requestPermission();
        }
        pointProgress = findViewById(R.id.mPointProgreesbar);
        nameText = findViewById(R.id.video_detail_tv_name);
        viewsText = findViewById(R.id.video_detail_tv_view);
        // An offscreen limit of 1 keeps the neighbours of the current page inflated, so pageViews
        // holds entries around the current position.
        viewPager.setAdapter(new VideoPagerAdapter(this, VideoFileUtils.videoList));
        viewPager.setOffscreenPageLimit(1);
        // The delay lets the pager lay out and inflate its pages into pageViews before loadPage
        // reads them; loadPage is called directly, so position 0 is also bound, since selecting
        // the current item may fire no page change.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(VideoFileUtils.currentPosition);
                loadPage(VideoFileUtils.currentPosition);
            }
        }, 100);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pauses the previous page's player before loadPage repoints videoView; the try
                // catches the case where no page has been loaded yet and videoView is still null.
                try {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            // Guarded because videoView is null if no page was ever loaded.
            videoView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(completeReceiver);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    /** A download started to share a video hands it on once complete. */
    public final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an "action" extra is handled as action 0.
            VideoFileUtils.handleVideoAction(BlackFilpVideoActivity.this, intent.getIntExtra("action", 0),
                    (ModelVideo) intent.getSerializableExtra("model_video"));
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDownload(int action, ModelVideo video) {
        // Only one task per video id may run; a second tap while it downloads only shows a toast.
        if (DownloadManager.isDownloading(String.valueOf(video.getId()))) {
            Toast.makeText(getApplicationContext(), "Please wait until video download", Toast.LENGTH_SHORT).show();
            return;
        }
        // An existing file skips the download, and the action is carried out at once.
        File previousFile = VideoFileUtils.getVideoFile(video);
        if (previousFile != null && previousFile.exists()) {
            VideoFileUtils.handleVideoAction(this, action, video);
            return;
        }
        // Reached only when the file was missing, so this is the path the new download will write
        // to; a null path means nothing is started.
        File videoStorage = VideoFileUtils.getVideoFile(video);
        if (videoStorage != null) {
            DownloadManager.DownloadTask downloadTask = new DownloadManager.DownloadTask(video, videoStorage, action, null);
            try {
                // The notification id is the video id, so a later notify with the same id updates
                // this notification; if getId throws, the current time cast to int is used
                // instead.
                downloadTask.notificationId = downloadTask.video.getId();
            } catch (Exception e) {
                downloadTask.notificationId = (int) System.currentTimeMillis();
            }
            downloadTask.notificationManager = (NotificationManager) downloadTask.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist from API 26 on; creating one again with the same id does not add a
            // second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                downloadTask.notificationManager.createNotificationChannel(new NotificationChannel(DownloadManager.CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(downloadTask.context, DownloadManager.CHANNEL_ID);
            downloadTask.notificationBuilder = builder;
            String name = downloadTask.file.getName();
            // Titles longer than 5120 characters are clipped to that length.
            builder.setContentTitle(name != null && name.length() > 5120 ? name.subSequence(0, 5120) : name);
            builder.setContentText("Download in progress");
            Bitmap largeIcon = BitmapFactory.decodeResource(downloadTask.context.getResources(), R.mipmap.ic_launcher);
            // Scale the large icon down to the notification's maximum size
            if (largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                Resources resources = downloadTask.context.getResources();
                int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                    double scale = Math.min(((double) maxWidth) / ((double) Math.max(1, largeIcon.getWidth())),
                            ((double) maxHeight) / ((double) Math.max(1, largeIcon.getHeight())));
                    int scaledWidth = (int) Math.ceil(((double) largeIcon.getWidth()) * scale);
                    largeIcon = Bitmap.createScaledBitmap(largeIcon, scaledWidth, (int) Math.ceil(((double) largeIcon.getHeight()) * scale), true);
                }
            }
            builder.setLargeIcon(largeIcon);
            builder.setSmallIcon(R.drawable.noti_icon_small);
            // Tapping the notification reopens this screen with the video in the "video_id" extra;
            // CLEAR_TOP drops screens above an existing instance.
            Intent intent = new Intent(downloadTask.context, BlackFilpVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("video_id", downloadTask.video);
            // A time-based request code keeps each download's PendingIntent distinct.
            downloadTask.notificationBuilder.setContentIntent(PendingIntent.getActivity(downloadTask.context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE));
            // Starts a determinate bar at 0 of 100, ongoing so it cannot be swiped away, and
            // silent with no defaults.
            downloadTask.notificationBuilder.setProgress(100, 0, false);
            downloadTask.notificationBuilder.setOngoing(true);
            downloadTask.notificationBuilder.setSound(null);
            builder.setDefaults(0);
            downloadTask.notificationManager.notify(downloadTask.notificationId, builder.build());
            // Starts the HTTP fetch, with DownloadResponseHandler writing into the task's file;
            // the handle is kept so the cancel button can abort the request.
            downloadTask.requestHandle = DownloadManager.client.get(downloadTask.video.getVideoUrl(), new DownloadResponseHandler(downloadTask, downloadTask.file));
            // Keyed by the id as a string, the same key isDownloading and the cancel handler use.
            DownloadManager.activeTasks.put(String.valueOf(video.getId()), downloadTask);
            // The listener is attached only when an observer is set; bindVideoActions sets one, so
            // this holds once any page has been bound.
            if (DownloadManager.observer != null) {
                attachDownloadListener(video);
            }
        }
        // The database becomes the shared one only if none was set before.
        if (DownloadManager.database == null) {
            DownloadManager.database = database;
        }
        // Shows the current page's progress overlay from zero; progressLayout is the page whose
        // button was tapped.
        if (videoStorage != null) {
            progressLayout.setVisibility(View.VISIBLE);
            downloadProgress.setProgress(0.0f);
        }
    }

    public void attachDownloadListener(final ModelVideo video) {
        // Attaches a fresh DownloadCallback to a running task for this video, so its progress
        // reports to this screen; bindVideoActions calls it too, so returning to a page whose
        // download is still running re-attaches it.
        if (DownloadManager.activeTasks != null && DownloadManager.activeTasks.size() > 0 && DownloadManager.activeTasks.containsKey(String.valueOf(video.getId()))) {
            progressLayout.setVisibility(View.VISIBLE);
            DownloadManager.activeTasks.get(String.valueOf(video.getId())).listener = new DownloadCallback(this, video);
        }
    }

    public void bindVideoActions(final ModelVideo video) {
        // The icon shows download when there is no file, or complete when the file exists. When
        // the file exists but no "fav_video" row matches its id, insertVideo also stores the
        // video.
        File videoStorage = VideoFileUtils.getVideoFile(video);
        if (videoStorage == null || !videoStorage.exists()) {
            downloadButton.setImageResource(R.drawable.ic_download);
        } else if (database.isRecordExists(String.valueOf(video.getId()), "fav_video", "video_id")) {
            downloadButton.setImageResource(R.drawable.ic_download_complete);
        } else {
            downloadButton.setImageResource(R.drawable.ic_download_complete);
            database.insertVideo(video);
        }
        downloadButton.setBackgroundResource(VideoFileUtils.getBackgroundResource(this));
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download button releases the shared lock after 500 ms and the other actions
                // after 2000 ms; action 0 is passed here.
                if (!clickLocked) {
                    clickLocked = true;
                    startDownload(0, video);
                    unlockClickAfter(500);
                }
            }
        });
        whatsappButton.setBackgroundResource(VideoFileUtils.getBackgroundResource(this));
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickLocked) {
                    clickLocked = true;
                    startDownload(1, video);
                    unlockClickAfter(2000);
                }
            }
        });
        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickLocked) {
                    clickLocked = true;
                    startDownload(3, video);
                    unlockClickAfter(2000);
                }
            }
        });
        instaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickLocked) {
                    clickLocked = true;
                    startDownload(2, video);
                    unlockClickAfter(2000);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickLocked) {
                    clickLocked = true;
                    startDownload(6, video);
                    unlockClickAfter(2000);
                }
            }
        });
        cancelButton.setBackgroundResource(VideoFileUtils.getBackgroundResource(this));
        // Acts only while this video downloads. The task is removed from activeTasks first, so
        // isDownloading is false from then on. The request is cancelled and the partial file
        // deleted, and CancelDownloadTask runs a second later. The overlay is reset, and rebinding
        // then shows the download icon again because the file is gone.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DownloadManager.isDownloading(String.valueOf(video.getId()))) {
                    String mapKey = String.valueOf(video.getId());
                    DownloadManager.DownloadTask task = DownloadManager.activeTasks.remove(mapKey);
                    task.requestHandle.cancel(true);
                    if (task.file.exists()) {
                        task.file.delete();
                    }
                    new Handler().postDelayed(new CancelDownloadTask(mapKey, task), 1000);
                    progressLayout.setVisibility(View.GONE);
                    downloadProgress.setProgress(0.0f);
                    File videoStorage = VideoFileUtils.getVideoFile(video);
                    if (videoStorage != null && videoStorage.exists()) {
                        videoStorage.delete();
                    }
                    bindVideoActions(video);
                }
            }
        });
        // Replays after completion: the old source is stopped and cleared before the thumbnail
        // gives way to the player.
        thumbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                videoView.stopPlayback();
                videoView.setVideoURI(null);
                thumbImage.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                Uri videoUri = null;
                File file = VideoFileUtils.getVideoFile(video);
                // Streams while a download is running or when the file is missing or empty, so a
                // file still being written is never played; otherwise the local file is used.
                if (DownloadManager.isDownloading(String.valueOf(video.getId())) || file == null || !file.exists() || file.length() <= 0) {
                    // Stream from the server, encoding only the file name part of the URL
                    String fileName = video.getVideoUrl().substring(video.getVideoUrl().lastIndexOf('/') + 1);
                    String encodedFileURL = null;
                    try {
                        encodedFileURL = video.getVideoUrl().substring(0, video.getVideoUrl().lastIndexOf("/")) + "/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // Falls back to the raw URL; the catch is required by the checked
                        // exception even though UTF-8 is always supported.
                        encodedFileURL = video.getVideoUrl();
                    }
                    videoUri = Uri.parse(encodedFileURL);
                } else {
                    videoUri = Uri.fromFile(file);
                }
                videoView.setVideoURI(videoUri);
                videoView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorPrimary));
                videoView.setMeasureBasedOnAspectRatioEnabled(true);
                videoView.setScaleType(ScaleType.FIT_CENTER);
                videoView.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        // The thumbnail is already hidden above, so preparing only needs to start
                        // playback.
                        videoView.start();
                    }
                });
            }
        });
        // Replaced on every bind; startDownload checks only that it is non-null before attaching a
        // listener.
        DownloadManager.observer = new DownloadManager.DownloadObserver() {

        };
        attachDownloadListener(video);
    }

    /**
     * The Handler runs on the thread that taps come from, the main thread, so clickLocked is only
     * read and written there.
     */
    public void unlockClickAfter(int delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, delayMillis);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow follows the same path as the back button, including the
        // landscape-to-portrait case.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public class VideoPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;
        public ArrayList<ModelVideo> videos;

        public VideoPagerAdapter(Context context, ArrayList<ModelVideo> list) {
            this.videos = list;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The page count follows the list, which is the one shared with the activity.
            return this.videos.size();
        }

        /** Each page is inflated here and kept at its position in pageViews, where loadPage binds it. */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = inflater.inflate(R.layout.black_flip_video_page, container, false);
            // Pads with nulls so set(position) works when pages are inflated out of order; e.g.
            // opening at position 5 with an empty list adds six nulls and then fills slot 5.
            while (pageViews.size() <= position) {
                pageViews.add(null);
            }
            pageViews.set(position, page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Clears the slot once the view leaves the pager, keeping pageViews aligned with
            // inflated pages.
            pageViews.set(position, null);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, since instantiateItem returns the inflated view.
            return view == object;
        }
    }

    /** What a running download reports to: this screen and the video it fetches. */
    public static class DownloadCallback implements DownloadListener {
        /**
         * Both fields are fixed at creation, so a callback stays tied to one screen and one video.
         */
        public final BlackFilpVideoActivity activity;
        public final ModelVideo video;

        public DownloadCallback(BlackFilpVideoActivity activity, ModelVideo video) {
            this.activity = activity;
            this.video = video;
        }
    }

    /** Shows the downloaded state, if the page on screen is that video's. */
    public void onDownloadFinished(ModelVideo video) {
        // Compares ids with the video on the current page, so a download that finishes for another
        // page leaves the visible buttons alone.
        if (videos.get(viewPager.getCurrentItem()).getId() == video.getId()) {
            bindVideoActions(video);
        }
    }

    public void loadPage(final int position) {
        // Falls back to slot 0 when pageViews is shorter than the requested position.
        currentView = pageViews.size() > position ? this.pageViews.get(position) : this.pageViews.get(0);
        try {
            // Resets the point progress ring for each page: 30 segments, 4 px wide, with a white
            // background and a single solid progress colour.
            progress = 0;
            pointProgress.setProgress(0);
            pointProgress.setLineCount(30);
            pointProgress.setLineWidth(4);
            pointProgress.setProgressStrokeWidth(4);
            pointProgress.setProgressBackgroundColor(Color.WHITE);
            pointProgress.setProgressEndColor(Color.parseColor("#2e3959"));
            pointProgress.setProgressStartColor(Color.parseColor("#2e3959"));
            // The flip timer starts 3 s after the page loads and then runs 15 s with 1 s ticks,
            // unless the screen is closing by then. Any earlier timer is cancelled so only one runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new FlipVideoTimer(BlackFilpVideoActivity.this, 15000, 1000);
                    timer.start();
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Repoints every page-level field at the newly selected page; handlers set up earlier read
        // these fields, so from here on they act on this page's views.
        videoView = currentView.findViewById(R.id.video_view);
        thumbImage = currentView.findViewById(R.id.imageViewThumbDetails);
        fbButton = currentView.findViewById(R.id.video_detail_iv_fb);
        instaButton = currentView.findViewById(R.id.video_detail_iv_insta);
        whatsappButton = currentView.findViewById(R.id.video_detail_iv_whatsapp);
        shareButton = currentView.findViewById(R.id.video_detail_iv_share);
        playIcon = currentView.findViewById(R.id.imgPlayIco);
        cancelButton = currentView.findViewById(R.id.imgCancelDownload);
        downloadButton = currentView.findViewById(R.id.video_detail_iv_download);
        favButton = currentView.findViewById(R.id.video_detail_iv_fav);
        progressLayout = currentView.findViewById(R.id.layoutProgress);
        downloadProgress = currentView.findViewById(R.id.progressBarDownload);
        // Title and view count go to text views outside the pager, shared by all pages.
        nameText.setText(videos.get(position).getTitle());
        viewsText.setText(new StringBuilder().append("Views: ").append(videos.get(position).getViews()).toString());

        // Loads the thumbnail as a bitmap; it stays visible over the player until the player is
        // prepared.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(videos.get(position).getThumbnail());
        requestBuilder.into(thumbImage);
        playIcon.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        if (videos != null) {
            Uri videoUri = null;
            // The favourite icon reflects whether a "Favorite_Video" row exists for this id.
            if (database.isRecordExists(String.valueOf(videos.get(position).getId()), "Favorite_Video", "video_id")) {
                favButton.setImageResource(R.drawable.ic_fav_fill);
            } else {
                favButton.setImageResource(R.drawable.ic_fav_blank);
            }
            // A download still running for this video shows its progress overlay when the page is
            // revisited.
            if (DownloadManager.isDownloading(String.valueOf(videos.get(position).getId()))) {
                progressLayout.setVisibility(View.VISIBLE);
            }
            File file = VideoFileUtils.getVideoFile(videos.get(position));
            // Uses the same source rule as the thumbnail replay: stream unless a finished,
            // non-empty local file exists.
            if (DownloadManager.isDownloading(String.valueOf(videos.get(position).getId())) || file == null || !file.exists() || file.length() <= 0) {
                // Stream from the server, encoding only the file name part of the URL
                String fileName = videos.get(position).getVideoUrl().substring(videos.get(position).getVideoUrl().lastIndexOf('/') + 1);
                String encodedFileURL = null;
                try {
                    encodedFileURL = videos.get(position).getVideoUrl().substring(0, videos.get(position).getVideoUrl().lastIndexOf("/")) + "/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    encodedFileURL = videos.get(position).getVideoUrl();
                }
                videoUri = Uri.parse(encodedFileURL);
            } else {
                videoUri = Uri.fromFile(file);
            }
            videoView.setVideoURI(videoUri);
            videoView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorPrimary));
            videoView.setMeasureBasedOnAspectRatioEnabled(true);
            videoView.setScaleType(ScaleType.FIT_CENTER);
            videoView.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // The thumbnail is hidden only once playback can start, so the page never
                    // shows an empty player.
                    thumbImage.setVisibility(View.GONE);
                    videoView.start();
                }
            });
            videoView.setOnErrorListener(new OnErrorListener() {
                public boolean onError(Exception e) {
                    String message;
                    if (e != null) {
                        message = e.getMessage();
                    } else {
                        message = "Unknown";
                    }
                    // Errors are only logged; returning false marks the error as not handled by
                    // this listener.
                    Log.w("MyTag", new StringBuilder().append("Error ").append(message).toString());
                    return false;
                }
            });
            if (orientationListener != null) {
                orientationListener.disable();
            }
            // Readings within 45° of 0 count as upright, and anything else counts as turned.
            // ORIENTATION_UNKNOWN (-1, lying flat) also counts as upright because it is below 45.
            // E.g. 90° with state 1 sets state 0 and requests USER. This undoes the portrait lock
            // that back press sets in landscape.
            orientationListener = new OrientationEventListener(this.getApplicationContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    boolean turned;
                    if (orientation < 45 || orientation > 315) {
                        turned = false;
                    } else {
                        turned = true;
                    }
                    if (turned && orientationState == 1) {
                        orientationState = 0;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if (!turned && orientationState == 0) {
                        orientationState = 1;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                }
            };
            // Enabled only when the device has a usable sensor; otherwise orientation follows the
            // system alone.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
            // On completion, the thumbnail and play icon return, and tapping the thumbnail replays
            // through bindVideoActions.
            videoView.setOnCompletionListener(new OnCompletionListener() {
                public void onCompletion() {
                    thumbImage.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.INVISIBLE);
                }
            });
            favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The table is checked at tap time, not at bind time, so repeated taps toggle
                    // correctly; position is the one this page was loaded with.
                    if (database.isRecordExists(String.valueOf(videos.get(position).getId()), "Favorite_Video", "video_id")) {
                        database.deleteRecord(String.valueOf(videos.get(position).getId()), "Favorite_Video", "video_id");
                        Toast.makeText(getApplicationContext(), "Removed From Favorite !!", Toast.LENGTH_SHORT).show();
                        favButton.setImageResource(R.drawable.ic_fav_blank);
                        return;
                    }
                    database.insertFavoriteVideo(videos.get(position));
                    favButton.setImageResource(R.drawable.ic_fav_fill);
                    Toast.makeText(getApplicationContext(), "Added To Favorite !!", Toast.LENGTH_SHORT).show();
                }
            });
            // Bound last, after every field points at this page, since bindVideoActions sets
            // listeners on those fields.
            bindVideoActions(videos.get(position));
        }
    }
}

/*
 * Lists the videos of one category, loaded a page at a time over the network, with three buttons
 * to switch the sort order and a row of language tags. onCreate reads the category from the
 * launching intent, builds the tags from the app's language list and starts the first load sorted
 * by latest. loadVideos fills the shared RequestState with page, sort, category and language,
 * makes this activity its target and enqueues the API call. showVideos appends a page of results
 * and decides whether more pages exist. The visibility of loaderLayout serves as the "request in
 * flight" flag: refresh and sort clicks are ignored while it is shown.
 */
package work.fromhomeand.earnmoney.daily.VideoStatusData.activity;

import app.helper.ActivityHelper;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rewards.BaseVideoAdapter;
import app.rewards.TagAdapter;
import app.network.api.VideoApi;
import app.download.VideoDatabase;
import app.download.VideoFileUtils;
import app.videolist.TagClickListener;
import app.videolist.VideoListAdapter;
import app.videolist.VideoListClickListener;
import app.videolist.network.ListTarget;
import app.videolist.network.RequestState;
import app.videolist.network.VideoListCallback;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;
import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.Tagitems;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.VideoListModel;

public class BlackVideoListActivity extends BaseActivity implements ListTarget, BaseVideoAdapter.VideoListHost, SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView videoList;
    /**
     * The list the adapter shows; a refresh or sort change clears it, and showVideos appends each
     * page's results to it.
     */
    public ArrayList<ModelVideo> videos = new ArrayList<>();
    public LinearLayout loaderLayout;
    public SwipeRefreshLayout refreshLayout;
    public String languageId = "";
    /**
     * Page number sent with the next request; every action that rebuilds the list resets it to 1.
     */
    public int page = 1, categoryId;
    public String sortType = "latest";
    public BaseVideoAdapter videoAdapter;

    /**
     * Set by showVideos from the size of the last page received.
     */
    public boolean isLastPage = false;
    public VideoDatabase helper;
    public String selectedLanguageId = "";
    public Toolbar toolbar;
    public ArrayList<Tagitems> tags;
    public RecyclerView tagList;
    public TagAdapter tagAdapter;
    public TextView txtPopular, txtRandom, txtLatest,txtMessage;
    public String categoryName;

    /**
     * Each sort button sets its own flag and clears the other two. Latest starts true to match the
     * initial sortType.
     */
    public boolean popularSelected = false, randomSelected = false, latestSelected = true;

    /**
     * The swipe spinner stops at once, because loaderLayout shows the loading state instead. When
     * offline, or while a page is still loading, the current list is kept.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        // A visible loader means a request is still running; clearing the list then would mix the
        // old request's results into the new list.
        if (VideoFileUtils.isConnected(this) && loaderLayout.getVisibility() != View.VISIBLE) {
            this.page = 1;
            // The list is cleared before loading so that page 1 replaces the old contents instead
            // of being appended to them.
            this.videos.clear();
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
            loadVideos(sortType);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_video_list_activity);
        tags = new ArrayList<>();
        loaderLayout = findViewById(R.id.loader_layout);

        videoList = findViewById(R.id.rcvList);
        refreshLayout = findViewById(R.id.refresh_layout);
        toolbar = findViewById(R.id.toolbar);
        tagList = findViewById(R.id.trending_tags);
        txtLatest = findViewById(R.id.txtLatest);
        txtMessage = findViewById(R.id.txtMessage);
        txtPopular = findViewById(R.id.txtPopular);
        txtRandom = findViewById(R.id.txtRandom);
        helper = new VideoDatabase(this);


        if (tags != null && tags.size() > 0) {
            tags.clear();
        }
        // One tag per language item, and only the first is marked selected; with three languages,
        // tag 0 is selected and tags 1 and 2 are not.
        for (int i =0 ; i < MainAppController.getInstance().langItems.size() ; i ++) {
            Tagitems tag = new Tagitems();
            tag.isSelected = i == 0;
            tag.setTagId(MainAppController.getInstance().langItems.get(i).getId());
            tag.setTagName(MainAppController.getInstance().langItems.get(i).getName());
            tags.add(tag);
        }

        tagAdapter = new TagAdapter(tags, this);

        tagList.setLayoutManager(new LinearLayoutManager(BlackVideoListActivity.this, RecyclerView.HORIZONTAL, false));
        tagList.setAdapter(tagAdapter);

        // Taps on the language tags go to a TagClickListener bound to this activity.
        tagAdapter.listener = new TagClickListener(this);

        videoList.setHasFixedSize(true);
        videoList.setDrawingCacheEnabled(true);
        videoList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A grid with a span of 1 lays the videos out in a single column.
        videoList.setLayoutManager(new GridLayoutManager(BlackVideoListActivity.this, 1));
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.colorAccent), ContextCompat.getColor(this, R.color.colorPrimaryDark));
        refreshLayout.setOnRefreshListener(this);




        // Falls back to category 0 when the intent carries no CategoryId.
        categoryId = getIntent().getIntExtra("CategoryId", 0);
        categoryName = getIntent().getStringExtra("CategoryName");


        setSupportActionBar(this.toolbar);
        // This must come after setSupportActionBar; before that call, getSupportActionBar returns
        // null.
        getSupportActionBar().setTitle(categoryName);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The first load uses the default "latest" sort with page 1.
        loadVideos(this.sortType);


    }

    /**
     * Requests the current page for the given sort order, or shows the no-internet state when
     * offline.
     */
    public void loadVideos(String sort) {
        if (isNetworkAvailable()) {
            this.txtMessage.setVisibility(View.GONE);
            // Showing the loader marks a request as in flight for the guards in onRefresh and
            // onViewClicked; showVideos hides it again.
            this.loaderLayout.setVisibility(View.VISIBLE);
            // A single RequestState instance is created lazily and reused, so each call overwrites
            // the previous request's fields and retargets it at this activity.
            if (RequestState.instance == null) {
                RequestState.instance = new RequestState();
            }
            RequestState request = RequestState.instance;
            request.target = this;
            request.page = this.page;
            request.sortOrder = sort;
            request.search = "";
            request.categoryId = this.categoryId;
            request.languageId = this.languageId;
            // The call sends the request's category, page, search, sort and language fields, and
            // the callback receives the same request object.
            ActivityHelper.getClient().create(VideoApi.class).getVideos("E)[i;p9&PMpx", "com.example.videoapp", request.categoryId, request.page, request.search, request.sortOrder, request.languageId).enqueue(new VideoListCallback(request));
            return;
        }
        // Offline, no request is made and the list is left as it is.
        showNoInternet();
    }

    /**
     * Receives one page of results. It hides the loader, appends the data and creates the adapter
     * the first time.
     */
    public void showVideos(VideoListModel result) {
        if (this.loaderLayout != null && this.loaderLayout.getVisibility() == View.VISIBLE) {
            this.loaderLayout.setVisibility(View.GONE);
        }

        if (result.getData() != null) {
            this.videos.addAll(result.getData());
        }
        // A page with fewer than 15 videos is treated as the last one
        if (result.getData() == null || result.getData().size() <= 0 || result.getData().size() < 15) {
            this.isLastPage = true;
        } else {
            this.isLastPage = false;
        }

        // The adapter is created only once, on the first result; later pages only call
        // notifyDataSetChanged.
        if (this.videoAdapter == null) {
            this.videoAdapter = new VideoListAdapter(this, this.videos, this, this, helper);
            this.videoList.setAdapter(this.videoAdapter);
        } else {
            this.videoAdapter.notifyDataSetChanged();
        }
        // A new click listener is attached after every result, including pages after the first.
        this.videoAdapter.listener = new VideoListClickListener(this);
        // The empty message appears only when page 1 comes back with no videos. An empty later
        // page leaves the message hidden, and loadVideos hides it again on the next request.
        if (this.page == 1 && (this.videos != null && this.videos.size() <= 0||this.videos == null)) {
            this.txtMessage.setVisibility(View.VISIBLE);
            this.txtMessage.setText("No Video Found !!");
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's Up arrow closes the screen the same way Back does.
        if (id == android.R.id.home) {
            onBackPressed();

        }

        // The event is still passed to the superclass even after the Up arrow is handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the three sort buttons. A click is ignored while a load is running or when that sort
     * is already active. Otherwise it switches the flags, resets to page 1, clears the list,
     * reloads and recolours the labels.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLatest:
                // The empty branch means the click is ignored.
                if ((this.loaderLayout != null && this.loaderLayout.getVisibility() == View.VISIBLE) || latestSelected) {
                } else {
                    this.latestSelected = true;
                    this.popularSelected = false;
                    this.randomSelected = false;
                    this.page = 1;
                    this.sortType = "latest";
                    this.videos.clear();
                    if (videoAdapter != null) {
                        videoAdapter.notifyDataSetChanged();
                    }
                    loadVideos(this.sortType);
                    // The active sort's label turns black and the other two use the accent colour.
                    this.txtLatest.setTextColor(getResources().getColor(R.color.black));
                    this.txtPopular.setTextColor(getResources().getColor(R.color.colorAccent));
                    this.txtRandom.setTextColor(getResources().getColor(R.color.colorAccent));
                    return;
                }
                return;
            case R.id.btnPopular:
                // This is the same guard as the other two buttons, written as its inverse. For
                // example, tapping Popular while Latest is active sets sortType to "popular", page
                // to 1, clears the list and calls loadVideos("popular").
                if (this.loaderLayout == null || this.loaderLayout.getVisibility() != View.VISIBLE) {
                    if (!popularSelected) {
                        this.popularSelected = true;
                        this.latestSelected = false;
                        this.randomSelected = false;
                        this.page = 1;
                        this.sortType = "popular";
                        this.videos.clear();
                        if (videoAdapter != null) {
                            videoAdapter.notifyDataSetChanged();
                        }
                        loadVideos(this.sortType);
                        this.txtLatest.setTextColor(getResources().getColor(R.color.colorAccent));
                        this.txtPopular.setTextColor(getResources().getColor(R.color.black));
                        this.txtRandom.setTextColor(getResources().getColor(R.color.colorAccent));
                        return;
                    }
                }
                return;
            case R.id.btnRandom:
                if ((this.loaderLayout != null && this.loaderLayout.getVisibility() == View.VISIBLE) || randomSelected) {
                } else {
                    this.randomSelected = true;
                    this.latestSelected = false;
                    this.popularSelected = false;
                    this.page = 1;
                    this.sortType = "random";
                    this.videos.clear();
                    if (videoAdapter != null) {
                        videoAdapter.notifyDataSetChanged();
                    }
                    loadVideos(this.sortType);
                    this.txtLatest.setTextColor(getResources().getColor(R.color.colorAccent));
                    this.txtPopular.setTextColor(getResources().getColor(R.color.colorAccent));
                    this.txtRandom.setTextColor(getResources().getColor(R.color.black));
                    return;
                }
                return;
            default:
                return;
        }
    }
}

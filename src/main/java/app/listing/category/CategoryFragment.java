/*
 * Shows video categories in a three-column grid with pull to refresh. onCreateView wires the views
 * and calls loadCategories, which points the shared CategoryRequest at this fragment and starts
 * the API call. CategoryCallback then hands the reply to showCategories, which builds the row list
 * with an ad row before every twelfth category and sets it on the grid and the adapter.
 */
package app.listing.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listing.CategoryListener;
import app.download.VideoFileUtils;
import app.helper.ActivityHelper;
import app.network.api.VideoApi;
import app.rewards.CategoryAdapter;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model.CategoryModel;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model.DataItem;

@SuppressWarnings( "ConstantConditions" )
public class CategoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CategoryListener {

    public static CategoryFragment instance;

    /**
     * Raw categories from the last reply, cleared and refilled on each load.
     */
    public ArrayList<DataItem> items = new ArrayList<>();
    /* The rows the adapter shows, ad rows included */
    public ArrayList<DataItem> categories;
    public RecyclerView recyclerView;

    public CategoryAdapter adapter;

    /**
     * Empty by default; sent as the language filter with every category request.
     */
    public String languageId = "";
    public LinearLayout loader;
    public SwipeRefreshLayout refreshLayout;

    /* RecyclerView Scroll listener */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged( final RecyclerView recyclerView, final int newState ) {
        }

        @Override
        public void onScrolled( final RecyclerView recyclerView, final int dx, final int dy ) {
        }
    };

    public CategoryFragment() {
    }

    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
        // Inflated without a parent, so layout params from the container are not applied.
        final View view = inflater.inflate( R.layout.rewards_fragment_list_videos, null );
        recyclerView = view.findViewById( R.id.data );
        loader = view.findViewById( R.id.loader_layout );
        refreshLayout = view.findViewById( R.id.refresh_layout );

        recyclerView.setHasFixedSize( true );
        recyclerView.setDrawingCacheEnabled( true );
        recyclerView.setDrawingCacheQuality( View.DRAWING_CACHE_QUALITY_HIGH );
        recyclerView.addOnScrollListener( scrollListener );
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor( getActivity(), R.color.colorPrimary ),
                ContextCompat.getColor( getActivity(), R.color.colorAccent ),
                ContextCompat.getColor( getActivity(), R.color.colorPrimaryDark )
        );
        refreshLayout.setOnRefreshListener( this );
        loadCategories();
        return view;
    }

    public void loadCategories() {

        // The loader stays up until showCategories or the callback's onFailure hides it.
        loader.setVisibility( View.VISIBLE );

        if ( CategoryRequest.instance == null ) {
            CategoryRequest.instance = new CategoryRequest();
        }

        // The request object is shared by every fragment; whichever fragment called last receives
        // any reply still in flight.
        final CategoryRequest request = CategoryRequest.instance;
        request.fragment = this;
        request.languageId = languageId;

        VideoApi api = ActivityHelper.getClient().create( VideoApi.class );
        api.getVideoCategories(
                        "E)[i;p9&PMpx",
                        "com.way2status.allstatus",
                        "general",
                        request.languageId
                )
                .enqueue( new CategoryCallback( request ) );

    }

    public void showCategories( final CategoryModel categoryModel ) {
        if ( loader != null && loader.getVisibility() == View.VISIBLE ) {
            loader.setVisibility( View.GONE );
        }

        if ( items != null && items.size() > 0 ) {
            items.clear();
        }

        ArrayList<DataItem> rows = new ArrayList<>();

        items.addAll( categoryModel.getData() );

        for ( int i = 0; i < items.size(); i++ ) {
            // Example: with 25 categories, indexes 12 and 24 each add an ad copy and then a normal
            // copy, giving 27 rows. Twelve items fill four grid lines of three, so each ad row
            // starts a new line and, spanning all three columns, fills it.
            if ( i % 12 == 0 && i != 0 ) {
                DataItem model = new DataItem();
                DataItem model1 = new DataItem();
                model.setIcon( items.get( i ).getIcon() );
                model.setIsAds( "1" );
                model.setName( items.get( i ).getName() );
                model.setId( items.get( i ).getId() );
                model1.setIcon( items.get( i ).getIcon() );
                model1.setIsAds( "0" );
                model1.setName( items.get( i ).getName() );
                model1.setId( items.get( i ).getId() );
                rows.add( model );
                rows.add( model1 );
            } else {
                DataItem model = new DataItem();
                model.setIcon( items.get( i ).getIcon() );
                model.setIsAds( "0" );
                model.setName( items.get( i ).getName() );
                model.setId( items.get( i ).getId() );
                rows.add( model );
            }
        }

        // The span lookup and the adapter get the same rows list, so each position the grid asks
        // about matches the row shown.
        final GridLayoutManager manager = new GridLayoutManager( getActivity(), 3 );
        manager.setSpanSizeLookup( new ItemSpanSizeLookup( this, rows ) );
        recyclerView.setLayoutManager( manager );
        categories = rows;
        // The adapter is made once and reused; later loads only swap its items and attach it
        // again.
        if ( adapter == null ) {
            adapter = new CategoryAdapter( rows, getActivity() );
        }
        adapter.items = rows;
        recyclerView.setAdapter( adapter );
        adapter.listener = new AdapterClickListener( this );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, and the loader overlay shows progress instead;
        // when offline, nothing more happens.
        refreshLayout.setRefreshing( false );
        if ( !VideoFileUtils.isConnected( getActivity() ) ) {
            refreshLayout.setRefreshing( false );
            return;
        }
        // Clears the raw list and redraws before the fresh request starts.
        items.clear();
        if ( adapter != null ) {
            adapter.notifyDataSetChanged();
        }
        loadCategories();
    }
}

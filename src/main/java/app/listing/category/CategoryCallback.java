/*
 * Handles the category list reply. A body goes to the fragment last stored in the shared request,
 * while a missing body or a network error hides the loader and shows a connection toast.
 */
package app.listing.category;

import android.view.View;
import android.widget.Toast;

import app.listing.CategoryListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model.CategoryModel;

public class CategoryCallback implements Callback<CategoryModel> {
    public final CategoryRequest request;

    public CategoryCallback( final CategoryRequest request ) {
        this.request = request;
    }

    @Override
    public void onResponse( final Call<CategoryModel> call, final Response<CategoryModel> response ) {
        final CategoryListener listener;
        final CategoryModel body;
        try {
            // The fragment is read when the reply arrives, not when the call was made, so a newer
            // loadCategories call redirects older replies too.
            listener = request.fragment;
            body = response.body();
        } catch ( final Exception e ) {
            e.printStackTrace();
            return;
        }
        if ( body == null ) {
            // A non-success answer has no body: it fails like a request that got no answer.
            onFailure( call, new HttpException( response ) );
            return;
        }
        // The cast needs request.fragment to be a CategoryFragment; errors inside showCategories
        // are logged and leave the screen as it is.
        final CategoryFragment fragment = ( CategoryFragment ) listener;
        try {
            fragment.showCategories( body );
        } catch ( final Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure( final Call<CategoryModel> call, final Throwable throwable ) {
        throwable.printStackTrace();
        // The loader goes and the user is told; pull to refresh asks again.
        final CategoryFragment fragment = ( CategoryFragment ) request.fragment;
        fragment.loader.setVisibility( View.GONE );
        Toast.makeText( fragment.getActivity(), R.string.check_internet, Toast.LENGTH_SHORT ).show();
    }
}

package app.listing.category;

import app.listing.CategoryListener;

import app.network.x;

import work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model.CategoryModel;

public class CategoryCallback implements i.d_2<CategoryModel> {
    public final CategoryRequest holder;

    public CategoryCallback( final CategoryRequest holder ) {
        this.holder = holder;
    }

    @Override
    public void b( final i.b<CategoryModel> call, final x<CategoryModel> response ) {
        final CategoryListener listener;
        final CategoryModel body;
        try {
            listener = holder.fragment;
            body = response.b;
        } catch ( final Exception e ) {
            e.printStackTrace();
            return;
        }
        final CategoryFragment fragment = ( CategoryFragment ) listener;
        try {
            fragment.showCategories( body );
        } catch ( final Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void a( final i.b<CategoryModel> call, final Throwable throwable ) {
        throwable.printStackTrace();
    }
}

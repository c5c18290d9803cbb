/*
 * Shows categories as thumbnails with a name caption and opens the detail screen for a tapped
 * category. Each bind stores the row's category in its holder and shows the caption on the left or
 * the right depending on whether the position is even or odd. A thumbnail click reads the stored
 * category and builds an intent with the category, its id and the redirect flag. It then starts
 * the detail activity for a result, with a shared-element transition on the thumbnail. Thumbnails
 * load through Glide, with ttf_black as the placeholder and error image.
 */
package com.melviza.ttf.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.melviza.ttf.CategoryDetailActivity;
import com.melviza.ttf.HomeActivity;
import com.melviza.ttf.InterfaceModule.MenuRedirect;
import com.melviza.ttf.Models.CategoryListModel;
import com.melviza.ttf.R;
import com.melviza.ttf.databinding.LeftItemLayoutBinding;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {

    ArrayList<CategoryListModel.CategoryList> productList;
    Activity context;
    MenuRedirect onItemClick;
    /**
     * Passed to the detail screen unchanged as the "isRedirect" extra; the adapter does not branch
     * on it.
     */
    boolean isRedirect = false;

    public CategoryListAdapter(ArrayList<CategoryListModel.CategoryList> productList, Activity context, MenuRedirect _onItemClick, boolean isredirectpage) {
        this.productList = productList;
        this.context = context;
        onItemClick = _onItemClick;
        isRedirect = isredirectpage;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int index) {
        // The second parameter is the view type from getItemViewType (0 or 1), not an adapter
        // position.
        Log.e("TAGGG","onCreateViewHolder POSI > " + index);
        LeftItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.left_item_layout, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(context, binding.getRoot());
        return myViewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private static final String LOG_TAG="Holder";
        LeftItemLayoutBinding l_Binding;
        CategoryListModel.CategoryList _category;
        private CategoryListModel category;

        public CategoryListModel getCategory() {
            return category;
        }

        public void setCategory(CategoryListModel category) {
            this.category = category;
        }

        public MyViewHolder(Activity mcontext, @NonNull View itemView) {
            super(itemView);
            l_Binding = DataBindingUtil.bind(itemView);
            l_Binding.ivProductThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // _category is read at click time, so the intent carries the category last
                    // bound to this holder. Passing it to putExtra compiles only because
                    // CategoryList is Parcelable or Serializable. The detail screen must read it
                    // under the key "movie".
                    Intent intent = new Intent(context, CategoryDetailActivity.class).putExtra("movie", _category);
                    // The shared element is named "image". The detail screen's target view needs
                    // the same transition name for the animation to link the two views.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mcontext, l_Binding.ivProductThumb, "image");
                    Bundle bundle = options.toBundle();
                    intent.putExtra("categoryid",_category.getCategoryID());
                    intent.putExtra("isRedirect",isRedirect);
                    // Started with HomeActivity.VideoResult as the request code, so the result
                    // goes to the host activity's onActivityResult, not to this adapter.
                    context.startActivityForResult(intent, HomeActivity.VideoResult, bundle);

                }
            });
        }

        public CategoryListModel.CategoryList get_category() {
            return _category;
        }

        public void set_category(CategoryListModel.CategoryList _category) {
            this._category = _category;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        CategoryListModel.CategoryList categoryItem = productList.get(i);
        myViewHolder.set_category(categoryItem);
        // Even positions show the left caption and hide the right one; odd positions do the
        // reverse. For example, position 3 shows only txtCategoryNameRight.
        if(i % 2 == 0)
        {
            myViewHolder.l_Binding.txtCategoryNameLeft.setVisibility(View.VISIBLE);
            myViewHolder.l_Binding.txtCategoryNameRight.setVisibility(View.GONE);
            myViewHolder.l_Binding.txtCategoryNameLeft.setText(categoryItem.getCategoryName());
        }
        else
        {
            myViewHolder.l_Binding.txtCategoryNameLeft.setVisibility(View.GONE);
            myViewHolder.l_Binding.txtCategoryNameRight.setVisibility(View.VISIBLE);
            myViewHolder.l_Binding.txtCategoryNameRight.setText(categoryItem.getCategoryName());
        }

        // DiskCacheStrategy.SOURCE keeps the downloaded original in the disk cache rather than
        // resized copies.
        Glide.with(context).load(categoryItem.getImagePath()).diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter()
                .placeholder(R.drawable.ttf_black)
                .error(R.drawable.ttf_black)
                .into(new ImageViewTarget<GlideDrawable>(myViewHolder.l_Binding.ivProductThumb) {
                    // Only the loaded image arrives here. ImageViewTarget's own load callbacks set
                    // the placeholder and error drawables.
                    @Override protected void setResource(GlideDrawable resource) {
                        setImage(resource);
                    }

                    private void setImage(GlideDrawable resource) {
                        myViewHolder.l_Binding.ivProductThumb.setImageDrawable(resource.getCurrent());
                    }

                    private void extractColors(GlideDrawable resource) {
                        extractBackgroundColor(Palette.from(((GlideBitmapDrawable) resource.getCurrent()).getBitmap()).generate());
                    }

                    private void extractBackgroundColor(Palette palette) {
                        palette.getDarkVibrantColor(context.getResources().getColor(R.color.colorPrimary));
                    }

                    private void extractTextColor(Palette palette) {
                        palette.getDarkVibrantSwatch();
                    }

                });
    }

    @Override
    public int getItemCount() {
        // productList must not be null; there is no guard here.
        return productList.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Parity becomes the view type, 0 for even and 1 for odd. RecyclerView then keeps a
        // separate pool of holders for each type, so a holder is only rebound to positions of the
        // same parity.
        if(position % 2 == 0)
        return 0;
        else
         return 1;

    }
}

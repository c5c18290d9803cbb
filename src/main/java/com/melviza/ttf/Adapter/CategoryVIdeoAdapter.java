/*
 * Lists a category's videos, each with a thumbnail, a name, an equipment caption, a play/pause
 * button and a favourite heart, and reports taps to a CategoryVideoInterface. Each bind puts the
 * row's Video_List item on the play and heart buttons as tags. One shared onClick reads the tag
 * and acts by view id. Play hands the item on. History pauses playback and opens the survey screen
 * with the whole list as JSON. The heart reports the member id, the video id and whether the video
 * is already a favourite. Icons and visibility follow the item's pause and favourite state and the
 * adapter's member and favourites-page flags.
 */
package com.melviza.ttf.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melviza.ttf.CustomControl.RoundRectCornerImageView;
import com.melviza.ttf.InterfaceModule.CategoryVideoInterface;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.R;
import com.melviza.ttf.UI.ApplicationClass;
import com.melviza.ttf.UI.SurvayActivity;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryVIdeoAdapter extends RecyclerView.Adapter<CategoryVIdeoAdapter.MyViewHolder> implements View.OnClickListener {

    ArrayList<CategoryVideoModel.Video_List> productList;
    Activity context;
    CategoryVideoInterface onItemClick;
    /**
     * Used only as the "Categoryid" extra sent to the survey screen.
     */
    int Categoryid=0;
    boolean isFavPage = false;
    /**
     * Both flags are fixed at construction and, together with isFavPage, decide which buttons
     * onBindViewHolder shows.
     */
    boolean isMember = false;


    public CategoryVIdeoAdapter(ArrayList<CategoryVideoModel.Video_List> productList, Activity context, CategoryVideoInterface _onItemClick, boolean isMember, int id, boolean isFavoritePage) {
        FileLog.e("TAGGGG","fillList get > " + productList.size());
        this.productList = productList;
        this.context = context;
        onItemClick=_onItemClick;
        this.isMember = isMember;
        Categoryid=id;
        isFavPage = isFavoritePage;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int index) {
        Log.e("TAGGG","fillList get onCreateViewHolder POSI > " + index);
        View view = LayoutInflater.from(context).inflate(R.layout.video_item_layout, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(context, view);
        return myViewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private static final String LOG_TAG="Holder";
        RoundRectCornerImageView iv_product_thumb;
        TextView txt_video_title,txt_video_detail;
        FloatingActionButton fab, fab_history, fab_favorite;
        private CategoryVideoModel.Video_List category;

        public CategoryVideoModel.Video_List getCategory() {
            return category;
        }

        public void setCategory(CategoryVideoModel.Video_List category) {
            this.category = category;
        }

        public MyViewHolder(Activity mcontext, @NonNull View itemView) {
            super(itemView);
            iv_product_thumb = (RoundRectCornerImageView) itemView.findViewById(R.id.iv_product_thumb);
            txt_video_title = (TextView) itemView.findViewById(R.id.txt_video_title);
            txt_video_detail = (TextView) itemView.findViewById(R.id.txt_video_detail);

            fab = (FloatingActionButton) itemView.findViewById(R.id.fab);
            fab_history = (FloatingActionButton) itemView.findViewById(R.id.fab_history);
            // All three buttons share the adapter's onClick, which tells them apart by view id.
            fab.setOnClickListener(CategoryVIdeoAdapter.this);
            fab_history.setOnClickListener(CategoryVIdeoAdapter.this);
            fab_favorite = (FloatingActionButton) itemView.findViewById(R.id.fab_favorite);

            fab_favorite.setOnClickListener(CategoryVIdeoAdapter.this);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        CategoryVideoModel.Video_List videoItem = productList.get(position);
        FileLog.e("TAGGG","fillList get onBindViewHolder > " + videoItem.getVideoName());
        myViewHolder.txt_video_title.setText(videoItem.getVideoName());
        myViewHolder.txt_video_detail.setText(videoItem.getEquipmentName());
        myViewHolder.setCategory(videoItem);
        myViewHolder.fab.setTag(videoItem);
        myViewHolder.fab_favorite.setTag(videoItem);
        Log.e("TAGGG","Check URL > " + videoItem.getThumbnailPath());
        // With no thumbnail path no load starts, and a recycled view drops the image it showed
        // before.
        if(videoItem.getThumbnailPath() == null)
        {
            Glide.clear(myViewHolder.iv_product_thumb);
            myViewHolder.iv_product_thumb.setImageDrawable(null);
        }
        else
        {
            // Loading through the application context ties the request to the app's lifecycle
            // rather than the activity's. dontAnimate skips the crossfade, so a row goes straight
            // from the placeholder to the image.
            Glide.with(ApplicationClass.applicationContext).load(videoItem.getThumbnailPath()).transform(new CenterCrop(context)).dontAnimate().placeholder(R.drawable.ttf_black).into(myViewHolder.iv_product_thumb);
        }

        Log.e("TAG","ISPAUSE at Adapter " + videoItem.getVideoName() + " " + videoItem.isPause());

        // The play button's icon follows the item's isPause flag: true shows pause_og, false shows
        // play_og.
        if(videoItem.isPause())
            myViewHolder.fab.setImageDrawable(context.getResources().getDrawable(R.drawable.pause_og));
        else
           myViewHolder.fab.setImageDrawable(context.getResources().getDrawable(R.drawable.play_og));


        // Tracing the branches: for a member on a category page, the heart is shown and history is
        // hidden. For a non-member on a category page, both are hidden. On the favourites page,
        // the heart ends up shown by the check below and history is hidden. fab_history is GONE in
        // every case.
        myViewHolder.fab_favorite.setVisibility(View.VISIBLE);
        Log.e("TAGGG","Condition Check " + videoItem.getSettimepopup().size() + " > " + isMember + " > " + !isFavPage);
        if(isMember && !isFavPage) {
            myViewHolder.fab_history.setVisibility(View.GONE);

        }
        else {
            myViewHolder.fab_history.setVisibility(View.GONE);
            myViewHolder.fab_favorite.setVisibility(View.GONE);
        }

        if(isFavPage)
            myViewHolder.fab_favorite.setVisibility(View.VISIBLE);

        // A non-null FavoriteID gives the filled heart and null gives the empty one. onClick uses
        // the same test to compute isFav.
        if(videoItem.getFavoriteID() != null) {
            myViewHolder.fab_favorite.setImageDrawable(context.getResources().getDrawable(R.drawable.fillheart));
        }
        else {
            myViewHolder.fab_favorite.setImageDrawable(context.getResources().getDrawable(R.drawable.unheart));
        }
    }

    @Override
    public int getItemCount() {
        FileLog.e("TAGGGG","fillList getItemCount > " + productList.size());
        // productList must not be null; the constructor already calls size() on it.
        return productList.size();
    }

    @Override
    public void onClick(View view) {
        int vid=view.getId();
        // Only fab and fab_favorite get tags in onBindViewHolder. For fab_history the tag is null,
        // which is why its branch uses productList instead.
        CategoryVideoModel.Video_List mdata = (CategoryVideoModel.Video_List) view.getTag();

        if(vid==R.id.fab)
            onItemClick.onSelectCategoryItem(mdata);
        if(vid==R.id.fab_history)
        {
            Intent i=new Intent(context, SurvayActivity.class);
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson writes the list as
            // List<Video_List>. The survey screen must parse it with that same type.
            Type type = new TypeToken<List<CategoryVideoModel.Video_List>>() {
            }.getType();
            i.putExtra("videolist", gson.toJson(productList,type)).putExtra("Categoryid",Categoryid);
            // The host is told to pause playback before the survey screen is started.
            onItemClick.PauseVideoHere();
            context.startActivity(i);

        }

        if(vid == R.id.fab_favorite)
        {
            SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(context);
            CategoryVideoModel.Video_List videoInfo = (CategoryVideoModel.Video_List) view.getTag();

            Integer memberid = sharedPreferencesUtility.getMemberid();
            Integer videoid = videoInfo.getVideoID();
            // isFav is the state before the tap. The adapter changes neither the item nor the
            // icon, so the heart shows the new state only after the list is updated and the row
            // rebound.
            boolean isFav = videoInfo.getFavoriteID() != null;

            onItemClick.onAddFavourite(memberid, videoid, isFav);
        }

    }

}

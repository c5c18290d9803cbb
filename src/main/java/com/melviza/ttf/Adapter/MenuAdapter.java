/*
 * Fills a RecyclerView with one row per MenuModel, showing its icon and title, and passes the
 * tapped item to a MenuRedirect callback. The adapter keeps the caller's list reference rather
 * than a copy, so getItemCount and binding read that list directly. If the caller changes the
 * list, the adapter must be notified before the RecyclerView shows the change.
 */
package com.melviza.ttf.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melviza.ttf.InterfaceModule.MenuRedirect;
import com.melviza.ttf.Models.MenuModel;
import com.melviza.ttf.R;

import java.util.ArrayList;

/**
 * The drawer's menu: a row per item, icon and title; a tap hands the item to MenuRedirect.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

    private final ArrayList<MenuModel> menuList;
    private final Activity context;
    private final MenuRedirect onItemClick;

    public MenuAdapter(ArrayList<MenuModel> menuList, Activity context, MenuRedirect onItemClick) {
        this.menuList = menuList;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached (false), because
        // RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MenuModel item = menuList.get(position);
        holder.img_menu.setImageDrawable(item.getIcon());
        holder.txt_menu.setText(item.getMenu_Item());
        // The listener captures this position's item. Each rebind of a recycled holder replaces
        // the old listener with one for its new item, so a tap always reports the row's current
        // item.
        holder.itemView.setOnClickListener(v -> onItemClick.MenuRedirectEvent(item));
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView img_menu;
        final TextView txt_menu;

        MyViewHolder(View itemView) {
            super(itemView);
            img_menu = itemView.findViewById(R.id.img_menu);
            txt_menu = itemView.findViewById(R.id.txt_menu);
        }
    }
}

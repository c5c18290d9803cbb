/*
 * Lists users in a RecyclerView with their name, initials on a coloured background and a circular
 * photo, and lets the user tick at most three of them. A tap on a row counts the selected users
 * across the full list and then toggles the row's checkbox, or shows a capacity toast when three
 * are already selected and this row is unticked. The result is stored on the Users object with
 * setSelected and reported through OnItemCheckListener. filterList swaps the shown list, while
 * allUsers keeps the constructor's list for counting.
 */
package com.melviza.ttf.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.melviza.ttf.Models.Users;
import com.melviza.ttf.R;
import com.melviza.ttf.UI.ApplicationClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyViewHolder> {

    private List<Users> userList;
    /** Every user given at construction; filterList narrows only userList. */
    private List<Users> allUsers;
    private Context mContext;
    /**
     * Told of every tap: onItemCheck when the row ends ticked, onItemUncheck otherwise.
     */
    @NonNull
    private OnItemCheckListener onItemCheckListener;
    private HashMap<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();
    private LayoutInflater inflater;

    public UserListAdapter(Context mContext, List<Users> userList,
                           @NonNull OnItemCheckListener onItemCheckListener) {
        this.mContext = mContext;
        this.userList = userList;
        // Both fields start as the same list object, and only userList is replaced later.
        this.allUsers = userList;
        this.onItemCheckListener = onItemCheckListener;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View v = inflater.inflate(R.layout.list_item_userlist, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.txtname.setText(userList.get(position).getUserName());
        holder.txt_short.setText(userList.get(position).getShort_UserName());
        // getBackground is used as a drawable resource id.
        holder.fram_oval.setBackgroundResource(userList.get(position).getBackground());
        if (userList.get(position).getProfile_Photo() == null) {
            // A user without a photo shows the initials, so a recycled row drops the previous
            // user's photo and any load still pending for it.
            Glide.clear(holder.imgprofile);
            holder.imgprofile.setImageDrawable(null);
        } else {

            // The photo is loaded as a bitmap so that setResource below can wrap it, and the
            // placeholder shows until it arrives.
            Glide.with(ApplicationClass.applicationContext)
                    .load(userList.get(position).getProfile_Photo())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.male)
                    .into(new BitmapImageViewTarget(holder.imgprofile) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Overriding setResource replaces the plain bitmap with a drawable
                            // clipped to a circle.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(ApplicationClass.applicationContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.imgprofile.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        }




        // Clearing the listener first means setting the reused box from the model cannot fire a
        // listener left on the view.
        holder.cbProduk.setOnCheckedChangeListener(null);
        holder.cbProduk.setChecked(userList.get(position)
                .isSelected());
        // Captured so the click reports the user bound at this moment.
        final Users currentuser=userList.get(position);

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // count is rebuilt on each tap, so any value set through SetCountLimit is replaced
                // here.
                count=0;

                for (int i = 0; i < allUsers.size(); i++) {
                    if(allUsers.get(i)
                        .isSelected())
                    {
                        count++;
                    }
                }

                // With 2 users selected, the tap ticks a third. With 3 selected, a ticked row is
                // unticked and an unticked row stays unticked.
                if(count<3)
                {
                    holder.cbProduk.setChecked(!holder.cbProduk.isChecked());
                }
                else if(holder.cbProduk.isChecked())
                {
                    holder.cbProduk.setChecked(!holder.cbProduk.isChecked());
                }
                else
                {
                    Toast.makeText(mContext, mContext.getString(R.string.txt_room_capacity), Toast.LENGTH_LONG).show();
                }

                        Log.e("TAGGG", "okhttp Check Sample > " + holder.cbProduk.isChecked());
                        // The model follows the box after the toggle. When the limit blocks a
                        // tick, the box stays unticked and this reports onItemUncheck for that
                        // user.
                        if (holder.cbProduk.isChecked()) {
                            userList.get(position)
                                    .setSelected(
                                            holder.cbProduk.isChecked());
                            onItemCheckListener.onItemCheck(currentuser);
                        } else {
                            userList.get(position) .setSelected(
                                    holder.cbProduk.isChecked());
                            onItemCheckListener.onItemUncheck(currentuser);
                        }




            }
        });


    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, so positions index userList rather than allUsers.
        return userList.size();
    }

    /**
     * Selection is stored on the Users objects, not by position, and the count covers every user,
     * so selected users hidden by a filter still count towards the limit.
     */
    public void filterList(ArrayList<Users> filterdNames) {
        this.userList = filterdNames;
        notifyDataSetChanged();
    }

   public class MyViewHolder extends RecyclerView.ViewHolder {

       View itemView;
       public TextView txtname,txt_short;
        public FrameLayout fram_oval;
        CheckBox cbProduk;
        public ImageView imgprofile;

        public MyViewHolder(View view) {
            super(view);
            itemView=view;
            cbProduk = view.findViewById(R.id.cbProduk);
            txtname = view.findViewById(R.id.txtname);
            txt_short= view.findViewById(R.id.txt_short);
            fram_oval = view.findViewById(R.id.fram_oval);
            imgprofile = itemView.findViewById(R.id.imgprofile);
            // The box cannot toggle itself, so its state changes only through the row click, which
            // enforces the limit.
            cbProduk.setClickable(false);
        }
       public void setOnClickListener(View.OnClickListener listener) {
           itemView.setOnClickListener(listener);
       }

    }

    /**
     * Sets the shared count field that the row click resets to zero and recounts.
     */
    public void SetCountLimit(int j)
    {
        count=j;
    }
    int count=0;
    /**
     * Implemented by the screen that owns the adapter to keep its own record of the chosen users.
     */
    public interface OnItemCheckListener {

        void onItemCheck(Users users);

        void onItemUncheck(Users users);


    }
}

/*
 * Shows the chosen users as chips with a name, initials, a coloured oval and a round profile
 * photo, and reports taps on a chip's close area through CancelInterface. The user list is a
 * static field, so every instance and the static AddItem and RemoveItem methods work on the list
 * passed to the most recent constructor. Rows read that list by position on each bind.
 */
package com.melviza.ttf.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.melviza.ttf.InterfaceModule.CancelInterface;
import com.melviza.ttf.Models.Users;
import com.melviza.ttf.R;
import com.melviza.ttf.UI.ApplicationClass;

import java.util.List;

public class SelectedUserAdapter extends RecyclerView.Adapter<SelectedUserAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * This field is static, so creating another adapter replaces the list for all instances. It
     * holds the caller's own list, so changes made through either side are visible to the other.
     */
    private static List<Users> userList;
    private LayoutInflater inflater;
    CancelInterface _interface;

    public SelectedUserAdapter(Context mContext, List<Users> userList, CancelInterface ci) {
        this.mContext = mContext;
        _interface = ci;
        this.userList = userList;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.selected_user_list_item, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.txtname.setText(userList.get(position).getUserName());
        holder.linear_close.setTag(userList.get(position));
        holder.txt_short.setText(userList.get(position).getShort_UserName());
        // getBackground is used as a drawable resource id for the initials oval.
        holder.fram_oval.setBackgroundResource(userList.get(position).getBackground());

        // Only a non-null photo is requested. The male drawable is shown until the bitmap arrives.
        // A user without one shows the initials, so a recycled row drops the previous photo.
        if (userList.get(position).getProfile_Photo() == null) {
            Glide.clear(holder.imgprofile);
            holder.imgprofile.setImageDrawable(null);
        } else {
            Glide
                    .with(ApplicationClass.applicationContext)
                    .load(userList.get(position).getProfile_Photo())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.male)
                    .into(new BitmapImageViewTarget(holder.imgprofile) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The loaded bitmap is wrapped in a circular drawable instead of being
                            // set as it is, which makes the photo round.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ApplicationClass.applicationContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.imgprofile.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }


    /**
     * Neither this nor RemoveItem notifies any adapter, so the RecyclerView shows the change only
     * after a notify call elsewhere. Both need a constructor to have run first so that the static
     * list is set.
     */
    public static void AddItem(Users users) {
        userList.add(users);
    }

    public static void RemoveItem(Users users) {
        // List.remove(Object) drops only the first element equal to users and does nothing if none
        // matches.
        userList.remove(users);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return (userList != null) ? userList.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.linear_close) {
            Users model = (Users) view.getTag();
            // The tag set in onBindViewHolder identifies which user's close area was tapped.
            _interface.onSelectButtonItem(model);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView txtname, txt_short;
        ImageView imgprofile;
        LinearLayout linear_close;
        FrameLayout fram_oval;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            txtname = itemView.findViewById(R.id.txtname);
            imgprofile = itemView.findViewById(R.id.imgprofile);
            linear_close = itemView.findViewById(R.id.linear_close);
            txt_short = itemView.findViewById(R.id.txt_short);
            fram_oval = itemView.findViewById(R.id.fram_oval);
            // Only the close area is clickable, and the adapter is its listener in every row.
            linear_close.setOnClickListener(SelectedUserAdapter.this);
        }
    }
}

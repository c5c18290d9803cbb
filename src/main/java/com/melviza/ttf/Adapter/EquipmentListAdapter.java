/*
 * Lists equipment records with a name, a checkbox and an image, and lets the user tick records on
 * and off. onBindViewHolder sets each row's checkbox from its record's isselected flag. onClick
 * flips that flag together with the checkbox of the tapped row. The selection lives only in the
 * records of productList, which callers read back through GetList.
 */
package com.melviza.ttf.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melviza.ttf.InterfaceModule.EquipmentRedirect;
import com.melviza.ttf.Models.EquipmentItemModel;
import com.melviza.ttf.R;
import com.melviza.ttf.UI.ApplicationClass;

import java.util.ArrayList;

public class EquipmentListAdapter extends RecyclerView.Adapter<EquipmentListAdapter.MyViewHolder> implements View.OnClickListener {
    ArrayList<EquipmentItemModel.Records> productList;
    Activity context;
    EquipmentRedirect onItemClick;

    public EquipmentListAdapter(ArrayList<EquipmentItemModel.Records> productList, Activity context, EquipmentRedirect onItemClick) {
        this.productList = productList;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.rowitem_equipment_item_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EquipmentListAdapter.MyViewHolder myViewHolder, final int i) {
        EquipmentItemModel.Records model = productList.get(i);
        myViewHolder.txt_label.setText(model.getEquipmentName());
        myViewHolder.linear_parent.setTag(model);
        // The checkbox is cleared before being set from the model, so a recycled row never keeps
        // the previous record's tick.
        myViewHolder.check_equip.setChecked(false);
        if (model.isIsselected()) {
            myViewHolder.check_equip.setChecked(true);
        }

        // An empty path skips the Glide request and clears a recycled row's earlier picture and any
        // load still pending for it. Images load through the application context, not the activity.
        if (model.getImagePath().equals("")) {
            Glide.clear(myViewHolder.img_equipment);
            myViewHolder.img_equipment.setImageDrawable(null);
        } else {
            Glide.with(ApplicationClass.applicationContext)
                    .load(model.getImagePath())
                    .transform(new CenterCrop(context))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ttf_black)
                    .into(myViewHolder.img_equipment);
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Returns the adapter's own list instance, so the isselected flags changed by taps are visible
     * to the caller.
     */
    public ArrayList<EquipmentItemModel.Records> GetList() {
        return productList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private static final String LOG_TAG = "Holder";
        TextView txt_label;
        ImageView img_equipment;
        CheckBox check_equip;
        LinearLayout linear_parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_label = (TextView) itemView.findViewById(R.id.txt_label);
            linear_parent = (LinearLayout) itemView.findViewById(R.id.linear_parent);
            img_equipment = (ImageView) itemView.findViewById(R.id.img_equipment);
            check_equip = (CheckBox) itemView.findViewById(R.id.check_equip);
            // The whole row is the click target, and its tag holds the bound record.
            linear_parent.setOnClickListener(EquipmentListAdapter.this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.linear_parent) {
            // The checkbox is reached through the view tree: the row's first child must be a
            // FrameLayout whose second child is the CheckBox. Reordering that layout would make
            // these casts fail.
            LinearLayout linear_item = (LinearLayout) view;
            View v = linear_item.getChildAt(0);
            FrameLayout fra_next = (FrameLayout) v;
            CheckBox checkBox = (CheckBox) fra_next.getChildAt(1);

            EquipmentItemModel.Records model = (EquipmentItemModel.Records) view.getTag();

            // The checkbox state, not the model flag, decides the toggle; the two agree because
            // onBindViewHolder set one from the other.
            if (checkBox.isChecked()) {
                model.setIsselected(false);
                checkBox.setChecked(false);
            } else {
                model.setIsselected(true);
                checkBox.setChecked(true);
            }
            // The new flag is copied to every record with the same ID, not only the tapped one,
            // since the loop does not stop at the first match. Other rows with that ID show the
            // change when they are next bound.
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getID().equals(model.getID())) {
                    productList.get(i).setIsselected(model.isIsselected());
                }
            }
        }
    }
}

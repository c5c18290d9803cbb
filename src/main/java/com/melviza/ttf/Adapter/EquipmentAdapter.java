/*
 * Shows equipment filter chips in a RecyclerView and keeps their selected flags consistent when
 * one is tapped. onBindViewHolder paints a chip gray when its model is selected and with the small
 * button background otherwise. onClick compares the tapped chip's title with five string
 * resources: equipment, simple, lift, advance and all. It applies that title's selection rule to
 * the shared productList, reports the tapped model through EquipmentRedirect and redraws every
 * row. A title that matches none of the five changes nothing and reports nothing.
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

import com.melviza.ttf.InterfaceModule.EquipmentRedirect;
import com.melviza.ttf.Models.EquipmentModel;
import com.melviza.ttf.R;

import java.util.ArrayList;

public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.MyViewHolder> implements View.OnClickListener {
    EquipmentRedirect onItemClick;
    ArrayList<EquipmentModel> productList;
    Activity context;

    public EquipmentAdapter(ArrayList<EquipmentModel> productList, Activity context, EquipmentRedirect onItemClick) {
        this.productList = productList;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.rowitem_equipment_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        EquipmentModel model = productList.get(i);
        myViewHolder.txt_label.setText(model.getTitle());
        myViewHolder.txt_label.setTag(model);
        // The default background is set first, so a recycled row that was gray turns back when its
        // new model is not selected.
        myViewHolder.txt_label.setBackgroundResource(R.drawable.button_bg_small);
        if (model.isSelected()) {
            myViewHolder.txt_label.setBackgroundResource(R.drawable.button_bg_gray);
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private static final String LOG_TAG = "Holder";
        TextView txt_label;
        ImageView img_icon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_label = (TextView) itemView.findViewById(R.id.txt_label);
            // Only the label is clickable, and onClick finds the model through the tag set in
            // onBindViewHolder.
            txt_label.setOnClickListener(EquipmentAdapter.this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_label) {
            EquipmentModel model = (EquipmentModel) view.getTag();
            // Equipment rule: every flag is cleared, then the first entry with the equipment title
            // is set. Tapping it again keeps it selected rather than toggling it off, and
            // afterwards it is the only selected chip.
            if (model.getTitle().equals(context.getResources().getString(R.string.equipment))) {
                for (int i = 0; i < productList.size(); i++) {
                    productList.get(i).setSelected(false);
                }

                model.setSelected(true);
                // Matching is by title and stops at the first hit, so with duplicate titles only
                // the earliest entry is selected.
                for (int i = 0; i < productList.size(); i++) {
                    if (model.getTitle().equals(productList.get(i).getTitle())) {
                        productList.get(i).setSelected(true);
                        model.setSelected(true);
                        break;
                    }
                }


                onItemClick.SelectEquipmentEvent(model);
                // notifyDataSetChanged rebinds every row, which is how the changed flags reach the
                // backgrounds set in onBindViewHolder.
                notifyDataSetChanged();
            } else if (model.getTitle().equals(context.getResources().getString(R.string.simple))) {
                // model.isSelected() is the tapped chip's state before this tap, and it decides
                // between turning the chip off and selecting it.
                if (model.isSelected()) {
                    for (int i = 0; i < productList.size(); i++) {
                        if (model.getTitle().equals(productList.get(i).getTitle())) {
                            productList.get(i).setSelected(false);
                            model.setSelected(false);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < productList.size(); i++) {
                        // The equipment title is looked up from resources on each pass and
                        // skipped, so that chip keeps its flag while the others are cleared.
                        if (!productList.get(i).getTitle().equals(context.getResources().getString(R.string.equipment))) {
                            productList.get(i).setSelected(false);
                        }
                    }
                    for (int i = 0; i < productList.size(); i++) {
                        if (model.getTitle().equals(productList.get(i).getTitle())) {
                            productList.get(i).setSelected(true);
                            model.setSelected(true);
                            break;
                        }
                    }
                }
                // The callback runs after the flags change, so the receiver sees the tapped
                // model's new state.
                onItemClick.SelectEquipmentEvent(model);
                notifyDataSetChanged();
            } else if (model.getTitle().equals(context.getResources().getString(R.string.lift))) {
                if (model.isSelected()) {
                    for (int i = 0; i < productList.size(); i++) {
                        if (model.getTitle().equals(productList.get(i).getTitle())) {
                            productList.get(i).setSelected(false);
                            model.setSelected(false);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < productList.size(); i++) {
                        if (!productList.get(i).getTitle().equals(context.getResources().getString(R.string.equipment))) {
                            productList.get(i).setSelected(false);
                        }
                    }
                    for (int i = 0; i < productList.size(); i++) {
                        if (model.getTitle().equals(productList.get(i).getTitle())) {
                            productList.get(i).setSelected(true);
                            model.setSelected(true);
                            break;
                        }
                    }
                }
                onItemClick.SelectEquipmentEvent(model);
                notifyDataSetChanged();
            } else if (model.getTitle().equals(context.getResources().getString(R.string.advance))) {
                if (model.isSelected()) {
                    for (int i = 0; i < productList.size(); i++) {
                        if (model.getTitle().equals(productList.get(i).getTitle())) {
                            productList.get(i).setSelected(false);
                            model.setSelected(false);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < productList.size(); i++) {
                        if (!productList.get(i).getTitle().equals(context.getResources().getString(R.string.equipment))) {
                            productList.get(i).setSelected(false);
                        }
                    }
                    for (int i = 0; i < productList.size(); i++) {
                        if (model.getTitle().equals(productList.get(i).getTitle())) {
                            productList.get(i).setSelected(true);
                            model.setSelected(true);
                            break;
                        }
                    }
                }
                onItemClick.SelectEquipmentEvent(model);
                notifyDataSetChanged();
            } else if (model.getTitle().equals(context.getResources().getString(R.string.all))) {
                if (model.isSelected()) {
                    for (int i = 0; i < productList.size(); i++) {
                        if (model.getTitle().equals(productList.get(i).getTitle())) {
                            productList.get(i).setSelected(false);
                            model.setSelected(false);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < productList.size(); i++) {
                        productList.get(i).setSelected(false);
                    }
                    for (int i = 0; i < productList.size(); i++) {
                        if (model.getTitle().equals(productList.get(i).getTitle())) {
                            productList.get(i).setSelected(true);
                            model.setSelected(true);
                            break;
                        }
                    }
                }
                onItemClick.SelectEquipmentEvent(model);
                notifyDataSetChanged();
            }
        }
    }


}

/*
 * Builds one coloured button per ButtonList entry in a RecyclerView and reports taps through
 * ButtonInterface. onBindViewHolder hands each entry to its holder, which sets the label, stores
 * the entry as the button's tag and paints a rounded background. The adapter is itself the click
 * listener for every button. onClick reads back the tag that set_category stored, so a tap reports
 * the entry bound to that row at the time.
 */
package com.melviza.ttf.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melviza.ttf.InterfaceModule.ButtonInterface;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.R;

import java.util.ArrayList;

public class DialogPopupAdapter extends RecyclerView.Adapter<DialogPopupAdapter.MyViewHolder> implements View.OnClickListener {
    ArrayList<CategoryVideoModel.Video_List.settimepopup.ButtonList> productList;
    Context context;
    ButtonInterface onItemClick;

    public DialogPopupAdapter(ArrayList<CategoryVideoModel.Video_List.settimepopup.ButtonList> productList, Context context, ButtonInterface onItemClick) {
        this.productList = productList;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type from getItemViewType, 0 or 1, not a position.
        Log.e("TAGGG","onCreateViewHolder POSI > "+i);
        // The same layout is inflated for both view types.
        View view = LayoutInflater.from(context).inflate(R.layout.alart_button_layout, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        myViewHolder.set_category(productList.get(position));
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private static final String LOG_TAG = "Holder";
        CategoryVideoModel.Video_List.settimepopup.ButtonList _category;
        Button btn_click;
        private CategoryVideoModel.Video_List.settimepopup.ButtonList category;

        public CategoryVideoModel.Video_List.settimepopup.ButtonList getCategory() {
            return category;
        }

        public void setCategory(CategoryVideoModel.Video_List.settimepopup.ButtonList category) {
            this.category = category;
        }

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            btn_click = (Button) itemView.findViewById(R.id.btn_click);
            // One listener, the adapter, serves every holder and tells rows apart only by the tag
            // set during binding.
            btn_click.setOnClickListener(DialogPopupAdapter.this);
        }

        public CategoryVideoModel.Video_List.settimepopup.ButtonList get_category() {
            return _category;
        }

        public void set_category(CategoryVideoModel.Video_List.settimepopup.ButtonList _category) {
            this._category = _category;
            btn_click.setText(_category.getButtonName());
            btn_click.setTag(_category);

            // A new drawable is built on each bind, so a recycled button never keeps the previous
            // entry's colour; the radius is in pixels.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(10);

            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for text it cannot parse. A null or empty colour falls back
            // to white.
            if (_category.getButtonColor() != null && !_category.getButtonColor().equals("")) {
                shape.setColor(Color.parseColor(_category.getButtonColor()));
            } else {
                shape.setColor(context.getResources().getColor(R.color.white));
            }
            btn_click.setBackground(shape);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions give type 0 and odd positions give 1, so position 3 gives 1. Both types
        // inflate the same layout, so the only effect is that even and odd rows are recycled from
        // separate pools.
        if (position % 2 == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onClick(View view) {
        // The cast holds because set_category sets every btn_click tag to a ButtonList.
        CategoryVideoModel.Video_List.settimepopup.ButtonList model = (CategoryVideoModel.Video_List.settimepopup.ButtonList) view.getTag();
        onItemClick.onSelectButtonItem(model);
    }
}

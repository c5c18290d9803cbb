/*
 * Shows AllCategoryVideoModel.List items as text rows in both the closed view and the drop-down
 * list of a spinner-style widget. Both paths go through rowview, so a row looks the same in either
 * place.
 */
package com.melviza.ttf.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melviza.ttf.Models.AllCategoryVideoModel;
import com.melviza.ttf.R;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<AllCategoryVideoModel.List> {
    LayoutInflater flater;

    public CustomAdapter(Activity context, int resouceId, int textviewId, ArrayList<AllCategoryVideoModel.List> list) {

        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return rowview(convertView, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return rowview(convertView, position);
    }

    private View rowview(View convertView, int position) {
        if (convertView == null) {
            flater.inflate(R.layout.rowitem_layout, null, false);
        }
        // getItem reads from the list given to the constructor, which ArrayAdapter keeps, so
        // position must be within that list's size.
        AllCategoryVideoModel.List rowItem = getItem(position);

        View rowview = flater.inflate(R.layout.rowitem_layout, null, true);
        TextView txtname = (TextView) rowview.findViewById(R.id.txt_label);
        // The item itself is stored as the label's tag, so a listener can get the model back from
        // the view without looking up the position.
        txtname.setTag(rowItem);
        txtname.setText(rowItem.getName());


        return rowview;
    }
}

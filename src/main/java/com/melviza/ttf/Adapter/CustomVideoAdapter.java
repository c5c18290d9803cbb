/*
 * Shows CategoryVideoModel.Video_List items as text rows, labelled by video name, in both the
 * closed view and the drop-down list of a spinner-style widget. Both paths share rowview, so a row
 * looks the same in either place.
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

import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.R;

import java.util.ArrayList;

public class CustomVideoAdapter extends ArrayAdapter<CategoryVideoModel.Video_List> {
    LayoutInflater flater;

    public CustomVideoAdapter(Activity context, int resouceId, int textviewId, ArrayList<CategoryVideoModel.Video_List> list) {

        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return rowview(convertView, position);
    }

    private View rowview(View convertView, int position) {
        if (convertView == null) {
            flater.inflate(R.layout.rowitem_layout, null, false);
        }
        // getItem reads from the list handed to the constructor and kept by ArrayAdapter, so
        // position must be within its size.
        CategoryVideoModel.Video_List rowItem = getItem(position);

        View rowview = flater.inflate(R.layout.rowitem_layout, null, true);
        TextView txtname = (TextView) rowview.findViewById(R.id.txt_label);
        txtname.setText(rowItem.getVideoName());
        // The item is kept as the label's tag, so code holding only the view can get the
        // Video_List entry back.
        txtname.setTag(rowItem);

        return rowview;
    }
}

/*
 * Backs a spinner with WorkoutTitleModel.Video_List items. Both the closed view and each dropdown
 * row come from rowview, which inflates rowitem_layout and writes the item's notification text
 * into txt_label.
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

import com.melviza.ttf.Models.WorkoutTitleModel;
import com.melviza.ttf.R;

import java.util.ArrayList;

public class WorkoutTitleAdapter extends ArrayAdapter<WorkoutTitleModel.Video_List> {

    LayoutInflater flater;

    public WorkoutTitleAdapter(Activity context, int resource, int textviewid, ArrayList<WorkoutTitleModel.Video_List> list) {

        // The resource and text view id go to ArrayAdapter, but the views returned here are built
        // by rowview.
        super(context, resource, textviewid, list);

        flater = context.getLayoutInflater();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return rowview(convertView, position);

    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        return rowview(convertview, position);
    }

    private View rowview(View convertview, int position) {

        if (convertview == null) {
            flater.inflate(R.layout.rowitem_layout, null, false);

        }

        WorkoutTitleModel.Video_List item_list = getItem(position);
        // Each call inflates a fresh row, and this view is the one returned.
        View rowview = flater.inflate(R.layout.rowitem_layout, null, true);


        TextView notname_txt = (TextView) rowview.findViewById(R.id.txt_label);
        // Stores the item on the label so code holding the view can get the Video_List back.
        notname_txt.setTag(item_list);
        notname_txt.setText(item_list.getNotificationText());
        return rowview;

    }
}

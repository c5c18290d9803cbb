/*
 * Shows alarms as rows with a title, a time and a cancel control. A tap on cancel is reported to
 * the CancelAlarmInterface passed in at construction. Each bind stores the row's AlarmTable in the
 * cancel view's tag, and the holder's click listener reads the tag at click time. So the callback
 * gets the alarm the row is showing now, not the one it showed when the holder was created.
 */
package com.melviza.ttf.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melviza.ttf.Database.AlarmTable;
import com.melviza.ttf.InterfaceModule.CancelAlarmInterface;
import com.melviza.ttf.R;

import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.MyViewHolder> implements View.OnClickListener {
    private static List<AlarmTable> alarmList;
    CancelAlarmInterface _interface;
    private Context mContext;
    private LayoutInflater inflater;

    public AlarmAdapter(Context mContext, List<AlarmTable> videoList, CancelAlarmInterface cancelAlarmInterface) {
        this.mContext = mContext;
        this._interface = cancelAlarmInterface;
        this.alarmList = videoList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.selected_alarm_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtname.setText(alarmList.get(position).getTitle());
        holder.txttime.setText(alarmList.get(position).getTime());
        // The tag is rewritten on every bind because holders are recycled. Without this, a cancel
        // tap would report whichever alarm the view was first bound to.
        holder.txtcancel.setTag(alarmList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return alarmList != null ? alarmList.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.linear_close) {
            AlarmTable data = (AlarmTable) view.getTag();
            _interface.onSelectButtonItem(data);
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtname, txttime, txtcancel;
        View itemView;

        public MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            txtname = (TextView) itemView.findViewById(R.id.txtname);
            txttime = (TextView) itemView.findViewById(R.id.txttime);
            txtcancel = (TextView) itemView.findViewById(R.id.txtcancel);

            // The listener is attached once per holder, when it is created, and not on each bind.
            txtcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlarmTable data = (AlarmTable) txtcancel.getTag();
                    _interface.onSelectButtonItem(data);
                }
            });

        }

    }

}

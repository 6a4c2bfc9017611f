/*
 * Shows a doctor's schedule entries as rows, one for each DoctorSchedulemodel in the list given to
 * the constructor. RecyclerView calls onCreateViewHolder to inflate a row and look up its two text
 * views once. It then calls onBindViewHolder to fill those views for a position, and getItemCount
 * sets how many positions exist.
 */
package com.norlania.doctorapp.Adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlania.doctorapp.Model.DoctorSchedulemodel;
import com.norlania.doctorapp.R;

import java.util.List;

public class DoctorScheduleAdaptor extends RecyclerView.Adapter<DoctorScheduleAdaptor.ImageViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied, so the caller's later changes show once the RecyclerView is
     * told to refresh.
     */
    private List<DoctorSchedulemodel> mUploads;

    public DoctorScheduleAdaptor(Context context, List<DoctorSchedulemodel> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.iten_schedule, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final DoctorSchedulemodel uploadCurrent = mUploads.get(position);
        holder.txtday.setText(uploadCurrent.getSchedule_day());
        // Joins the start and end times into one label. For example, "09:00" and "11:00" give
        // "09:00 to 11:00".
        holder.txttime.setText(uploadCurrent.getStarting_time()+" to "+uploadCurrent.getEnding_time());

    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView txttime,txtday;
        public ImageViewHolder(View itemView) {
            super(itemView);
            txttime = itemView.findViewById(R.id.texttime);
            txtday = itemView.findViewById(R.id.textdate);

        }
    }

}

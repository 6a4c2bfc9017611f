/*
 * Lists FAQ categories by name and opens the FAQ screen for the tapped category. Each bound row
 * gets a click handler that passes the category id on in two ways at once. The id goes into the
 * Intent extra "id" and into the static StaticData.faqid, and then FaqActivity is started.
 */
package com.norlania.doctorapp.Adaptor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlania.doctorapp.Activities.FaqActivity;
import com.norlania.doctorapp.Api.PurpuseModel;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.R;

import java.util.List;

public class FaqcatagorylistAdaptor extends RecyclerView.Adapter<FaqcatagorylistAdaptor.ImageViewHolder> {
    private Context mContext;
    private List<PurpuseModel> mUploads;
    String click = "0";
    String like = "no";

    public FaqcatagorylistAdaptor(Context context, List<PurpuseModel> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_faqcatagory, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The listener captures this model object, not the position. A click therefore uses the
        // item most recently bound to that row.
        final PurpuseModel uploadCurrent = mUploads.get(position);


        holder.textViewName.setText(uploadCurrent.getName());

        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myIntent = new Intent(mContext, FaqActivity.class);
                        // The same id goes into the extra and into StaticData.faqid, so the
                        // receiving screen can read it from either place.
                        myIntent.putExtra("id", uploadCurrent.getId());
                        StaticData.faqid = uploadCurrent.getId();
                        // Required when mContext is not an Activity, because starting an activity
                        // from another context needs a new task.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(myIntent);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewName;
        LinearLayout lll;

        public ImageViewHolder(View itemView) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.title);
            lll = itemView.findViewById(R.id.lll);


        }
    }

}

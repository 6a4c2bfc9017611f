/*
 * Lists first-level entries by name and, on a tap, opens the second-level screen for the chosen
 * entry. Each row's click handler puts the entry's id into the Intent extra "type". It also stores
 * the id and name in StaticData.hathlevel1_id and StaticData.h1, then starts
 * HatherDoctorlvel2Activity.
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

import com.norlania.doctorapp.Activities.HatherDoctorlvel2Activity;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Model.HathLevel1;
import com.norlania.doctorapp.R;

import java.util.List;

public class Hatherkachedoctort1listAdaptor extends RecyclerView.Adapter<Hatherkachedoctort1listAdaptor.ImageViewHolder> {
    private Context mContext;
    private List<HathLevel1> mUploads;
    String click = "0";
    String like = "no";

    public Hatherkachedoctort1listAdaptor(Context context, List<HathLevel1> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_haterkachedoctor, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final HathLevel1 uploadCurrent = mUploads.get(position);


        // Only the name is shown; the id is used only by the click handler below.
        holder.textViewName.setText(uploadCurrent.getName());

        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myIntent = new Intent(mContext, HatherDoctorlvel2Activity.class);
                        // The extra key is "type" even though the value is the entry id, so any
                        // reader of this Intent has to use that key.
                        myIntent.putExtra("type", uploadCurrent.getId());
                        StaticData.hathlevel1_id = uploadCurrent.getId();
                        // Stores the name next to the id so both are available through static
                        // state. A later tap replaces both.
                        StaticData.h1 = uploadCurrent.getName();
                        // Lets startActivity work from a context that is not an Activity.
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

/*
 * Shows a list of named HathLevel1 entries, each with a check box. The box's state is kept in the
 * entry's selected flag rather than in the view. On bind, the box is set from isSelected(), and a
 * click flips that flag for the position stored in the box's tag. The list is held in a public
 * static field, so other code can read the selection through mUploads, and each new adaptor
 * replaces that shared list.
 */
package com.norlania.doctorapp.Adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norlania.doctorapp.Model.HathLevel1;
import com.norlania.doctorapp.R;

import java.util.List;

public class JobListMasterAdaptor extends RecyclerView.Adapter<JobListMasterAdaptor.ImageViewHolder> {
    private Context mContext;
    public static List<HathLevel1> mUploads;
    String click = "0";
    String like = "no";

    public JobListMasterAdaptor(Context context, List<HathLevel1> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_hathlevel2, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        HathLevel1 uploadCurrent = mUploads.get(position);

        // The tag records the bound position, so the listener looks up the item by the tag at
        // click time.
        holder.checkbox.setTag(position);
        holder.checkbox.setChecked(mUploads.get(position).isSelected());

        holder.checkbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The model, not the check box, decides the new value: a selected item
                        // becomes unselected, and any other item becomes selected.
                        Integer pos = (Integer) holder.checkbox.getTag();

                        if (mUploads.get(pos).isSelected()) {
                            mUploads.get(pos).setSelected(false);

                        } else {
                            mUploads.get(pos).setSelected(true);

                        }

                    }
                });

        holder.txtname.setText(uploadCurrent.getName());


    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView txtname;
        CheckBox checkbox;

        public ImageViewHolder(View itemView) {
            super(itemView);

            // Turns off view reuse for these rows, so each row keeps its own check box and tag.
            setIsRecyclable(false);
            txtname = itemView.findViewById(R.id.txtaddress);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

}

/*
 * Shows FAQ rows with a title and an answer panel that stays hidden until the user taps.
 * onCreateViewHolder inflates the row and caches the title, answer, arrow and panel views.
 * onBindViewHolder fills the texts, collapses the panel and attaches two listeners, one on the
 * arrow and one on the whole row, that flip the same panel. Nothing in the FaqModel list records
 * which rows are open.
 */
package com.norlania.doctorapp.Adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlania.doctorapp.Model.FaqModel;
import com.norlania.doctorapp.R;

import java.util.List;

/**
 * Lists FAQ entries whose details can be expanded. Each row's own details view tells whether it is
 * open or closed.
 */
public class FaqlistAdaptor extends RecyclerView.Adapter<FaqlistAdaptor.ImageViewHolder> {
    private Context mContext;
    private List<FaqModel> mUploads;
    String like = "no";

    public FaqlistAdaptor(Context context, List<FaqModel> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_faq, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final FaqModel uploadCurrent = mUploads.get(position);

        // Resets the panel on every bind because row views are reused. Without this, a row
        // recycled from an opened item would appear already open for a new item. As a result, an
        // opened row that scrolls away and back returns closed.
        holder.dll.setVisibility(View.GONE);

        holder.textViewName.setText(uploadCurrent.getTitle());
        // The answer text is set now even though it is hidden, so opening the panel only needs to
        // change its visibility.
        holder.textdesc.setText(uploadCurrent.getDetails());

        // The listener captures holder. Because the listener is set again on each bind, it acts on
        // the views of the row it is attached to.
        holder.dropdown.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles this row's details between hidden and shown; other rows keep
                        // their own state.
                        if (holder.dll.getVisibility() != View.VISIBLE){
                            holder.dll.setVisibility(View.VISIBLE);
                        }else {
                            holder.dll.setVisibility(View.GONE);
                        }

                    }
                });
        // Tapping the whole row toggles the details the same way as the arrow.
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.dll.getVisibility() != View.VISIBLE){
                            holder.dll.setVisibility(View.VISIBLE);
                        }else {
                            holder.dll.setVisibility(View.GONE);
                        }

                    }
                });
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewName,textdesc;
        ImageView dropdown;
        LinearLayout dll;
        public ImageViewHolder(View itemView) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.title);
            textdesc = itemView.findViewById(R.id.desc);
            dropdown = itemView.findViewById(R.id.expandbutton);
            // This is the panel that both listeners toggle and that each bind hides.
            dll = itemView.findViewById(R.id.dll);


        }
    }

}

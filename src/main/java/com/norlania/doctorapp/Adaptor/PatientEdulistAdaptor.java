/*
 * Lists patient education items, each with a title and a hidden details panel, and opens the
 * item's attached file in a viewer screen. onBindViewHolder fills the texts, collapses the panel,
 * works out a three-letter extension from the file name and builds the file URL from
 * Apilinks.baseimgurl. A tap on the row toggles the panel. A tap on the view-more text stores the
 * URL and a file type of "pdf" or "img" in StaticData, then starts PdfViewActivity. Nothing goes
 * into the Intent, so the URL and type are passed only through those static fields.
 */
package com.norlania.doctorapp.Adaptor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlania.doctorapp.Activities.PdfViewActivity;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Model.PatientEduModel;
import com.norlania.doctorapp.R;

import java.util.List;

public class PatientEdulistAdaptor extends RecyclerView.Adapter<PatientEdulistAdaptor.ImageViewHolder> {
    private Context mContext;
    private List<PatientEduModel> mUploads;
    String like = "no";

    public PatientEdulistAdaptor(Context context, List<PatientEduModel> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_patientedu, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final PatientEduModel uploadCurrent = mUploads.get(position);

        // Every bind starts collapsed, because row views are reused and would otherwise keep an
        // earlier item's open state.
        holder.dll.setVisibility(View.GONE);

        holder.textViewName.setText(uploadCurrent.getTitle());
        holder.textdesc.setText(uploadCurrent.getDetails());


        // last three characters of the file name, used as its extension
        String file = uploadCurrent.getFile();
        String extension = "";
        // Only names longer than four characters yield an extension. For example, "a.pdf" (5)
        // gives "pdf", while "x.pd" (4) leaves extension empty and is treated as an image.
        int length = file.length();
        if (length > 4){
            // Takes the last three characters without looking for a dot, so "notes.docx" gives
            // "ocx".
            extension = file.substring(file.length() - 3);
        }


        // The file name is appended to the base image URL whatever its type, so PDFs and images
        // come from the same base.
        final String url = Apilinks.baseimgurl+uploadCurrent.getFile();

        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same toggle as the FAQ list: each row opens and closes by its own state.
                        if (holder.dll.getVisibility() != View.VISIBLE){
                            holder.dll.setVisibility(View.VISIBLE);
                        }else {
                            holder.dll.setVisibility(View.GONE);
                        }

                    }
                });


        // This copy never changes. It is needed because extension is reassigned above and so
        // cannot be used inside the anonymous listener.
        final String finalExtension = extension;
        holder.viewmore.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The match is exact and case-sensitive. "A.PDF" yields "PDF", which goes to
                    // the image branch, as does any name of four or fewer characters.
                    if (finalExtension.equals("pdf")){
                        Intent myIntent = new Intent(mContext, PdfViewActivity.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        StaticData.pdf_url = url;
                        // Both branches open the same activity; only this type string differs,
                        // with "img" set in the other branch.
                        StaticData.filetype = "pdf";
                        mContext.startActivity(myIntent);
                    }else {
                        Intent myIntent = new Intent(mContext, PdfViewActivity.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        StaticData.pdf_url = url;
                        StaticData.filetype = "img";
                        mContext.startActivity(myIntent);
                    }
                }
            });
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewName,textdesc,viewmore;
        ImageView dropdown;
        LinearLayout dll;

        public ImageViewHolder(View itemView) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.title);
            textdesc = itemView.findViewById(R.id.desc);
            dropdown = itemView.findViewById(R.id.expandbutton);
            dll = itemView.findViewById(R.id.dll);

            viewmore = itemView.findViewById(R.id.viewmore);


        }
    }

}

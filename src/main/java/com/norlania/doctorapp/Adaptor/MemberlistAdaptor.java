/*
 * Lists contacts by title and code and opens a WhatsApp chat with the tapped contact.
 * onBindViewHolder fills both texts and attaches a click handler to the row layout. The handler
 * builds a phone number from a fixed prefix and the code, checks that the WhatsApp package is
 * installed, and only then opens a send link for that number. If the package is missing, it shows
 * a short toast instead.
 */
package com.norlania.doctorapp.Adaptor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlania.doctorapp.Model.Videolist;
import com.norlania.doctorapp.R;

import java.util.List;

public class MemberlistAdaptor extends RecyclerView.Adapter<MemberlistAdaptor.ImageViewHolder> {
    private Context mContext;
    private List<Videolist> mUploads;

    public MemberlistAdaptor(Context context, List<Videolist> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public MemberlistAdaptor.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_mlist, parent, false);
        return new MemberlistAdaptor.ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MemberlistAdaptor.ImageViewHolder holder, int position) {
        final Videolist uploadCurrent = mUploads.get(position);

        holder.name.setText(uploadCurrent.getTitle());
        // The code field is shown as the contact's number and is the same value used to build the
        // chat link below.
        holder.mobileno.setText(uploadCurrent.getCode());

        holder.ll.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The prefix goes in front of whatever the code holds, so a code of "12345"
                    // becomes "+9112345".
                    String number = "+91"+uploadCurrent.getCode();
                    String url = "https://api.whatsapp.com/send?phone="+number;
                    try {
                        PackageManager pm = mContext.getPackageManager();
                        // Used only as a presence check. It throws NameNotFoundException when the
                        // package is absent, which skips the launch and goes to the catch.
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        Intent i = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                        // Needed to start the view intent from a context that may not be an
                        // Activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                    } catch (PackageManager.NameNotFoundException e) {
                        // Shown in place of a chat when the check above fails; the exception is
                        // also printed to the log.
                        Toast.makeText(mContext, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            });

    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView name,mobileno;
        LinearLayout ll;

        public ImageViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            mobileno = itemView.findViewById(R.id.txtaddress);
            ll = itemView.findViewById(R.id.ll);

        }
    }

}

/*
 * Lists doctors with a photo, name, department and fee, and turns a tap on a row's profile link or
 * book button into a move to another screen. onBindViewHolder loads the photo from the base image
 * URL plus the model's image name, fills the texts and attaches two click handlers. Both handlers
 * copy the same doctor fields into static fields of StaticData and then start either the profile
 * activity or the appointment activity. Nothing goes into the Intent itself, so those static
 * fields are the only place the chosen doctor is recorded, and they must be set before
 * startActivity runs.
 */
package com.norlania.doctorapp.Adaptor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norlania.doctorapp.Activities.AppointmentActivity;
import com.norlania.doctorapp.Activities.DoctorsProfileActivity;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Model.DoctorlistModel;
import com.norlania.doctorapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DoctorlistAdaptor extends RecyclerView.Adapter<DoctorlistAdaptor.ImageViewHolder> {
    private Context mContext;
    private List<DoctorlistModel> mUploads;
    String click = "0";
    String like = "no";

    public DoctorlistAdaptor(Context context, List<DoctorlistModel> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_doctorlist, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final DoctorlistModel uploadCurrent = mUploads.get(position);
        final String img = uploadCurrent.getImg();
        // The image name is appended straight to Apilinks.baseimgurl, so an image named "d1.jpg"
        // gives the base string followed by "d1.jpg". This same URL is later stored in
        // StaticData.d_img.
        final String imgurl = Apilinks.baseimgurl+img;

        // Picasso shows the logo drawable until the download finishes, and fit() scales the image
        // to the measured size of the circular view.
        Picasso.with(mContext).load(imgurl).placeholder(R.drawable.logo).fit().
                into(holder.doctorpic);

        holder.txtdoctorname.setText(uploadCurrent.getName());
        holder.txtdoctorspecialist.setText(uploadCurrent.getDepartment_name());
        // The fee is shown exactly as the model returns it, with no currency or formatting added.
        holder.txtrate.setText(uploadCurrent.getFees());
        holder.txtviewprofile.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myIntent = new Intent(mContext, DoctorsProfileActivity.class);
                        // Needed because mContext may not be an Activity, and starting an activity
                        // from any other context requires the new-task flag.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        // Overwrites any doctor chosen earlier, so the last tapped row is the one
                        // left in StaticData when the profile screen opens.
                        StaticData.doctor_id = uploadCurrent.getId();
                        StaticData.d_name = uploadCurrent.getName();
                        StaticData.d_department_name = uploadCurrent.getDepartment_name();
                        StaticData.d_qualification = uploadCurrent.getQualification();
                        StaticData.d_mobile_no = uploadCurrent.getMobile_no();
                        StaticData.d_specialization_id = uploadCurrent.getSpecialization_id();
                        StaticData.d_experience = uploadCurrent.getExperience();
                        StaticData.d_img = imgurl;
                        mContext.startActivity(myIntent);
                    }
                });
        holder.book.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myIntent = new Intent(mContext, AppointmentActivity.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        // Sets the same fields as the profile handler, so both destinations find
                        // an identical set of doctor values in StaticData.
                        StaticData.doctor_id = uploadCurrent.getId();
                        StaticData.d_name = uploadCurrent.getName();
                        StaticData.d_department_name = uploadCurrent.getDepartment_name();
                        StaticData.d_qualification = uploadCurrent.getQualification();
                        StaticData.d_mobile_no = uploadCurrent.getMobile_no();
                        StaticData.d_specialization_id = uploadCurrent.getSpecialization_id();
                        StaticData.d_experience = uploadCurrent.getExperience();
                        StaticData.d_img = imgurl;
                        mContext.startActivity(myIntent);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView doctorpic;
        public TextView txtdoctorname,txtdoctorspecialist, txtrate,txtavailable,txtviewprofile;
        LinearLayout ll;
        Button book;

        public ImageViewHolder(View itemView) {
            super(itemView);
            doctorpic = itemView.findViewById(R.id.doctorpic);
            txtdoctorspecialist = itemView.findViewById(R.id.txtdoctorspecialist);
            txtrate = itemView.findViewById(R.id.txtprice);
            txtavailable = itemView.findViewById(R.id.txtavailable);
            txtviewprofile = itemView.findViewById(R.id.viewprofile);
            book = itemView.findViewById(R.id.book);
            txtdoctorname = itemView.findViewById(R.id.txtdoctorname);

        }
    }

}

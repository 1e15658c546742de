/*
 * Binds each AppBean in a list to a row_all_apps view. Picasso loads the icon from
 * Common.PreviewURL plus the bean's icon name, and the app name fills the TextView. A tap passes
 * the package name to Common.getDataSetDown and then to Common.getApp. PreviewURL is read at bind
 * time, so a row uses whatever value SettingService had stored by then.
 */
package com.braroro.threedeffects.exit.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.threedeffects.R;
import com.braroro.threedeffects.exit.bean.AppBean;
import com.braroro.threedeffects.exit.services.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllAppsAdapter2 extends RecyclerView.Adapter<AllAppsAdapter2.MyViewHolder> {

    ArrayList<AppBean> arrayList;
    /**
     * Cast to Activity on every tap, so the context passed in must be an Activity, as
     * SettingActivity's is.
     */
    Context mContext;

    public AllAppsAdapter2(ArrayList<AppBean> arrayList, Context mContext) {
        this.arrayList = arrayList;
        this.mContext = mContext;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;

        public MyViewHolder(View view) {
            super(view);
            imgAppIcon = (ImageView) view.findViewById(R.id.row_app_icon);
            txtAppName = (TextView) view.findViewById(R.id.row_app_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_apps, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Example: with PreviewURL set to server + "appAdmin/uploads/" and icon "a.png", the image
        // comes from server + "appAdmin/uploads/a.png".
        Picasso.with(mContext).load(Common.PreviewURL + arrayList.get(position).getIcon()).into(holder.imgAppIcon);
        holder.txtAppName.setText(arrayList.get(position).getAppName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.getDataSetDown((Activity) mContext, arrayList.get(position).getPackageName());
                Common.getApp((Activity) mContext, arrayList.get(position).getPackageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the list it was given, which SettingService may still be
        // growing.
        return arrayList.size();
    }
}

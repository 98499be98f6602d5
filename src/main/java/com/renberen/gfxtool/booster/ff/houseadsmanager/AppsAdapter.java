/*
 * Binds each app record to one app_item row. The icon is loaded from the network with Glide, the
 * name and status are shown, and the button offers either to install the app or to rate it. The
 * choice depends only on whether the trimmed status equals "installed", the value HouseAdsManager
 * writes for packages found on the device. Both buttons open the app's store page, trying the
 * https address first and the market scheme when no activity handles it.
 */
package com.renberen.gfxtool.booster.ff.houseadsmanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.renberen.gfxtool.booster.ff.R;

import java.util.ArrayList;

@Keep
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Viewholder> {

    Context context;
    /**
     * Stores a package name as both key and value in "Installed_Apps_Pref", so saving the same
     * name twice leaves a single entry.
     */
    private void saveInstalledApp(String str) {
        SharedPreferences preferences = this.context.getSharedPreferences("Installed_Apps_Pref", Context.MODE_PRIVATE);
        preferences.edit().putString(str, str).apply();
    }
    /**
     * Kept by reference from the constructor; getItemCount reads its size on each call, so changes
     * to the list need a notify call on the adapter.
     */
    ArrayList<AppModel> apps;

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {

        RequestManager requestManager = Glide.with(this.context);
        RequestBuilder<Drawable> requestBuilder = requestManager.load("https://" + this.apps.get(position).getIcon());
        requestBuilder.into(holder.appIcon);

        holder.appTitle.setText(this.apps.get(position).getName());
        holder.appStatus.setText("status: " + this.apps.get(position).getAppstatus());

        // Any other value, including "not installed", takes the install branch. trim lets values
        // with stray spaces still match, and a null status throws here.
        if (!this.apps.get(holder.getAdapterPosition()).getAppstatus().trim().equals("installed")) {
            holder.btn.setText(" INSTALL ");
            // A recycled rate row gets the layout's look back.
            holder.btn.setTextSize(14.0f);
            holder.btn.setBackgroundResource(android.R.drawable.btn_default);
            holder.btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // The position used here is the one captured when the row was bound. If no
                        // activity accepts the https intent, the catch retries with the market
                        // scheme.
                        AppsAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppsAdapter.this.apps.get(position).getAppid())));
                    } catch (ActivityNotFoundException unused) {
                        // An ActivityNotFoundException from this second attempt is not caught.
                        AppsAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppsAdapter.this.apps.get(position).getAppid())));
                    }
                }
            });
        } else {
            // Installed apps get a smaller black label on the yellow rounded background, and the
            // button opens the same store page for rating.
            holder.btn.setText("  Rate it  ");
            holder.btn.setTextSize(10.0f);
            holder.btn.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.btn.setBackground(this.context.getResources().getDrawable(R.drawable.round_rect_fill_yellow));
            holder.btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        AppsAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppsAdapter.this.apps.get(position).getAppid())));
                    } catch (ActivityNotFoundException unused) {
                        AppsAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppsAdapter.this.apps.get(position).getAppid())));
                    }
                }
            });
        }
    }
    /**
     * Inflates app_item without attaching it to the parent, because RecyclerView attaches rows
     * itself.
     */
    @NonNull
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false));
    }
    public AppsAdapter(Context context, ArrayList<AppModel> apps, AppsListner listner) {
        this.context = context;
        this.apps = apps;
    }

    public int getItemCount() {
        return this.apps.size();
    }

    /**
     * Looks up the four row views once per holder so binding only sets their contents; an id
     * missing from app_item leaves its field null.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView appIcon;
        TextView appTitle;
        Button btn;
        TextView appStatus;

        public Viewholder(View view) {
            super(view);
            this.appIcon = view.findViewById(R.id.app_icon);
            this.appTitle = view.findViewById(R.id.app_title);
            this.appStatus = view.findViewById(R.id.app_status);
            this.btn = view.findViewById(R.id.btn);

        }
    }

}

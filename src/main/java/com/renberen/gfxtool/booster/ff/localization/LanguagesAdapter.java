/*
 * Binds LanguageModel rows into cards that show a flag, a name and a checkbox, and tracks one
 * selected row by its index. The constructor seeds selectedPos from the stored code. A tap sends
 * the row's code to the listener, moves selectedPos and rebinds every row, so only the tapped row
 * ends up checked.
 */
package com.renberen.gfxtool.booster.ff.localization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.renberen.gfxtool.booster.ff.R;

import java.util.List;
import java.util.Objects;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.Viewholder> {

    Context context;
    List<LanguageModel> list;
    LanguageChangeListner listner;
    /**
     * Index into list of the checked row. It stays 0, the first entry, when no code matches the
     * stored one.
     */
    int selectedPos = 0;

    public LanguagesAdapter(Context context, List<LanguageModel> list, LanguageChangeListner listner) {
        this.context = context;
        this.list = list;
        this.listner = listner;

        // The loop scans the whole list, so with duplicate codes the last match wins. For example,
        // a stored "ko" gives index 5 in the activity's list.
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(list.get(i).getLanguageCode(), LocalizationUtil.getSelectedLanguage(context))) {
                selectedPos = i;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (list.isEmpty()) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false);
        return new LanguagesAdapter.Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        holder.languageTV.setText(list.get(holder.getAdapterPosition()).getLanguageName());
        holder.languageIconIV.setImageResource(list.get(holder.getAdapterPosition()).getLanguageFlagIcon());
        holder.languageCB.setChecked(holder.getAdapterPosition() == selectedPos);

        holder.languageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // the listener gets the row's current code.
                listner.onLanguageChanged(list.get(holder.getAdapterPosition()).getLanguageCode());
                selectedPos = holder.getAdapterPosition();
                // A full rebind unchecks the old row and checks the new one, because the old row's
                // index is not kept.
                notifyDataSetChanged();
            }
        });

        // Disabled so the checkbox only mirrors selectedPos; taps on the card change the
        // selection.
        holder.languageCB.setEnabled(false);
        holder.languageCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.onLanguageChanged(list.get(holder.getAdapterPosition()).getLanguageCode());
                selectedPos = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches the four views of language_item so binding does not repeat the lookups.
     */
    public class Viewholder extends RecyclerView.ViewHolder {

        MaterialCardView languageItem;
        ImageFilterView languageIconIV;
        TextView languageTV;
        MaterialCheckBox languageCB;

        public Viewholder(View itemView) {
            super(itemView);
            languageItem = itemView.findViewById(R.id.languageItem);
            languageIconIV = itemView.findViewById(R.id.languageIconIV);
            languageTV = itemView.findViewById(R.id.languageTV);
            languageCB = itemView.findViewById(R.id.languageCB);
        }
    }

}

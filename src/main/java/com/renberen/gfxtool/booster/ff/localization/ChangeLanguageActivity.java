/*
 * Shows twelve languages and lets the user pick one, then saves it through LocalizationUtil and
 * opens MainActivity. The code that is picked lives in languageCode, and the adapter's listener
 * updates it. Save stores that code, while Skip leaves the stored value alone. The boolean extra
 * isUserNavigateFromMenu chooses the layout: from the menu there is an up arrow and no bottom bar,
 * and otherwise there is no up arrow and the bottom bar shows only Skip until a different language
 * is picked.
 */
package com.renberen.gfxtool.booster.ff.localization;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.R;

import java.util.ArrayList;

public class ChangeLanguageActivity extends AppCompatActivity {

    LinearLayout bottomLayout;
    MaterialButton saveBtn, skipBtn;

    /**
     * Holds the currently picked code. onCreate seeds it from the stored value, and each row tap
     * replaces it.
     */
    String languageCode = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        languageCode = LocalizationUtil.getSelectedLanguage(ChangeLanguageActivity.this);
        bottomLayout = findViewById(R.id.bottom_layout);
        saveBtn = findViewById(R.id.saveBtn);
        skipBtn = findViewById(R.id.skipBtn);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.menu_change_language));
        }

        // On first run the bar offers Skip alone. Save appears only after the user picks a
        // language other than the stored one.
        if (isUserNavigateFromMenu()) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            bottomLayout.setVisibility(View.GONE);
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            bottomLayout.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.GONE);
            skipBtn.setVisibility(View.VISIBLE);
        }

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick is written before MainActivity starts, so that screen reads the new
                // code. SharedPreferences apply updates the in-memory value at once even though
                // the disk write happens later.
                LocalizationUtil.setSelectedLanguage(getApplicationContext(), languageCode);
                finish();
                startActivity(new Intent(ChangeLanguageActivity.this, MainActivity.class));
            }
        });

        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the stored language unchanged.
                finish();
                startActivity(new Intent(ChangeLanguageActivity.this, MainActivity.class));
            }
        });

        // Row order follows this list. Each entry pairs a display name, the code that gets stored
        // and a raw resource shown as the row icon.
        ArrayList<LanguageModel> list = new ArrayList<>();
        list.add(new LanguageModel("Arabic", "ar", R.raw.ar));
        list.add(new LanguageModel("English", "en", R.raw.en));
        list.add(new LanguageModel("Hindi", "hi", R.raw.hi));
        list.add(new LanguageModel("Indonesian", "in", R.raw.in));
        list.add(new LanguageModel("Japanese", "ja", R.raw.ja));
        list.add(new LanguageModel("Korean", "ko", R.raw.ko));
        list.add(new LanguageModel("Malayalam", "ml", R.raw.ml));
        list.add(new LanguageModel("Malay", "ms", R.raw.ms));
        list.add(new LanguageModel("Tamil", "ta", R.raw.ta));
        list.add(new LanguageModel("Thai", "th", R.raw.th));
        list.add(new LanguageModel("Urdu", "ur", R.raw.ur));
        list.add(new LanguageModel("Vietnamese", "vi", R.raw.vi));

        RecyclerView recyclerView = findViewById(R.id.languagesRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LanguagesAdapter adapter = new LanguagesAdapter(ChangeLanguageActivity.this, list, new LanguageChangeListner() {
            @Override
            public void onLanguageChanged(String language) {
                languageCode = language;
                // The check compares against the stored code, not the previous pick, so tapping
                // the language already in use reveals nothing. From the menu only Save appears; on
                // first run both Save and Skip appear.
                if (!languageCode.equals(LocalizationUtil.getSelectedLanguage(ChangeLanguageActivity.this))) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    saveBtn.setVisibility(View.VISIBLE);
                    skipBtn.setVisibility(isUserNavigateFromMenu() ? View.GONE : View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(adapter);


    }

    /**
     * Returns false when the extra is absent, so any launch without it gets the first-run layout.
     */
    private boolean isUserNavigateFromMenu() {
        return getIntent().getBooleanExtra("isUserNavigateFromMenu", false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through back handling, so leaving this way saves nothing.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

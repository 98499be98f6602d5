/*
 * Shows the graphics settings screen. onCreate picks a theme and restores six spinners and the
 * remember checkbox from the private "gfx_pref" preferences. It then gives the apply button an
 * ActionClickListener built with 4. MainActivity.useDefaultTheme is read twice: once for the
 * window and once for the apply button's background. showSafFolderDialog builds a folder prompt
 * whose two buttons are told apart by 0 and 1, and folderPickerLauncher sends its result to
 * FolderPickerCallback. The options menu adds an info dialog, and the pause and resume hooks
 * toggle the banner ad holder.
 */
package com.renberen.gfxtool.booster.ff;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;

import java.util.Arrays;
import java.util.Objects;

import app.screens.ActionClickListener;
import app.screens.DismissListener;
import app.screens.FolderPickerCallback;
import app.screens.StorageSettingsClickListener;

public class GFX_Activity extends AppCompatActivity {
    public SharedPreferences sharedPreferences;
    /**
     * Each spinner is restored from its own preference key in onCreate, and all six are null
     * before onCreate runs.
     */
    public AppCompatSpinner resolutionSpinner, styleSpinner, graphicsSpinner, shadowSpinner, fpsSpinner, graphicsApiSpinner;
    public CheckBox rememberCheckBox;
    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it starts, as AndroidX requires for result launchers. Results go to a
     * FolderPickerCallback built with 27 and this activity.
     */
    public final ActivityResultLauncher folderPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new FolderPickerCallback(27,this));
    public MaterialButton applyButton;

    /**
     * Builds a plain Dialog from the saf_use_this_folder layout. The same dialog is passed to both
     * button listeners, with 0 for cancel and 1 for allow, so either listener can act on it.
     */
    public final void showSafFolderDialog() {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.saf_use_this_folder_dailog_layout, null);
        TextView title = view.findViewById(R.id.tv);
        title.setText(R.string.please_use_this_folder_when_prompted);
        Button cancelBtn = view.findViewById(R.id.cancelBtn);
        Button okBtn = view.findViewById(R.id.allowBtn);
        cancelBtn.setOnClickListener(new StorageSettingsClickListener(this,dialog,0));
        okBtn.setOnClickListener(new StorageSettingsClickListener(this,dialog,1));
        dialog.setContentView(view);
        dialog.show();
        // The inset background is applied after show(). requireNonNull throws instead of going on
        // when the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.inset_for_dailog_bg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With MainActivity.useDefaultTheme set, the status bar is transparent over a drawable
        // window background. Otherwise MainActivity.currentTheme is applied, and it must come
        // before setContentView to take effect.
        if (MainActivity.useDefaultTheme) {
            // Transparent effects
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            // for main layout
            Drawable back = getResources().getDrawable(R.drawable.status);
            w.setBackgroundDrawable(back);
        } else {
            // Default
            setTheme(MainActivity.currentTheme);
        }
        setContentView(R.layout.activity_gfx);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the title and up
        // arrow are set only when one exists.
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.gfx_tool));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        sharedPreferences = getSharedPreferences("gfx_pref", MODE_PRIVATE);
        resolutionSpinner = findViewById(R.id.resolution);
        styleSpinner = findViewById(R.id.style);
        graphicsSpinner = findViewById(R.id.graphics);
        shadowSpinner = findViewById(R.id.shadow);
        fpsSpinner = findViewById(R.id.fps);
        graphicsApiSpinner = findViewById(R.id.graphics_api);
        rememberCheckBox = findViewById(R.id.remember_my_settings);
        // The preference holds the item text, not its position, so the text is looked up in the
        // resource array to get an index. A missing key falls back to "690X540", and passing false
        // selects without animation.
        resolutionSpinner.setSelection(Arrays.asList(getResources().getStringArray(R.array.resolution)).indexOf(sharedPreferences.getString("resolution", "690X540")), false);
        // Same lookup for the other spinners: style defaults to "Classic", and graphics, shadow,
        // fps and graphics_api default to "Select or Skip".
        styleSpinner.setSelection(Arrays.asList(getResources().getStringArray(R.array.style)).indexOf(sharedPreferences.getString("style", "Classic")), false);
        graphicsSpinner.setSelection(Arrays.asList(getResources().getStringArray(R.array.grapics)).indexOf(sharedPreferences.getString("graphics", "Select or Skip")), false);
        shadowSpinner.setSelection(Arrays.asList(getResources().getStringArray(R.array.shadow)).indexOf(sharedPreferences.getString("shadow", "Select or Skip")), false);
        fpsSpinner.setSelection(Arrays.asList(getResources().getStringArray(R.array.fps)).indexOf(sharedPreferences.getString("fps", "Select or Skip")), false);
        graphicsApiSpinner.setSelection(Arrays.asList(getResources().getStringArray(R.array.graphics_api)).indexOf(sharedPreferences.getString("graphics_api", "Select or Skip")), false);
        // The "settings" key defaults to false, so the box starts unchecked when nothing has been
        // saved.
        boolean isRemember = sharedPreferences.getBoolean("settings",false);
        rememberCheckBox.setChecked(isRemember);
        applyButton = findViewById(R.id.applyBtn);
        // Only the custom theme swaps the apply button background. requireNonNull fails fast if
        // the drawable can't be loaded.
        if (!MainActivity.useDefaultTheme) {
            Drawable back = ContextCompat.getDrawable(this,R.drawable.rect_stroke_bg_custom);
            Objects.requireNonNull(back);
            applyButton.setBackground(back);
        }
        applyButton.setOnClickListener(new ActionClickListener(4,this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home and the info button are checked separately, and both fall through to the superclass
        // call, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.gfxtoolInfoBtn) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.customDailogStyle);
            String msg = getString(R.string.enjoy_smoother_gameplay_and_better_experience_with_gfx_tool_s_ff_cache_clearing_functionality_only);
            alertDialog.setMessage(msg);
            alertDialog.setPositiveButton(R.string.ok, new DismissListener(3,this));
            AlertDialog dialog = alertDialog.create();
            dialog.show();
            // AlertDialog buttons exist only after show(), so the positive button's text colour is
            // set afterwards.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.white));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gfx_tool_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both ad holders are hidden while the screen is paused.
        FrameLayout bannerAdHolder = findViewById(R.id.bannerAdHolder);
        FrameLayout nativeAdHolder = findViewById(R.id.nativeAdHolder);
        nativeAdHolder.setVisibility(View.GONE);
        bannerAdHolder.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        FrameLayout banner = findViewById(R.id.bannerAdHolder);
        FrameLayout native_holder = findViewById(R.id.nativeAdHolder);
        // On resume only the banner holder is made visible, and showBannerAd is given that holder.
        // The native holder stays hidden on this screen.
        native_holder.setVisibility(View.GONE);
        banner.setVisibility(View.VISIBLE);
        AdsManager.showBannerAd(this, banner);
    }
}

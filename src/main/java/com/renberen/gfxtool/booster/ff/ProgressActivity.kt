/*
 * Shows a timed, step-by-step "applying settings" screen. onCreate sets up the toolbar, the ad
 * state and analytics, and takes the title from the launching intent. It then starts a main-thread
 * coroutine that first queries free memory on the IO dispatcher and only afterwards passes the
 * message list to startProgressAnimation. That method advances the progress bar once per icon
 * pulse and reveals the steps container when the list ends. Depending on the intent extras "key"
 * and "shortcut_key", the options menu can open a guidance dialog. A native ad is requested on
 * every onResume, its views are hidden on onPause, and onDestroy calls clearAd with the same
 * "ProgressActivity" tag.
 */
package com.renberen.gfxtool.booster.ff

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import callbacks.DialogClickListener
import callbacks.NativeAdCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobNativeAdvancedAd
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdmobUtil
import databinding.ProgressBinding
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProgressActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_FLAG = 0
    }

    private lateinit var binding: ProgressBinding
    private lateinit var statusView: TextView
    private var startTime = INITIAL_FLAG.toLong()
    private var dialog: Dialog? = null
    private lateinit var analytics: FirebaseAnalytics

    /**
     * Eight status lines shown in order, one per pulse; the list size is the divisor for the
     * progress percentage.
     */
    private val messages = listOf(
        "📲 Selected resolution applied.",
        "🎨 Graphics quality settings prepared.",
        "🌫️ Shadow rendering options configured.",
        "⚙️ User-selected FPS settings applied.",
        "🧰 Graphics API compatibility ensured.",
        "🚀 Style settings configured.",
        "📦 Game configuration completed successfully.",
        "✅ All GFX settings applied successfully!"
    )

    /**
     * Read-only map with exactly one entry, keyed by the same "remove_big_ads" string that
     * onCreateOptionsMenu compares against.
     */
    private val tipsByKey = Collections.singletonMap(
        "remove_big_ads", listOf(
            "🎉 Congratulations! 🚫 We've reduced full-screen ads in our app to make your experience better.",
            "Use the app daily to keep ads minimal — skipping a day may reset the limit.",
            "Have suggestions or feedback? Feel free to reach us at feedback@mail.example."
        )
    )

    private var currentStep = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the top and bottom system bar insets become padding, and left and right are forced
        // to 0; returning insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
               v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Initialize ads if enabled
        val prefs = applicationContext.getSharedPreferences("ConsentPref", MODE_PRIVATE)
        // A missing preference defaults to true, so ads count as enabled until something stores
        // false; both branches below require it.
        val isAdEnabled = prefs.getBoolean("key", true)
        // If the ad SDK is not yet initialised, it is only initialised here; otherwise an
        // interstitial is preloaded unless "ads_disabled_by_shortcut" is set.
        if (isAdEnabled && !AdmobUtil.isAdmobInitialized) {
            AdsManager.init(this)
        } else if (isAdEnabled && !getSharedPreferences("ad_preferences", MODE_PRIVATE)
                .getBoolean("ads_disabled_by_shortcut", false)
        ) {
            AdmobUtil.loadInterstitialAd(this)
        }

        // 🔥 Initialize Firebase Analytics
        analytics = Firebase.analytics

        val title = intent.getStringExtra("title")
        setTitle(title)

        // With key "game" the plain title is replaced by a prefixed one; the extra is inserted
        // through a string template as it stands.
        if (intent.getStringExtra("key") == "game") {
            setTitle("Ready for $title")
        }
        statusView = binding.statusText

        // Steps run in sequence: the animation does not begin until the memory query has returned
        // from the IO dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            loadAvailableMemory()
            startProgressAnimation(messages)
        }

    }

    /**
     * Suspends the caller while the lookup runs on the IO dispatcher and returns its megabyte
     * value.
     */
    private suspend fun loadAvailableMemory(): Long = withContext(Dispatchers.IO) {
        getAvailableMemoryMb(this@ProgressActivity)
    }

    private fun getAvailableMemoryMb(context: Context): Long {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        // Integer division by 1024 × 1024 truncates bytes to whole MiB, for example 1,610,612,736
        // bytes becomes 1536.
        return info.availMem / 1048576
    }

    // Pulses the icon while the steps are shown one after another
    private fun startProgressAnimation(steps: List<String>) {
        val indicator = binding.progressIndicator
        val icon = binding.iconImage
        val stepsContainer = binding.stepsContainer
        val pulse = ObjectAnimator.ofPropertyValuesHolder(
            icon,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.2f, 1.0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.2f, 1.0f)
        )
        // Scales 1.0 → 1.2 → 1.0 every 800 ms and never ends by itself; only the cancel after the
        // loop stops it. Each step is shown for one pulse.
        pulse.repeatCount = ValueAnimator.INFINITE
        // The same duration is used as the per-step delay below, so changing it changes both the
        // pulse speed and how long each message stays visible.
        pulse.duration = 800L
        pulse.start()
        // lifecycleScope is cancelled when the activity is destroyed, so the loop stops early and
        // the reset after it is then skipped.
        lifecycleScope.launch {
            for (step in steps) {
                statusView.text = step
                // currentStep starts at 1 and is a field that is never reset, so of eight steps the
                // first already shows 12 and the last 100; a second call would continue from the
                // previous count.
                indicator.progress = 100 * currentStep / steps.size
                currentStep++
                delay(pulse.duration)
            }
            // cancel leaves the icon at whatever scale it had reached, so the scale is set back to
            // 1.0 explicitly.
            pulse.cancel()
            icon.scaleX = 1.0f
            icon.scaleY = 1.0f
            // The steps container becomes visible only after the last message has been shown.
            stepsContainer.visibility = View.VISIBLE
        }
    }

    // ---------------- Menu ----------------
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Items are inflated only for key "shortcut" with any shortcut_key other than
        // "remove_big_ads". A missing shortcut_key becomes "" and still gets the menu, and every
        // other launch has no items.
        if (intent.getStringExtra("key") == "shortcut") {
            val shortcutKey = intent.getStringExtra("shortcut_key").orEmpty()
            if (shortcutKey != "remove_big_ads") {
                menuInflater.inflate(R.menu.menu, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow goes through the back dispatcher, so any registered back callbacks run as
        // they would for the system back action.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        } else if (item.itemId == R.id.show_tips) {
            val dialogbox = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            dialogbox.apply {
                setTitle("Important Note")
                setMessage("""
                    The tips shown here are for guidance only.

                    We don’t make changes to your device or apps. Any improvements depend on what actions you choose to take based on the suggestions.

                    Think of this as a helpful checklist — not a tool that automatically fixes things for you.
                """.trimIndent())
                setPositiveButton(2131951834, DialogClickListener(3, this@ProgressActivity))
            }
            val dialogbox2 = dialogbox.create()
            dialogbox2.show()
            // getButton only returns the button once the dialog has been shown, so the colour must
            // be set after show().
            dialogbox2.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getColor(R.color.black))
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onDestroy() {
        super.onDestroy()

        // Uses the same tag string that showNativeAd passes to AdsManager.
        AdmobNativeAdvancedAd.clearAd("ProgressActivity")
    }

    override fun onPause() {
        super.onPause()

        // The placeholder is GONE while paused and onResume requests a new ad, so each return to
        // the foreground loads again.
        findViewById<View>(R.id.unifiedNativeAdPlaceholder).visibility = View.GONE
        val nativeAdShimm = findViewById<ShimmerFrameLayout>(R.id.nativeShimmer)
        nativeAdShimm.stopShimmer()
        nativeAdShimm.visibility = ShimmerFrameLayout.GONE
    }

    override fun onResume() {
        super.onResume()

        showNativeAd()
    }

    fun showNativeAd() {


        val nativeAd: FrameLayout

        nativeAd = findViewById<FrameLayout>(R.id.unifiedNativeAdPlaceholder)

        // Show the shimmer placeholder while the native ad loads
        val shimmer: ShimmerFrameLayout = findViewById<ShimmerFrameLayout>(R.id.nativeShimmer)
        shimmer.setVisibility(View.VISIBLE)
        shimmer.startShimmer()

        // INVISIBLE keeps the container's layout space while the shimmer shows; the shimmer view
        // and the container are both handed to NativeAdCallback.
        nativeAd.setVisibility(View.INVISIBLE)
        AdsManager.showNativeAdvanced(
            this@ProgressActivity,
            nativeAd, "ProgressActivity",
            NativeAdCallback(shimmer, nativeAd, 1)
        );
    }
}

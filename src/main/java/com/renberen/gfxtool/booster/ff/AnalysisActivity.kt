/*
 * Shows an analysis screen that first checks whether the app holds usage-access permission. If it
 * does, the screen fills four result sections one after another; if not, it shows a permission
 * screen whose button opens the app's system settings page. onCreate inflates and binds the views
 * and asks Play for an in-app review, and onResume repeats the permission check each time the
 * screen returns to the foreground, so coming back from settings re-evaluates it. For each section
 * a query runs on the IO dispatcher and its result is bound on the main thread. A pulsing scan
 * image and a progress ring run alongside the loading; onPause stops the pulse and onDestroy
 * cancels the loading job.
 */
package com.renberen.gfxtool.booster.ff

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.play.core.review.ReviewManagerFactory
import databinding.ActivityAnalysisBinding
import databinding.AnalysisSectionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import review.ReviewHolder

class AnalysisActivity : AppCompatActivity() {

    /**
     * Assembled by hand in onCreate from the inflated views; every other method reads views
     * through it, so none of them may run before onCreate finishes.
     */
    private lateinit var binding: ActivityAnalysisBinding
    /**
     * Holds the most recent section-loading coroutine, which onResume starts and onDestroy
     * cancels.
     */
    private var coroutineJob: Job? = null
    /**
     * Pulse animation on the scan image, created in onResume and cancelled in onPause.
     */
    private var scanAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(2131558428, null, false)
        // Builds the exception thrown when a required child view is absent, and names the resource
        // so the failing ID is readable in the crash message.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Bind the layout's views
        val headerText = ViewBindings.findChildViewById<TextView>(view, 2131361876)
            ?: throw missingView(2131361876)
        val batterySection = AnalysisSectionBinding.bind(
            ViewBindings.findChildViewById<View>(view, 2131361948) ?: throw missingView(2131361948)
        )
        val cacheSection = AnalysisSectionBinding.bind(
            ViewBindings.findChildViewById<View>(view, 2131361949) ?: throw missingView(2131361949)
        )
        val dataSection = AnalysisSectionBinding.bind(
            ViewBindings.findChildViewById<View>(view, 2131361950) ?: throw missingView(2131361950)
        )
        val rarelyUsedSection = AnalysisSectionBinding.bind(
            ViewBindings.findChildViewById<View>(view, 2131361954) ?: throw missingView(2131361954)
        )
        val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131361987)
            ?: throw missingView(2131361987)
        val scanImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362099)
            ?: throw missingView(2131362099)
        val analysisLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362133)
            ?: throw missingView(2131362133)
        // The inflated view itself serves as the binding root and the content view, so this cast
        // fails if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        val permissionLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362260)
            ?: throw missingView(2131362260)
        val allowButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362261)
            ?: throw missingView(2131362261)
        val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, 2131362275)
            ?: throw missingView(2131362275)
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362422)
            ?: throw missingView(2131362422)
        val divider = ViewBindings.findChildViewById<View>(view, 2131362423)
            ?: throw missingView(2131362423)
        binding = ActivityAnalysisBinding(
            root,
            headerText,
            batterySection,
            cacheSection,
            dataSection,
            rarelyUsedSection,
            scrollView,
            scanImage,
            analysisLayout,
            permissionLayout,
            allowButton,
            progressIndicator,
            toolbar,
            divider
        )
        setContentView(root)
        // With edge-to-edge enabled the content draws behind the system bars, so the container is
        // padded by their insets. The insets are returned unconsumed so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.container)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Opens this app's details page in Settings; when the user comes back, onResume runs the
        // permission check again.
        binding.allowButton.setOnClickListener {
            openAppSettings(packageName)
        }

        // Ask Play for an in-app review
        val onReviewFinished: () -> Unit = {}
        val onReviewFailed: () -> Unit = {}
        val reviewManager = ReviewManagerFactory.create(this)
        // The manager is stored in the shared ReviewHolder, and the success path below reads it
        // back from there to launch the flow.
        ReviewHolder.reviewManager = reviewManager
        val reviewRequest = reviewManager.requestReviewFlow()
        // Only a successful request yields the ReviewInfo that launchReviewFlow needs. Both
        // outcome callbacks are empty, so nothing follows when the flow ends or the request fails.
        reviewRequest.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                ReviewHolder.reviewManager.launchReviewFlow(this, task.result)
                    .addOnCompleteListener { onReviewFinished() }
            } else {
                onReviewFailed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val packageName = packageName
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // unsafeCheckOpNoThrow exists from Android Q (API 29); older versions use the deprecated
        // checkOpNoThrow with the same arguments. Only MODE_ALLOWED counts as granted, so the
        // default, ignored and errored modes all lead to the permission screen.
        val isAllowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(),
                packageName
            )
        } == AppOpsManager.MODE_ALLOWED

        if (isAllowed) {
            // Show progress screen and start app metrics analysis
            binding.permissionLayout.visibility = View.GONE
            binding.analysisLayout.visibility = View.VISIBLE
            val indicator = binding.progressIndicator
            // Scales the image from 1.0 up to 1.2 and back on both axes every 800 ms, and keeps
            // repeating until onPause cancels it.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                binding.scanImage,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.2f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.2f, 1.0f)
            ).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 800
            }
            animator.start()
            scanAnimator = animator
            // Each resume launches a new load and overwrites this reference with it.
            coroutineJob = lifecycleScope.launch {
                loadAllSections()
            }
            // Runs independently of the loading job, so the ring moves straight to 100 and does
            // not follow the progress of the sections.
            lifecycleScope.launch {
                animateProgress(indicator, 100)
            }
        } else {
            // Usage access is missing: show the permission screen
            binding.permissionLayout.visibility = View.VISIBLE
            binding.analysisLayout.visibility = View.GONE
        }
    }

    // The pulse never ends by itself; onResume starts a new one.
    override fun onPause() {
        super.onPause()
        scanAnimator?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineJob?.cancel()
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openAppSettings(packageName: String) {
        val intent = android.content.Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    private suspend fun animateProgress(
        indicator: com.google.android.material.progressindicator.CircularProgressIndicator,
        to: Int
    ) {
        // The ring colour is blended between startColor and endColor by the target fraction: to =
        // 100 gives fraction 1.0 and so endColor, while to = 50 would give a halfway blend.
        val argbEvaluator = ArgbEvaluator()
        val startColor = Color.parseColor("#FF3D00")
        val endColor = Color.parseColor("#00E676")
        val progressColor =
            argbEvaluator.evaluate(to / 100f, startColor, endColor) as Int
        // Progress and colour are view updates, so they are applied on the main thread; passing
        // true to setProgressCompat animates the change.
        withContext(Dispatchers.Main) {
            indicator.setProgressCompat(to, true)
            indicator.setIndicatorColor(progressColor)
        }
    }

    /**
     * Sections load strictly in sequence: each loader suspends until its query and binding finish
     * before the next one starts. A slow query therefore delays every later section, and
     * cancelling the job stops the ones still waiting.
     */
    private suspend fun loadAllSections() {
        loadRarelyUsedApps()
        loadBatteryUsage()
        loadLargeCacheApps()
        loadDataUsage()
    }

    private suspend fun loadRarelyUsedApps() {
        // The query runs on the IO dispatcher to keep the main thread free. The three loaders
        // below repeat the same pattern of a query on IO followed by populateSection.
        val apps = withContext(Dispatchers.IO) { queryRarelyUsedApps(this@AnalysisActivity) }
        populateSection(
            apps,
            binding.rarelyUsedSection,
            "Rarely Used Apps",
            "Apps you haven’t used in 30 days.",
            R.drawable.ic_rarely_used_apps
        )
    }

    private suspend fun loadBatteryUsage() {
        val apps = withContext(Dispatchers.IO) { queryBatteryUsage(this@AnalysisActivity) }
        populateSection(
            apps,
            binding.batterySection,
            "Battery Usage",
            "Apps draining your battery today.",
            R.drawable.ic_battery_usage
        )
    }

    private suspend fun loadLargeCacheApps() {
        val apps = withContext(Dispatchers.IO) { queryLargeCacheApps(this@AnalysisActivity) }
        populateSection(
            apps,
            binding.cacheSection,
            "Large Cache Apps",
            "Apps with the largest cache.",
            R.drawable.ic_large_cache_apps
        )
    }

    private suspend fun loadDataUsage() {
        val apps = withContext(Dispatchers.IO) { queryDataUsage(this@AnalysisActivity) }
        populateSection(
            apps,
            binding.dataSection,
            "Data Usage",
            "Apps using the most data today.",
            R.drawable.ic_data_usage
        )
    }

    /**
     * Takes an untyped list so all four loaders can pass their different result types to the
     * single bindSection call, which runs on the main thread because it updates views.
     */
    private suspend fun populateSection(
        apps: List<*>,
        section: AnalysisSectionBinding,
        title: String,
        subtitle: String,
        iconRes: Int
    ) {
        withContext(Dispatchers.Main) { bindSection(apps, section, title, subtitle, iconRes) }
    }
}

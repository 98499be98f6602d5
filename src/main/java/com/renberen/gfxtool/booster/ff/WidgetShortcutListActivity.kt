/*
 * Shows device stats handed over as string extras on the launching intent and lets the user pin
 * launcher shortcuts to them. onCreate fills three circular gauges and the text fields from those
 * extras. It then wires four buttons, each of which calls createPinnedShortcut with a fixed id,
 * label and icon and a single "shortcut" extra naming the feature. createPinnedShortcut checks the
 * OS version and launcher support, builds the shortcut and asks the launcher to pin it, showing a
 * toast when either check fails.
 */
package com.renberen.gfxtool.booster.ff

import insets.ViewInsetsListener

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.enableEdgeToEdge

import android.content.pm.ShortcutInfo
import androidx.core.view.ViewCompat

import androidx.appcompat.app.AppCompatActivity

import databinding.ActivityShortcutBinding

import java.util.LinkedHashMap

class WidgetShortcutListActivity : AppCompatActivity() {
    lateinit var binding: ActivityShortcutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityShortcutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.rootLayout),
            ViewInsetsListener(25)
        )
        binding.toolbar.setNavigationIcon(R.drawable.arrow_back_ios_24px)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Gauge extras arrive as strings, and a missing or non-numeric value becomes 0: "42" gives
        // 42, while "42%" or no extra at all gives 0.
        binding.ramCircleProgress.setProgress(intent.getStringExtra("ramProgress")?.toIntOrNull() ?: 0)
        binding.batteryCircleProgress.setProgress(intent.getStringExtra("batteryProgress")?.toIntOrNull() ?: 0)
        binding.tempCircleProgress.setProgress(intent.getStringExtra("batteryTempProgress")?.toIntOrNull() ?: 0)
        // Text extras are set as given, so a missing extra yields null and leaves the field empty.
        binding.ram.text = intent.getStringExtra("ramUsage")
        binding.temperature.text = intent.getStringExtra("btTemp")
        binding.battery.text = intent.getStringExtra("batteryStatus")
        binding.totalRam.text = intent.getStringExtra("totalRam")
        binding.availableRam.text = intent.getStringExtra("availableRam")
        binding.ping.text = intent.getStringExtra("ping")
        binding.totalStorage.text = intent.getStringExtra("totalStorage")
        binding.availableStorage.text = intent.getStringExtra("availableStorage")
        binding.btnApplyRam.setOnClickListener {
            // The Boost button pins a shortcut with id "boost" whose target intent to
            // WidgetActivity carries shortcut = "Boost (Clear RAM)".
            createPinnedShortcut("boost","Boost", R.mipmap.ic_launcher,
                WidgetActivity::class.java, linkedMapOf("shortcut" to "Boost (Clear RAM)")
            )
        }
        binding.btnBatteryWatcher.setOnClickListener {
            createPinnedShortcut("Battery","Battery", R.drawable.ic_battery,
                WidgetActivity::class.java, linkedMapOf("shortcut" to "Battery Watcher")
            ) }
        binding.btnTempMonitor.setOnClickListener {  createPinnedShortcut("temp","Temp", R.drawable.ic_temp,
            WidgetActivity::class.java, linkedMapOf("shortcut" to "Temperature Watcher")
        ) }
        binding.btnPingTest.setOnClickListener {  createPinnedShortcut("ping","Ping", R.drawable.ic_ping,
            WidgetActivity::class.java, linkedMapOf("shortcut" to "Ping Test")
        ) }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean{
        // The toolbar's up arrow acts as back, but super is still called and its result is
        // returned.
        if (item.itemId == android.R.id.home){
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
    fun createPinnedShortcut(
        id: String,
        label: String,
        iconResId: Int,
        targetClass: Class<*>,
        extras: LinkedHashMap<String, String>? = null
    ) {
        // Pinned shortcuts need API 26 (Android 8.0), so older devices only get a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            if (shortcutManager.isRequestPinShortcutSupported) {
                // Shortcut intents must have an action set, so this one and the MainActivity
                // intent below both get ACTION_VIEW. The extras are added in the map's insertion
                // order.
                val intent = Intent(this, targetClass).apply {
                    action = Intent.ACTION_VIEW
                    extras?.forEach { (key, value) -> putExtra(key, value) }
                }
                // Only the last intent in the array (the target) is launched, and MainActivity
                // sits beneath it in the back stack, so pressing back from the target returns to
                // the main screen.
                val shortcut = ShortcutInfo.Builder(this, id)
                    .setShortLabel(label)
                    .setIcon(Icon.createWithResource(this, iconResId))
                    .setIntents(arrayOf(Intent(this, MainActivity::class.java), intent).apply { this[0].action = Intent.ACTION_VIEW })
                    .setCategories(setOf("gfx_tools"))
                    .build()
                // The launcher fires this PendingIntent's sender once the pin succeeds. The result
                // intent comes from the system, and FLAG_IMMUTABLE keeps its contents fixed.
                val pinnedShortcutCallbackIntent = shortcutManager.createShortcutResultIntent(shortcut)
                val successCallback = PendingIntent.getBroadcast(
                    this,
                    0,
                    pinnedShortcutCallbackIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                shortcutManager.requestPinShortcut(shortcut, successCallback.intentSender)
            } else {
                Toast.makeText(this, "Shortcut pinning not supported on this device.", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Requires Android 8.0 or higher.", Toast.LENGTH_SHORT).show()
        }
    }
}

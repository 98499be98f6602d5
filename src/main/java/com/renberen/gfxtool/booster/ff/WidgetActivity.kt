package com.renberen.gfxtool.booster.ff

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import insets.ViewInsetsListener
import java.io.IOException
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import memory.MemoryInfoReader

/**
 * The pinned shortcuts' target: the "shortcut" extra names the tool. The boost opens the boost
 * screen; the battery and temperature watchers and the ping test show their reading here.
 */
class WidgetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tool = intent.getStringExtra("shortcut")
        val reader = MemoryInfoReader(this)
        if (tool == "Boost (Clear RAM)") {
            // The same extras as the home screen's boost; a shortcut is never premium.
            val boost = Intent(this, Progress_Activity::class.java)
            boost.putExtra("activity", "Boost")
            boost.putExtra("USED_RAM", reader.getStats()[1])
            boost.putExtra("isPremium", false)
            startActivity(boost)
            finish()
            return
        }
        enableEdgeToEdge()
        setContentView(R.layout.activity_widget)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ViewInsetsListener(25))
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = tool
        setSupportActionBar(toolbar)
        val label = findViewById<TextView>(R.id.toolLabel)
        val value = findViewById<TextView>(R.id.toolValue)
        when (tool) {
            "Battery Watcher" -> {
                label.text = "Battery level"
                value.text = "${reader.info.batteryLevel}%"
            }
            "Temperature Watcher" -> {
                label.text = "Battery temperature"
                value.text = "${reader.info.temperature}℃"
            }
            "Ping Test" -> {
                val host = getString(R.string.ping_host)
                label.text = "Ping to $host"
                value.text = "…"
                lifecycleScope.launch { value.text = ping(host) }
            }
        }
    }

    /** The time the host takes to answer, or a note that it did not. */
    private suspend fun ping(host: String): String = withContext(Dispatchers.IO) {
        val start = System.nanoTime()
        try {
            if (InetAddress.getByName(host).isReachable(3000)) "${(System.nanoTime() - start) / 1_000_000} ms" else "No reply"
        } catch (e: IOException) {
            "No reply"
        }
    }
}

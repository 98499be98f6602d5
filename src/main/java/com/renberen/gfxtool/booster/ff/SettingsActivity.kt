/*
 * Builds a settings screen whose click targets are all OptionClickListener instances told apart
 * only by an index. The six cards get indices 0–5 and the main button gets 6. A SettingsRunnable
 * is posted to the animation view, and the button starts its ping_pong animation once. The
 * toolbar's home arrow goes through the back dispatcher.
 */
package com.renberen.gfxtool.booster.ff

import android.os.Bundle
import android.view.MenuItem
import android.view.animation.AnimationUtils
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import callbacks.OptionClickListener
import databinding.SettingsBinding
import tasks.SettingsRunnable

class SettingsActivity : AppCompatActivity() {

    companion object {
        const val INITIAL_FLAG = 0
    }

    private lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 🌐 Enable edge-to-edge layout
        enableEdgeToEdge()

        // 🔧 Inflate layout
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 🧩 Apply system insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Unlike the progress screen, all four system bar insets are applied as padding,
            // including left and right.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // 🔙 Setup toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // 🏷 Set version

        binding.versionText.text = "Version 26.03.24"

        // Indices follow card order 0–5, with 6 used by the button below; renumbering or
        // reordering these changes which option each tap is tied to.
        binding.card1.setOnClickListener(
            OptionClickListener(this@SettingsActivity, 0)
        )
        binding.card2.setOnClickListener(OptionClickListener(this@SettingsActivity, 1))
        binding.card3.setOnClickListener(OptionClickListener(this@SettingsActivity, 2))
        binding.card4.setOnClickListener(OptionClickListener(this@SettingsActivity, 3))
        binding.card5.setOnClickListener(OptionClickListener(this@SettingsActivity, 4))
        binding.card6.setOnClickListener(OptionClickListener(this@SettingsActivity, 5))

        // ✨ Animation setup
        binding.animation.post (
           SettingsRunnable(13, this@SettingsActivity)
        )

        // ⭐ Load button animation
        val button_anim = AnimationUtils.loadAnimation(this, R.anim.ping_pong)
        binding.button.startAnimation(button_anim)

        binding.button.setOnClickListener(OptionClickListener(this@SettingsActivity, 6))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // This routes through the back dispatcher so registered back callbacks apply; super
            // still runs for every item.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

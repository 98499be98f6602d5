/*
 * Builds decorated names from a typed text and three chosen symbols, and lists the results in a
 * RecyclerView. A three-tab ViewPager2 lets the user pick a start, middle and end symbol, and its
 * adapter reports each pick through getSymbol, which stores it in one of three fields. Both a
 * symbol pick and every edit of the input call filterNames, which passes the current symbols and
 * text to ProNamesAdapter and redraws the whole list.
 */
package com.renberen.gfxtool.booster.ff

import adapters.ProNamesAdapter
import adapters.SymbolPagerAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityProNamesBinding

class ProNamesActivity : AppCompatActivity() {

    lateinit var binding: ActivityProNamesBinding
    private lateinit var proNamesAdapter: ProNamesAdapter
    /**
     * These three symbols are shared between the pager callback and filterNames; a change reaches
     * the adapter on the next filterNames call.
     */
    private var startSymbol: String = ""
    private var middleSymbol: String = ""
    private var endSymbol: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(2131558432, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Bind the layout's views
        val symbolInput = ViewBindings.findChildViewById<EditText>(view, 2131362044)
            ?: throw missingView(2131362044)
        // The card is looked up only so the screen fails early if it is absent; it is not kept in
        // the binding.
        ViewBindings.findChildViewById<MaterialCardView>(view, 2131362111)
            ?: throw missingView(2131362111)
        val root = view as ConstraintLayout
        val namesList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362203)
            ?: throw missingView(2131362203)
        val tabs = ViewBindings.findChildViewById<TabLayout>(view, 2131362379)
            ?: throw missingView(2131362379)
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362422)
            ?: throw missingView(2131362422)
        val divider = ViewBindings.findChildViewById<View>(view, 2131362423)
            ?: throw missingView(2131362423)
        val previewText = ViewBindings.findChildViewById<TextView>(view, 2131362442)
            ?: throw missingView(2131362442)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362453)
            ?: throw missingView(2131362453)
        binding = ActivityProNamesBinding(root, symbolInput, namesList, tabs, toolbar, divider, previewText, pager)
        setContentView(binding.root)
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

        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        val viewPager = binding.pager
        // Swiping is disabled, so pages change only when a tab is tapped.
        viewPager.isUserInputEnabled = false
        val tabLayout = binding.tabs
        // The adapter receives getSymbol as a callback, which lets the symbol pages update this
        // activity's symbol fields.
        val adapter = SymbolPagerAdapter(this, ::getSymbol)
        viewPager.adapter = adapter

        // Set up TabLayout with titles
        val tabTitles = listOf("Start Symbol", "Middle Symbol", "End Symbol")
        // Titles are looked up by page position, so the pager may hold at most three pages. These
        // same strings are the type keys that getSymbol matches.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        binding.symbolInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every keystroke, so the list is rebuilt on each change to the input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Refresh the names for the typed text
                filterNames(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.namesList.layoutManager = LinearLayoutManager(this)

        // Created with the symbol values current at this point; later picks reach it through
        // updateNames. Tapping an item shows its title in a short toast.
        proNamesAdapter = ProNamesAdapter(startSymbol, middleSymbol, endSymbol) {title->
            Toast.makeText(this, title, Toast.LENGTH_SHORT).show()
        }
        binding.namesList.adapter = proNamesAdapter
    }

    /**
     * A home press triggers back navigation, but the return value still comes from super rather
     * than an early true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * type must equal one of the tab titles exactly; any other string leaves all the symbols
     * unchanged but still refreshes the list. The current input text is applied again so the list
     * shows the new symbol at once.
     */
    private fun getSymbol(type: String, symbol: String) {
        when (type) {
            "Start Symbol" -> startSymbol = symbol
            "Middle Symbol" -> middleSymbol = symbol
            "End Symbol" -> endSymbol = symbol
        }
        filterNames(binding.symbolInput.text.toString())
    }

    private fun filterNames(query:String) {
        // An empty input falls back to the placeholder "Pro Name", so the list still shows the
        // symbols around a sample name. notifyDataSetChanged then rebinds every row.
        if (query.isEmpty()) {
            proNamesAdapter.updateNames(startSymbol, middleSymbol, endSymbol,"Pro Name")
            proNamesAdapter.notifyDataSetChanged()
        } else {
            proNamesAdapter.updateNames(startSymbol, middleSymbol, endSymbol,query)
            proNamesAdapter.notifyDataSetChanged()
        }
    }
}

package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The symbol pager's three pages (start, middle and end symbols). Tapping a symbol calls
 * onSymbol with the page's title and the symbol.
 */
class SymbolPagerAdapter(
    private val context: Context,
    private val onSymbol: (String, String) -> Unit
) : RecyclerView.Adapter<SymbolPagerAdapter.PageHolder>() {

    private val pages = listOf(
        "Start Symbol" to listOf("꧁", "『", "【", "《", "★", "☆", "♛", "☠", "⚡", "✿", "ッ", "•"),
        "Middle Symbol" to listOf("_", "•", "★", "ツ", "☠", "♡", "✦", "x", "~", "|", "═", "ᴳᵒᵈ"),
        "End Symbol" to listOf("꧂", "』", "】", "》", "★", "☆", "♛", "☠", "⚡", "✿", "ッ", "•")
    )

    class PageHolder(val page: ScrollView, val grid: GridLayout) : RecyclerView.ViewHolder(page)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val grid = GridLayout(context)
        grid.columnCount = 6
        val page = ScrollView(context)
        page.addView(grid)
        return PageHolder(page, grid)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val (title, symbols) = pages[position]
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        holder.grid.removeAllViews()
        for (symbol in symbols) {
            val symbolView = TextView(context)
            symbolView.text = symbol
            symbolView.textSize = 22f
            symbolView.setPadding(padding, padding, padding, padding)
            symbolView.setOnClickListener { onSymbol(title, symbol) }
            holder.grid.addView(symbolView)
        }
    }

    override fun getItemCount(): Int = pages.size
}

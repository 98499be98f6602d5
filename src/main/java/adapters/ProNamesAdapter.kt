package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the typed name in several Unicode letter styles, each between the start and end symbols
 * with the middle symbol between its words. Tapping a name hands it to onClick.
 */
class ProNamesAdapter(
    private var startSymbol: String,
    private var middleSymbol: String,
    private var endSymbol: String,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<ProNamesAdapter.NameHolder>() {

    private var names: List<String> = emptyList()

    class NameHolder(val nameText: TextView) : RecyclerView.ViewHolder(nameText)

    /** Rebuilds the names; the caller refreshes the list. */
    fun updateNames(start: String, middle: String, end: String, text: String) {
        startSymbol = start
        middleSymbol = middle
        endSymbol = end
        // Without a middle symbol the words keep their space.
        val separator = middleSymbol.ifEmpty { " " }
        val words = text.trim().split(Regex("\\s+"))
        names = STYLES.map { style ->
            startSymbol + words.joinToString(separator) { word -> style.apply(word) } + endSymbol
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameHolder {
        val text = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.textSize = 20f
        return NameHolder(text)
    }

    override fun onBindViewHolder(holder: NameHolder, position: Int) {
        val name = names[position]
        holder.nameText.text = name
        holder.nameText.setOnClickListener { onClick(name) }
    }

    override fun getItemCount(): Int = names.size

    /** A letter style: the code points of its A, a and 0 (0 when the style has no digits). */
    private class LetterStyle(val upperA: Int, val lowerA: Int, val zero: Int) {
        fun apply(word: String): String {
            val out = StringBuilder()
            for (c in word) {
                when {
                    upperA != 0 && c in 'A'..'Z' -> out.appendCodePoint(upperA + (c - 'A'))
                    lowerA != 0 && c in 'a'..'z' -> out.appendCodePoint(lowerA + (c - 'a'))
                    zero != 0 && c in '0'..'9' -> out.appendCodePoint(zero + (c - '0'))
                    else -> out.append(c)
                }
            }
            return out.toString()
        }
    }

    companion object {
        // Plain, then bold serif, bold script, bold fraktur, bold sans, monospace and fullwidth:
        // styles whose letters run without gaps in Unicode.
        private val STYLES = listOf(
            LetterStyle(0, 0, 0),
            LetterStyle(0x1D400, 0x1D41A, 0x1D7CE),
            LetterStyle(0x1D4D0, 0x1D4EA, 0),
            LetterStyle(0x1D56C, 0x1D586, 0),
            LetterStyle(0x1D5D4, 0x1D5EE, 0x1D7EC),
            LetterStyle(0x1D670, 0x1D68A, 0x1D7F6),
            LetterStyle(0xFF21, 0xFF41, 0xFF10)
        )
    }
}

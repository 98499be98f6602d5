package refresh

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.renberen.gfxtool.booster.ff.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import memory.MemoryInfoReader

/**
 * The widget's refresh, run by NewAppWidget on the IO pool: writes the RAM in use, the battery
 * level and its temperature into tx_status, puts the refresh button back in place of the spinner
 * and updates every widget of the app. The continuation is the coroutine machinery's and unused.
 */
class WidgetRefreshTask(
    private val views: RemoteViews,
    private val appWidgetManager: AppWidgetManager,
    private val widgetName: ComponentName,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val reader = MemoryInfoReader(context)
        val ramPercent = reader.getStats()[0]
        views.setTextViewText(
            R.id.tx_status,
            "RAM $ramPercent% · Battery ${reader.info.batteryLevel}% · ${reader.info.temperature}℃"
        )
        views.setViewVisibility(R.id.progress_refresh, View.GONE)
        views.setViewVisibility(R.id.btn_refresh, View.VISIBLE)
        appWidgetManager.updateAppWidget(widgetName, views)
    }
}

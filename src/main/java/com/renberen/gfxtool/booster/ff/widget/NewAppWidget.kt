/*
 * Runs a home-screen widget. onUpdate gives every placed widget a status text, a refresh button
 * that sends ACTION_REFRESH back to this provider, and a tap target on the whole widget that opens
 * MainActivity. When that broadcast arrives, onReceive swaps the refresh button for a spinner on
 * all instances. It then hands the views to WidgetRefreshTask on a background coroutine and keeps
 * the broadcast open until the task completes.
 */
package com.renberen.gfxtool.booster.ff.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import com.renberen.gfxtool.booster.ff.MainActivity
import com.renberen.gfxtool.booster.ff.R

import refresh.WidgetRefreshTask

class NewAppWidget : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so that AppWidgetProvider still dispatches its standard widget
        // broadcasts, such as updates, to onUpdate.
        super.onReceive(context, intent)
        if (intent.action == ACTION_REFRESH) {
            val views = RemoteViews(context.packageName, R.layout.new_app_widget)
            views.setViewVisibility(R.id.btn_refresh, View.GONE)
            views.setViewVisibility(R.id.progress_refresh, View.VISIBLE)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetName = ComponentName(context, NewAppWidget::class.java)
            // Updating by ComponentName applies these views to every instance of this widget, not
            // to a single id.
            appWidgetManager.updateAppWidget(widgetName, views)
            // The work runs on the IO pool so onReceive can return quickly; goAsync keeps the
            // broadcast alive until it ends. The same views object goes to the task.
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.IO).launch(
                block = WidgetRefreshTask(views, appWidgetManager, widgetName, context, null)
            ).invokeOnCompletion { pendingResult.finish() }
        }
    }
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val thisWidget = ComponentName(context, NewAppWidget::class.java)
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.new_app_widget).apply {
                setTextViewText(R.id.tx_status, "Tap to refresh")

                // The explicit component routes the broadcast to this provider's onReceive, where
                // the action check starts a refresh.
                val intent = Intent(context, NewAppWidget::class.java).apply {
                    action = ACTION_REFRESH
                }
                // Request code 0 and identical intents make every instance share one
                // PendingIntent. FLAG_IMMUTABLE satisfies the mutability flag that Android 12 and
                // later require.
                val pendingIntent = PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                setOnClickPendingIntent(R.id.btn_refresh, pendingIntent)
                val mainAppIntent = Intent(context, MainActivity::class.java)
                val mainAppPendingIntent = PendingIntent.getActivity(
                    context, 0, mainAppIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                setOnClickPendingIntent(R.id.widget_parent, mainAppPendingIntent)
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
    companion object {
        const val ACTION_REFRESH = "com.renberen.gfxtool.booster.ff.widget.ACTION_REFRESH"
    }
}

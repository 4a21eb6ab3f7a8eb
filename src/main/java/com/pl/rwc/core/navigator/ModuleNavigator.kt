/*
 * navigateTo and openModule both end in navigate, which builds an explicit intent from the
 * module's activity class name, reports FAILED and stops when there is none or nothing resolves
 * it, and otherwise reports INSTALLED and starts the activity. A module's link, if it carries one,
 * becomes the intent's data and the bundle its extras. requestUserConfirmation stands apart: it
 * shows Play's confirmation dialog for a session state the caller already holds.
 */
package com.pl.rwc.core.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModuleListener
import com.pl.rwc.core.navigation.dynamicmodule.ModuleStatus

/**
 * Opens feature modules. A module that ships inside this build counts as installed: the listener
 * (the calling context, when it is one) hears INSTALLED and the module's activity starts. A
 * module that this build lacks fails to load.
 */
class ModuleNavigator<T : DynamicModule> {

    fun navigate(args: T, context: Context, bundle: Bundle? = null) {
        val listener = context as? DynamicModuleListener
        val intent = args.activityClassName?.let { Intent().setClassName(context, it) }
        // For example, ScheduleModule has no class name and fails at once; PredictorModule fails
        // when no activity of that name is registered in this app's package.
        if (intent == null || intent.resolveActivity(context.packageManager) == null) {
            listener?.onModuleStatusChanged(ModuleStatus.FAILED, null)
            return
        }
        listener?.onModuleStatusChanged(ModuleStatus.INSTALLED, null)
        linkOf(args)?.let { intent.data = Uri.parse(it) }
        bundle?.let { intent.putExtras(it) }
        // An activity can start the new activity in its own task; any other context needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun navigateTo(module: T, context: Context, bundle: Bundle?) = navigate(module, context, bundle)

    fun openModule(module: T, context: Context) = navigate(module, context)

    fun requestUserConfirmation(activity: Activity, state: SplitInstallSessionState?) {
        state ?: return
        SplitInstallManagerFactory.create(activity)
            .startConfirmationDialogForResult(state, activity, CONFIRMATION_REQUEST_CODE)
    }

    private fun linkOf(module: DynamicModule): String? = when (module) {
        is DynamicModule.DeepLink -> module.link
        is DynamicModule.Args -> module.deeplink
        else -> null
    }

    private companion object {
        const val CONFIRMATION_REQUEST_CODE = 1002
    }
}

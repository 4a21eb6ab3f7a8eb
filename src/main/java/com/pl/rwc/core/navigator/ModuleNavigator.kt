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
 * Opens feature modules. The modules are part of this build, so they count as installed: the
 * listener (the calling context, when it is one) hears INSTALLED and the module's activity starts.
 */
class ModuleNavigator<T : DynamicModule> {

    fun navigate(args: T, context: Context, bundle: Bundle? = null) {
        (context as? DynamicModuleListener)?.onModuleStatusChanged(ModuleStatus.INSTALLED, null)
        val intent = Intent().setClassName(context, args.activityClassName)
        linkOf(args)?.let { intent.data = Uri.parse(it) }
        bundle?.let { intent.putExtras(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openModule(module: T, activity: Activity) = navigate(module, activity)

    fun requestUserConfirmation(activity: Activity, state: SplitInstallSessionState?) {
        state ?: return
        SplitInstallManagerFactory.create(activity)
            .startConfirmationDialogForResult(state, activity, CONFIRMATION_REQUEST_CODE)
    }

    private fun linkOf(module: DynamicModule): String? = when (module) {
        is DynamicModule.DeepLink -> module.link
        is DynamicModule.Args -> module.deeplink
    }

    private companion object {
        const val CONFIRMATION_REQUEST_CODE = 1002
    }
}

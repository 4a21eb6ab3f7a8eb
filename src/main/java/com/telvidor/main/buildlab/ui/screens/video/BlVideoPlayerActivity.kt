/*
 * Activity that shows BlVideoPlayerScreen in Compose and finishes when that screen calls back. It
 * injects its own fields from an ActivityComponentHolder component that it creates lazily. When
 * the application is a ComponentProvider, it puts default ViewModel creation extras on the
 * manager's retained state holder and clears them again in onDestroy.
 */
package com.telvidor.main.buildlab.ui.screens.video

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.AnalyticsTrackers
import app.localization.LocalizedBaseActivity
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.RetainedStateHolder
import components.ActivityComponentHolder
import injection.ComponentProvider
import session.SessionStore

class BlVideoPlayerActivity : LocalizedBaseActivity(), ComponentProvider {
    var creationExtrasHolder: RetainedStateHolder? = null

    @Volatile
    var activityComponentManager: ActivityComponentHolder? = null
    lateinit var analyticsTrackers: AnalyticsTrackers
    val componentManagerLock = Any()
    var injected = false

    init {
        addOnContextAvailableListener {
            // The flag keeps inject from running more than once for this instance if the listener
            // fires again.
            if (!injected) {
                injected = true
                (generatedComponent() as ActivityComponentHolder.BlVideoPlayerComponent).inject(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager().component()

    // Lazily creates the component manager, guarded by double-checked locking.
    fun componentManager(): ActivityComponentHolder {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentHolder(this, 1)
                }
            }
        }
        return activityComponentManager!!
    }

    fun performCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is ComponentProvider) {
            val holder = componentManager().retainedStateHolder()
            creationExtrasHolder = holder
            // Extras already on the holder are kept; defaults are stored only when none are set.
            if (holder.creationExtras == null) {
                holder.creationExtras = defaultViewModelCreationExtras
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = SessionStore.viewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs inside super.onCreate, when the context-available listener fires, so
        // injected fields can be used only after this call.
        performCreate(savedInstanceState)

        setContent {
            BlVideoPlayerScreen(
                onBack = { finish() }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The property is copied to a local val so the null check smart-casts.
        val holder = creationExtrasHolder
        if (holder != null) {
            holder.creationExtras = null
        }
    }
}

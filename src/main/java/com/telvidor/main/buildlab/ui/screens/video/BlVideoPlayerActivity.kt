package com.telvidor.main.buildlab.ui.screens.video

import activity.ParentActivity
import activity.enableEdgeToEdge
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.g1_2
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e_2
import compose.setContent
import coroutines.CoroutineScopeProvider
import injection.GeneratedComponent
import listeners.ContextAvailableListener
import managers.ComponentManager
import player.PlayerSettings
import viewmodels.ViewModelFactories

class BlVideoPlayerActivity : ParentActivity(), GeneratedComponent {
    var creationExtrasHolder: e_2? = null

    @Volatile
    var activityComponentManager: ComponentManager? = null
    lateinit var coroutineScopeProvider: CoroutineScopeProvider
    lateinit var viewModelProvider: g1_2
    lateinit var playerSettings: PlayerSettings
    val componentManagerLock = Any()
    var injected = false

    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 3))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // Lazily creates the component manager, guarded by double-checked locking.
    fun componentManager(): ComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ComponentManager(this, 0)
                }
            }
        }
        // After the locked check the field is non-null, so the assertion cannot throw.
        return activityComponentManager!!
    }

    fun performCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The holder is only prepared when the application hosts a generated component, so
        // creationExtrasHolder stays null otherwise.
        if (application is GeneratedComponent) {
            val holder = componentManager().creationExtrasHolder()
            creationExtrasHolder = holder
            // Creation extras are only filled when not already set, so extras supplied earlier are
            // kept rather than replaced by the defaults.
            if (holder.e == null) {
                holder.e = defaultViewModelCreationExtras
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge must be enabled before the content is set.
        enableEdgeToEdge()
        performCreate(savedInstanceState)

        setContent {
            BlVideoPlayerScreen(
                onBack = { finish() }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the extras on destroy stops the holder keeping a reference to this activity's
        // creation extras after it is gone.
        val holder = creationExtrasHolder
        if (holder != null) {
            holder.e = null
        }
    }
}

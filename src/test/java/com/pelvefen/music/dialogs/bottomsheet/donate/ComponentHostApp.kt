package com.pelvefen.music.dialogs.bottomsheet.donate

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.SingletonComponentImpl

/** A plain application holding the app's singleton component, as App does, until App builds. */
class ComponentHostApp : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { SingletonComponentImpl(this) }

    override fun generatedComponent(): Any = component
}

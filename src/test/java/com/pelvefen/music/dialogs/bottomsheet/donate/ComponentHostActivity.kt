package com.pelvefen.music.dialogs.bottomsheet.donate

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ActivityComponentImpl
import unnamed.ActivityRetainedComponentImpl
import unnamed.SingletonComponentImpl

/**
 * A plain activity that hands its fragments the app's component, as the app's Hilt-style activities
 * do; the donate sheet is tested in it until MainActivity builds.
 */
class ComponentHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val component: Any by lazy {
        val singleton = (application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
        ActivityComponentImpl.Builder(singleton, ActivityRetainedComponentImpl(singleton, null)).activity(this).build()
    }

    override fun generatedComponent(): Any = component

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.pelvefen.music.R.style.Theme_Music)
        super.onCreate(savedInstanceState)
    }
}

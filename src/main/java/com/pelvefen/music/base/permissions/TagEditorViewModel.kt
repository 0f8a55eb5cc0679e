package com.pelvefen.music.base.permissions

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The older editors' view-model base: an AndroidViewModel over the application. */
abstract class TagEditorViewModel(application: Application) : AndroidViewModel(application)

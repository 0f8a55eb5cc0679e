/*
 * Application-scoped ViewModel that only checks its Application argument is non-null and holds no
 * state of its own.
 */
package com.pelvefen.music.fragments.player.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class PlayerViewModel extends AndroidViewModel {
    public PlayerViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}

/*
 * A dialog fragment that holds its host activity as a PlayerBaseActivity and stays on that
 * activity's selector-callback list while it is attached. onAttach must run first, because it
 * stores the host. onCreateView then registers the fragment, and onDetach removes it and clears
 * the view cache. Every selector callback here has an empty body, so being registered triggers no
 * work in this class.
 */
package com.pelvefen.music.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvefen.music.base.permissions.PlayerBaseActivity;
import com.pelvefen.music.selectorcallbacks.SelectorCallbacks;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public class PlayerFragment extends BaseDialogFragment implements SelectorCallbacks {
    private PlayerBaseActivity playerActivity;
    private HashMap cachedViews;

    @Override
    public void onAttached() {
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onRangeChanged() {
    }

    @Override
    public void onSelectionCleared() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStepChanged() {
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        try {
            // A host of any other type fails the cast. It is reported as a RuntimeException naming
            // both class names, so attaching aborts.
            this.playerActivity = (PlayerBaseActivity)context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.getClass().getSimpleName() + " must be an instance of " + PlayerBaseActivity.class.getSimpleName());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PlayerBaseActivity baseActivity = this.playerActivity;
        // A null field means onAttach has not stored the host yet. The Kotlin helper throws in
        // that case, so the following throw is never reached.
        if (baseActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerActivity");
            throw null;
        }

        // Registration happens each time the view is created. onDetach is the only place here that
        // undoes it.
        baseActivity.addSelectorCallbacks(this);
        return super.onCreateView(inflater, group, savedInstanceState);
    }

    @Override
    public void onValueConfirmed() {
    }

    @Override
    public void onScrollStarted() {
    }

    @Override
    public void clearCachedViews() {
        // The cache may never have been created, so clearing it only happens when it is non-null.
        HashMap cachedViews = this.cachedViews;
        if (this.cachedViews != null) {
            cachedViews.clear();
        }

    }

    @Override
    public void onScrollEnded() {
    }

    @Override
    public void onEnabledChanged() {
    }

    @Override
    public void onPositionChanged() {
    }

    @Override
    public void onDismissed() {
    }


    @Override
    public void onDetach() {
        super.onDetach();
        PlayerBaseActivity baseActivity = this.playerActivity;
        if (baseActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerActivity");
            throw null;
        }

        // Unregisters only after the superclass has finished detaching. The same host check as in
        // onCreateView applies first.
        baseActivity.removeSelectorCallbacks(this);
        this.clearCachedViews();

    }

    @Override
    public void onReset() {
    }
}

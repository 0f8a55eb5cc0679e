/*
 * Abstract data binding for a layout with one BottomNavigationView, which subclasses supply
 * through the constructor along with the arguments forwarded to ViewDataBinding.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends androidx.databinding.ViewDataBinding {

    protected BottomNavBinding(Object o, View view, int i, BottomNavigationView bottomNavigation) {
        super(o, view, i);
        this.bottomNavigation = bottomNavigation;
    }
    public final BottomNavigationView bottomNavigation;
}

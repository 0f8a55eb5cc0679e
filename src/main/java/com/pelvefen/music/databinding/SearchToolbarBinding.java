/*
 * Holds a search toolbar's views together with three nested bindings, one BandsBinding and two
 * CrollerBinding instances. Each nested binding is registered with this parent as a contained
 * binding. The constructor accepts the three guidelines and the TextInputLayout but does not keep
 * them.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class SearchToolbarBinding extends ViewDataBinding {
  public final ConstraintLayout appBarContainer;

  @NonNull
  public final BandsBinding bands;

  @NonNull
  public final CrollerBinding contentBinding;

  public final AutoCompleteTextView searchInput;

  public final ConstraintLayout searchLayout;

  @NonNull
  public final CrollerBinding resultsBinding;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Calls setContainedBinding straight after assigning each nested binding field, so the base
   * class knows about all three nested bindings before the constructor returns. The plain view
   * fields are only assigned.
   */
  protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BandsBinding bands, @NonNull CrollerBinding contentBinding, ConstraintLayout appBarContainer,
      Guideline endGuideline, Guideline startGuideline, Guideline toolbarNavIconGuideline,
      ConstraintLayout searchLayout, AutoCompleteTextView searchInput, TextInputLayout searchView,
      @NonNull CrollerBinding resultsBinding, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bands = bands;
    setContainedBinding(this.bands);
    this.contentBinding = contentBinding;
    setContainedBinding(this.contentBinding);
    this.appBarContainer = appBarContainer;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.resultsBinding = resultsBinding;
    setContainedBinding(this.resultsBinding);
    this.toolbar = toolbar;
  }
}

/*
 * Wraps a Kotlin one-argument function as a LiveData observer, calling it with each changed value
 * and throwing if the function returns null.
 */
package com.pelvefen.music.ui.dialogs3;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a LiveData observer.
final class ThemeChangeObserver implements Observer {
   private final Function1 function;

   ThemeChangeObserver(Function1 function) {
      this.function = function;
   }

   @Override
   public final void onChanged(Object value) {
      Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
   }
}

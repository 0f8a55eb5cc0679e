/*
 * Adapts a Kotlin Function1 to the androidx Function interface, delegating each apply to invoke.
 */
package com.pelvefen.music.activities.folders;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

final class FunctionWrapper implements Function {
   private final Function1 function;

   FunctionWrapper(Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object input) {
      return this.function.invoke(input);
   }
}

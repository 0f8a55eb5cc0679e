/*
 * Singleton Kotlin function reference to FolderState.getCurrentPath, used as a mapper that turns a
 * folder state into its current path string.
 */
package com.pelvefen.music.activities.folders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.pelvefen.music.activities.folders.browser.source.FolderState;

final class CurrentPathFunction extends FunctionReferenceImpl implements Function1 {
   public static final CurrentPathFunction INSTANCE = new CurrentPathFunction();

   CurrentPathFunction() {
      // Arity 1, the owner class, and the member's name and JVM signature describe the referenced
      // method for Kotlin's reflection support.
      super(1, FolderState.class, "getCurrentPath", "getCurrentPath()Ljava/lang/String;", 0);
   }

   // Raw Function1, as FunctionReferenceImpl's raw Function takes no type arguments.
   @Override
   public final Object invoke(Object state) {
      // A non-FolderState argument throws ClassCastException here.
      return invoke((FolderState) state);
   }

   public final String invoke(FolderState state) {
      // A null state throws rather than returning null.
      Intrinsics.checkNotNullParameter(state, "p1");
      return state.getCurrentPath();
   }
}

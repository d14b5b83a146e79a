/*
 * Function2 adapter for Compose: when invoked with a Composer, it renders AnnotatedText from the
 * title, modifier, color, text style and item list captured at construction, then returns Unit.
 */
package annotation;

import androidx.compose.runtime.Composer;

import functions.Function2;

import java.util.List;

import recompose.ChangedFlags;

import runtime.Unit;

import ui.text.TextStyle2;

public final class ComposableContentLambda implements Function2 {
   public final long color;
   public final List items;
   public final TextStyle2 textStyle;
   public final String title;
   public final androidx.compose.ui.d_2.a_2 modifier;

   /**
    * The flags argument is not stored; only the five display values are kept for invoke.
    */
   public ComposableContentLambda(String title, androidx.compose.ui.d_2.a_2 modifier, long color, TextStyle2 textStyle, List items, int flags) {
      this.title = title;
      this.modifier = modifier;
      this.color = color;
      this.textStyle = textStyle;
      this.items = items;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      // Change flags come from ChangedFlags.update(1), not from the invoke's second argument.
      AnnotatedTextKt.AnnotatedText(this.title, this.modifier, this.color, this.textStyle, this.items, composer, ChangedFlags.update(1));
      return Unit.INSTANCE;
   }
}

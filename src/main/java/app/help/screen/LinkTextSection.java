/*
 * Renders a link section in two parts. First comes a title string resource drawn with weight
 * a1.m_2.x. Then comes a body string resource, formatted with a link string and shown as rich
 * text, whose "link" annotation runs an OpenLinkAction for that same link. Whether the body runs
 * or is skipped, a LinkTextRecompose built from the same changed value is attached to the restart
 * scope.
 */
package app.help.screen;

import Bf.s_2;

import R.I1_2;

import state.compose.f1_2;

import android.content.Context;

import java.util.Arrays;

import richtext.LinkInteraction;
import richtext.RichTextKt;
import richtext.TextAnnotation;

public final class LinkTextSection {
   public static final void Content(androidx.compose.runtime.a_2 composer, int changed) {
      androidx.compose.runtime.b_2 group = composer.q(1387719586);
      // The body is skipped only when changed is 0 and group.t() allows it, so any nonzero changed
      // forces it to run.
      if (changed == 0 && group.t()) {
         group.v();
      } else {
         f1_2 localContext = androidx.compose.ui.platform.d_2.b_5;
         Context context = (Context)group.h(localContext);
         Object[] formatArgs = new Object[1];
         String link = B3.a_2.w(group, 2132018326);
         String title = B3.a_2.w(group, 2132018325);
         a1.m_2 weight = a1.m_2.x;
         // The link is the only format argument, so the body string's placeholder receives the
         // link text.
         formatArgs[0] = link;
         I1_2.b(title, null, 0L, 0L, weight, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 196608, 0, 131038);
         group.h(androidx.compose.ui.platform.d_2.a_5);
         Context resourcesContext = (Context)group.h(localContext);
         String text = resourcesContext.getResources().getString(2132018324, Arrays.copyOf(formatArgs, formatArgs.length));
         group.K(1197513682);
         // The non-short-circuit | runs both change checks on every pass. The OpenLinkAction is
         // rebuilt only when the context or the link changed, or the slot is still empty;
         // otherwise the remembered instance is reused.
         boolean inputsChanged = group.m(context) | group.J(link);
         Object remembered = group.f();
         if (inputsChanged || remembered == androidx.compose.runtime.a_2.a_3.a) {
            remembered = new OpenLinkAction(context, link);
            group.C(remembered);
         }

         // Closes the group opened with key 1197513682.
         group.T(false);
         LinkInteraction interaction = new LinkInteraction(126, (Pf.a_2)remembered);
         RichTextKt.RichText(text, null, 0L, null, s_2.h(new TextAnnotation("link", interaction)), group, 0);
      }

      androidx.compose.runtime.g_2 scope = group.V();
      if (scope != null) {
         LinkTextRecompose recompose = new LinkTextRecompose(changed);
         scope.d = recompose;
      }

   }
}

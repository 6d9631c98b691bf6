/*
 * Holds two composable icon lambdas that take no outside values as static fields. They are created
 * once and handed out through getters, so every caller receives the same object. Each follows the
 * same steps: record source information, let the composer skip the group when its flags allow,
 * wrap the icon in a trace section only while tracing is on, and draw a Material icon tinted white
 * at 0.7 alpha.
 */
package ai.brarivel.gbnbandung.presentation.gereja;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Holds the composable lambdas of InfoGerejaScreen that capture no state. */
public final class ComposableSingletons$InfoGerejaScreenKt {
    /**
     * Single shared instance used to reach the getters below.
     */
    public static final ComposableSingletons$InfoGerejaScreenKt INSTANCE = new ComposableSingletons$InfoGerejaScreenKt();
    /**
     * Edit icon at 18 dp with the accessibility label "Edit".
     */
    private static final Function2<Composer, Integer, Unit> editIconLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-1840824246, false, new Function2<Composer, Integer, Unit>() {
        public Unit invoke(Composer p1, Integer p2) {
            invoke(p1, p2.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer $composer, int $changed) {
            ComposerKt.sourceInformation($composer, "C61@2946L104:InfoGerejaScreen.kt#jrauxr");
            // $changed = 2 gives 2 & 3 = 2, so the first argument is false and the composer may
            // keep the earlier output instead of drawing the icon again.
            if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                $composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1840824246, $changed, -1, "ai.brarivel.gbnbandung.presentation.gereja.ComposableSingletons$InfoGerejaScreenKt.lambda$-1840824246.<anonymous> (InfoGerejaScreen.kt:61)");
            }
            // The tint is a copy of white with its alpha set to 0.7, so the icon shows as
            // translucent white over whatever lies behind it.
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.INSTANCE.getDefault()), "Edit", SizeKt.size_3ABfNKs((Modifier) Modifier.Companion, Dp.constructor_impl((float) 18)), Color.copy_wmQWz5c$default(Color.Companion.getWhite_0d7_KjU(), 0.7f, 0.0f, 0.0f, 0.0f, 14, (Object) null), $composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });
    /**
     * Person icon at 20 dp labelled "Profile". It is 2 dp larger than the edit icon and uses the
     * same translucent white tint.
     */
    private static Function2<Composer, Integer, Unit> personIconLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-1825703291, false, new Function2<Composer, Integer, Unit>() {
        public Unit invoke(Composer p1, Integer p2) {
            invoke(p1, p2.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer $composer, int $changed) {
            ComposerKt.sourceInformation($composer, "C65@3210L109:InfoGerejaScreen.kt#jrauxr");
            if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                $composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1825703291, $changed, -1, "ai.brarivel.gbnbandung.presentation.gereja.ComposableSingletons$InfoGerejaScreenKt.lambda$-1825703291.<anonymous> (InfoGerejaScreen.kt:65)");
            }
            IconKt.Icon_ww6aTOc(PersonKt.getPerson(Icons.INSTANCE.getDefault()), "Profile", SizeKt.size_3ABfNKs((Modifier) Modifier.Companion, Dp.constructor_impl((float) 20)), Color.copy_wmQWz5c$default(Color.Companion.getWhite_0d7_KjU(), 0.7f, 0.0f, 0.0f, 0.0f, 14, (Object) null), $composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * The getter name carries the key with its minus sign written as an underscore, so key
     * -1825703291 is read through getLambda$_1825703291.
     */
    public final Function2<Composer, Integer, Unit> getLambda$_1825703291$composeApp_release() {
        return personIconLambda;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1840824246$composeApp_release() {
        return editIconLambda;
    }
}

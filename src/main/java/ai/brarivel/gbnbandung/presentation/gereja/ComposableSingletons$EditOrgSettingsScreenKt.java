/*
 * Builds five composable lambdas once, when the class loads, and keeps them in static fields.
 * Because none of them takes any outside value, getters can hand every caller the same object on
 * every call. Each lambda is wrapped by composableLambdaInstance under an integer key, and that
 * key is also its trace id. Each typed invoke runs the same steps in order: record source
 * information, ask the composer whether to run or skip the group, open a trace section if tracing
 * is on, emit its content, then close the trace section. Four lambdas draw a single label or icon,
 * and the fifth is the body of a button row.
 */
package ai.brarivel.gbnbandung.presentation.gereja;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** Holds the composable lambdas of EditOrgSettingsScreen that capture no state. */
public final class ComposableSingletons$EditOrgSettingsScreenKt {
    /**
     * Single shared instance through which the getters below are reached.
     */
    public static final ComposableSingletons$EditOrgSettingsScreenKt INSTANCE = new ComposableSingletons$EditOrgSettingsScreenKt();
    /**
     * Row body with a RowScope receiver: a 16 dp add icon, a 4 dp gap and the label "Tambah",
     * emitted in that order.
     */
    private static final Function3<RowScope, Composer, Integer, Unit> tambahLambda = (Function3) ComposableLambdaKt.composableLambdaInstance(1999482745, false, new Function3<RowScope, Composer, Integer, Unit>() {
        // Generic entry point that unboxes the Integer flags, forwards to the typed invoke and
        // returns Unit. A null flags argument would throw during unboxing.
        public Unit invoke(RowScope p1, Composer p2, Integer p3) {
            invoke(p1, p2, p3.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope TextButton, Composer $composer, int $changed) {
            // Throws before anything is emitted if the row receiver is null.
            Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
            ComposerKt.sourceInformation($composer, "C196@8508L83,197@8612L39,198@8672L32:EditOrgSettingsScreen.kt#jrauxr");
            // With $changed = 16, 16 & 17 = 16, so the first argument is false and the composer
            // may jump to the group end and keep its earlier output. With $changed = 0, 0 & 17 =
            // 0, which is not 16, so the body runs.
            if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                $composer.skipToGroupEnd();
                return;
            }
            // The same check guards both the trace start and the trace end, so the pair is emitted
            // only while a trace is in progress. The trace key is the same integer given to
            // composableLambdaInstance.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1999482745, $changed, -1, "ai.brarivel.gbnbandung.presentation.gereja.ComposableSingletons$EditOrgSettingsScreenKt.lambda$1999482745.<anonymous> (EditOrgSettingsScreen.kt:196)");
            }
            // The content description is null, so the icon is decorative and the "Tambah" text is
            // what describes the button.
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs((Modifier) Modifier.Companion, Dp.constructor_impl((float) 16)), 0L, $composer, 432, 8);
            SpacerKt.Spacer(SizeKt.width_3ABfNKs((Modifier) Modifier.Companion, Dp.constructor_impl((float) 4)), $composer, 6);
            // The label uses 12 sp, one step larger than the 11 sp field labels further down.
            TextKt.Text_Nvy7gAk("Tambah", null, 0L, null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24582, 0, 262126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });
    /**
     * Field label "Atas Nama" at 11 sp. It has no receiver, so only the composer and the flags are
     * passed in.
     */
    private static Function2<Composer, Integer, Unit> atasNamaLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-1302894396, false, new Function2<Composer, Integer, Unit>() {
        public Unit invoke(Composer p1, Integer p2) {
            invoke(p1, p2.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer $composer, int $changed) {
            ComposerKt.sourceInformation($composer, "C383@16143L35:EditOrgSettingsScreen.kt#jrauxr");
            // Only the low two bits are tested here. $changed = 2 gives 2 & 3 = 2, so the first
            // argument is false and the group may be skipped. A value of 0 or 1 gives a result
            // other than 2, and the body runs.
            if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                $composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1302894396, $changed, -1, "ai.brarivel.gbnbandung.presentation.gereja.ComposableSingletons$EditOrgSettingsScreenKt.lambda$-1302894396.<anonymous> (EditOrgSettingsScreen.kt:383)");
            }
            TextKt.Text_Nvy7gAk("Atas Nama", null, 0L, null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24582, 0, 262126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });
    /**
     * Close icon at 16 dp whose accessibility label is "Hapus".
     */
    private static Function2<Composer, Integer, Unit> hapusIconLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-966494284, false, new Function2<Composer, Integer, Unit>() {
        public Unit invoke(Composer p1, Integer p2) {
            invoke(p1, p2.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer $composer, int $changed) {
            ComposerKt.sourceInformation($composer, "C356@14890L11,356@14813L128:EditOrgSettingsScreen.kt#jrauxr");
            if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                $composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-966494284, $changed, -1, "ai.brarivel.gbnbandung.presentation.gereja.ComposableSingletons$EditOrgSettingsScreenKt.lambda$-966494284.<anonymous> (EditOrgSettingsScreen.kt:356)");
            }
            // The tint is read from MaterialTheme, so it follows the current color scheme's error
            // color. The output can therefore change with the theme even though the lambda
            // captures no values.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "Hapus", SizeKt.size_3ABfNKs((Modifier) Modifier.Companion, Dp.constructor_impl((float) 16)), MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getError_0d7_KjU(), $composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });
    /**
     * Field label "Nama Bank" at 11 sp, built the same way as the other text labels.
     */
    private static Function2<Composer, Integer, Unit> namaBankLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(247752140, false, new Function2<Composer, Integer, Unit>() {
        public Unit invoke(Composer p1, Integer p2) {
            invoke(p1, p2.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer $composer, int $changed) {
            ComposerKt.sourceInformation($composer, "C363@15192L35:EditOrgSettingsScreen.kt#jrauxr");
            if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                $composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(247752140, $changed, -1, "ai.brarivel.gbnbandung.presentation.gereja.ComposableSingletons$EditOrgSettingsScreenKt.lambda$247752140.<anonymous> (EditOrgSettingsScreen.kt:363)");
            }
            TextKt.Text_Nvy7gAk("Nama Bank", null, 0L, null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24582, 0, 262126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });
    /**
     * Field label "Nomor Rekening" at 11 sp. Its text is fixed, like the other labels, so one
     * shared instance serves every place it is used.
     */
    private static Function2<Composer, Integer, Unit> nomorRekeningLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(2065318147, false, new Function2<Composer, Integer, Unit>() {
        public Unit invoke(Composer p1, Integer p2) {
            invoke(p1, p2.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer $composer, int $changed) {
            ComposerKt.sourceInformation($composer, "C373@15665L40:EditOrgSettingsScreen.kt#jrauxr");
            if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                $composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2065318147, $changed, -1, "ai.brarivel.gbnbandung.presentation.gereja.ComposableSingletons$EditOrgSettingsScreenKt.lambda$2065318147.<anonymous> (EditOrgSettingsScreen.kt:373)");
            }
            TextKt.Text_Nvy7gAk("Nomor Rekening", null, 0L, null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24582, 0, 262126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Each getter name carries its lambda's key, with a leading minus written as an underscore.
     * For example, key -966494284 is read through getLambda$_966494284.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1999482745$composeApp_release() {
        return tambahLambda;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_966494284$composeApp_release() {
        return hapusIconLambda;
    }

    public final Function2<Composer, Integer, Unit> getLambda$247752140$composeApp_release() {
        return namaBankLambda;
    }

    public final Function2<Composer, Integer, Unit> getLambda$2065318147$composeApp_release() {
        return nomorRekeningLambda;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1302894396$composeApp_release() {
        return atasNamaLambda;
    }
}

/*
 * Draws a team's abbreviation as label-style text at 16 sp in the theme text color, placed inside
 * a constraint layout. The expanded flag picks one of two remembered constraint lambdas built from
 * the vertical reference and the float value. Each branch opens its own replace-group keys, so a
 * lambda remembered in one branch is never handed to the other. The chosen lambda constrains the
 * alignment reference, and the resulting modifier positions the text.
 */
package app.match;

import androidx.compose.runtime.Composer;
import app.dispatch.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.widgets.AppColors;
import app.widgets.AppTypography;
import app.widgets.ColorLocals;
import app.widgets.TypographyLocals;
import constraint.ConstrainedRef;
import constraint.ConstraintScope2;
import kotlin.Unit;
import functions.ComposableInvoker2;
import kotlin.jvm.functions.Function1;
import app.ui4.ConstraintOffsetLambda;
import androidx.compose.ui.Modifier;
import modifier.ModifierCompanion;
import shared.SharedUi;
import app.garremex.GarreMexTeamUiEntity;
import text.TextStyle;
import app.material.TextComposables;

public final class TextContent  implements ComposableInvoker2 {
    /**
     * Selects which of the two constraint variants, 5 or 6, positions the text.
     */
    public final boolean expanded;
    public final ConstraintScope2 layoutScope ;
    public final ConstrainedRef alignment;
    public final ConstrainedRef verticalAlignment;
    public  final  float fontSize;
    public final GarreMexTeamUiEntity labelState;


    public TextContent(
            boolean expanded,
            ConstraintScope2 layoutScope,
            ConstrainedRef alignment,
            ConstrainedRef verticalAlignment,
            float fontSize,
            GarreMexTeamUiEntity labelState
    ) {
        this.expanded = expanded;
        this.layoutScope = layoutScope;
        this.alignment = alignment;
        this.verticalAlignment = verticalAlignment;
        this.fontSize = fontSize;
        this.labelState = labelState;

    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The text is composed unless the masked flags equal 2 and the composer is skipping.
        if ((intValue & 11) !=  2 || !(((ComposerImpl) composer).getSkipping())) {
            Modifier modifier;
            if (this.expanded) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(891058344);
                composerImpl.startReplaceGroup(582935666);
                boolean refChanged = composerImpl.changed(this.verticalAlignment);
                boolean sizeChanged = composerImpl.changedFloat(this.fontSize);
                Object remembered = composerImpl.rememberedValue();
                // The lambda is rebuilt when the vertical reference or the float changes, or on
                // first use. Otherwise the stored one is reused, so a steady header allocates
                // nothing new.
                if (refChanged | sizeChanged || remembered == ComposerCompanion.EMPTY) {
                    remembered = new ConstraintOffsetLambda(this.verticalAlignment, this.fontSize, 5);
                    composerImpl.updateRememberedValue(remembered);
                }
                Function1 function1 = (Function1) remembered;
                // This closes only the inner group that holds the remembered lambda; the outer
                // group stays open until after constrainAs.
                composerImpl.end(false);
                // Calling getClass throws NullPointerException if layoutScope is null, before the
                // static constrainAs call runs; the scope is not otherwise used.
                this.layoutScope.getClass();
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                modifier = ConstraintScope2.constrainAs(
                        modifierCompanion,
                        this.alignment,
                        function1);

                composerImpl.end(false);
            } else {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(891379752);
                composerImpl.startReplaceGroup(582946034);
                boolean refChanged = composerImpl.changed(this.verticalAlignment);
                boolean sizeChanged = composerImpl.changedFloat(this.fontSize);
                Object remembered = composerImpl.rememberedValue();
                if (refChanged | sizeChanged || remembered == ComposerCompanion.EMPTY) {
                    // Same inputs as the expanded branch, but variant 6 is selected, giving the
                    // collapsed placement.
                    remembered = new ConstraintOffsetLambda(this.verticalAlignment, this.fontSize, 6);
                    composerImpl.updateRememberedValue(remembered);
                }
                Function1 function1 = (Function1) remembered;
                composerImpl.end(false);
                this.layoutScope.getClass();
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                modifier = ConstraintScope2.constrainAs(
                        modifierCompanion,
                        this.alignment,
                        function1);

                // Each branch ends exactly the two groups it started, so switching expanded
                // replaces that branch's slots cleanly.
                composerImpl.end(false);
            }
            // Only the abbr field of the team entity is shown; no other field of it is read here.
            String str = this.labelState.abbr;
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            TextStyle textStyle = ((AppTypography) composerImpl2.consume(TypographyLocals.typography)).labelStyle;
            long textSize = SharedUi.sp(16);
            // The text color is the theme's textColor and the size is the explicit 16 sp, passed
            // alongside labelStyle. The remaining zero and null arguments, together with the masks
            // 3072, 0 and 65520, are passed as given.
            TextComposables.text(
                    str,
                    modifier,
                    ((AppColors) composerImpl2.consume(ColorLocals.colors)).textColor,
                    textSize,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    3072,
                    0,
                    65520);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

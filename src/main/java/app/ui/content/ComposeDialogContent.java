/*
 * Captures every argument of a ComposeDialog call, so invoking this object with a composer renders
 * the dialog again with the same values. The stored flags go through W with bit 0 set, and the
 * stored changedFlags are passed unchanged to ComposeDialog.
 */
package app.ui.content;

import androidx.compose.runtime.Composer;

import a1.d_2;

import functions.ComposableInvoker2;

import kotlin.jvm.functions.Function0;

import ot.DialogIcon;

import kotlin.Unit;

import itemicon.ItemIconValues;

public final class ComposeDialogContent implements ComposableInvoker2 {

    public final String title;
    public final String subtitle;
    public final DialogIcon leadingIcon;
    public final DialogIcon trailingIcon;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function0 onDismiss;
    public final long durationMillis;
    public final ItemIconValues style;
    public final int flags;
    public final int changedFlags;

    public ComposeDialogContent(
            String title, String subtitle, DialogIcon leadingIcon, DialogIcon trailingIcon,
            Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onDismiss,
            long durationMillis, ItemIconValues style, int flags, int changedFlags
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onDismiss = onDismiss;
        this.durationMillis = durationMillis;
        this.style = style;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // Setting bit 0 keeps the other flag bits, so flags 6 becomes 7 and flags 7 stays 7,
        // before W receives the value.
        int updatedFlags = d_2.W(flags | 1);
        mx.ComposeDialogKt.ComposeDialog(
                title, subtitle, leadingIcon, trailingIcon,
                onPrimaryClick, onSecondaryClick, onDismiss,
                durationMillis, style, composer, updatedFlags, changedFlags
        );

        return Unit.INSTANCE;
    }
}

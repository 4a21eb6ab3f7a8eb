package app.match;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableIntState;
import app.toolbar.TabLabelContent;
import collections.ListFactory;
import graphics.Shapes;
import composable.ComposableLambdas;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import functions.ComposableInvoker2;
import java.util.ArrayList;
import java.util.Iterator;
import androidx.compose.ui.Modifier;
import modifier.ModifierCompanion;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import ui.Tabs;
import androidx.compose.ui.unit.Density;

/**
 * Emits one tab per label in items and marks the one matching the selected index.
 */
public final class ItemListContent  implements ComposableInvoker2 {
    public final ArrayList items;
    public final long backgroundColor;
    public final MutableIntState listState;
    public final CoroutineScope scope;
    public final PagerState contentPadding;
    public final long selectedColor;
    public final TextStyle textStyle;
    public final Density density;
    public final Shape shape;

    public ItemListContent(
            ArrayList items,
            long backgroundColor,
            MutableIntState listState,
            CoroutineScope scope,
            PagerState contentPadding,
            long selectedColor,
            TextStyle textStyle,
            Density density,
            Shape shape) {
        this.items = items;
        this.backgroundColor = backgroundColor;
        this.listState = listState;
        this.scope = scope;
        this.contentPadding = contentPadding;
        this.selectedColor = selectedColor;
        this.textStyle = textStyle;
        this.density = density;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (((Number) obj2).intValue() & 11);
        if ( flags != 2|| !((ComposerImpl)composer).getSkipping()) {

            int index = 0;
            Iterator it = items.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = index + 1;
                // The index only goes negative after integer overflow, which is reported instead
                // of producing wrong tab indices.
                if (index < 0) {
                    ListFactory.throwIndexOverflow();
                    throw null;
                }
                // Every item must be a String; any other element fails this cast.
                String label = (String) next;
                ModifierCompanion companion = ModifierCompanion.INSTANCE;
                Modifier modifier = androidx.compose.foundation.a_2.b(companion, backgroundColor, Shapes.RECTANGLE);
                // Selection is read from listState on every pass, so changing that value moves the
                // highlight.
                boolean selected = index == this.listState.getIntValue();
                // Each tab gets its own callback bound to its index, so a click selects that exact
                // tab.
                TabSelectAction2 callback = new TabSelectAction2(this.scope, index, this.contentPadding, this.listState, 0);

                Tabs.tab(
                        selected,
                        callback,
                        modifier,
                        false,
                        ComposableLambdas.composableLambda(
                                889285741,
                                new TabLabelContent(index, this.selectedColor, this.textStyle, label, this.density, this.listState, this.shape, 1),
                                composer
                        ),
                        0L,
                        0L,
                        composer,
                        24576
                );
                // Incremented only after the tab is emitted, so index always matches the current
                // label's position.
                index = nextIndex;
            }
        } else {
            ((ComposerImpl)composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

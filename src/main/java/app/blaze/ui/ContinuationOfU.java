package app.blaze.ui;

import app.blaze.binding.ItemTransition;
import content.show.PlayableItem;

/**
 * Suspension state for the fragment's prepareUi, keeping the fragment, the PlayableItem and its
 * ItemTransition across suspension.
 */
public final class ContinuationOfU extends d20.c_2 {
    public final PlayerFragment f$0;
    public PlayerFragment L$0;
    public PlayableItem L$1;
    public ItemTransition L$2;
    public int label;
    public Object result;

    public ContinuationOfU(PlayerFragment playerFragment, d20.c_2 continuation) {
        super(continuation);
        this.f$0 = playerFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; the null item passed below is replaced by the saved L$1.
        this.label |= Integer.MIN_VALUE;
        return this.f$0.prepareUi(null, this);
    }
}

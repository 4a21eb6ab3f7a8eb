/*
 * Turns a content item into a link action. On invoke it reads the item's content, acts only if
 * that content is a Promo, picks one link and hands it to the callback, and it returns Unit in
 * every case.
 */
package app.promo5;

import app.content5.BLItemsEntity;
import app.content5.ContentItem;
import app.content5.Link;
import app.content5.Promo;

import kotlin.Unit;

import collections.CollectionUtils;

import kotlin.jvm.functions.Function0;

import unnamed.LinkCallback;

/**
 * Opens one link of the promo held by item. Kind 0 uses the first link and any other kind uses
 * the second.
 */
public final class ResultItemCallback implements Function0 {
    public final int kind;
    public final BLItemsEntity item;
    public final LinkCallback callback;

    public ResultItemCallback(BLItemsEntity bLItemsEntity, LinkCallback linkCallback, int i) {
        this.kind = i;
        this.item = bLItemsEntity;
        this.callback = linkCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Promo promo;
        Link link;
        switch (this.kind) {
            case 0: {
                ContentItem contentItem = this.item.getContentItem();
                // Content that is not a Promo, null included, leaves promo null, and the call then
                // does nothing.
                if (contentItem instanceof Promo) {
                    promo = (Promo) contentItem;
                } else {
                    promo = null;
                }
                // An empty links list makes firstOrNull return null, so no callback fires.
                if (promo != null && (link = (Link) CollectionUtils.firstOrNull(promo.links)) != null) {
                    this.callback.invoke(link);
                }
                return Unit.INSTANCE;
            }
            default: {
                ContentItem contentItem = this.item.getContentItem();
                if (contentItem instanceof Promo) {
                    promo = (Promo) contentItem;
                } else {
                    promo = null;
                }
                // drop(links, 1) skips the first link. With fewer than two links nothing is
                // opened; with links [a, b, c] the callback gets b.
                if (!(promo == null || (link = (Link) CollectionUtils.firstOrNullOf(CollectionUtils.drop(promo.links, 1))) == null)) {
                    this.callback.invoke(link);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

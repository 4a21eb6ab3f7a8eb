/*
 * No-argument callback. When invoked, it reads the button link and its external flag from the held
 * promo header, passes both to the callback and returns Unit. Both kind branches run the same
 * steps, so kind does not change the outcome.
 */
package app.promo5;

import app.listing.SimplePromoListingHeader;

import kotlin.Unit;

import functions.ComposableInvoker2;

import kotlin.jvm.functions.Function0;

public final class DeferredStringCallback implements Function0 {
    public final int kind;
    public final ComposableInvoker2 callback;
    public final SimplePromoListingHeader item;

    public DeferredStringCallback(ComposableInvoker2 composableInvoker2, SimplePromoListingHeader simplePromoListingHeader, int i) {
        this.kind = i;
        this.callback = composableInvoker2;
        this.item = simplePromoListingHeader;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SimplePromoListingHeader header = this.item;
                // Both values are read when the callback runs, not at construction, so the
                // callback gets whatever the header returns at that moment.
                String buttonLink = header.getButtonLink();
                // The flag stays a boxed Boolean and is never unboxed here, so a null reaches the
                // callback as null instead of failing.
                Boolean buttonLinkExternal = header.getButtonLinkExternal();
                this.callback.invoke(buttonLink, buttonLinkExternal);
                return Unit.INSTANCE;
            }
            default: {
                SimplePromoListingHeader header = this.item;
                String buttonLink = header.getButtonLink();
                Boolean buttonLinkExternal = header.getButtonLinkExternal();
                this.callback.invoke(buttonLink, buttonLinkExternal);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Contract for a view that shows an image fetched from a URL, and can cancel the fetch, hide or
 * refresh it.
 */
package com.calbeto.pdk.warming.view.api.shared;

import java.net.URL;

public interface WarmingImageView {

    void cancel();

    void hide();

    void refresh();

    void show(URL url);

}

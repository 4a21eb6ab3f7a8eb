/*
 * Extends the default warming overlay so that it substitutes a stored image address when
 * showWarming receives no URL. It cycles through three stored addresses in order and wraps back to
 * the first after the last. Non-null URLs pass through unchanged.
 */
package com.calbeto.pdk.warming.view.impl.shared;

import com.calbeto.pdk.warming.view.api.shared.PlayOverlayView;
import com.calbeto.pdk.warming.view.api.shared.WarmingImageView;

import javax.inject.Inject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WarmingOverlayViewTempTestImpl extends WarmingOverlayViewDefaultImpl {

    private int urlIndex = 0;
    // Temporary code for toggling through the urls
    private List<String> urls = new ArrayList<String>();

    @Inject
    public WarmingOverlayViewTempTestImpl(PlayOverlayView playOverlay, WarmingImageView warmingImage) {
        super(playOverlay, warmingImage);
        // Temporary code for toggling through the urls
        urls.add("http://ne.edgecastcdn.net/0008B0/mps/PDK_Demo/177/131/missionimpossible_800x450_2332166488.jpg");
        urls.add("http://ne.edgecastcdn.net/0008B0/mps/PDK_Demo/177/133/tintin_640x360_2183935668.jpg");
        urls.add("http://ne.edgecastcdn.net/0008B0/mps/PDK_Demo/177/132/casademipadre_800x450_2332167935.jpg");
    }

    @Override
    public void showWarming(URL url) {
        if (url == null) {
            // Temporary code for toggling through the urls
            String tmpUrl = urls.get(urlIndex++);
            // The index is advanced after reading, so with three entries it goes 0, 1, 2 and back
            // to 0.
            if (urlIndex >= urls.size())
                urlIndex = 0;
            try {
                // If an entry is malformed, url stays null, and the super call handles it like any
                // other null URL.
                url = new URL(tmpUrl);
            } catch (MalformedURLException e) {
            }
        }

        super.showWarming(url);
    }
}

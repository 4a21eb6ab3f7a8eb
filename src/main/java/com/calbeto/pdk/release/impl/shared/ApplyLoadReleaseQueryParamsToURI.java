/*
 * Adds load-release query parameters to a release URL: any preset parameters from the injected
 * ApplyQueryParamsToURI, then format=preview. A second overload first sets width and height and
 * then takes the same path.
 */
package com.calbeto.pdk.release.impl.shared;

import java.net.MalformedURLException;
import java.net.URL;

public class ApplyLoadReleaseQueryParamsToURI {
    private final ApplyQueryParamsToURI extraParams;

    public ApplyLoadReleaseQueryParamsToURI() {

        this(
                new ApplyQueryParamsToURI()
        );

    }

    /**
     * Only the preset object's parameter list is copied into the new builder, not its base URL; an
     * existing format parameter in the input is replaced by format=preview.
     */
    public URL apply(URL presenterReleaseURI) throws MalformedURLException{
        //apply the extra params and the preview format to the release URI 
        presenterReleaseURI =
        new ApplyQueryParamsToURI(presenterReleaseURI, this.extraParams)
            .apply("format", "preview")
            .asURI();
        return presenterReleaseURI;
    }

    public ApplyLoadReleaseQueryParamsToURI(ApplyQueryParamsToURI extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Apply load parameters along with width and height to the passed releaseURI
     */
    public URL apply(URL presenterReleaseURI, double width, double height) throws MalformedURLException {

        presenterReleaseURI = new ApplyQueryParamsToURI(presenterReleaseURI)
                                    .apply("width", String.valueOf(width))
                                    .apply("height", String.valueOf(height))
                                    .asURI();


        // Running the one-argument apply afterwards adds any preset parameters and format=preview
        // after width and height.
        return apply(presenterReleaseURI);
    }

}

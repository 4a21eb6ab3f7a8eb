package com.calbeto.adk.drm.impl;

import com.calbeto.adk.drm.MpxDomain;

import java.net.URL;

public class MpxDomainDefaultImpl implements MpxDomain {

    private String  domain;

    /**
     * Returns null for a null URL or a protocol other than http or https.
     * "link.mpx.calbeto.com" becomes "mpx.calbeto.com", while a host without "link." ahead
     * of ".theplatform." stays as it is.
     */
    private String calcDomain(URL url) {
        // only http or https urls allowed
        if(url == null ||
                !(url.getProtocol().equals("http")||
                        url.getProtocol().equals("https"))) return null;
        // get url host
        String host = url.getHost();
        // truncate left side if has both: "link.*" ... ".theplatform."
        int indexLink = host.indexOf("link.");
        // only left truncation if "link." is found (there's something to truncate!)
        if(indexLink!=-1) {
            // find ".theplatform."
            int indexTheplatform = host.indexOf(".theplatform.");
            // if they are ordered properly ("link." before ".theplatform.") perform left truncation
            if(indexTheplatform!=-1 && indexTheplatform>indexLink) {
                // keep only what follows "link."
                host = host.substring(indexLink + 5);
            }
        }
        // The host keeps any port-free text after "link.", including everything before it being
        // dropped.
        return host;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Overwrites the previous domain, so an unsupported URL clears it to null.
     */
    public void setUrl(URL url) {
        domain = calcDomain(url);
    }

}

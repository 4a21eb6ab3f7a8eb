/*
 * Rewrites a URL's query string by setting named parameters. The builder keeps a base URL and an
 * ordered list of name=value pairs. asURI drops each base parameter whose name, ignoring case,
 * matches an applied one, then adds the applied pairs in order and keeps the path and any
 * fragment.
 */
package com.calbeto.pdk.release.impl.shared;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApplyQueryParamsToURI {
    private static class Context {
        private final List<NVPair> parameters = new ArrayList<NVPair>();
        private final URL baseURI;
        
        private Context(URL baseURI) {
            this.baseURI = baseURI;
        }
        
        /**
         * Copies the other context's parameters but takes the new base, so the preset pairs can be
         * reused with a different URL.
         */
        private Context(URL baseURI, Context that) {
            this.baseURI = baseURI;
            this.parameters.addAll(that.parameters);
        }
        
        private static class NVPair {
            private final String name;
            private final String value;
    
            public NVPair(String name, String value) {
                this.name = name;
                this.value = value;
            }
    
            @Override
            public String toString() {
                // Neither part is encoded, so callers must pass values that are already
                // URL-encoded.
                return name + "=" + value;
            }            
        }
    }
    
    private final Context context;

    private static URL createEmptyURL() {
        URL result;
        try {
            result = new URL("http://base.example");
        } catch (MalformedURLException e) {
            // A null base is later rejected by asURI with a MalformedURLException.
            result = null;
        }
        return result;
    }

    public ApplyQueryParamsToURI() {
        this(
            new Context(createEmptyURL())
            );        
    }

    /**
     * The pair is added to the shared context's list, and the returned builder wraps that same
     * context, so the old builder and the new one both see every pair applied so far.
     */
    public ApplyQueryParamsToURI apply(String name, String value) {
        context.parameters.add(new Context.NVPair(name, value));
        return new ApplyQueryParamsToURI(context);
    }

    public URL asURI() throws MalformedURLException {
        // The check lets the null base from createEmptyURL, or a null passed to a constructor,
        // fail as a checked exception.
        if (context.baseURI == null) {
            throw new MalformedURLException("BaseURI was null");
        }

        String[] baseQueryParamArray;
        if (context.baseURI.getQuery() == null) {
            baseQueryParamArray = new String[0];
        } else {
            baseQueryParamArray = context.baseURI.getQuery().split("&");
        }
        List<String> keepers = new ArrayList<String>();

        // keep base params that are not overridden by an applied param
        for (String baseQueryParam : baseQueryParamArray) {
            boolean isCustom = false;
            for (Context.NVPair applyParam : context.parameters) {
                // Matching is on the prefix "name=", so a base parameter written with no equals
                // sign is always kept. Example: base query FORMAT=x&a=1 with format=preview
                // applied keeps only a=1.
                if (baseQueryParam.toLowerCase().startsWith(applyParam.name.toLowerCase() + "=")) {
                    isCustom = true;
                    break;
                }
            }
            if (!isCustom) {
                keepers.add(baseQueryParam);
            }
        }
        // Applied pairs come after the kept base parameters, so the example gives
        // a=1&format=preview.
        for (Context.NVPair applyParam : context.parameters) {
            keepers.add(applyParam.toString());
        }

        StringBuilder newQuery = new StringBuilder();
        {
            Iterator<String> stringIt = keepers.iterator();
            while (stringIt.hasNext()) {
                String s = stringIt.next();
                newQuery.append(s);
                if (stringIt.hasNext()) {
                    newQuery.append("&");
                }
            }            
        }
                
        String storeStrBase = context.baseURI.toString();
        String fragment = "";
        {
            String[] baseAndAnchor = storeStrBase.split("#");
            // The fragment is split off only when there is exactly one '#'; otherwise the whole
            // string is treated as the base.
            if (baseAndAnchor.length == 2) {
                storeStrBase = baseAndAnchor[0];
                fragment = "#" + baseAndAnchor[1];
            }
        }
        String baseURI = storeStrBase;
        String extraQueryStr = "";
        {
            String[] base_Query = baseURI.split("\\?");
            // The old query is dropped only when there is exactly one '?'. If no parameters
            // remain, no '?' is written at all.
            if (base_Query.length == 2) {
                baseURI = base_Query[0];
            }
            if (newQuery.length() > 0) {
                extraQueryStr = "?" + newQuery.toString();
            }
        }

        URL storeURI = new URL(baseURI + extraQueryStr + fragment);
        return storeURI;
    }

    public ApplyQueryParamsToURI(URL baseURI) {
        this(
            new Context(baseURI)
            );
    }

    private ApplyQueryParamsToURI(Context context) {
        this.context = context;
    }

    public ApplyQueryParamsToURI(URL baseURI, ApplyQueryParamsToURI extraParams) {
        this(
            new Context(baseURI, extraParams.context)
            );
    }

}

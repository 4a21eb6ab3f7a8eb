package app.routes;

import com.bumptech.glide.RouteBase;

/**
 * The base of the team routes, which name their route getApiKey() and their section
 * getBaseUrl(): the routes' base reads them as i0() and h0().
 */
public abstract class NestedRoute extends RouteBase {

    public abstract String getApiKey();

    public abstract String getBaseUrl();

    @Override
    public String i0() {
        return getApiKey();
    }

    @Override
    public String h0() {
        return getBaseUrl();
    }
}

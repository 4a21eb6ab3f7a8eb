/*
 * Abstract PropertyParser base giving subclasses the section "watch" unless they override
 * getSection.
 */
package app.screens;

import base.PropertyParser;

public abstract class WatchBase extends PropertyParser {

    @Override
    public String getSection() {
        return "watch";
    }
}

/*
 * Builds one shared ContentItemsCardConfig at class load: all six boolean arguments true, and
 * v_2.d in each of the other five slots.
 */
package app.config;

import app.content.card.ContentItemsCardConfig;

import x10.v_2;

public abstract class DefaultSettings {
    public static final ContentItemsCardConfig defaultSettings;

    static {
        v_2 emptyList;
        defaultSettings = new ContentItemsCardConfig(
           true,
           true,
           true,
           true,
           true,
           emptyList = v_2.d,
           emptyList,
           emptyList,
           emptyList,
           emptyList,
           true
        );
    }
}

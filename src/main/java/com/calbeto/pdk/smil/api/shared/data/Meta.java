package com.calbeto.pdk.smil.api.shared.data;

/**
 * A meta tag of the SMIL head: its name and content attributes.
 */
public class Meta {
    private final String name;
    private final String content;

    public Meta(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}

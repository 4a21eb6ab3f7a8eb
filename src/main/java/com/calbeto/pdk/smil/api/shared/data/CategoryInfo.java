package com.calbeto.pdk.smil.api.shared.data;

/**
 * A category of a clip: its name, its label and the scheme it belongs to.
 */
public class CategoryInfo {
    private String name;
    private String label;
    private String scheme;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}

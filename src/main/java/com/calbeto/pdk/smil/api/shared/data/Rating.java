package com.calbeto.pdk.smil.api.shared.data;

import java.util.List;

/**
 * A rating of a clip, such as "TV-14", with its scheme and its sub-ratings ("D", "L").
 */
public class Rating {
    private String scheme;
    private String rating;
    private List<String> subRatings;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public List<String> getSubRatings() {
        return subRatings;
    }

    public void setSubRatings(List<String> subRatings) {
        this.subRatings = subRatings;
    }
}

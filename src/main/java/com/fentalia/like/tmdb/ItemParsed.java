package com.fentalia.like.tmdb;

import androidx.annotation.Keep;

/**
 * One list entry: the item's path (id) and its two image URLs. The list cache stores these
 * fields as JSON under the same names.
 */
@Keep
public class ItemParsed {

    private String id, image1, image2;

    public ItemParsed(String id, String image1, String image2) {
        this.id = id;
        this.image1 = image1;
        this.image2 = image2;
    }

    public String getId() {
        return id;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }
}

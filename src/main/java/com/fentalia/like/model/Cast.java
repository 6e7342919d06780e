/*
 * Serializable holder for one cast member, with public name, character and img fields plus getters
 * and setters for each.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Cast implements Serializable {
    public String character;
    public String name;
    public String img;

    /**
     * The parameter order is name, character, img, which differs from the field order. Callers
     * passing arguments by field order would swap name and character.
     */
    public Cast(String name, String character, String img) {
        this.character = character;
        this.name = name;
        this.img = img;
    }

    public String getCharacter() {
        return character;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }
}

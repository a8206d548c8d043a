/*
 * Carries one row of table image in package-visible fields, which the tests read directly; only
 * image has a getter.
 */
package com.telvatec.formula;

/**
 * One row of table image.
 */
public class getsetadapter {

    String id;
    String image;
    String name;
    String main_category;
    String fav;

    public String getImage() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMain_category(String main_category) {
        this.main_category = main_category;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}

package com.melraro.ahl.Design.vodafone_home_menu;

/**
 * One tile of the home grid: a title and a drawable resource id.
 */
public class Item {
    private String title;
    private int image;

    public Item(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}

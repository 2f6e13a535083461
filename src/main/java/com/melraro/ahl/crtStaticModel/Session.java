package com.melraro.ahl.crtStaticModel;

/**
 * A fixed list entry: a drawable resource id and a title.
 */
public class Session {
    public int image;
    public String title;

    public Session(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

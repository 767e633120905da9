/*
 * Mutable grid cell holding an int image and a name, written and read through plain setters and
 * getters.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 培训考试宫格 (image 为 drawable 资源 id)
 */
public class TrainingGridBean {

    private int image;
    private String name;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

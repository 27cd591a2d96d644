/*
 * Serializable so that a whole ArrayList of rows can travel in a Bundle to PlayVideoActivity. The
 * constructor sets only title and thumbnail URL, so id, position and playing are filled in
 * afterwards.
 */
package com.galteto.adapters;

import java.io.Serializable;

/**
 * One video of a list. position is its index in that list, and playing marks the row that plays
 * now.
 */
public class VideoItem implements Serializable {
    public String title;
    public String thumbnailUrl;
    public String id;
    public int position;
    public boolean playing;

    public VideoItem(String title, String thumbnailUrl) {
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
    }
}

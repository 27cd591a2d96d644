/*
 * PlayVideoActivity implements it, so changeItem marks that row and plays it.
 */
package com.galteto.Observer;

/**
 * Told which row of a video list plays now.
 */
public interface ItemPlayListener {
    void changeItem(int newPos);
}

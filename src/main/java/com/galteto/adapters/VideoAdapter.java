/*
 * Serves a list of VideoItem to a RecyclerView and also tracks which entry is playing, choosing
 * the next or previous entry for playback. changeItem moves the playing flag and records the prior
 * index. getNextVideo and getBackVideo go through changeItem, following the repeat and shuffle
 * toggles. Each holder receives the adapter's own list, so a tap can pass the whole list on.
 */
package com.galteto.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galteto.Observer.ItemPlayListener;
import com.galteto.playtubefree.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> implements Serializable, ItemPlayListener {
    private ArrayList<VideoItem> items = new ArrayList<>();
    /**
     * Index of the playing item; previous holds the index before the last changeItem, which is a
     * one-step history.
     */
    private int currentPos = 0;
    private int previous = 0;
    public boolean isRepeat = false;
    public boolean isShuffle = false;
    private Activity activity;

    public VideoAdapter(Activity activity) {
        this.activity = activity;
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(view, activity, items);
    }


    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        holder.setVideoItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void add(VideoItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<VideoItem> list) {
        // The adapter's own list is refilled, so holders created earlier pass on the new items.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void changeItem(int newPos) {
        items.get(currentPos).playing = false;
        items.get(newPos).playing = true;
        previous = currentPos;
        currentPos = newPos;
        notifyDataSetChanged();
    }

    public VideoItem getCurrentItem() {
        return items.get(currentPos);
    }

    /**
     * Back goes only one step. After playing A then B, back returns A and sets previous to B, so a
     * second back returns B again.
     */
    public VideoItem getBackVideo() {
        VideoItem returnItem;
        if (isRepeat) {
            returnItem = items.get(currentPos);
        } else {
            returnItem = items.get(previous);
            changeItem(previous);
        }
        return returnItem;
    }

    public boolean setRepeat() {
        isRepeat = !isRepeat;
        return isRepeat;
    }

    public boolean setShuffle() {
        isShuffle = !isShuffle;
        return isShuffle;
    }

    public VideoItem getNextVideo() {
        VideoItem returnItem;
        // Repeat returns the same item and leaves the playing state and history untouched.
        if (isRepeat) {
            returnItem = items.get(currentPos);
        } else {
            if (!isShuffle) {
                // In order mode the last item wraps to the first. With 4 items, position 3 moves
                // to 0.
                if (currentPos < (items.size() - 1)) {
                    changeItem(currentPos + 1);
                } else {
                    changeItem(0);
                }
            } else {
                Random rand = new Random();
                int randomNum;
                // Avoid the item playing now; a single-item list has no other choice
                do {
                    randomNum = rand.nextInt(items.size());
                } while (randomNum == currentPos && items.size() > 1);
                changeItem(randomNum);
            }
            returnItem = items.get(currentPos);
        }
        return returnItem;
    }
}

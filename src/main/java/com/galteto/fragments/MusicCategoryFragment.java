/*
 * Shows a fixed list of twenty-four music genres in a vertical RecyclerView, built the same way as
 * CategoryFragment. onCreateView inflates the shared category layout, attaches a
 * LinearLayoutManager and gives a CategoryAdapter the list from generateCategories. Each entry
 * pairs a title, a second string and a drawable.
 */
package com.galteto.fragments;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galteto.adapters.CategoryAdapter;
import com.galteto.adapters.CategoryItem;
import com.galteto.playtubefree.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MusicCategoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MusicCategoryFragment extends Fragment {

    /**
     * The view and adapter fields are assigned in onCreateView and are null before the view
     * exists.
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CategoryAdapter adapter;
    private OnFragmentInteractionListener mListener;

    /**
     * The platform calls this public no-argument constructor when it recreates the fragment;
     * newInstance adds no arguments.
     */
    public MusicCategoryFragment() {
    }
    public static MusicCategoryFragment newInstance() {
        MusicCategoryFragment fragment = new MusicCategoryFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // A vertical LinearLayoutManager gives one full-width row per genre.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // generateCategories runs on every onCreateView, so each view recreation reloads all
        // twenty-four drawables.
        adapter = new CategoryAdapter(getActivity(), generateCategories());
        // The adapter is attached after the layout manager, so the RecyclerView has both once the
        // list is set.
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * Builds the entries in insertion order. Unlike CategoryFragment, the second string is
     * readable text, mostly the title followed by "music"; the Jazz & Blue entry leaves that word
     * out.
     */
    private ArrayList<CategoryItem> generateCategories() {
        ArrayList<CategoryItem> items = new ArrayList<>();
        // getActivity must be non-null for every drawable lookup below, and that holds while
        // onCreateView is running.
        items.add(new CategoryItem("Rock", "rock music", ContextCompat.getDrawable(getActivity(), R.drawable.rock)));
        items.add(new CategoryItem("Ambient", "Ambient music", ContextCompat.getDrawable(getActivity(), R.drawable.ambient)));
        items.add(new CategoryItem("Classical", "Classical music", ContextCompat.getDrawable(getActivity(), R.drawable.classical)));
        items.add(new CategoryItem("Country", "Country music", ContextCompat.getDrawable(getActivity(), R.drawable.country)));
        items.add(new CategoryItem("Dance & EDM", "Dance & EDM music", ContextCompat.getDrawable(getActivity(), R.drawable.danceedm)));
        items.add(new CategoryItem("Dancehall", "Dancehall music", ContextCompat.getDrawable(getActivity(), R.drawable.dancehall)));
        items.add(new CategoryItem("Deep House", "Deep House music", ContextCompat.getDrawable(getActivity(), R.drawable.deephouse)));
        items.add(new CategoryItem("Disco", "Disco music", ContextCompat.getDrawable(getActivity(), R.drawable.disco)));
        items.add(new CategoryItem("Drum & Bass", "Drum & Bass music", ContextCompat.getDrawable(getActivity(), R.drawable.drumbass)));
        items.add(new CategoryItem("Dubstep", "Dubstep music", ContextCompat.getDrawable(getActivity(), R.drawable.dubstep)));
        items.add(new CategoryItem("House", "House music", ContextCompat.getDrawable(getActivity(), R.drawable.house)));
        items.add(new CategoryItem("Indie", "Indie music", ContextCompat.getDrawable(getActivity(), R.drawable.indie)));
        items.add(new CategoryItem("Jazz & Blue", "Jazz & Blue", ContextCompat.getDrawable(getActivity(), R.drawable.jazzblue)));
        items.add(new CategoryItem("Latin", "Latin music", ContextCompat.getDrawable(getActivity(), R.drawable.latin)));
        items.add(new CategoryItem("Metal", "Metal music", ContextCompat.getDrawable(getActivity(), R.drawable.metal)));
        items.add(new CategoryItem("Piano", "Piano music", ContextCompat.getDrawable(getActivity(), R.drawable.piano)));
        items.add(new CategoryItem("Pop", "Pop music", ContextCompat.getDrawable(getActivity(), R.drawable.pop)));
        items.add(new CategoryItem("R&B Soul", "R&B Soul music", ContextCompat.getDrawable(getActivity(), R.drawable.rbsoul)));
        // These two entries use the drawables reagge and reaggeton, so keep those spellings when
        // editing.
        items.add(new CategoryItem("Reggae", "Reggae music", ContextCompat.getDrawable(getActivity(), R.drawable.reagge)));
        items.add(new CategoryItem("Reggaeton", "Reggaeton music", ContextCompat.getDrawable(getActivity(), R.drawable.reaggeton)));
        items.add(new CategoryItem("Techno", "Techno music", ContextCompat.getDrawable(getActivity(), R.drawable.techno)));
        items.add(new CategoryItem("Trance", "Trance music", ContextCompat.getDrawable(getActivity(), R.drawable.trance)));
        items.add(new CategoryItem("Trap", "Trap music", ContextCompat.getDrawable(getActivity(), R.drawable.trap)));
        // This is the last of the twenty-four entries. Adding a genre needs a new line here and a
        // matching drawable resource.
        items.add(new CategoryItem("Triphop", "Triphop music", ContextCompat.getDrawable(getActivity(), R.drawable.triphop)));
        return items;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}

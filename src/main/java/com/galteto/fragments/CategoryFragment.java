/*
 * Shows a fixed list of ten categories in a vertical RecyclerView. onCreateView inflates the
 * layout, attaches a LinearLayoutManager and gives a CategoryAdapter the list built by
 * generateCategories. Each entry pairs a title, an identifier string and a drawable.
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
 * Use the {@link CategoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CategoryFragment extends Fragment {

    /**
     * The view and adapter fields are assigned in onCreateView and stay null until it runs.
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CategoryAdapter adapter;
    private OnFragmentInteractionListener mListener;

    /**
     * The platform uses this public no-argument constructor to recreate the fragment. newInstance
     * only calls it and sets no arguments.
     */
    public CategoryFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment CategoryFragment.
     */

    public static CategoryFragment newInstance() {
        CategoryFragment fragment = new CategoryFragment();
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
        // The linear layout manager lays the categories out as a vertical, one-per-row list.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The category list is rebuilt on every onCreateView, so all ten drawables load again each
        // time the view is recreated.
        adapter = new CategoryAdapter(getActivity(), generateCategories());
        // The layout manager is attached before the adapter, so the RecyclerView has both once the
        // list is set.
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * Builds the entries in insertion order, which is the order handed to the adapter. getActivity
     * must be non-null for the drawable lookups, and that holds while onCreateView is running.
     */
    private ArrayList<CategoryItem> generateCategories() {
        ArrayList<CategoryItem> items = new ArrayList<>();
        // To add a category, add a line here with its title, identifier string and a drawable
        // resource; the identifier strings are kept exactly as written.
        items.add(new CategoryItem("ABC SONGS", "PL7qdxbRq1bEW8LGwJ-IUbcoutvVPoWk0T", ContextCompat.getDrawable(getActivity(), R.drawable.abcsongs)));
        items.add(new CategoryItem("PHONICS SONGS", "PL7qdxbRq1bEUeDdsajaRhwxzHGgtE7PjW", ContextCompat.getDrawable(getActivity(), R.drawable.phonicssong)));
        items.add(new CategoryItem("COLORS SONGS", "PL7qdxbRq1bEVxyjSGKtjNeXjxJ87MbQ7q", ContextCompat.getDrawable(getActivity(), R.drawable.colorsong)));
        items.add(new CategoryItem("SHAPES SONGS", "PL7qdxbRq1bEWMjKzFacLJS_NhLB8D73c5", ContextCompat.getDrawable(getActivity(), R.drawable.shapesong)));
        items.add(new CategoryItem("SONGS FOR KIDS", "PL7qdxbRq1bEWuia4WRi6-Zss2drnL3MRO", ContextCompat.getDrawable(getActivity(), R.drawable.songforkid)));
        items.add(new CategoryItem("FAIRY TALES FOR KIDS", "PL7qdxbRq1bEXybpYlZsNcKhKIzdDMushD", ContextCompat.getDrawable(getActivity(), R.drawable.farietale)));
        items.add(new CategoryItem("FOLKTALES FOR KIDS", "PL7qdxbRq1bEV3vmy33k9GPd2XZ_W-aqzb", ContextCompat.getDrawable(getActivity(), R.drawable.folktale)));
        items.add(new CategoryItem("CARTOONS FOR KIDS", "PL7qdxbRq1bEXV9xvO7wdMv2-TI3tQDDR0", ContextCompat.getDrawable(getActivity(), R.drawable.cartoonsong)));
        items.add(new CategoryItem("MUSIC FOR KIDS", "PL7qdxbRq1bEWTtP0FN08gQOjvguoCPhRc", ContextCompat.getDrawable(getActivity(), R.drawable.musicforkids)));
        items.add(new CategoryItem("MATHS FOR KIDS", "PL7qdxbRq1bEXX2sqezJ2xxl_Os1ZQ_JUg", ContextCompat.getDrawable(getActivity(), R.drawable.mathforkids)));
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

/*
 * Shows a fixed list of ten video categories in a vertical RecyclerView. Each category pairs a
 * display title, a playlist identifier string and a drawable from resources, and the list is built
 * each time the view is created and passed to CategoryAdapter along with the host activity. The
 * listener reference is cleared when the fragment detaches.
 */
package com.eldanix.fragments;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldanix.adapters.CategoryAdapter;
import com.eldanix.adapters.CategoryItem;
import com.eldanix.englishforkids.R;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CategoryAdapter adapter;

    public CategoryFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so nothing is put in the fragment's arguments bundle.
     */
    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView= inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView=rootView.findViewById(R.id.recyclerView);
        layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // generateCategories needs getActivity for the drawables, so it is only safe to call while
        // the fragment is attached, as it is during onCreateView.
        adapter=new CategoryAdapter(getActivity(),generateCategories());
        recyclerView.setAdapter(adapter);
        return rootView;
    }
    /**
     * The order of additions is the order shown in the list, and each identifier string is passed
     * to CategoryItem exactly as written.
     */
    private ArrayList<CategoryItem> generateCategories(){
        ArrayList<CategoryItem> arr=new ArrayList<>();
        arr.add(new CategoryItem("ABC SONGS","PL7qdxbRq1bEW8LGwJ-IUbcoutvVPoWk0T", ContextCompat.getDrawable(getActivity(),R.drawable.abcsongs)));
        arr.add(new CategoryItem("PHONICS SONGS","PL7qdxbRq1bEUeDdsajaRhwxzHGgtE7PjW", ContextCompat.getDrawable(getActivity(),R.drawable.phonicssong)));
        arr.add(new CategoryItem("COLORS SONGS","PL7qdxbRq1bEVxyjSGKtjNeXjxJ87MbQ7q", ContextCompat.getDrawable(getActivity(),R.drawable.colorsong)));
        arr.add(new CategoryItem("SHAPES SONGS","PL7qdxbRq1bEWMjKzFacLJS_NhLB8D73c5", ContextCompat.getDrawable(getActivity(),R.drawable.shapesong)));
        arr.add(new CategoryItem("SONGS FOR KIDS","PL7qdxbRq1bEWuia4WRi6-Zss2drnL3MRO", ContextCompat.getDrawable(getActivity(),R.drawable.songforkid)));
        arr.add(new CategoryItem("FAIRY TALES FOR KIDS","PL7qdxbRq1bEXybpYlZsNcKhKIzdDMushD", ContextCompat.getDrawable(getActivity(),R.drawable.farietale)));
        arr.add(new CategoryItem("FOLKTALES FOR KIDS","PL7qdxbRq1bEV3vmy33k9GPd2XZ_W-aqzb", ContextCompat.getDrawable(getActivity(),R.drawable.folktale)));
        arr.add(new CategoryItem("CARTOONS FOR KIDS","PL7qdxbRq1bEXV9xvO7wdMv2-TI3tQDDR0", ContextCompat.getDrawable(getActivity(),R.drawable.cartoonsong)));
        arr.add(new CategoryItem("MUSIC FOR KIDS","PL7qdxbRq1bEWTtP0FN08gQOjvguoCPhRc", ContextCompat.getDrawable(getActivity(),R.drawable.musicforkids)));
        arr.add(new CategoryItem("MATHS FOR KIDS","PL7qdxbRq1bEXX2sqezJ2xxl_Os1ZQ_JUg", ContextCompat.getDrawable(getActivity(),R.drawable.mathforkids)));
        return arr;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference here keeps the detached host from being held through this
        // fragment.
        mListener = null;
    }

    /**
     * Lets a host receive a Uri from this fragment through onFragmentInteraction.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

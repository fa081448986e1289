/*
 * Shows a grid of recommended brands passed in at creation. newInstance stores the position and
 * the list in the argument bundle, and onCreate reads the list back from those arguments.
 * onCreateView binds the list to a BrandGridAdapter and adds item-click and scroll listeners that
 * receive this fragment.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import net.pridera.framework.util.Logger;

import java.util.ArrayList;

final class RecommendFragment extends Fragment {
    /**
     * Serializable list read in onCreate; onCreateView reads its size, so it must already be set
     * by then.
     */
    ArrayList recommendList;

    public RecommendFragment() {
    }

    /**
     * Create the fragment here rather than with the constructor, because onCreate reads the list
     * from these arguments.
     */
    public static RecommendFragment newInstance(int i, ArrayList recommendArrList) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putInt("position", i);
        args.putSerializable("recommendList", recommendArrList);
        fragment.setArguments(args);
        return fragment;
    }

    // Builds the grid of recommended items.
    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View localView = paramLayoutInflater.inflate(R.layout.grid, paramViewGroup, false);
        GridView gridView = (GridView) localView.findViewById(R.id.gridView);
        Logger.d("recommendArrList.size:" + recommendList.size());
        // The adapter receives the application context, not the activity.
        gridView.setAdapter(new BrandGridAdapter(getActivity().getApplicationContext(), recommendList));
        gridView.setOnItemClickListener(new BrandItemClickListener(this));
        gridView.setOnScrollListener(new AttentionScrollListener(this));
        return localView;
    }

    // Takes the list from the arguments, which are kept when the fragment is recreated.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            recommendList = (ArrayList) getArguments().getSerializable("recommendList");
            return;
        }
        recommendList = (ArrayList) getArguments().getSerializable("recommendList");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}

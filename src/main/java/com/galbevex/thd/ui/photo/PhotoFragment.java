/*
 * Shows one category's photos as a two-column grid and opens the full-screen viewer when a photo
 * is tapped. newInstance stores the image list both in a field and in the argument bundle.
 * lazyLoad reads the list back, collects each item's file location and wires the adapter. A tap
 * passes the tapped index and the whole location list to PhotoActivity.
 */
package com.galbevex.thd.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.bean.BannerBean;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.wheel.recyclerview.LoadMoreListener;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment {
    @BindView(R.id.photo_recyclerview)
    RecyclerView  recyclerView;
    private PhotoAdapter adapter;
    private int position;
    private ArrayList<String> photoPaths = new ArrayList<>();
    private    List<BannerBean> slidesBeans;

    @Override
    protected void configure(Object... objects) {
        super.configure(true);
    }

    public static PhotoFragment newInstance(List<BannerBean> data, int position) {
        PhotoFragment fragment = new PhotoFragment();
        fragment.position = position;
        fragment.slidesBeans = data;
        Bundle bundle = new Bundle();
        // The cast requires the passed list to be Serializable. Fragment arguments are restored
        // when the fragment is recreated, unlike the plain field.
        bundle.putSerializable("ImgsBean", (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoading();
    }

    @Override
    protected void lazyLoad() {
        if (getArguments() != null) {
            // The arguments take precedence over the field. If neither is set, the empty state is
            // shown and no adapter is attached.
            slidesBeans = (List<BannerBean> ) getArguments().getSerializable("ImgsBean");
        }
        if (slidesBeans == null) {
            showEmpty();
            return;
        }
        showContent();
        for (int i = 0; i < slidesBeans.size(); i++) {
            photoPaths.add(slidesBeans.get(i). fileLocation);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new ItemDivider(0, DensityUtils.dp2px(context, 8.0F)));
        adapter = new PhotoAdapter(photoPaths);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(pos -> openPhoto(pos));
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            protected void onLoadMore() {
            }
        });
    }

    private void openPhoto(int pos) {
        Intent intent = new Intent(context, PhotoActivity.class);
        // The keys "pos" and "list" must match what PhotoActivity reads, and pos indexes into the
        // same photoPaths list the grid shows.
        intent.putExtra("pos", pos);
        intent.putStringArrayListExtra("list", photoPaths);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo;
    }
}

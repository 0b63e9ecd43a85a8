package com.galbevex.thd.ui.evaluate.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.EvaluateBean;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 *     desc  : 评价列表
 * </pre>
 */
public class EvaluateAdapter extends BaseAdapter<EvaluateBean.GoodsEvaluateBean.EvaluateConBean> {

    private Context context;
    private RecyclerView recyclerView;
    private List<EvaluateBean.GoodsEvaluateBean.EvaluateConBean> evaluates;
    private SellerReplyAdapter replyAdapter;

    public EvaluateAdapter(Context context, List<EvaluateBean.GoodsEvaluateBean.EvaluateConBean> evaluateList) {
        super(evaluateList, R.layout.item_evaluate);
        this.context = context;
        this.evaluates = evaluateList;
    }

    @Override
    protected void convert(BaseViewHolder holder, int pos) {
        holder.setTextIfValid(R.id.evaluate_username, evaluates.get(pos).userName);
        holder.setTextIfValid(R.id.evaluate_time, evaluates.get(pos).evaluateDate);
        holder.setTextIfValid(R.id.evaluate_con, evaluates.get(pos).evaluateContent);

        holder.loadImageWithPlaceholder(R.id.evaluate_userimg, evaluates.get(pos).headImg, R.drawable.default_user_head);

        bindReplies(holder, pos);
    }

    private void bindReplies(BaseViewHolder holder, int pos) {
        recyclerView = (RecyclerView) holder.findView(R.id.evaluate_recyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        replyAdapter = new SellerReplyAdapter(context, evaluates.get(pos).evalImgList, evaluates.get(pos).sellerReplyList);
        recyclerView.setAdapter(replyAdapter);
    }
}

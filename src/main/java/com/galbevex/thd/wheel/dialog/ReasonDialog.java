/*
 * Bottom sheet that lists reasons and marks the selected one with a check icon. The constructor
 * inflates the content, onCreate docks the window at the bottom at full width, and setupList sizes
 * the list and binds the adapter. Tapping a row updates the selection, redraws the list, reports
 * the position to the listener and dismisses after 300 ms. setSelectedReason relies on
 * recyclerView, which exists only once onCreate has run.
 */
package com.galbevex.thd.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.utils.DensityUtils;

import java.util.List;
import java.util.Objects;

public class ReasonDialog extends Dialog {
    private List<String> reasons;
    private View contentView;
    private RecyclerView recyclerView;
    private final Context context;
    /**
     * Must not be null, because bindReason calls selectedReason.equals on every row.
     */
    private String selectedReason="";
    private final BottomListDialog.ItemClickListener listener;

    public ReasonDialog(@NonNull Context context, List<String> reasons, String selectedReason, BottomListDialog.ItemClickListener listener) {
        super(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_aswrite_reason, null, false);
        this.reasons = reasons;
        this.selectedReason = selectedReason;
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedReason(String selectedReason) {
        this.selectedReason = selectedReason;
        // Calling this before the dialog is first shown fails, because recyclerView is still null.
        recyclerView.getAdapter().notifyDataSetChanged()
        ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // requireNonNull fails fast if the dialog has no window.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setupList(contentView);
    }

    private void setupList(View contentView) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // at most six rows are shown, longer lists scroll
        if (reasons.size() > 6) {
            layoutParams.height = DensityUtils.dp2px(context, 360);
        }
        else {
            layoutParams.height = DensityUtils.dp2px(context, 60 * reasons.size());
        }
        recyclerView.setLayoutParams(layoutParams);

        findViewById(R.id.housetype_iv_dis).setOnClickListener(v -> onCloseClicked(v));

        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_aswrite_reason, reasons) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindReason(helper, item);
            }

            protected void bindReason(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_content, item);
                // Selection is matched by string equality, so duplicate reasons are all shown as
                // checked.
                helper.setImageResource(R.id.iv, selectedReason.equals(item) ? R.drawable.checked_shop : R.drawable.unchecked_shop);
            }
        });
        ((BaseQuickAdapter) recyclerView.getAdapter()).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener, taps do nothing: the selection does not change and the
                // dialog stays open.
                if (ReasonDialog.this.listener != null) {
                    // The selection is updated and redrawn before the listener is told, and the
                    // listener receives only the position, not the text.
                    selectedReason = reasons.get(position);
                    adapter.notifyDataSetChanged();
                    ReasonDialog.this.listener.onItemClick(position);
                    // The delay leaves time for the new check icon to show before the dialog
                    // closes.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ReasonDialog.this.dismiss();
                        }
                    }, 300);
                }
            }
        });
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}

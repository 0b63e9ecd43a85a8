// Stand-in for com.ctetin.expandabletextviewlibrary.ExpandableTextView (library ExpandableTextView, not served):
// a TextView showing its content cut to a few lines; a tap reports the state to the listener and, when asked
// to, expands or contracts the text.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends AppCompatTextView {
    private static final int LIMIT_LINES = 4;
    private StatusType mStatus = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener mListener;
    private boolean mNeedRealExpandOrContract = true;

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(LIMIT_LINES);
        setOnClickListener(v -> {
            StatusType action = mStatus == StatusType.STATUS_CONTRACT ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT;
            if (mNeedRealExpandOrContract) {
                mStatus = action;
                setMaxLines(mStatus == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : LIMIT_LINES);
            }
            if (mListener != null) mListener.onClick(action);
        });
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener, boolean needRealExpandOrContract) {
        mListener = listener;
        mNeedRealExpandOrContract = needRealExpandOrContract;
    }
}

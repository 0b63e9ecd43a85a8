/*
 * Shows a dialog whose text view renders HTML equity text given at construction; tapping the close
 * view dismisses it.
 */
package com.galbevex.thd.ui.vipcenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.R;

public class EquityExplainDialog extends Dialog {

    private Context context;
    private String equityText;

    public EquityExplainDialog(@NonNull Context context, String equityText) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.equityText = equityText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity_explain);
        initView();
    }

    private void initView() {
        findViewById(R.id.dis).setOnClickListener(this::onCloseClick);
        TextView tv_equity_explain = findViewById(R.id.tv_equity_explain);
        // Decodes twice: the inner pass turns escaped entities into markup text, and the outer
        // pass renders that markup. Null text becomes an empty string before either pass.
        tv_equity_explain.setText(Html.fromHtml(Html.fromHtml(equityText == null?"":equityText).toString()));
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}

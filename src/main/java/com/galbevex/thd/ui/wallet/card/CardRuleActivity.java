/*
 * Shows the card rules text passed as the textStr extra in a single TextView, with the header's
 * left action closing the screen.
 */
package com.galbevex.thd.ui.wallet.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;

public class CardRuleActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.text)
    TextView text;


    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
        String textStr = getIntent().getStringExtra("textStr");
        // textStr is null when the detail screen had no remarks to send; the TextView then shows
        // empty text.
        text.setText(textStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_rule;
    }


    private void onBackClick(View view) {
        finish();
    }
}

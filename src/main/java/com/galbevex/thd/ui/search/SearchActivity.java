/*
 * Runs a goods search screen with two modes: a suggestion mode that shows keyword suggestions and
 * saved history chips while typing, and a result mode that shows a paged goods list. Typing asks
 * the presenter for suggestions, while submitting through the button, the keyboard action, a chip
 * or a suggestion goes through search(), which saves history and requests page 1. The presenter
 * answers through onDataLoaded or onError, and scrolling requests further pages. The checked radio
 * button sets searchType, which picks both the kind of goods requested and the detail screen
 * opened on a tap.
 */
package com.galbevex.thd.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.recyclerview.LoadMoreListener;
import com.galbevex.thd.wheel.recyclerview.divider.StaggeredItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.View2 {
    @BindView(R.id.search_edit)
    ClearEditText et_con;
    @BindView(R.id.search_loading)
    TextView tv_loading;
    @BindView(R.id.search_nadata)
    TextView tv_nadata;
    @BindView(R.id.search_sure)
    TextView tv_sure;
    @BindView(R.id.search_more)
    CustomTextView search_more;
    @BindView(R.id.statusBar)
    Space statusBar;

    @BindView(R.id.search_flow)
    SearchFlowLayout flowLayout;
    @BindView(R.id.search_linear)
    LinearLayout linear_search;
    @BindView(R.id.recyclerview_keyword)
    RecyclerView keywordRecycler;
    @BindView(R.id.recyclerview_list)
    RecyclerView listRecycler;

    @BindView(R.id.activity_search_rg)
    RadioGroup radioGroup;

    private String keyword;
    private SearchHAdapter keywordAdapter;
    private List<SearchBean> keywords = new ArrayList<>();
    private SearchInfoAdapter resultAdapter;
    private List<HomeBean.ShopInfoBean> results = new ArrayList<>();

    /**
     * Mirrors the edit field's focus. search() drops the focus, which makes back and a tap on the
     * field return to suggestion mode instead of closing the screen.
     */
    private boolean focused = true;
    // 1-based index of the checked radio button; selects the kind of goods searched
    private int searchType=1;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected SearchPresenter newPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);

        et_con.setFocusable(true);
        et_con.setFocusableInTouchMode(true);
        et_con.requestFocus();



        // The first button is checked before the listener is attached, so this initial check does
        // not trigger a search.
        final RadioButton radioButton=(RadioButton) radioGroup.getChildAt(0);
        radioButton.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The type is the button's 1-based position, so checking the third child gives
                // index 2 and searchType 3.
                int indexChild=radioGroup.indexOfChild(findViewById(checkedId))+1;
                searchType=indexChild;
                // With an empty field it returns to suggestion mode, and if the failure message is
                // showing it hides that along with the history panel. With text present it repeats
                // the search under the new type.
                if (ValidationUtils.isEmpty(et_con.getText().toString())){
                    keywordAdapter.clearData();

                    tv_sure.setVisibility(View.VISIBLE);
                    listRecycler.setVisibility(View.GONE);
                    keywordRecycler.setVisibility(View.VISIBLE);

                    if (tv_loading.getVisibility() == View.VISIBLE) {
                        linear_search.setVisibility(View.GONE);
                        tv_loading.setVisibility(View.GONE);
                    } else {
                        linear_search.setVisibility(View.VISIBLE);
                    }


                }else {
                    resultAdapter.setSearchType(searchType);
                    search(et_con.getText().toString());
                }
                keywordAdapter.clearData();
            }
        });



        keywordAdapter = new SearchHAdapter(keywords, "", this);
        keywordRecycler.setAdapter(keywordAdapter);

        // The adapter gets the type at creation, which is always 1 here. Later changes are passed
        // through setSearchType.
        resultAdapter = new SearchInfoAdapter(context, results,searchType);
        listRecycler.addItemDecoration(new StaggeredItemDivider(this));
        listRecycler.setAdapter(resultAdapter);

        onDelayedSuccess();

    }

    /**
     * Rebuilds the history chips from storage, so it is called again after every save and every
     * expand or collapse.
     */
    private void onDelayedSuccess() {
        List<String> keywords = SpUtils.getSearchHistory();
        flowLayout.removeAllViews();
        for (int i = 0; i < keywords.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.history_text, null, false);
            TextView textView = view.findViewById(R.id.history_text);
            // Long entries are shortened for display only, so a 12-character entry shows its first
            // 10 characters plus "...". The click still searches the full entry.
            if (keywords.get(i).length() > 10) {
                textView.setText(keywords.get(i).substring(0, 10) + "...");
            } else {
                textView.setText(keywords.get(i));
            }
            final int finalI = i;
            textView.setOnClickListener(view1 -> onHistoryClick(keywords, finalI, view1));
            flowLayout.addView(view);
        }
    }

    /**
     * Reads from the list captured when the chips were built, so the index matches the chip order
     * of that build.
     */
    private void onHistoryClick(List<String> keywords, int finalI, View view1) {
        search(keywords.get(finalI));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initListeners() {
        flowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // When the layout neither overflows nor is fully shown, and it has chips, the
                // toggle's visibility is left as it was.
                if (flowLayout.isOverFlow()) {
                    search_more.setVisibility(View.VISIBLE);
                } else if (flowLayout.isAllShown() || flowLayout.getChildCount() == 0) {
                    search_more.setVisibility(View.GONE);
                }
            }
        });
        search_more.setOnClickListener(this::onMoreClick);
        keywordAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener) i -> onKeywordClick(i));
        resultAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener) i -> onGoodsClick(i));
        et_con.setTextListener(editable -> onTextChanged(editable));
        et_con.setOnFocusChangeListener((v, b) -> onFocusChanged(v, b));

        listRecycler.addOnScrollListener(new LoadMoreListener() {
            @Override
            protected void onLoadMore() {
                // Advances the page count inherited from the base class, then asks for that page
                // with the current trimmed text and type. onDataLoaded appends it because the page
                // is above 1.
                page++;
                ((SearchPresenter) presenter).searchGoods(context, et_con.getText().toString().trim(), page,searchType);
            }
        });
    }

    /**
     * Switches between the two labels and flips the layout's limit, so the current label is the
     * only record of the state. The chips are then rebuilt under the new limit.
     */
    private void onMoreClick(View view) {
        if ("更多搜素历史".equals(search_more.getText().toString())) {
            search_more.setText("收起搜素历史");
            search_more.setDrawableRight(R.drawable.arrow_up1);
            flowLayout.setLimit(false);
        } else {
            search_more.setText("更多搜素历史");
            search_more.setDrawableRight(R.drawable.arrow_down1);
            flowLayout.setLimit(true);
        }
        onDelayedSuccess();
    }

    private void onKeywordClick(int i) {
        search(keywordAdapter.getData().get(i).spuName);
    }

    /**
     * Each type opens its own detail screen with its own identifier extra from the tapped record.
     * Type 2 turns spuId into a string, and any type outside 1 to 4 opens nothing.
     */
    private void onGoodsClick(int i) {
        switch (searchType){

            case 1:
                Intent intent = new Intent(context, ServiceShopDetailActivity.class);
                intent.putExtra("goodsNo",resultAdapter.getData().get(i).goodsNo);
                context.startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent(context, ShopDetailActivity.class);
                intent2.putExtra("spuId", "" + resultAdapter.getData().get(i).spuId);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(context, BigGiftDetailActivity.class);
                intent3.putExtra("comboGoodsNo",resultAdapter.getData().get(i).comboGoodsNo);
                context.startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent();
                intent4.setClass(context, IntegralDetailActivity.class);
                intent4.putExtra("integralGoodsNo", resultAdapter.getData().get(i).integralGoodsNo);
                context.startActivity(intent4);
                break;
        }


    }

    /**
     * Empty text restores suggestion mode as the radio listener does, while any text hides the
     * history and the list and requests suggestions for the untrimmed text. Suggestions arrive
     * later in onDataLoaded with flag 0.
     */
    private void onTextChanged(Editable editable) {
        keyword = editable.toString();
        if (TextUtils.isEmpty(keyword)) {
            keywordAdapter.clearData();

            tv_sure.setVisibility(View.VISIBLE);
            listRecycler.setVisibility(View.GONE);
            keywordRecycler.setVisibility(View.VISIBLE);

            if (tv_loading.getVisibility() == View.VISIBLE) {
                linear_search.setVisibility(View.GONE);
                tv_loading.setVisibility(View.GONE);
            } else {
                linear_search.setVisibility(View.VISIBLE);
            }
        } else {
            linear_search.setVisibility(View.GONE);
            listRecycler.setVisibility(View.GONE);
            ((SearchPresenter) presenter).searchKeywords(context, et_con.getText().toString(),searchType);
        }
        keywordRecycler.scrollToPosition(0);
    }

    private void onFocusChanged(View view, boolean b) {
        focused = b;
    }

    /**
     * In result mode this returns to input instead of finishing, and onKeyDown gives the hardware
     * back key the same rule.
     */
    @OnClick(R.id.search_back)
    public void back() {
        if (focused) {
            finish();
        } else {
            showSearchInput(et_con);
        }
    }

    @OnClick(R.id.search_edit)
    public void edit() {
        if (!focused) {
            showSearchInput(et_con);
        }
    }
    @OnClick(R.id.search_sure)
    public void sure() {
        search(et_con.getText().toString().trim());
    }

    @OnEditorAction(R.id.search_edit)
    public boolean keyboard(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(et_con.getText().toString().trim());
            return true;
        }
        return false;
    }

    @OnClick(R.id.search_delete)
    public void delete() {
        // The confirm dialog appears only when stored history exists.
        if (SpUtils.getSearchHistory().size() > 0) {
            new HintDialog(context, "确定删除全部历史记录?", (dialog, b) -> onClearConfirmed(dialog, b)).show();
        }
    }

    private void onClearConfirmed(Dialog dialog, boolean bool) {
        if (bool) {
            dialog.dismiss();
            SpUtils.clearSearchHistory();
            flowLayout.removeAllViews();
            // Resets the toggle to its collapsed state, using the same label onMoreClick checks.
            flowLayout.setOverFlow(false);
            search_more.setText("更多搜素历史");
            search_more.setDrawableRight(R.drawable.arrow_down1);
            flowLayout.setLimit(true);
        }
    }

    // flag 0: keyword suggestions, flag 1: a page of goods
    @Override
    public <T> void onDataLoaded(T t, int flag) {
        // Any reply hides the loading or failure text.
        tv_loading.setVisibility(View.GONE);
        if (flag == 0) {
            keywords = (List<SearchBean>) t;
            // New suggestions replace the adapter data only when the list is non-empty and the
            // field still has text. Otherwise the adapter keeps its previous rows.
            if (!ValidationUtils.isEmpty(keywords)) {
                if (!TextUtils.isEmpty(keyword)) {
                    keywordAdapter.setKeyword(keyword);
                    keywordAdapter.replaceData(keywords);
                }
            }
            // The history panel appears only when no suggestion rows remain and the field is
            // empty.
            if (keywordAdapter.getData().size() <= 0 && ValidationUtils.isEmpty(et_con)) {
                linear_search.setVisibility(View.VISIBLE);
            } else {
                linear_search.setVisibility(View.GONE);
            }
        } else if (flag == 1) {
            // Page 1 clears the old results and scrolls to the top, and later pages are appended.
            // The empty message shows only when the whole accumulated list is empty.
            results = ((ShopListBean) t).records;
            if (page == 1) {
                resultAdapter.clearData();
                listRecycler.scrollToPosition(0);
            }

            resultAdapter.addData(results);

            if (ValidationUtils.isEmpty(resultAdapter.getData())) {
                tv_nadata.setVisibility(View.VISIBLE);
            } else {
                tv_sure.setVisibility(View.GONE);
                tv_nadata.setVisibility(View.GONE);
                linear_search.setVisibility(View.GONE);
                listRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(ThdException e) {
        ToastUtils.showShortSafe(e.message);
        // Reuses the loading text view to show the failure text. The empty-text paths check that
        // view's visibility so they can hide both it and the history panel.
        linear_search.setVisibility(View.GONE);
        tv_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载失败");
    }


    /**
     * Makes the field focusable again, because search() turned that off, then puts the cursor at
     * the end and asks for the keyboard. It also drops the results and returns to suggestion mode,
     * where history shows only when there are no suggestions.
     */
    public void showSearchInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 1);
        resultAdapter.clearData();
        tv_loading.setVisibility(View.GONE);
        tv_nadata.setVisibility(View.GONE);

        tv_sure.setVisibility(View.VISIBLE);
        linear_search.setVisibility(View.GONE);
        keywordRecycler.setVisibility(View.VISIBLE);
        listRecycler.setVisibility(View.GONE);
        if (ValidationUtils.isEmpty(keywordAdapter.getData())) {
            linear_search.setVisibility(View.VISIBLE);
        } else {
            linear_search.setVisibility(View.GONE);
        }
    }


    /**
     * Switches to result mode and always resets the page to 1, even for blank input. Removing
     * focusability clears the field's focus, so focused becomes false.
     */
    protected void search(String str) {
        page = 1;
        et_con.setFocusable(false);

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (null != view) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        tv_sure.setVisibility(android.view.View.GONE);
        linear_search.setVisibility(android.view.View.GONE);
        keywordRecycler.setVisibility(android.view.View.GONE);
        listRecycler.setVisibility(android.view.View.VISIBLE);

        et_con.setText(str.trim());

        // Blank input only changes the view: it sends no request and saves no history.
        if (!ValidationUtils.isEmpty(str.trim())) {

            tv_loading.setText("加载中...");
            tv_loading.setVisibility(View.VISIBLE);

            ((SearchPresenter) presenter).searchGoods(context, str.trim(), page,searchType);

            // Saves the trimmed text and redraws the chips so the new entry shows at once.
            SpUtils.saveSearchHistory(et_con.getText().toString().trim());
            onDelayedSuccess();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (focused) {
                finish();
            } else {
                showSearchInput(et_con);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Builds a button bar over a row of three wheels, with one list of loaded CityBeans per wheel kept
 * in areas. Loading cascades: each successful load fills its wheel at position 0 and calls
 * onPicked, which clears the levels below and loads the next one under the picked area's areaNo,
 * so one load(0, "0") fills all three levels in turn. Scrolling a wheel re-enters the same cascade
 * from that level, and after every pick or load the selector listener gets all three selections.
 */
package com.galbevex.thd.wheel.AddressSelector;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.ui.city.CityModelImpl;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择：省、市、区三列滚轮，每级按上一级的 areaNo 从服务器取（省的上级为 "0"）。
 * 选中变化时回调 AddressSelectorListener，点确认、取消时以按钮文字回调 AddressListener
 */
public class AddressPicker extends LinearLayout {

    public interface AddressListener {
        void onAreaConfirm(String text);
    }

    private final CityModelImpl model = new CityModelImpl();
    // 持有各请求，release 时取消
    private final BasePresenter requests = new BasePresenter();
    private final WheelView[] wheels = new WheelView[3];
    private final List<List<CityBean>> areas = new ArrayList<>();
    // 每级最新请求的序号，较早请求的结果丢弃
    private final int[] serials = new int[3];
    private final AddressSelectorListener selectorListener;
    private final AddressListener addressListener;

    public AddressPicker(Context context, AddressSelectorListener selectorListener, AddressListener addressListener) {
        super(context);
        this.selectorListener = selectorListener;
        this.addressListener = addressListener;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(createButton("取消"));
        // An empty weighted view fills the space so the two buttons sit at opposite ends.
        bar.addView(new TextView(context), new LayoutParams(0, 0, 1));
        bar.addView(createButton("确认"));
        addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            int level = i;
            areas.add(new ArrayList<>());
            wheels[i] = new WheelView(context);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onPicked(level));
            row.addView(wheels[i], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row);
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        button.setText(text);
        // Both buttons report their own label, so the listener tells cancel from confirm by the
        // text.
        button.setOnClickListener(v -> {
            if (addressListener != null) addressListener.onAreaConfirm(text);
        });
        return button;
    }

    /**
     * 载入 parentNo 下的第 level 级地区
     */
    public void load(int level, String parentNo) {
        int serial = ++serials[level];
        model.fetchCitiesByParent(parentNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<CityBean>>>(requests, getContext()) {
                    @Override
                    protected void handleSuccess(BaseBean<List<CityBean>> bean) {
                        if (serial != serials[level]) return;
                        // A null data field is treated as an empty level, which leaves lower
                        // levels empty and stops the cascade.
                        List<CityBean> list = bean.data == null ? new ArrayList<>() : bean.data;
                        areas.set(level, list);
                        String[] names = new String[list.size()];
                        for (int i = 0; i < names.length; i++) names[i] = list.get(i).areaName;
                        wheels[level].setItems(names, 0, false);
                        onPicked(level);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // Failures only toast; the wheel and areas keep whatever they held, and no
                        // lower level is loaded.
                        ToastUtils.showShortSafe(e.message);
                    }
                });
    }

    /**
     * 第 level 级选定：清空下级并载入其第一级，回调当前的省、市、区
     */
    private void onPicked(int level) {
        for (int i = level + 1; i < 3; i++) {
            // Bumping the serial here drops any reply already in flight for a cleared level.
            // Example: serials[1] is 1 after the first city load; a new province pick raises it to
            // 2 here and load raises it to 3, so a late reply holding 1 is discarded.
            serials[i]++;
            areas.set(i, new ArrayList<>());
            wheels[i].setItems(new String[0], 0, false);
        }
        CityBean picked = getSelected(level);
        // The district level has no level below it, and an empty level gives no area to load
        // under.
        if (level < 2 && picked != null) load(level + 1, picked.areaNo);
        if (selectorListener != null)
            selectorListener.onAreaSelected(getSelected(0), getSelected(1), getSelected(2), null);
    }

    private CityBean getSelected(int level) {
        List<CityBean> list = areas.get(level);
        // Reads the wheel's value as an index into the level's list; an empty level gives null.
        return list.isEmpty() ? null : list.get(wheels[level].getValue());
    }

    public void release() {
        requests.detachView();
    }
}

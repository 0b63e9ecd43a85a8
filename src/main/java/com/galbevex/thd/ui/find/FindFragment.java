/*
 * Hosts the find screen: a tab strip over a ViewPager whose pages come from a tab list the
 * presenter loads, plus a floating button that opens a publish dialog. lazyLoad and onRetry share
 * one path (showLoading, then presenter.loadFindTabs), and the answer arrives in onDataLoaded with
 * request code 0, which builds one FindChildFragment per tab and then calls initTabs to link
 * TabLayout to the pager and style the custom tab views. The dialog's shoot choice asks for camera
 * and microphone permission before opening ShootActivity, and its photo choice opens the image
 * grid, whose result onActivityResult turns into extras for PublishActivity.
 */
package com.galbevex.thd.ui.find;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFPagerAdapter;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.bean.FindTabBean;
import com.galbevex.thd.ui.find.child.FindChildFragment;
import com.galbevex.thd.ui.find.findhome.FindHomeActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.publish.PublishActivity;
import com.galbevex.thd.ui.publish.ShootActivity;
import com.galbevex.thd.ui.search.SearchActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.loadsir.EmptyFindCallback;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.tablayout.TabLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment<FindPresenter> implements FindContract.View2 {
    /**
     * Both stay empty strings, since nothing in this class assigns them, so every tab request
     * sends "" for keyword and category.
     */
    private String keyWord = "", category = "";

    @BindView(R.id.statusBar)
    Space statusBar;

    @BindView(R.id.find_tablayout)
    TabLayout tabLayout;

    @BindView(R.id.find_viewpager)
    ViewPager viewPager;

    @BindView(R.id.user_photo)
    RoundedImageView user_photo;//用户头像

    /**
     * Titles for the tab strip, in the same order as the fragments passed to the pager adapter;
     * initTabs reads them by tab position.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Holds whichever tab text view updateTabStyle handled last; each call overwrites it, so it
     * holds no selection state.
     */
    private TextView selectedTabText;

    @Override
    protected FindPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void configure(Object... objects) {
        super.configure(true, R.id.find_linear);
    }

    @Override
    protected void initViews() {

    }

    protected FindPresenter newPresenter() {
        return new FindPresenter();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        GlideUtils.loadWithPlaceholder(user_photo, UserUtils.getHeadImg(), R.drawable.default_user_head);
    }

    /**
     * 数据懒加载
     */
    @Override
    protected void lazyLoad() {
        // The first visible load goes through the same path as a retry, so both show the loading
        // state before asking for tabs.
        onRetry();
    }

    @Override
    protected void onRetry() {
        showLoading();
        presenter.loadFindTabs(context, keyWord, category);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @OnClick({R.id.tv_search, R.id.user_photo})
    public void search(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.user_photo:
                // Unlike the search text, the avatar goes through AppHelper.startActivityIfLogin
                // rather than starting the activity directly.
                AppHelper.startActivityIfLogin(context, FindHomeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onDataLoaded(T data, int requestCode) {
        // Only request code 0 carries the tab list; other codes are ignored here.
        if (requestCode == 0) {
            List<FindTabBean> list = (List<FindTabBean>) data;
            showListOrCallback(list, EmptyFindCallback.class);
            ArrayList<android.support.v4.app.Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // A null entry is replaced by a fresh FindTabBean, so its title and its child page
                // both come from that default object instead of failing on the null.
                tabTitles.add(list.get(i) == null ? new FindTabBean().title : list.get(i).title);
                fragments.add(FindChildFragment.newInstance(list.get(i) == null ? new FindTabBean() : list.get(i), i));
            }

            // Keeping as many offscreen pages as there are tabs keeps every child fragment alive
            // once created instead of tearing it down when swiped away; with 5 tabs the pager
            // keeps all 5.
            viewPager.setOffscreenPageLimit(list.size());
            // 给ViewPager设置适配器
            viewPager.setAdapter(new BaseFPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
            // Must run after setAdapter, because setupWithViewPager builds one tab per adapter
            // page and initTabs indexes tabTitles by those positions.
            initTabs();
        }

    }

    private void initTabs() {
        // 将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(viewPager);
        // tabTitles.get(i) depends on the tab count matching the titles list; index 0 is drawn
        // bold because the pager starts on its first page.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_tab_text);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_text)).setText(tabTitles.get(i));
                if (i == 0) {
                    updateTabStyle(tabLayout.getTabAt(i), true);
                    // 这就是选中的Tab
                } else {
                    // 这里未选中的Tab。恢复默认样式即可
                    updateTabStyle(tabLayout.getTabAt(i), false);
                }
            }
        }

        // 添加TabSelected监听器，所有的操作Tab的被选中或者未被选中的样式都在这里统一处理。

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 这个方法的回调则说明Tab被选中了
                AppHelper.findTabIndex = tab.getPosition();
                // AppHelper.findTabIndex changes at once, but the bold style is posted 146 ms later on
                // a Handler bound to the calling thread's looper. Both selected and unselected
                // updates use the same delay, so they still run in callback order.
                new Handler().postDelayed(() -> onTabSelectedDelayed(tab), 146);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 这个方法的回调则说明Tab从选中到未选中了。
                new Handler().postDelayed(() -> onTabUnselectedDelayed(tab), 146);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 这个方法的回调则说明Tab被再次选中了。
            }

            private void onTabSelectedDelayed(TabLayout.Tab tab) {
                // 更新Tab的样式，这里表示已经选中了该Tab。
                updateTabStyle(tab, true);
            }

            private void onTabUnselectedDelayed(TabLayout.Tab tab) {
                // 更新Tab的样式，这里表示未选中该Tab。
                updateTabStyle(tab, false);
            }
        });
    }


    /**
     * 更新Tab的样式
     *
     * @param tab        Tab
     * @param isSelected 是否被选中
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        // (1).获取Tab的CustomView
        selectedTabText = tab.getCustomView().findViewById(R.id.tab_item_text);
        // Besides the typeface, the view's selected state is set to the same flag, so any
        // state-list resource on the tab text follows the selection too.
        if (isSelected) { // Tab被选中时执行的方法
            //修改选中样式
            // 加粗标题文字样式。
            selectedTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            selectedTabText.setSelected(true);
        } else { // Tab取消选中时执行的方法
            // 还原标题文字样式。
            selectedTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            selectedTabText.setSelected(false);
        }
    }

    @Override
    public void onError(ThdException e, int requestCode) {
        // The exception's message is shown as a toast before the error state replaces the content.
        ToastUtils.showShortSafe(e.message);
        showError();
    }


    @Override
    public void onError2(ThdException e) {

    }

    private BottomListDialog publishDialog;

    @OnClick(R.id.find_dragfloat)
    public void addFind() {
        // Inflated with no parent, so the dialog gets a detached view; each tap builds a new
        // dialog and replaces publishDialog, and the three handlers below act on whichever dialog
        // is current.
        View top = LayoutInflater.from(context).inflate(R.layout.dialog_publish, null, false);
        BaseViewHolder holder = new BaseViewHolder(top);
        holder.setChildOnClickListener(R.id.publish_dis, this::dismissDialog);
        holder.setChildOnClickListener(R.id.publish_shoot, this::openCamera);
        holder.setChildOnClickListener(R.id.publish_photo, this::onPublishPhotoClick);
        publishDialog = new BottomListDialog(context, top);
        publishDialog.show();
    }


    private void dismissDialog(View view) {
        publishDialog.dismiss();
    }

    private void openCamera(View view) {
        // Nothing happens when ClickThrottleUtils.isClickAllowed() returns false, so a rejected
        // tap neither asks for permission nor closes the dialog.
        if (ClickThrottleUtils.isClickAllowed()) {
            // Camera and microphone groups are requested together; the granted callback receives
            // the granted permissions and the denied one the refused ones, and only the granted
            // path closes the dialog.
            AndPermission.with(this).runtime().permission(Permission.Group.CAMERA, Permission.Group.MICROPHONE)
                    .onGranted(list -> {
                        //权限获取成功
                        onCameraGranted(list);
                    }).onDenied(list -> {
                //权限获取失败
                onCameraDenied(list);
            }).start();
        }
    }

    private void onCameraGranted(List<String> list) {
        // The dialog closes first; overridePendingTransition then sets in_down_to_up as the enter
        // animation and none as the exit animation for the transition that follows.
        publishDialog.dismiss();
        AppHelper.startActivityIfLogin(context, ShootActivity.class);
        getActivity().overridePendingTransition(R.anim.in_down_to_up, 0);
    }

    /**
     * Shows the toast first, then opens the permission settings page only when
     * AndPermission.hasAlwaysDeniedPermission(this, list) holds.
     */
    private void onCameraDenied(List<String> list) {
        ToastUtils.showShortSafe("由于您禁止了使用拍摄权限,无法进行拍摄");
        if (AndPermission.hasAlwaysDeniedPermission(this, list)) {
            AndPermission.with(this).runtime().setting().start(-1);
        }
    }

    private void onPublishPhotoClick(View view) {
        if (ClickThrottleUtils.isClickAllowed()) {
            // When logged out, the dialog stays open and the login screen is shown instead of the
            // picker.
            if (UserUtils.isLogin()) {
                publishDialog.dismiss();
                // Both settings go to the ImagePicker.getInstance() object before the grid opens,
                // so the grid allows multi-select of up to 9 items; the result comes back through
                // onActivityResult with REQUEST_PICK_IMAGE.
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setSelectLimit(9);
                Intent intent = new Intent(context, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } else {
                startActivity(new Intent(context, LoginActivity.class));//跳转登录页
            }
        }
    }

    private static final int REQUEST_PICK_IMAGE = 9876;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is only passed to super; a null intent or a missing
        // result extra ends here without opening anything.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == 1004) {
            if (data == null) {
                return;
            }
            if (data.hasExtra(ImagePicker.EXTRA_RESULT_ITEMS)) {
                Serializable serializableExtra = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                try {
                    // A payload of another type makes this cast throw ClassCastException, which
                    // the catch below prints, so nothing is opened.
                    ArrayList<ImageItem> list = (ArrayList<ImageItem>) serializableExtra;
                    if (ValidationUtils.isEmpty(list)) {
                        return;
                    }
                    Intent intent = new Intent(context, PublishActivity.class);
                    // A video pick forwards only the first item's path plus its duration (0 when
                    // the extra is absent); otherwise every picked path goes into one "imgPath"
                    // list, so three photos give three paths in pick order.
                    if (data.getBooleanExtra("extra_result_video", false)) {
                        intent.putExtra("video", list.get(0).path);
                        intent.putExtra("duration", data.getLongExtra("extra_result_video_duration", 0));
                    } else {
                        ArrayList<String> imgs = new ArrayList<>();
                        for (ImageItem item : list) {
                            imgs.add(item.path);
                        }
                        intent.putStringArrayListExtra("imgPath", imgs);
                    }
                    startActivity(intent);
                } catch (Exception  e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateStatusBar();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while this fragment is hidden behind a sibling; the isVisible check
        // keeps a hidden instance from changing the status bar.
        if (isVisible()) {
            updateStatusBar();
        }
    }

    private void updateStatusBar() {
        StatusBarUtils.setLightStatusBar(getActivity());
    }


}

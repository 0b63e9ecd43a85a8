/*
 * Shows an image that the user can drag within its parent and that slides to the nearer side on
 * release. onTouchEvent samples the parent size on press, moves the view by raw-coordinate deltas
 * clamped to the parent bounds, and animates it to the left or right edge on release. isAtEdge
 * uses the moved flag to let a plain tap at an edge fall through to LinearLayout's own touch
 * handling.
 */
package com.galbevex.thd.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.utils.GlideUtils;

public class DragFloatView extends LinearLayout {
    private int parentHeight;//父控件的高
    private int parentWidth;//父控件的宽
    private int touchDownX;//按下时x坐标
    private int touchDownY;//按下时y坐标
    private boolean moved;//判断是否移动过
    private RoundedImageView imageView;

    /**
     * This is the only constructor, so the view is always built with an attribute set, for example
     * from XML.
     */
    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_drag_float, this);
        imageView = (RoundedImageView) findViewById(R.id.drag_float_img);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DragFloatView);
            // 0 means the attribute is absent, which leaves the image from the inflated layout.
            int img = ta.getResourceId(0, 0);
            ta.recycle();
            if (imageView != null && img != 0) {
                imageView.setImageResource(img);
            }
        }
    }

    /**
     * 设置图标网络
     */
    public void setImg(String img) {
        // A null URL or a missing image view is ignored.
        if (img != null && imageView != null) {
            GlideUtils.loadDefault(imageView, img);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used so that the deltas do not change as the view itself
        // moves.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //按下时记录位置
                setPressed(true);
                moved = false;
                //通知父视图不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDownX = x;
                touchDownY = y;
                // The parent size is sampled on each press. Until both sizes are non-zero, move
                // events do not drag the view.
                if (getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    parentHeight = viewGroup.getHeight();
                    parentWidth = viewGroup.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentHeight > 0 && parentWidth != 0) {
                    boolean wasMoved = moved;
                    moved = true;
                    int dx = x - touchDownX;
                    int dy = y - touchDownY;
                    // Example: dx 3 and dy 3 give sqrt(18), truncated to 4, which is below 5. The
                    // view stays put and the baseline is not updated, so small steps add up. dx 3
                    // and dy 4 give 5, and the view moves.
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                    if (distance < 5) {
                        // Restores the previous flag so that jitter below the threshold does not
                        // count as a drag.
                        moved = wasMoved;
                        break;
                    }
                    //计算移动部位
                    float deX = dx + getX();
                    // Example: parent width 1080, view width 120, getX 1000 and dx 30 give 1030,
                    // which is clamped to 960.
                    float deY = dy + getY();
                    //判断是否越界
                    if (deX < 0) {//左边界
                        deX = 0;
                    } else if (deX > parentWidth - getWidth()) {//右边界
                        deX = parentWidth - getWidth();
                    }
                    if (deY < 0) {//上边界
                        deY = 0;
                    } else if (deY > parentHeight - getHeight()) {//下边界
                        deY = parentHeight - getHeight();
                    }
                    //设置移动距离
                    setX(deX);
                    setY(deY);
                    //更新按下位置
                    touchDownX = x;
                    // Together with the line above, this makes the next delta relative to the
                    // current event.
                    touchDownY = y;
                } else {
                    moved = false;
                }
                break;
            case MotionEvent.ACTION_UP://松开
                // A release at an edge without dragging skips the snap animation and the
                // setPressed(false) call below.
                if (isAtEdge()) {
                    break;
                }
                setPressed(false);
                // Compares the raw touch x with half the parent width. The right snap moves by
                // parentWidth - getWidth() - getX(): with 1080, 120 and 700 it moves 260 and ends
                // at 960. The left branch animates x to 0. Both take 300 ms with deceleration.
                if (x >= parentWidth / 2) {
                    //靠右吸附
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(300)
                            .xBy(parentWidth - getWidth() - getX()).start();
                } else {//靠左
                    ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                    oa.setInterpolator(new DecelerateInterpolator());
                    oa.setDuration(300);
                    oa.start();
                }
                break;
        }
        //如果在边上，直接不反应事件
        if (isAtEdge() && !super.onTouchEvent(event)) {
            // Reached only at an edge when LinearLayout's own handling declines the event. Away
            // from an edge, super is never called and the event is consumed.
            return false;
        }
        return true;
    }

    //视图是否在边界
    private boolean isAtEdge() {
        // Uses an exact float comparison with the two end positions, and returns true only when no
        // drag has happened since the last press.
        if (!moved && (getX() == 0 || getX() == parentWidth - getWidth())) {
            return true;
        }
        return false;
    }
}

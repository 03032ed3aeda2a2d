/*
 * Frame layout base class that ties the lifetime of its animator list and helper to window
 * attachment. Attaching creates whichever of the two is null; detaching removes every child,
 * strips listeners from and cancels each AnimatorSet, clears the list, releases the helper, then
 * nulls both fields. Subclasses fill the public animators list and use helper between those two
 * callbacks. After a detach both fields stay null until the next attach, so code running outside
 * that span must check them for null.
 */
package com.gx.aiclassify.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lib.view.anim.util.AnimationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 建议使用者遵循以下原则去实现一个自定义动画视图：
 * 1，一般的子View通过addView添加Layout里面以确保资源自动回收！
 * 2，子View数据动画使用{@link AnimatorSet},Layout也需要持该列表的引用，使用完后调用Layout的stopAll（）停止并清空动画，便于垃圾回收！
 * 3，在stopAll()方法里面或者在Animator的Listener回调方法里面移除添加的View！
 * 4，在方法{@link #ensureInitialized()}里面完成List<Animators></>和像帮助类{@link #helper}的初始化；
 * 禁止在任何构造函数和{@link #onFinishInflate()}里面初始化List<Animators></>和像帮助类{@link #helper}，
 * 这样不方便我们去调用stopAll()来完全释放资源，析构也不推荐！！！
 */
public abstract class AnimationLayout extends FrameLayout {

    /**
     * 单个的子View 的 ANIMATOR SET
     */
    public List<AnimatorSet> animators;
    /**
     * 内部工具类
     */
    public AnimationHelper helper;

    public AnimationLayout(Context context) {
        this(context, null);
    }

    public AnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 强大的自由就需要更细心的处理啊，方便程序员回收资源！！！
     * 主动停止所有动画操作，也包括回调。
     * 一般在{@link #onDetachedFromWindow()}里面调用，不和初始化对应；
     */
    public void stopAll() {
        this.removeAllViews();
        // The null check lets stopAll run a second time without a crash, because the field is set
        // to null at the end of the first run.
        List<AnimatorSet> animators = this.animators;
        if (animators != null) {
            for (AnimatorSet animator : animators) {
                /**!!!!!!!!!!!!!!!! 移除监听器，也比较重要 !!!!!!!!!!!!!!!! */
                animator.removeAllListeners();
                // Listeners are removed before cancel, so cancelling fires no cancel or end
                // callbacks into subclass code.
                animator.cancel();
            }

            // Clearing first empties the list for any other holder of the same list object;
            // nulling the field makes ensureInitialized build a fresh list on the next attach.
            this.animators.clear();
            this.animators = null;
        }

        AnimationHelper helper = this.helper;
        if (helper != null) {
            helper.release();
            this.helper = null;
        }
    }

    /**
     * Creates only what is missing, so repeated calls keep the existing list and helper.
     */
    public void ensureInitialized() {
        if (this.animators == null) {
            this.animators = new ArrayList<>();
        }

        if (this.helper == null) {
            this.helper = new AnimationHelper();
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.ensureInitialized();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopAll();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}

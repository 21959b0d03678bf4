package com.zalvolor.platform.companent.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Interface that allows you to change the appearance of an ILoadingLayout. In
 * reality you can make changes directly on the ILoadingLayout, but sometimes it
 * is useful to access methods via this interface instead (e.g. to make changes
 * to all ILoadingLayouts at once, but not necessarily making the method public
 * on the concrete implementation classes).
 * 
 * 接口使你能够改变一个ILoadingLayout的外观。实际上，你可以直接在一个ILoadingLayout上做更改，
 * 但有时它的用处是通过这个接口访问方法反而（例如，一次性为所有的ILoadingLayouts作修改，
 * 但并不是必须让这个方法在具体实现类上公开）。
 */
public interface ILoadingLayout {
    /**
     * 最后更新时间的标签
     * @param label
     */
    public void setLastUpdatedLabel(CharSequence label);

    /**
     * 这是拖动时显示标签
     * @param pullLabel
     */
    public void setPullLabel(CharSequence pullLabel);

    /**
     * 正在刷新时标签
     * @param refreshingLabel
     */
    public void setRefreshingLabel(CharSequence refreshingLabel);

    /**
     * @param releaseLabel 拖到松手时标签
     */
    public void setReleaseLabel(CharSequence releaseLabel);

    /**
     * 设置加载图片
     * @param imageDrawable
     */
    public void setLoadingDrawable(Drawable imageDrawable);
    /**
     * 设置字体
     * @param tf
     */
    public void setTextTypeface(Typeface tf);
}

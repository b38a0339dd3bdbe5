/*
 * Presenter contract whose only step is receiving its view.
 */
package com.quaterel.thinklibrary.presenter;

import com.quaterel.thinklibrary.activity.BaseView;

public interface BasePresenter {

    //界面注入
    void setView(BaseView view);

}

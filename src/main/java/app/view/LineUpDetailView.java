/*
 * Screen callbacks for a MyLineUp list, with separate load-start and load-finish signals.
 */
package app.view;

import com.gx.aiclassify.model.MyLineUp;

import app.base.BaseView;

import java.util.List;

public interface LineUpDetailView extends BaseView {

    void onLoadStart();

    void onLoadFinish();

    void showMyLineUps(List<MyLineUp> myLineUps);

}

/*
 * Displays the mixed object list that ObjectPresenter loads from RecommendModel.
 */
package app.mvp.contract;

import com.wg.common.BaseView;
import com.wg.common.ErrorInfo;

import java.util.List;

public interface ObjectView extends BaseView {

    void showObjects(List<Object> objects, ErrorInfo error);
}

/*
 * View contract that receives either a word list or an error from the presenter.
 */
package app.lang.contract;

import com.wg.common.BaseView;
import com.wg.common.ErrorInfo;

import java.util.List;

/**
 * 主要是把需要的方法抽出来，实现presenter与view的通讯接口
 */

public interface WordListView extends BaseView {
    public void showWords(List<String> words, ErrorInfo e);
}

/*
 * Screen-side callbacks through which the presenter delivers history lists, errors and change
 * notices.
 */
package com.app.learning.english.recent;

import com.app.learning.english.model.Language;
import com.wg.common.BaseView;
import com.wg.common.ErrorInfo;

import java.util.List;

public interface HistoryView extends BaseView {
    void onHistoryChanged();
    void showHistory(List<Language> languages, ErrorInfo err);
}

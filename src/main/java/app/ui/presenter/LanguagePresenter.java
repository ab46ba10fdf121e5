/*
 * Connects a LanguageView to a language source. loadLanguages asks the loader, which is always a
 * CollectedLanguageLoader here, and relays the outcome to the view.
 */
package app.ui.presenter;

import app.mine.data.CollectedLanguageLoader;
import app.ui.contract.LanguageContract;
import app.ui.contract.LanguageLoader;
import app.ui.contract.LanguageView;

import com.app.learning.english.model.Language;
import com.wg.common.ErrorInfo;
import com.wg.common.BasePresenter;
import com.wg.common.ErrorHandler;
import com.wg.common.ResultCallback;

import java.util.List;

public class LanguagePresenter extends BasePresenter<LanguageView> implements LanguageContract {
    private LanguageLoader loader;

    public LanguagePresenter() {
        loader = new CollectedLanguageLoader();
    }

    public void loadLanguages() {
        loader.load(new ResultCallback<List<Language>>() {
            @Override
            public void onStart() {
                getView().showLoading();
            }

            @Override
            public void onSuccess(List<Language> data) {
                // Success passes the list with a null error; onError passes null data with the
                // error. The view tells the two cases apart by which argument is null.
                getView().showLanguages(data, null);
            }

            @Override
            public void onError(ErrorInfo error) {
                getView().showLanguages(null, error);
            }

            @Override
            public void onFailure(Exception exception) {
                // Here this is the anonymous callback, not the presenter.
                ErrorHandler.handleException(this, exception);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}

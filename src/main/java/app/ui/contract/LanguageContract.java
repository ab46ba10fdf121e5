/*
 * Declares no members; LanguagePresenter implements it alongside its base presenter.
 */
package app.ui.contract;

public interface LanguageContract {
}

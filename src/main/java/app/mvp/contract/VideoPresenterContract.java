/*
 * Declares no methods; VideoPresenter implements it alongside BasePresenter.
 */
package app.mvp.contract;

public interface VideoPresenterContract {
}

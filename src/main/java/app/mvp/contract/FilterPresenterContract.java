/*
 * Declares no methods; FilterPresenter implements it alongside BasePresenter.
 */
package app.mvp.contract;

public interface FilterPresenterContract {
}

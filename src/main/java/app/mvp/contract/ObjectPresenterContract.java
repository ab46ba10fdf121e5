/*
 * Declares no methods; ObjectPresenter implements it alongside BasePresenter.
 */
package app.mvp.contract;

public interface ObjectPresenterContract {
}

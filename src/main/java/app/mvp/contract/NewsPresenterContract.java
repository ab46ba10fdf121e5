/*
 * Declares no methods; NewsPresenter implements it alongside BasePresenter.
 */
package app.mvp.contract;

public interface NewsPresenterContract {
}

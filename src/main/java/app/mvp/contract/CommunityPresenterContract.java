/*
 * Declares no methods; CommunityPresenter implements it alongside BasePresenter.
 */
package app.mvp.contract;

public interface CommunityPresenterContract {
}

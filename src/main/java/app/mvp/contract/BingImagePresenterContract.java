package app.mvp.contract;

/**
 * Has no methods. BingImagePresenter implements it as a type marker.
 */
public interface BingImagePresenterContract {
}

/*
 * Empty interface with no methods; HistoryPresenter implements it.
 */
package com.app.learning.english.recent;

public interface HistoryPresenterContract {
}

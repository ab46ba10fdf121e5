/*
 * Marker contract for the community presenter. It declares no methods.
 */
package app.community.contract;

public interface CommunityPresenter {
}

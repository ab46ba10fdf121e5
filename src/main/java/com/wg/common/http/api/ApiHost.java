/*
 * BaseRequest checks the Api object with instanceof, so an Api class implements this too.
 */
package com.wg.common.http.api;

/**
 * An api that names its own host; other apis go to the host of NetworkClient's HostProvider.
 */
public interface ApiHost {

    String getHost();
}

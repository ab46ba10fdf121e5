/*
 * BaseRequest concatenates getHost() and getPath() in front of the api path, e.g. host H, path /v2
 * and api /list give H/v2/list.
 */
package com.wg.common.network.host;

import com.wg.common.network.response.ResponseHandler;

/**
 * The host of the requests whose api names none, and the handler that parses their replies.
 */
public interface HostProvider {

    String getHost();

    String getPath();

    ResponseHandler getResponseHandler();
}

/*
 * Fixes the method of a CachedRequest to GET, which fits the null body the base builder always
 * uses.
 */
package com.wg.common.http.request;

import android.arch.lifecycle.LifecycleOwner;

import com.wg.common.http.model.HttpMethod;

public final class GetRequest extends CachedRequest<GetRequest> {

    public GetRequest(LifecycleOwner lifecycle) {
        super(lifecycle);
    }

    @Override
    protected String getMethod() {
        return HttpMethod.GET.toString();
    }
}

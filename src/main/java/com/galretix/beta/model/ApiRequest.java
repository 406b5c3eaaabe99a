/*
 * Mutable holder for one backend call, with a plain getter and setter per field and no checks on
 * any value. A request built without setRequestType carries code 0, one without setListner carries
 * a null listener, and one without setBackgroundCall carries false.
 */
package com.galretix.beta.model;

import android.content.Context;

import com.galretix.beta.base.ApiResponseListener;

/**
 * One call to the backend: the request model sent as the JSON body, the request code that picks
 * the path and the reply type, and where the reply goes (listner before the shared listener).
 */
public class ApiRequest {
    private Context context;
    /**
     * Typed as Object, so nothing here ties the model's type to requestType.
     */
    private Object apiRequestData;
    /**
     * Separate from apiRequestData; setting one never changes the other.
     */
    private Object apiResponseData;
    private int requestType;
    private ApiResponseListener listner;
    private boolean backgroundCall;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Object getApiRequestData() {
        return apiRequestData;
    }

    public void setApiRequestData(Object apiRequestData) {
        this.apiRequestData = apiRequestData;
    }

    /** The request model under its other name. */
    public Object getRequestData() {
        return apiRequestData;
    }

    public Object getApiResponseData() {
        return apiResponseData;
    }

    public void setApiResponseData(Object apiResponseData) {
        this.apiResponseData = apiResponseData;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public ApiResponseListener getListner() {
        return listner;
    }

    public void setListner(ApiResponseListener listner) {
        this.listner = listner;
    }

    public boolean getBackgroundCall() {
        return backgroundCall;
    }

    public void setBackgroundCall(boolean backgroundCall) {
        this.backgroundCall = backgroundCall;
    }
}

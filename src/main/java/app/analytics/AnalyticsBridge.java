/*
 * Adapts AnalyticsApi onto one EventService. Setters and logEvent wrap their arguments in a task,
 * pass the service to the task and enqueue it, then return without checking the outcome. Lookups
 * of user properties, limits and the timestamp call the service directly on the caller's thread.
 * Lookups of the app instance id, GMP app id and current screen name or class enqueue a fetch task
 * holding a fresh ResultHolder, then block in awaitResult. They pass a limit of 500, or 50 for the
 * GMP app id, and return what the holder yields.
 */
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.EventService;
import measurement.FetchAppInstanceIdTask;
import measurement.FetchGmpAppIdTask;
import measurement.FetchScreenClassTask;
import measurement.FetchScreenNameTask;
import measurement.LogEventTask;
import measurement.ResultHolder;
import measurement.SetConditionalPropertyTask;
import measurement.SetEventParamsTask;
import measurement.SetMinSessionTask;
import measurement.SetUserIdTask;

import analyticsapi.AnalyticsApi;

public final class AnalyticsBridge implements AnalyticsApi {

    /**
     * The one service every method delegates to; each task receives it as well as being queued on
     * it.
     */
    public final EventService store;

    public AnalyticsBridge(EventService s) {
        store = s;
    }

    @Override
    public final void setUserIdentifier(String userIdentifier) {
        store.enqueue(new SetUserIdTask(store, userIdentifier));
    }

    @Override
    public final long getCurrentTimestamp() {
        return store.getTimestamp();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        store.enqueue(new LogEventTask(store, origin, name, params));
    }

    @Override
    public final List getUserProperties(String origin, String name) {
        return store.getUserProperties(origin, name);
    }

    @Override
    public final Map getConditionalUserProperties(String origin, String name, boolean includeInternalParams) {
        return store.getConditionalUserProperties(origin, name, includeInternalParams);
    }

    @Override
    public final String getAppInstanceId() {

        // A new holder for each call keeps the results of separate calls apart.
        ResultHolder holder = new ResultHolder();
        store.enqueue(new FetchAppInstanceIdTask(store, holder));
        return holder.awaitResult(500L);
    }

    @Override
    public final String getGmpAppId() {
        ResultHolder holder = new ResultHolder();
        store.enqueue(new FetchGmpAppIdTask(store, holder));
        // The wait limit here is a tenth of the other fetches' limit of 500.
        return holder.awaitResult(50L);
    }

    @Override
    public final void setConditionalUserProperty(Bundle conditionalUserProperty) {
        store.enqueue(new SetConditionalPropertyTask(store, conditionalUserProperty));
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return store.getMaxUserProperties(origin);
    }

    @Override
    public final String getCurrentScreenName() {
        ResultHolder holder = new ResultHolder();
        store.enqueue(new FetchScreenNameTask(store, holder));
        return holder.awaitResult(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        ResultHolder holder = new ResultHolder();
        store.enqueue(new FetchScreenClassTask(store, holder));
        return holder.awaitResult(500L);
    }

    @Override
    public final void setEventParams(String eventName, String screenClass, Bundle eventParams) {
        store.enqueue(new SetEventParamsTask(store, eventName, screenClass, eventParams));
    }

    @Override
    public final void setMinimumSessionDuration(String minimumSessionDuration) {
        store.enqueue(new SetMinSessionTask(store, minimumSessionDuration));
    }
}

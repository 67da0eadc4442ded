/*
 * Carries the state of an EventBuilder.flushCachedEvents call across suspension, with public
 * fields that call can fill and read. When resumed, it stores the incoming result and calls
 * flushCachedEvents again, passing itself.
 */
package app.core;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestContinuation extends ContinuationImpl {
    public EventBuilder repository;
    public Context context;
    public JSONArray trackArray;
    public Object result;
    public int labelBits;
    public int count;
    public final EventBuilder outer;
    public int pageIndex;
    public JSONArray songArray;
    public JSONObject jsonObject;

    public RequestContinuation(EventBuilder outer, Continuation delegate) {
        super(delegate);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the top bit and leaves the lower bits unchanged,
        // before control goes back to flushCachedEvents.
        this.labelBits |= Integer.MIN_VALUE;
        return outer.flushCachedEvents(null, this);
    }
}

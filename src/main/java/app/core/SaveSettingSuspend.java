/*
 * Packages a request for one setting by key as a two-argument coroutine body that issues
 * ApiClient.get with the key, the same call LoadSettingSuspend makes. create copies the key into
 * an instance tied to a new continuation, and invoke runs that copy straight away.
 */
package app.core;

import app.net.ApiClient;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveSettingSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String settingKey;
    public SaveSettingSuspend(String settingKey, Continuation completion) {
        super(2, completion);
        this.settingKey = settingKey;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new SaveSettingSuspend(this.settingKey, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Casts scope to CoroutineScope and completion to Continuation, so arguments of other
        // types throw ClassCastException before the request runs.
        return ((SaveSettingSuspend)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Whatever ApiClient.get returns becomes the coroutine's result unchanged.
        return ApiClient.get(this.settingKey);
    }
}

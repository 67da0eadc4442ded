/*
 * Wraps one ApiClient.get call for a setting key as a two-argument coroutine body. create binds a
 * fresh copy to a new continuation, invoke runs that copy at once, and invokeSuspend performs the
 * request.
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

public final class LoadSettingSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String settingKey;
  public LoadSettingSuspend(String settingKey, Continuation completion) {
    super(2, completion);
    this.settingKey = settingKey;
  }

  @Override
  public final Continuation create(Object object, Continuation continuation) {
    return new LoadSettingSuspend(this.settingKey, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((LoadSettingSuspend)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // Rethrows a failure handed in on resume before any request is made.
    ResultKt.throwOnFailure(result);
    return ApiClient.get(this.settingKey);
  }
}

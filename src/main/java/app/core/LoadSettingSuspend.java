package app.core;

import app.net.ApiClient;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body with no suspension point: it runs in one step and returns
 * ApiClient.get(settingKey).
 */
public final class LoadSettingSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String settingKey;
  public LoadSettingSuspend(String secondConstructorParam, Continuation first) {
    super(2, first);
    this.settingKey = secondConstructorParam;
  }

  @Override
  public final Continuation create(Object object, Continuation continuation) {
    // Only settingKey is carried into the new instance; the scope argument is dropped.
    return new LoadSettingSuspend(this.settingKey, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((LoadSettingSuspend)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object response) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // If resumed with a failure, rethrows it before any request is made.
    ResultKt.throwOnFailure(response);
    return ApiClient.get(this.settingKey);
  }
}

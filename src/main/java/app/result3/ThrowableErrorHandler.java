/*
 * A one-argument suspend block that turns a throwable into a BlazeResult.Error and passes it to
 * the SDK delegate's onErrorThrown, checking kinds in a fixed order: user-update failures,
 * different-user failures, ErrorTag, ErrorTagSecondary, then the domain in the details. A branch
 * that matches reports once and returns, so a throwable that fits several kinds is reported only
 * for the first. The delegate is read from BlazeSDK.INSTANCE at the moment of each report; when it
 * is null nothing is reported and the block still completes with Unit.
 */
package app.result3;

import com.ixsafen.blazesdk.delegates.BlazeSDKDelegate;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.shared.exceptions.BlazeException;
import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.network.errors.BlazeInternalError;
import failures.ErrorTag;
import failures.ErrorTagSecondary;

/**
 * Reports a throwable to the SDK delegate; a throwable of none of the kinds below is reported from
 * the details when their domain is known.
 */
public final class ThrowableErrorHandler extends SuspendLambda implements Function1<Object, Object> {
    /**
     * May be null; then the tag branches report an Error whose domain, reason and message are all
     * null, and the final switch reports nothing.
     */
    public final BlazeInternalError details;

    public final Throwable error;

    public ThrowableErrorHandler(Throwable error, BlazeInternalError details, Continuation completion) {
        super(1, completion);
        this.error = error;
        this.details = details;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Copies carry the same throwable and details; the block takes only a completion.
        return new ThrowableErrorHandler(this.error, this.details, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((ThrowableErrorHandler) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons whenMappings = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure; invoke resumes with Unit, so the checks run.
        ResultKt.throwOnFailure(result);
        Throwable exception = this.error;
        // Both user-management kinds use a fixed domain and reason and ignore details entirely.
        if (exception instanceof BlazeException.UpdateUserException) {
            BlazeSDKDelegate getSdkDelegate = BlazeSDK.INSTANCE.getSdkDelegate();
            if (getSdkDelegate != null) {
                // The throwable itself is not attached; the Error's cause is null in every branch.
                getSdkDelegate.onErrorThrown(new BlazeResult.Error(ErrorDomain.USER_MANAGEMENT, ErrorReason.FAILED_UPDATING_USER, (String) null, (Throwable) null));
            }
            return Unit.INSTANCE;
        } else {
            Throwable exception2 = this.error;
            if (exception2 instanceof BlazeException.DifferentUserException) {
                BlazeSDKDelegate getSdkDelegate2 = BlazeSDK.INSTANCE.getSdkDelegate();
                if (getSdkDelegate2 != null) {
                    getSdkDelegate2.onErrorThrown(new BlazeResult.Error(ErrorDomain.USER_MANAGEMENT, ErrorReason.REQUEST_BELONGS_TO_DIFFERENT_USER, (String) null, (Throwable) null));
                }
                return Unit.INSTANCE;
            } else {
                Throwable exception3 = this.error;
                BlazeInternalError errorDetails = this.details;
                // Both tag kinds copy domain, reason and message from details field by field with
                // null checks, so a missing details still yields a report instead of an exception.
                if (exception3 instanceof ErrorTag) {
                    BlazeSDKDelegate getSdkDelegate3 = BlazeSDK.INSTANCE.getSdkDelegate();
                    if (getSdkDelegate3 != null) {
                        getSdkDelegate3.onErrorThrown(new BlazeResult.Error(errorDetails != null ? errorDetails.getDomain() : null, errorDetails != null ? errorDetails.getReason() : null, errorDetails != null ? errorDetails.getMessage() : null, (Throwable) null));
                    }
                    return Unit.INSTANCE;
                } else {
                    Throwable exception4 = this.error;
                    // Reports the same as the ErrorTag branch and also returns before the domain
                    // switch, so a tagged throwable is never reported twice.
                    if (exception4 instanceof ErrorTagSecondary) {
                        BlazeSDKDelegate getSdkDelegate4 = BlazeSDK.INSTANCE.getSdkDelegate();
                        if (getSdkDelegate4 != null) {
                            getSdkDelegate4.onErrorThrown(new BlazeResult.Error(errorDetails != null ? errorDetails.getDomain() : null, errorDetails != null ? errorDetails.getReason() : null, errorDetails != null ? errorDetails.getMessage() : null, (Throwable) null));
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
        }
        // Only a throwable that none of the branches above reported gets here.
        ErrorDomain domain = this.details != null ? this.details.getDomain() : null;
        // A null domain, including when details is null, maps to -1 and an unlisted one reads 0
        // from the table; both fall to default. For example, domain WIDGET reads 3 and is
        // reported, while PUSH reads 0 and is dropped.
        switch (domain == null ? -1 : ErrorDomainMapping.$SwitchMap$com$blaze$blazesdk$shared$results$ErrorDomain[domain.ordinal()]) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                BlazeSDKDelegate getSdkDelegate5 = BlazeSDK.INSTANCE.getSdkDelegate();
                if (getSdkDelegate5 != null) {
                    // details cannot be null here, because the non-null domain that led to this
                    // case could only have come from it.
                    getSdkDelegate5.onErrorThrown(new BlazeResult.Error(this.details.getDomain(), this.details.getReason(), this.details.getMessage(), (Throwable) null));
                }
                break;
            // Throwables of any other kind whose details lack a mapped domain are dropped without
            // a report.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}

package app.session;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import f50.a0_2;
import f50.b0_2;

public final class ErrorReporterAlt extends b20.a_2 implements b0_2 {

    public ErrorReporterAlt(a0_2 parentJob) {
        super(parentJob);
    }

    @Override
    public final void X(Throwable th) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(th, null);
    }
}

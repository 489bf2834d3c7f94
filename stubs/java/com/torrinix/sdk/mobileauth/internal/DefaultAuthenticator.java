// Stand-in for the mobile-auth SDK's DefaultAuthenticator (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.internal;

import android.content.Context;
import com.torrinix.sdk.mobileauth.internal.auth.DefaultAuthenticationStep;
import com.torrinix.sdk.mobileauth.process.AuthenticationResult;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptorStep;
import com.torrinix.sdk.mobileauth.process.FinishStep;
import com.torrinix.sdk.mobileauth.process.StartStep;
import java.util.Map;

/**
 * Runs the steps in order: start, network check, init, device descriptor, authentication, finish.
 * state is 0 when built, 1 while running, 2 after success and 3 after a failure.
 */
public class DefaultAuthenticator {
    public static final int STATE_READY = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    public final WarmUpNetworkStrategy networkStrategy;
    public final DefaultInitStep initStep;
    public final DeviceDescriptorStep descriptorStep;
    public final StartStep startStep;
    public final DefaultAuthenticationStep authenticationStep;
    public final FinishStep finishStep;
    public int state;

    public DefaultAuthenticator(WarmUpNetworkStrategy networkStrategy, DefaultInitStep initStep,
                                DeviceDescriptorStep descriptorStep, StartStep startStep,
                                DefaultAuthenticationStep authenticationStep, FinishStep finishStep) {
        this.networkStrategy = networkStrategy;
        this.initStep = initStep;
        this.descriptorStep = descriptorStep;
        this.startStep = startStep;
        this.authenticationStep = authenticationStep;
        this.finishStep = finishStep;
    }

    public synchronized AuthenticationResult authenticate(Context context) {
        state = STATE_RUNNING;
        AuthenticationResult result;
        try {
            Map<String, String> startValues = startStep.execute();
            networkStrategy.prepare(initStep.httpClientProvider.networkUtils);
            Map<String, String> session = initStep.execute(startValues);
            Map<String, String> descriptor = descriptorStep.execute(context);
            result = new AuthenticationResult(true, authenticationStep.execute(session, descriptor), null);
            state = STATE_DONE;
        } catch (Exception e) {
            result = new AuthenticationResult(false, null, e);
            state = STATE_FAILED;
        }
        finishStep.execute(result);
        return result;
    }
}

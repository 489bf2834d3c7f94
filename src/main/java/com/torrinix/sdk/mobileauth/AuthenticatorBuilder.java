/*
 * Assembles an authenticator from a configuration and caller-supplied process steps, creating the
 * network, HTTP, init and authentication parts itself. build checks that config, startStep and
 * finishStep are present. It then wires a network helper and a connectivity validator into an HTTP
 * client provider that uses the config's connect and read timeouts. A default descriptor step is
 * used when none was set, and the config's warm-up setting configures the network strategy. The
 * parts are handed over in this order: network strategy, init, descriptor, start, authentication,
 * finish.
 */
package com.torrinix.sdk.mobileauth;

import android.content.Context;

import com.torrinix.sdk.mobileauth.internal.DefaultAuthenticator;
import com.torrinix.sdk.mobileauth.internal.DefaultDescriptorStep;
import com.torrinix.sdk.mobileauth.internal.DefaultHttpClientProvider;
import com.torrinix.sdk.mobileauth.internal.DefaultInitStep;
import com.torrinix.sdk.mobileauth.internal.WarmUpNetworkStrategy;
import com.torrinix.sdk.mobileauth.internal.auth.DefaultAuthenticationStep;
import com.torrinix.sdk.mobileauth.internal.http.DefaultConnectivityValidator;
import com.torrinix.sdk.mobileauth.internal.network.NetworkUtils;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptorStep;
import com.torrinix.sdk.mobileauth.process.FinishStep;
import com.torrinix.sdk.mobileauth.process.StartStep;

public class AuthenticatorBuilder<T> {
    public final Context context;
    public final AuthConfig config;
    public DeviceDescriptorStep descriptorStep;
    public StartStep startStep;
    /**
     * startStep and finishStep must be assigned on these public fields before build, while
     * descriptorStep may stay null.
     */
    public FinishStep finishStep;

    public AuthenticatorBuilder(Context context, AuthConfig config) {
        this.context = context;
        this.config = config;
    }

    public final DefaultAuthenticator build() {
        // config is final, so it is null only if null was passed to the constructor, and each
        // missing piece raises AssertionError.
        if (config == null) {
            throw new AssertionError("use withConfig");
        } else if (startStep == null) {
            throw new AssertionError("startStep is required");
        } else if (finishStep == null) {
            throw new AssertionError("finishStep is required");
        } else {
            NetworkUtils networkUtils = new NetworkUtils(context);
            // The same connect timeout feeds both the validator and the client provider's
            // Timeouts.
            DefaultConnectivityValidator connectivityValidator = new DefaultConnectivityValidator(config.connectTimeout);
            DefaultHttpClientProvider httpClientProvider = new DefaultHttpClientProvider(
                    networkUtils,
                    new Timeouts(config.connectTimeout, config.readTimeout),
                    connectivityValidator);
            DefaultInitStep initStep = new DefaultInitStep(httpClientProvider);
            DefaultAuthenticationStep authenticationStep = new DefaultAuthenticationStep();
            // The default is stored in the field, so a later build on this builder reuses the same
            // DefaultDescriptorStep instance.
            if (descriptorStep == null) {
                descriptorStep = new DefaultDescriptorStep();
            }

            WarmUpNetworkStrategy networkStrategy = new WarmUpNetworkStrategy(config.warmUp);
            DefaultAuthenticator authenticator = new DefaultAuthenticator(
                    networkStrategy, initStep, descriptorStep, startStep, authenticationStep, finishStep
            );
            authenticator.state = 0;
            return authenticator;
        }
    }
}
